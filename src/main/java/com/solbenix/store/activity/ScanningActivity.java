/*
 * Scans a store QR code either live through the camera or from a picture chosen in the gallery.
 * The camera path belongs to a CaptureManager created in initData, and the activity lifecycle
 * callbacks forward to it. The gallery path runs from the photos button through PictureSelector to
 * setCoImagePath. That method loads the image, decodes it with decodeQrCode and Base64-decodes the
 * text. When the text names an owner or partner role and splits into two parts, it opens
 * StoreRegister1Activity with them; otherwise a toast is shown.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.imageloader.GlideEngine;
import com.solbenix.baselibs.imageloader.ImageFileCompressEngine;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.presenter.ScanningPresenter;

import java.util.ArrayList;
import java.util.EnumMap;

/**
 * desc   :扫码页面
 */
public class ScanningActivity extends XActivity<ScanningPresenter> {


    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;

    @BindView(R.id.dbv_bg)
    DecoratedBarcodeView dbvBg;

    /**
     * Created in initData and null until then, which is why onResume, onPause and onDestroy check
     * it before forwarding.
     */
    private CaptureManager mCaptureManager;
    private String coImagePath;

    @Override
    public ScanningPresenter newP() {
        return new ScanningPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scaning;
    }

    @Override
    public void initData(Bundle bundle) {
        // dbvBg comes from the ButterKnife binding, so it must be bound before initData runs;
        // initializeFromIntent reads scan options from the launching intent and the saved state,
        // then decode starts reading the camera feed.
        mCaptureManager = new CaptureManager(this, dbvBg);
        mCaptureManager.initializeFromIntent(getIntent(), bundle);
        mCaptureManager.decode();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCaptureManager.onSaveInstanceState(outState);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }

    @OnClick({R.id.tv_photos})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_photos) {
            startPhoto();
        }
    }

    private void startPhoto() {
        // Opens the gallery for exactly one image: single mode, a maximum of 1 and direct return
        // make the callback fire as soon as one picture is tapped. The presenter's crop engine
        // supplies only the picker style.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(getP().getImageFileCropEngine().getPictureStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .isMaxSelectEnabledMask(true)
                .isWithSelectVideoImage(false)
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        setCoImagePath(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void setCoImagePath(ArrayList<LocalMedia> result) {
        if (Utils.isEmpty(result)) return;
        // Paths are tried in the order compressed, available, real, and the first non-empty one
        // wins, so a compressed copy is preferred when one exists.
        if (!TextUtils.isEmpty(result.get(0).getCompressPath())) {
            coImagePath = result.get(0).getCompressPath();
        } else if (!TextUtils.isEmpty(result.get(0).getAvailablePath())) {
            coImagePath = result.get(0).getAvailablePath();
        } else if (!TextUtils.isEmpty(result.get(0).getRealPath())) {
            coImagePath = result.get(0).getRealPath();
        }

        // If none of the three paths was set, this check sees whatever an earlier pick stored in
        // the field, and it returns only when no pick has ever stored a path.
        if (TextUtils.isEmpty(coImagePath)) return;
        Bitmap bp = null;
        try {
            // decodeFile returns null for a file it cannot read. decodeQrCode then returns null,
            // and the invalid-code toast is shown.
            bp = BitmapFactory.decodeFile(coImagePath);
        } catch (Exception e) {
        }
        Result result1 = decodeQrCode(bp);
        if (result1 == null) {
            ToastUtils.showLongToast("二维码无效");
        } else {
            try {
                // Any exception from this decoding or the steps below is caught at the end and
                // reported as an invalid code.
                String result2 = StringUtils.base64ToString(result1.getText());
                // The decoded text must contain one of the two role markers and then split on
                // hyphens into exactly two pieces: store_owner-42 gives store_owner and 42, which
                // become the two arguments to StoreRegister1Activity, while a-b-c gives three
                // pieces and is refused.
                if (!result2.contains("store_owner") && !result2.contains("store_partner")) {
                    ToastUtils.showLongToast("二维码无效");
                    return;
                }
                String[] split = result2.split("-");
                if (split == null || split.length != 2) {
                    ToastUtils.showLongToast("二维码");
                    return;
                }
                StoreRegister1Activity.startActivity(context, split[0], split[1]);
            } catch (Exception e) {
                ToastUtils.showLongToast("二维码无效");
                return;
            }
        }
    }

    private static Result decodeQrCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // RGBLuminanceSource turns the ARGB pixels into grey levels, and HybridBinarizer
        // thresholds them into black and white for the QR reader.
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // TRY_HARDER makes ZXing search the still image more thoroughly at the cost of time; the
        // character-set hint makes it read the content as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, true);
        Result result = null;
        try {
            result = reader.decode(binaryBitmap, hints);
        } catch (NotFoundException | ChecksumException | FormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lifecycle can reach these callbacks before initData has created the manager.
        if (mCaptureManager == null) return;
        mCaptureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mCaptureManager == null) return;
        mCaptureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mCaptureManager == null) return;
        mCaptureManager.onDestroy();
    }

    public static void startActivity(Activity context) {
        context.startActivity(new Intent(context, ScanningActivity.class));
    }
}
