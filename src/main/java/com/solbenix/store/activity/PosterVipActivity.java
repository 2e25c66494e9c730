/*
 * Shows a member invitation poster built from the HomePageBean passed in the intent: store name,
 * avatar, display name, masked phone and a QR-style image of an invite link that carries the user
 * id. initData reads the bean first and then initView fills the views, so the bean must arrive
 * under the "data" key, which startActivity provides. The save button renders the poster container
 * to a bitmap, asks for storage permissions and hands the bitmap to BitmapUtils to write out. The
 * edit button opens a name dialog whose result replaces the shown name, and an invite text dialog
 * is shown once per user, tracked by a CacheHelper flag.
 */
package com.solbenix.store.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.HomePageBean;
import com.solbenix.store.listener.OnDialogStringListener;
import com.solbenix.store.presenter.PosterVipPresenter;
import com.solbenix.store.utils.BitmapUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * @Description - 会员邀请海报
 */
public class PosterVipActivity extends XActivity<PosterVipPresenter> {

    @BindView(R.id.hbv_title)
    HeaderBarView hbv_title;
    @BindView(R.id.rl_poster)
    RelativeLayout rl_poster;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_store)
    TextView tv_store;
    @BindView(R.id.img_heard)
    ImageView img_heard;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.img_code)
    ImageView img_code;

    /**
     * Read from the intent in initData and used by initView and by the edit button. The views are
     * filled only when it is non-null.
     */
    private HomePageBean homePageBean;

    @Override
    public PosterVipPresenter newP() {
        return new PosterVipPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poster_vip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The key must match the one startActivity writes. The cast works because the bean is
        // stored as a Serializable extra.
        homePageBean = (HomePageBean) getIntent().getSerializableExtra("data");

        initView();
        initListener();
        requestApi();
    }

    private void initView() {

        // 会员邀请文案提醒
        if (!CacheHelper.getInstance().getVipInvite(homePageBean.getUser_id())){
            // The flag is set right after the dialog is shown, so the reminder appears only on the
            // first visit for each user id. Opening the header's right button shows the same
            // dialog again, with false as its second argument.
            DialogUtils.insertDialog().dialogBottomInviteText(context,true);
            CacheHelper.getInstance().setVipInvite(homePageBean.getUser_id(),true);
        }

        hbv_title.setRightText("说明");
        if (homePageBean != null){
            if (homePageBean.getStore() != null){
                tv_store.setText(homePageBean.getStore().getName());
            }
            ImageLoaderV4.getInstance().displayImage(context,homePageBean.getAvatar(),img_heard);
            // A per-user name kept in CacheHelper wins over the server username. An empty or null
            // cached value falls back to getUsername().
            String vipname = CacheHelper.getInstance().getUsername(homePageBean.getUser_id());
            if (TextUtils.isEmpty(vipname)){
                tv_name.setText(homePageBean.getUsername());
            }else {
                tv_name.setText(vipname);
            }
            tv_phone.setText(Utils.maskPhone(homePageBean.getMobile()));

            // The presenter turns an invite URL, ending in the member's user id, into the bitmap
            // shown as the code image.
            img_code.setImageBitmap(getP().encodeAsBitmap("https://invite.example/?inviter_id="+homePageBean.getUser_id()));
        }
        hbv_title.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View v) {
                finish();
            }

            @Override
            public void rightLeftClick(View v) {

            }
            @Override
            public void rightClick(View v) {
                DialogUtils.insertDialog().dialogBottomInviteText(context,false);
            }
        });
    }

    private void initListener() {
    }

    private void requestApi() {
    }


    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    public void showErrorView(String msg) {
        ToastUtils.showLongToast(msg);
    }

    public static void startActivity(Context context,HomePageBean homePageBean) {
        Intent starter = new Intent(context, PosterVipActivity.class);
        starter.putExtra("data",homePageBean);
        context.startActivity(starter);
    }

    @OnClick({R.id.tv_save,R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:

                // Captures the poster container at its current laid-out width and height, so the
                // saved image matches what is on screen at the moment of the tap.
                Bitmap mBitmap = BitmapUtils.saveImageToBitmap(rl_poster, rl_poster.getWidth(), rl_poster.getHeight());
                shareImageToWeChat(mBitmap);
                break;
            case R.id.tv_edit:
                // Passes the user id and the server username to the dialog. Only the confirmed
                // string updates tv_name here.
                DialogUtils.insertDialog().dialogBottomVipInvite(context,homePageBean.getUser_id(), homePageBean.getUsername() , new OnDialogStringListener() {
                    @Override
                    public void onSureSelect(String str) {
                        tv_name.setText(str);
                    }
                });
                break;
        }
    }

    /**
     * 保存海报到相册
     */
    private void shareImageToWeChat(Bitmap image) {
        RxPermissions rxPermissions = new RxPermissions(PosterVipActivity.this);
        // RxPermissions emits one Boolean for the whole request, which is true only when both
        // storage permissions are granted.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Throwable {
                if (aBoolean) {
                    //读写权限
                    if (image != null) {
                        try {
                            // The callback treats an empty or null message as a failed save. The
                            // bitmap is recycled only on success, after an isRecycled check so it
                            // is never recycled twice.
                            BitmapUtils.saveBitmapToLocal(context, image, message -> {
                                if (TextUtils.isEmpty(message)) {
                                    ToastUtils.showShortToast("保存失败");
                                } else {
                                    if (!image.isRecycled()) {
                                        image.recycle();
                                    }
                                    ToastUtils.showShortToast("图片已保存到相册");
                                }
                            });
                        } catch (Exception e) {
                            // Exceptions thrown here are logged, and the user sees a failure toast.
                            e.printStackTrace();
                            ToastUtils.showShortToast("保存失败");
                        }

                    }

                } else {
                    // Any denied permission leads to the permission explanation dialog, and
                    // nothing is saved.
                    DialogUtils.insertDialog().dialogApplyPermission(context);
                }
            }
        });
    }

}
