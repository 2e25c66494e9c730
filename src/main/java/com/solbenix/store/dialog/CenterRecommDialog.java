/*
 * Shows a centred popup card for one RecommendProductBean with the product image, name and price,
 * a header image, a nickname, a masked phone number and a QR code built from the product id and
 * user id. The save button renders the fl_content container to a bitmap, asks for both storage
 * permissions and writes the image to local storage. The edit button opens a bottom dialog whose
 * confirmed text replaces the nickname on screen, so a later save captures whatever name is
 * showing at that moment.
 */
package com.solbenix.store.dialog;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.lxj.xpopup.core.CenterPopupView;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.store.R;
import com.solbenix.store.entity.RecommendProductBean;
import com.solbenix.store.listener.OnDialogStringListener;
import com.solbenix.store.utils.BitmapUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

public class CenterRecommDialog extends CenterPopupView {

    /**
     * Set once by the constructor; onCreate reads every displayed value from it, and the edit
     * click reads it again for the user id and nickname.
     */
    private RecommendProductBean bean;


    public CenterRecommDialog(@NonNull Context context, RecommendProductBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Kept as a local because the save click passes this container and its laid-out width and
        // height to BitmapUtils.saveImageToBitmap, so the saved picture covers this container.
        FrameLayout fl_content = findViewById(R.id.fl_content);

        ImageView img_img = findViewById(R.id.img_img);
        ImageLoaderV4.getInstance().displayImage(getContext(), bean.getImage(), img_img);

        TextView tv_name = findViewById(R.id.tv_name);
        tv_name.setText(bean.getName());

        TextView tv_price = findViewById(R.id.tv_price);
        tv_price.setText(StringUtils.formatTwoV2(bean.getPrice()));

        ImageView img_heard = findViewById(R.id.img_heard);
        ImageLoaderV4.getInstance().displayImage(getContext(), bean.getImg(), img_heard);

        TextView tv_nickname = findViewById(R.id.tv_nickname);
        // A non-empty cached name for this user id wins over bean.getNickname(); a null or empty
        // cache result falls back to the bean's own nickname.
        String nickname = CacheHelper.getInstance().getUsername(bean.getUserId());
        if (TextUtils.isEmpty(nickname)) {
            tv_nickname.setText(bean.getNickname());
        } else {
            tv_nickname.setText(nickname);
        }
        TextView tv_phone = findViewById(R.id.tv_phone);
        tv_phone.setText(Utils.maskPhone(bean.getPhone()));

        ImageView img_code = findViewById(R.id.img_code);
        // The QR payload carries the product id as id and the user id as rid; if encoding fails,
        // encodeAsBitmap returns null and setImageBitmap(null) leaves the view without an image.
        Bitmap bitmap_code = encodeAsBitmap("https://store.example/pages/home/goods_details?id=" + bean.getId() + "&rid=" + bean.getUserId());
        img_code.setImageBitmap(bitmap_code);


        findViewById(R.id.tv_save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is taken at tap time, so it already includes any nickname changed
                // through the edit button.
                Bitmap bitmap = BitmapUtils.saveImageToBitmap(fl_content, fl_content.getWidth(), fl_content.getHeight());
                shareImageToWeChat(bitmap);
            }
        });

        findViewById(R.id.img_close).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

        findViewById(R.id.tv_edit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom dialog gets the bean's nickname rather than the text currently on
                // screen, and its confirmed string only updates tv_nickname; the bean is not
                // changed.
                DialogUtils.insertDialog().dialogBottomVipInvite(getContext(), bean.getUserId(), bean.getNickname(), new OnDialogStringListener() {
                    @Override
                    public void onSureSelect(String data) {
                        tv_nickname.setText(data);
                    }
                });
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_center_recomm;
    }

    private void shareImageToWeChat(Bitmap bitmap) {
        // The cast requires the host activity to be a FragmentActivity; any other host throws
        // ClassCastException here before permissions are requested.
        RxPermissions rxPermissions = new RxPermissions(((FragmentActivity) getActivity()));

        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // With several permissions requested together, RxPermissions emits true
                        // only when all of them are granted; a refusal shows the permission
                        // explanation dialog instead of saving.
                        if (aBoolean) {
                            if (bitmap != null) {

                                try {
                                    // The callback gets the saved file name, and an empty name
                                    // counts as failure. The bitmap is recycled only after a
                                    // successful save, so it cannot be drawn again afterwards.
                                    BitmapUtils.saveBitmapToLocal(getContext(), bitmap, fileName -> {
                                        if (TextUtils.isEmpty(fileName)) {
                                            ToastUtils.showShortToast("保存失败");
                                        } else {
                                            if (!bitmap.isRecycled()) {
                                                bitmap.recycle();
                                            }

                                            ToastUtils.showShortToast("图片已保存到相册");
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showShortToast("保存失败");
                                }

                            }
                        } else {
                            DialogUtils.insertDialog().dialogApplyPermission(getContext());
                        }
                    }
                });
    }

    public Bitmap encodeAsBitmap(String str) {
        Bitmap bitmap = null;
        BitMatrix result = null;
        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            // Both sides are the dp_285 dimension rounded to whole pixels, so the code is square;
            // for example, a dimension of 854.6 px gives an 855 by 855 matrix.
            result = multiFormatWriter.encode(str, BarcodeFormat.QR_CODE,
                    Math.round(getResources().getDimension(R.dimen.dp_285)),
                    Math.round(getResources().getDimension(R.dimen.dp_285)));
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bitmap = barcodeEncoder.createBitmap(result);
        } catch (WriterException e) {
            // After a WriterException is logged, bitmap is still null, so both failure branches
            // end with a null return.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            return null;
        }
        return bitmap;
    }


}
