package com.solbenix.baselibs.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector's crop step, and the selector style the screens use with it.
 * <p>
 * No crop library (uCrop) is part of this build, so nothing is cropped: each source picture is
 * copied unchanged to the place PictureSelector asked for and returned as the crop result, the
 * way a crop activity would answer. LocalMedia.getCutPath() then points at that copy.
 */
public class ImageFileCropEngine implements CropFileEngine {

    private PictureSelectorStyle pictureStyle;

    /**
     * Selector UI style (PictureSelector's defaults), made once per engine.
     */
    public PictureSelectorStyle getPictureStyle() {
        if (pictureStyle == null) {
            pictureStyle = new PictureSelectorStyle();
        }
        return pictureStyle;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource,
                            int requestCode) {
        Context context = fragment.requireContext().getApplicationContext();
        Intent data = new Intent();
        if (dataSource == null || dataSource.size() <= 1) {
            // One picture: "output" holds the result uri.
            File dest = new File(destinationUri.getPath());
            Uri result = copy(context, srcUri, dest) ? Uri.fromFile(dest) : srcUri;
            data.putExtra("output", result);
        } else {
            // Several pictures: "output" holds a JSON array with one outPutPath per picture.
            File dir = new File(destinationUri.getPath()).getParentFile();
            JSONArray array = new JSONArray();
            try {
                for (int i = 0; i < dataSource.size(); i++) {
                    String path = dataSource.get(i);
                    Uri uri = path.startsWith("content://") ? Uri.parse(path) : Uri.fromFile(new File(path));
                    File dest = new File(dir, "CROP_" + System.currentTimeMillis() + "_" + i + ".jpg");
                    JSONObject object = new JSONObject();
                    object.put("outPutPath", copy(context, uri, dest) ? dest.getAbsolutePath() : path);
                    array.put(object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            data.putExtra("output", array.toString());
        }
        // Answer after PictureSelector has finished starting the crop, as an activity result would.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
            }
        });
    }

    private boolean copy(Context context, Uri source, File dest) {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(dest)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
