/*
 * Bottom popup for choosing a photo. The camera option asks for the CAMERA permission and opens
 * the imgsel camera screen. The album option asks for both storage permissions and opens the
 * imgsel picker, limited to imgNum images. Both paths crop to a 1:1 square of 200×200 and dismiss
 * the popup once the screen has been launched. If a permission is denied, the permission dialog
 * appears and this popup stays open. Request codes 18 (camera) and 17 (album) tell the two results
 * apart.
 */
package com.solbenix.store.dialog;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.BottomPopupView;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.imgsel.ISNav;
import com.solbenix.imgsel.config.ISCameraConfig;
import com.solbenix.imgsel.config.ISListConfig;
import com.solbenix.store.R;
import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * 拍照或从相册选择图片
 */
public class ChangePhotoDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * Upper limit on how many images the album picker allows. The constructor always sets it.
     */
    private int imgNum = 1;


    public ChangePhotoDialog(Context context, int imgNum) {
        super(context);
        this.imgNum = imgNum;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancle).setOnClickListener(this);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_photo).setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_change_photo;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }


    @Override
    public void onClick(View view) {
        if (!FastClickHelper.isClickAllowed()) return;
        int id = view.getId();
        if (id == R.id.tv_cancle) {
            dismiss();
        } else if (id == R.id.tv_camera) {
            // Needs a FragmentActivity context. RxPermissions' request emits true only when every
            // listed permission is granted.
            new RxPermissions((FragmentActivity) getContext())
                    .request(Manifest.permission.CAMERA)
                    .subscribe(aBoolean -> {
                        if (aBoolean){
                            toCamera();
                            dismiss();
                        }else {
                            // On denial the popup is not dismissed, so the user can try again
                            // after granting the permission.
                            DialogUtils.insertDialog().dialogApplyPermission(getContext());
                        }
                    });
        } else if (id == R.id.tv_photo){
            // Both storage permissions must be granted, or the result is false.
            new RxPermissions((FragmentActivity) getContext())
                    .request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean){
                            toAlbum();
                            dismiss();
                        }else {
                            DialogUtils.insertDialog().dialogApplyPermission(getContext());
                        }
                    });
        }
    }

    /*打开相机*/
    private void toCamera() {
        // The camera shot goes through the same 1:1, 200×200 crop as the album images.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true) // 启用裁剪功能
                .cropSize(1, 1, 200, 200) // 裁剪尺寸
                .build();

        ISNav.getInstance().toCameraActivity(getContext(), config, 18);
    }


    /**
     * Opens the album picker with multi-select and no camera tile, limited to imgNum picks.
     * Earlier picks are not remembered between openings.
     */
    private void toAlbum() {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true) // 是否多选
                .rememberSelected(false)
                .btnText("确认") // 确定按钮文字
                .btnTextColor(Color.BLACK) // 确定按钮文字颜色
                .backResId(R.mipmap.icon_back)
                .title("相册") // 标题
                .titleColor(Color.BLACK) // 标题文字颜色
                .titleBgColor(Color.WHITE) // 标题栏背景色
                .allImagesText("所有图片") // 所有图片的文字
                .needCrop(true) // 启用裁剪功能
                .cropSize(1, 1, 200, 200) // 裁剪尺寸
                .needCamera(false) // 第一个是否显示相机
                .maxNum(imgNum) // 最大选择图片数量
                .build();
        // Code 17 marks album results, while the camera uses 18.
        ISNav.getInstance().toListActivity(getContext(), config, 17);
    }
}
