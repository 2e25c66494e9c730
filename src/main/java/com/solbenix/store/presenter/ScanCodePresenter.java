/*
 * Serves the scan screen with two network calls, a checkout-code lookup and a session call whose
 * success the view receives as logout, plus local image work. The image methods can be chained:
 * getPicturePathFromUri resolves a picked Uri to a file path, compressPicture decodes that file at
 * a power-of-two reduction aimed at 250 pixels, and decodeQrCode reads a QR code from the bitmap.
 * Unresolvable Uris, unreadable files and images without a readable code end as null rather than
 * as an exception. No state is kept between calls.
 */
package com.solbenix.store.presenter;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.baselibs.utils.KLog;
import com.solbenix.store.activity.ScanCodeActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.CheckoutCodeBean;

import java.util.EnumMap;
import java.util.Map;

public class ScanCodePresenter extends XPresent<ScanCodeActivity> {

    public void requestCheckoutCode(String code) {
        // An empty code sends nothing, and the view gets no callback.
        if (TextUtils.isEmpty(code)) return;
        Api.getApiService().apiCheckoutCode(code).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<CheckoutCodeBean>>() {
                    @Override
                    public void onNext(BaseResponse<CheckoutCodeBean> response) {
                        if (getV() == null) return;
                        getV().responseCheckoutCode(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                    }
                }, true, false));
    }

    public void requestLogOut() {
        // Takes no arguments. On success only responseLogOut is called, and the response body is
        // not read.
        Api.getApiService().apiSession().compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null) return;
                        getV().responseLogOut();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                    }
                }, true, false));
    }

    /**
     * The view is passed as the Context for the content resolver queries. A null Uri returns null
     * without any query.
     */
    public String getPicturePathFromUri(final Uri uri) {
        if (uri == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getPicturePathFromUriAboveApi19(getV(), uri);
        } else {
            return getPicturePathFromUriBelowAPI19(getV(), uri);
        }
    }

    /**
     * For API >= 19 (KITKAT)
     */
    private String getPicturePathFromUriAboveApi19(final Context context, Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // if uri is document, get its id from document id
            String docId = DocumentsContract.getDocumentId(uri);
            // use id to get real image uri from media database
            if (isMediaDocument(uri)) {
                // A media document id has the form type:id. For example, "image:42" gives "42",
                // which is looked up by _ID in the external images table.
                String id = docId.split(":")[1];
                String whereClause = MediaStore.Images.Media._ID + "=?";
                Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                filePath = getDataColumn(context, imageUri, whereClause, new String[]{id});
            } else if (isDownloadsDocument(uri)) {
                // Download document ids that are not numeric resolve to null. Other document
                // authorities fall through and return null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    filePath = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException ignored) {
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // if uri is content, use its previous uri
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // if uri is file, use its path
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * For API < 19 (< KITKAT)
     */
    private String getPicturePathFromUriBelowAPI19(final Context context, Uri uri) {
        return getDataColumn(context, uri, null, null);
    }

    /**
     * Asks only for the DATA column and returns the value from the first row. No row, a null
     * cursor or any exception gives null, and the finally block closes the cursor even after the
     * early return.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(projection[0]);
                return cursor.getString(index);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    private boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }


    /**
     * Decodes twice: once for bounds only, then again with a sample size. The logged size assumes
     * 4 bytes per pixel, for example 4000x3000 gives 45M. An unreadable file leaves outBitmap
     * null, which is returned without the second log.
     */
    public Bitmap compressPicture(String mCurrentPicPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        /**
         * inJustDecodeBounds的意思就是避免每次调用BitmapFactory.decodeFile后都进行内存分配，
         * 如果为true就不返回bitmap，这样我们可以在不为bitmap分配内存时读取bitmap的属性，例如宽和高
         */
        BitmapFactory.decodeFile(mCurrentPicPath, options);
        KLog.e("未压缩之前图片的宽：" + options.outWidth + "--未压缩之前图片的高：" + options.outHeight + "--未压缩之前图片大小:" + options.outWidth * options.outHeight * 4 / 1024 / 1024 + "M");
        // The same bound is used for width and height, so the target is a 250x250 box.
        int maxSize=250;
        // For the doc comment's example, 4000x3000 gives a sample size of 8 and a decoded bitmap
        // of about 500x375.
        options.inSampleSize = calculateInSampleSize(options, maxSize, maxSize);
        KLog.e(" inSampleSize:" + options.inSampleSize + "");
        // This must be reset, or the second decode would again fill in only the bounds and return
        // no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap outBitmap = BitmapFactory.decodeFile(mCurrentPicPath, options);
        if (outBitmap == null) return null;
        KLog.e(" 图片的宽：" + outBitmap.getWidth() + "--图片的高：" + outBitmap.getHeight() + "--图片大小:" + outBitmap.getWidth() * outBitmap.getHeight() * 4 / 1024 / 1024 + "M");
        return outBitmap;
    }


    /**
     * Doubles the sample size while both halved sides, divided by it, still reach the requested
     * size, so any size above 1 keeps both decoded sides at or above the request. Tracing
     * 4000x3000 against 250: the halves 2000 and 1500 pass at 1, 2 and 4, and 1500/8 = 187 stops
     * the loop at 8. A 600x400 image gives 1, since its half height of 200 is already below 250.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image already within the bound on both sides keeps sample size 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    /**
     * Copies the bitmap's pixels into one int per pixel for RGBLuminanceSource, binarises them
     * with HybridBinarizer and asks QRCodeReader to decode with UTF-8 and TRY_HARDER hints. A null
     * bitmap returns null, and so does any of the three decode failures, after its stack trace is
     * printed.
     */
    public Result decodeQrCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The array is sized width times height; for example, a 500x375 bitmap needs 187,500 ints,
        // about 750,000 bytes.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, true);
        try {
            return reader.decode(binaryBitmap, hints);
        } catch (NotFoundException | ChecksumException | FormatException e) {
            e.printStackTrace();
            return null;
        }
    }
}
