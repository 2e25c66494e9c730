/*
 * Builds a system camera or image-picker intent from a config object. Each intent goes to
 * ISResultFragment.start with a Bundle of crop and limit settings. The camera path creates the
 * output file first. It gives the camera the file's content uri and puts the absolute path into
 * the arguments. The picker path passes the image limit instead.
 */
package com.solbenix.imgsel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.solbenix.imgsel.config.ISCameraConfig;
import com.solbenix.imgsel.config.ISListConfig;

import java.io.File;

/**
 * 拍照和从相册选图的入口。
 * <p>
 * 本库没有自己的相机和选图页面：拍照打开系统相机（MediaStore.ACTION_IMAGE_CAPTURE），选图打开系统的
 * 选图页面（Intent.ACTION_GET_CONTENT，image/*）。结果以调用者的 requestCode 回到调用页面（context 必须是
 * FragmentActivity）的 onActivityResult，和原来自带页面时的形式一样：
 * <ul>
 * <li>toCameraActivity：extra "result" 是照片的文件路径（String）；</li>
 * <li>toListActivity：extra "result" 是选中图片的文件路径列表（ArrayList&lt;String&gt;，最多 maxNum 张）。</li>
 * </ul>
 * 系统页面只返回 content uri（拍照时 data 常为 null），所以请求由一个没有界面的 ISResultFragment 发出：
 * 它收到系统页面的结果后把图片存成缓存目录下的文件（需要时裁剪），填好 "result"，再交给页面的 onActivityResult。
 * 取消时页面收到 RESULT_CANCELED，data 为 null。
 */
public class ISNav {

    /**
     * Created lazily by getInstance; ISNav holds no state, so all callers share one instance.
     */
    private static ISNav instance;

    public static ISNav getInstance() {
        if (instance == null) {
            synchronized (ISNav.class) {
                if (instance == null)
                    instance = new ISNav();
            }
        }
        return instance;
    }

    /**
     * 拍照，照片存到 App 缓存目录下的 imgsel 目录（通过 App 的 FileProvider，authority 为 包名.fileprovider）
     */
    public void toCameraActivity(Context context, ISCameraConfig config, int requestCode) {
        File file = ISResultFragment.newImageFile(context);
        // The authority must match a FileProvider the app declares for the file's directory,
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app needs write permission on this uri to store the photo there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Bundle args = new Bundle();
        args.putString(ISResultFragment.ARG_CAMERA_PATH, file.getAbsolutePath());
        putCrop(args, config.isNeedCrop(), config.getAspectX(), config.getAspectY(), config.getOutputX(), config.getOutputY());
        // The cast throws ClassCastException when context is not a FragmentActivity.
        ISResultFragment.start((FragmentActivity) context, intent, requestCode, args);
    }

    /**
     * 从相册选图
     */
    public void toListActivity(Context context, ISListConfig config, int requestCode) {
        // Multiple selection is requested only when multi-select is on and maxNum is above 1; e.g.
        // multi-select with maxNum 1 becomes a single pick with ARG_MAX_NUM set to 1.
        boolean multiple = config.isMultiSelect() && config.getMaxNum() > 1;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);

        Bundle args = new Bundle();
        args.putInt(ISResultFragment.ARG_MAX_NUM, multiple ? config.getMaxNum() : 1);
        putCrop(args, config.isNeedCrop(), config.getAspectX(), config.getAspectY(), config.getOutputX(), config.getOutputY());
        ISResultFragment.start((FragmentActivity) context, intent, requestCode, args);
    }

    private void putCrop(Bundle args, boolean needCrop, int aspectX, int aspectY, int outputX, int outputY) {
        args.putBoolean(ISResultFragment.ARG_NEED_CROP, needCrop);
        // Stored in the order aspectX, aspectY, outputX, outputY; whatever reads ARG_CROP_SIZE
        // must use the same order.
        args.putIntArray(ISResultFragment.ARG_CROP_SIZE, new int[]{aspectX, aspectY, outputX, outputY});
    }
}
