package com.solbenix.baselibs.imageloader;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

/**
 * PictureSelector's compress step. No image compressor library is part of this build, so each
 * picture is handed back uncompressed: the compress path stays empty and callers fall back to
 * LocalMedia.getAvailablePath().
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        for (Uri uri : source) {
            // The key must be the media's available path: a content uri as text, or a file path.
            String srcPath = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            call.onCallback(srcPath, null);
        }
    }
}
