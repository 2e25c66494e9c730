/*
 * Bottom sheet for confirming a payment to an invited member: it shows the settled amount, name,
 * phone and an optional bind time, and it requires one image before it will confirm. Tapping the
 * placeholder opens a chooser in which 0 starts the camera and 1 the gallery, both through
 * PictureSelector. Either result goes to setCoImagePath, which stores a path in file and swaps the
 * placeholder for a preview. Confirm passes the user id, the amount as text and that path to the
 * pay listener; without a path it only reveals the tip text. Delete clears file and brings the
 * placeholder back.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.solbenix.baselibs.imageloader.GlideEngine;
import com.solbenix.baselibs.imageloader.ImageFileCompressEngine;
import com.solbenix.baselibs.imageloader.ImageFileCropEngine;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.store.R;
import com.solbenix.store.entity.StoreInviteBean;
import com.solbenix.store.listener.OnDialogPayListener;
import com.solbenix.store.listener.OnDialogSelectListener;

import java.util.ArrayList;

public class BottomTogetherPayDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * Created lazily by getImageFileCropEngine; here only its picture style is used, to theme the
     * gallery.
     */
    private ImageFileCropEngine imageFileCropEngine;
    private ImageView imgImg;
    private StoreInviteBean bean;
    /**
     * Local path of the chosen image; it is null until the first pick and "" after a delete, and
     * confirm treats both as no image.
     */
    private String file;
    private FrameLayout flImg;
    private LinearLayout llImg;
    private TextView tvTips;
    private OnDialogPayListener onDialogPayListener;

    public BottomTogetherPayDialog(Context context, StoreInviteBean bean, OnDialogPayListener onDialogPayListener) {
        super(context);
        this.bean = bean;
        this.onDialogPayListener = onDialogPayListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView imgClose = findViewById(R.id.img_close);
        TextView tvSure = findViewById(R.id.tv_sure);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvPrice = findViewById(R.id.tv_price);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvPhone = findViewById(R.id.tv_phone);
        TextView tvWaitPrice = findViewById(R.id.tv_wait_price);
        tvTips = findViewById(R.id.tv_tips);
        llImg = findViewById(R.id.ll_img);
        LinearLayout llTime = findViewById(R.id.ll_time);
        TextView tvTime = findViewById(R.id.tv_time);
        ImageView imgDelete = findViewById(R.id.img_delete);
        flImg = findViewById(R.id.fl_img);
        imgImg = findViewById(R.id.img_img);
        imgImg.setOnClickListener(this);
        imgDelete.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        llImg.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // The same amount is formatted for two views, here and again for the waiting price below.
        tvPrice.setText(StringUtils.formatTwoV2(bean.getSettled_amount()));
        tvName.setText(bean.getName());
        tvPhone.setText(bean.getMobile());
        tvTime.setText(bean.getBind_at());
        // The bind time row disappears when the time is null or empty, so no blank label is left.
        llTime.setVisibility(TextUtils.isEmpty(bean.getBind_at()) ? View.GONE : View.VISIBLE);
        tvWaitPrice.setText(StringUtils.formatTwoV2(bean.getSettled_amount()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_delete:
                // Undoes what setCoImagePath shows: the placeholder returns, the preview hides,
                // and the stored path is emptied so confirm will ask again.
                llImg.setVisibility(View.VISIBLE);
                flImg.setVisibility(View.GONE);
                file = "";
                break;
            case R.id.img_close:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.ll_img:
                dialogPhotoCamera();
                break;
            case R.id.tv_sure:
                if (onDialogPayListener != null && bean != null) {
                    // Without an image the dialog stays open and only the tip is shown;
                    // setCoImagePath hides it again once an image arrives.
                    if (TextUtils.isEmpty(file)) {
                        tvTips.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The amount is sent as plain concatenated text, not in the two-decimal form
                    // used for display.
                    onDialogPayListener.onSure(bean.getUser_id(), bean.getSettled_amount() + "", file);
                    dismiss();
                }
                break;
            case R.id.img_img:
                // Tapping the preview opens the stored file in a full image viewer.
                DialogUtils.insertDialog().lookImgOne(imgImg, file, getContext());
                break;
        }
    }

    private void dialogPhotoCamera() {
        DialogUtils.insertDialog().dialogBottomPhoto(getContext(), new OnDialogSelectListener() {
            @Override
            public void onSureSelect(int number) {
                // Only 0 and 1 are acted on; any other index from the chooser is ignored.
                switch (number) {
                    case 0:
                        startCamera();
                        break;
                    case 1:
                        startPhoto();
                        break;
                }
            }
        });
    }

    private void startCamera() {
        PictureSelector.create(getContext())
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> ArrayList) {
                        setCoImagePath(ArrayList);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 裁剪
     */
    public ImageFileCropEngine getImageFileCropEngine() {
        if (imageFileCropEngine == null) {
            imageFileCropEngine = new ImageFileCropEngine();
        }
        return imageFileCropEngine;
    }


    private void startPhoto() {
        PictureSelector.create(getContext())
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(getImageFileCropEngine().getPictureStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectionMode(1)
                .setMaxSelectNum(1)
                .isMaxSelectEnabledMask(true)
                .isWithSelectVideoImage(false)
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> ArrayList) {
                        setCoImagePath(ArrayList);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void setCoImagePath(ArrayList<LocalMedia> ArrayList) {
        // When Utils.isEmpty reports an empty result, the previous image and views are left
        // untouched.
        if (Utils.isEmpty(ArrayList)) return;
        // The compressed path is preferred, then the available path, then the real path; if all
        // three are empty, file keeps its earlier value.
        if (!TextUtils.isEmpty(ArrayList.get(0).getCompressPath())) {
            file = ArrayList.get(0).getCompressPath();
        } else if (!TextUtils.isEmpty(ArrayList.get(0).getAvailablePath())) {
            file = ArrayList.get(0).getAvailablePath();
        } else if (!TextUtils.isEmpty(ArrayList.get(0).getRealPath())) {
            file = ArrayList.get(0).getRealPath();
        }
        ImageLoaderV4.getInstance().displayImage(getContext(), file, imgImg);
        llImg.setVisibility(View.GONE);
        flImg.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE hides the tip but keeps its space, so the layout does not
        // jump.
        tvTips.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_together_pay;
    }


}
