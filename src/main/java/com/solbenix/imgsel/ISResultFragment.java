/*
 * Runs a camera or picker Intent from a fragment with no view and turns the result into local
 * image file paths for the hosting activity. start() packs the Intent and request code into the
 * caller's argument Bundle and adds the fragment without a container. onCreate fires the request,
 * but only on first creation. onActivityResult copies each picked content Uri into a cache file (a
 * camera shot already sits at ARG_CAMERA_PATH) and optionally crops it. It then queues its own
 * removal and passes requestCode, resultCode and the result Intent to the activity's
 * onActivityResult through reflection, with any IOException reported as RESULT_CANCELED and null
 * data.
 */
package com.solbenix.imgsel;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 没有界面的 Fragment：替 ISNav 打开系统相机或选图页面，收到结果后把图片存成文件，
 * 以 extra "result"（拍照为 String 路径，选图为 ArrayList&lt;String&gt; 路径）交给所在页面的
 * onActivityResult（requestCode 为调用者传入的值），然后移除自己。
 */
public class ISResultFragment extends Fragment {

    private static final String TAG = "ISResultFragment";

    /**
     * Argument keys shared with the caller: the caller fills the optional ones before start(), and
     * start() adds ARG_INTENT and ARG_REQUEST_CODE itself.
     */
    static final String ARG_INTENT = "intent";
    static final String ARG_REQUEST_CODE = "request_code";
    /**
     * 拍照时照片的保存路径；选图时没有
     */
    static final String ARG_CAMERA_PATH = "camera_path";
    static final String ARG_MAX_NUM = "max_num";
    static final String ARG_NEED_CROP = "need_crop";
    /**
     * {aspectX, aspectY, outputX, outputY}
     */
    static final String ARG_CROP_SIZE = "crop_size";

    /**
     * 图片文件保存在缓存目录下的这个子目录，FileProvider 的路径配置要包含它
     */
    private static final String IMAGE_DIR = "imgsel";

    private static final String EXTRA_RESULT = "result";

