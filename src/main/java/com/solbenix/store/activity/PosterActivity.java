/*
 * Builds a referral poster from four intent extras that startActivity packs: type, name, id and
 * phone. initView chooses the referrer name, preferring a non-empty cached username for id over
 * the name extra. It then asks the presenter for a QR bitmap of the Base64 of type and id joined
 * by a hyphen, and picks the poster image by type. Save renders llPoster into a bitmap and writes
 * it locally once storage permissions are granted. Edit opens a dialog whose returned text
 * replaces the displayed referrer name. initListener and requestApi are empty.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.listener.OnDialogStringListener;
import com.solbenix.store.presenter.PosterPresenter;
import com.solbenix.store.utils.BitmapUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

public class PosterActivity extends XActivity<PosterPresenter> {
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.ll_poster)
    LinearLayout llPoster;

    private String id;
    private String name;
    private String type;
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_poster;
    }

    @Override
    public PosterPresenter newP() {
        return new PosterPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        phone = getIntent().getStringExtra("phone");
        initView();
        initListener();
        requestApi();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The cache is looked up by the id extra. An empty or null result falls back to the name
        // extra.
        String username = CacheHelper.getInstance().getUsername(id);
        if (TextUtils.isEmpty(username)) {
            tvName.setText("推荐人：" + name);
        } else {
            tvName.setText("推荐人：" + username);
        }
        // The phone number is shown masked by Utils.maskPhone.
        tvPhone.setText("手机号：" + Utils.maskPhone(phone));

        //生成推广二维码
        String strQr = StringUtils.stringToBase64(type + "-" + id);
        Bitmap resultBitmap = getP().encodeAsBitmap(strQr);
        imgCode.setImageBitmap(resultBitmap);

        // Types other than the two listed leave imgView unchanged.
        if (TextUtils.equals(type, "store_partner")) {
            imgView.setImageResource(R.mipmap.icon_poster_partner);
        } else if (TextUtils.equals(type, "store_owner")) {
            imgView.setImageResource(R.mipmap.icon_poster_store);
        }
    }

    private void initListener() {

    }

    private void requestApi() {

    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    @OnClick({R.id.tv_save, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // The poster is captured at its current laid-out width and height, so it reflects
                // whatever the views show at the moment of the tap.
                shareImageToWeChat(BitmapUtils.saveImageToBitmap(llPoster, llPoster.getWidth(), llPoster.getHeight()));
                break;
            case R.id.tv_edit:
                // Only tvName's text changes. The name field keeps the intent value.
                DialogUtils.insertDialog().dialogBottomVipInvite(context, id, name, new OnDialogStringListener() {
                    @Override
                    public void onSureSelect(String text) {
                        tvName.setText("推荐人：" + text);
                    }
                });
                break;
        }
    }

    /**
     * 弹出错误信息提示
     *
     * @param error 错误信息
     */
    public void showErrorView(String error) {
        ToastUtils.showLongToast(error);
    }

    public static void startActivity(Context context, String type, String name, String id, String phone) {
        Intent i = new Intent(context, PosterActivity.class);
        i.putExtra("type", type);
        i.putExtra("name", name);
        i.putExtra("id", id);
        i.putExtra("phone", phone);
        context.startActivity(i);
    }

    /**
     * 申请存储权限后将海报图片保存到相册
     *
     * @param bitmap 海报图片
     */
    private void shareImageToWeChat(final Bitmap bitmap) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when both permissions are granted. Otherwise the
        // permission dialog is shown.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // A null bitmap ends here with no toast.
                        if (bitmap != null) {
                            try {
                                BitmapUtils.saveBitmapToLocal(context, bitmap, s -> {
                                    // The callback's string signals the result: empty means
                                    // failure. The bitmap is recycled only after a successful
                                    // save.
                                    if (TextUtils.isEmpty(s)) {
                                        ToastUtils.showShortToast("保存失败");
                                    } else {
                                        if (!bitmap.isRecycled()) {
                                            bitmap.recycle();
                                        }
                                        ToastUtils.showShortToast("图片已保存到相册");
                                    }
                                });

                            } catch (Exception e) {
                                // Exceptions are printed, and the user sees a failure toast.
                                e.printStackTrace();
                                ToastUtils.showShortToast("保存失败");
                            }
                        }
                    } else {
                        DialogUtils.insertDialog().dialogApplyPermission(context);
                    }
                });
    }
}