    /**
     * Writes into the caller's Bundle, so that Bundle should not be reused for another request.
     * commitAllowingStateLoss lets the add go through even after the activity has saved its state.
     */
    static void start(FragmentActivity activity, Intent intent, int requestCode, Bundle args) {
        args.putParcelable(ARG_INTENT, intent);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        ISResultFragment fragment = new ISResultFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * App 外部缓存目录（没有时用内部缓存目录）下 imgsel 目录里的一个新文件
     */
    static File newImageFile(Context context) {
        File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(cacheDir, IMAGE_DIR);
        // The boolean from mkdirs is ignored; it is false when the directory already exists, which
        // is the normal case after the first image.
        dir.mkdirs();
        // The nanoTime suffix keeps files made one after another apart, so copying three picked
        // images gives three separate IMG_*.jpg files in the same directory.
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 页面重建时请求已经发出，只等结果
        if (savedInstanceState == null) {
            // The request is started from the fragment, so the result comes back to this
            // fragment's onActivityResult with the same requestCode. That code is then forwarded
            // unchanged to the activity.
            startActivityForResult(requireArguments().getParcelable(ARG_INTENT), requireArguments().getInt(ARG_REQUEST_CODE));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity is captured before the remove transaction is queued, so dispatch keeps a
        // reference regardless of when the fragment detaches.
        FragmentActivity activity = requireActivity();
        Intent result = null;
        if (resultCode == Activity.RESULT_OK) {
            try {
                result = new Intent();
                String cameraPath = requireArguments().getString(ARG_CAMERA_PATH);
                // Camera flow: the camera app wrote the photo to cameraPath, so no copy is made,
                // and the extra is a single String path.
                if (cameraPath != null) {
                    result.putExtra(EXTRA_RESULT, crop(cameraPath));
                } else {
                    // Picker flow: each Uri is copied to a file first because crop,
                    // BitmapFactory.decodeFile and ExifInterface all take paths. The extra is an
                    // ArrayList even when only one image was chosen.
                    ArrayList<String> paths = new ArrayList<>();
                    for (Uri uri : getUris(data)) {
                        paths.add(crop(copyToFile(uri)));
                    }
                    result.putStringArrayListExtra(EXTRA_RESULT, paths);
                }
            } catch (IOException e) {
                // 图片读写失败，页面按取消处理
                Log.e(TAG, "onActivityResult: ", e);
                resultCode = Activity.RESULT_CANCELED;
                result = null;
            }
        }
        // Removal is queued after OK, cancelled and failed results alike, so one request leaves no
        // fragment behind.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        dispatchToActivity(activity, requestCode, resultCode, result);
    }

    /**
     * 选中的图片，多选时在 ClipData 里，最多 maxNum 张
     */
    private List<Uri> getUris(Intent data) {
        // getInt returns 0 when ARG_MAX_NUM is absent, and then no ClipData item passes the loop
        // test. With maxNum 3 and 5 ClipData items, only the first 3 Uris are kept.
        int maxNum = requireArguments().getInt(ARG_MAX_NUM);
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount() && uris.size() < maxNum; i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * 把 content uri 的图片复制成缓存目录里的文件
     */
    private String copyToFile(Uri uri) throws IOException {
        File file = newImageFile(requireContext());
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // The stream is copied in 8 KB chunks; write uses len so the last, partly filled chunk
            // adds only the bytes actually read.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * needCrop 时居中裁出 aspectX:aspectY 的最大区域，缩放到 outputX × outputY，存为新的 jpg；否则原样返回
     */
    private String crop(String path) throws IOException {
        // Without cropping, the input path is returned as is: the camera file in the camera flow,
        // the cache copy in the picker flow.
        if (!requireArguments().getBoolean(ARG_NEED_CROP)) {
            return path;
        }
        // The array order is {aspectX, aspectY, outputX, outputY}, as read on the next line.
        int[] size = requireArguments().getIntArray(ARG_CROP_SIZE);
        int aspectX = size[0], aspectY = size[1], outputX = size[2], outputY = size[3];

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 按 EXIF 方向旋转后的宽高计算裁剪区域
        int degrees = exifDegrees(path);
        // A 90 or 270 degree tag swaps the sides: a 4000×3000 stored image tagged ROTATE_90 is
        // treated as 3000×4000.
        int srcWidth = degrees % 180 == 0 ? options.outWidth : options.outHeight;
        int srcHeight = degrees % 180 == 0 ? options.outHeight : options.outWidth;
        int[] cropSize = cropSize(srcWidth, srcHeight, aspectX, aspectY);
        // 按 2 的倍数缩小解码，裁剪区域仍不小于输出尺寸
        int sampleSize = 1;
        // The sample size doubles while half of the current sampled crop still covers the output.
        // For a 3000×3000 crop and 500×500 output: 1500≥500 gives 2, 750≥500 gives 4, 375<500
        // stops, so sampleSize is 4 and the crop decodes to about 750×750.
        while (cropSize[0] / (sampleSize * 2) >= outputX && cropSize[1] / (sampleSize * 2) >= outputY) {
            sampleSize *= 2;
        }
        // A fresh Options object is used so inJustDecodeBounds from the bounds pass is not carried
        // into the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Rotates the pixels so later crop math works on upright dimensions; filter true
            // smooths the rotated result.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        // The crop size is recomputed on the decoded and rotated bitmap, whose size the sample
        // size has changed from the bounds pass.
        cropSize = cropSize(bitmap.getWidth(), bitmap.getHeight(), aspectX, aspectY);
        // This is a centred crop: for a 750×1000 bitmap at 1:1, the crop is 750×750 at x
        // (750-750)/2=0, y (1000-750)/2=125.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropSize[0]) / 2,
                (bitmap.getHeight() - cropSize[1]) / 2, cropSize[0], cropSize[1]);
        // The crop already has the target ratio, so scaling to exactly outputX×outputY distorts
        // only by integer rounding.
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);

        File file = newImageFile(requireContext());
        try (OutputStream out = new FileOutputStream(file)) {
            // Writes JPEG at quality 90 to a new cache file; the source file at path is left in
            // place.
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * 图片 EXIF 方向标记对应的顺时针旋转角度
     */
    private static int exifDegrees(String path) throws IOException {
        // A missing tag defaults to ORIENTATION_NORMAL, and the flipped or transposed orientations
        // also fall to default, giving 0.
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * width × height 里 aspectX:aspectY 的最大区域的宽高
     */
    private static int[] cropSize(int width, int height, int aspectX, int aspectY) {
        // The method first tries full width. For 4000×3000 at 1:1, the height would be 4000, which
        // is more than 3000, so it switches to 3000×3000. For 3000×4000 at 16:9, the height is
        // 3000*9/16=1687, which fits, giving 3000×1687 after integer truncation.
        int cropWidth = width;
        int cropHeight = width * aspectY / aspectX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * aspectX / aspectY;
        }
        return new int[]{cropWidth, cropHeight};
    }

    /**
     * Activity.onActivityResult 是 protected，只能反射调用；调用会分派到页面重写的 onActivityResult
     */
    private static void dispatchToActivity(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            // The declared method on Activity.class is looked up, and invoke still dispatches
            // virtually to the activity's override.
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            // Reflection errors are rethrown unchecked; the activity then receives no result.
            throw new RuntimeException(e);
        }
    }
}
