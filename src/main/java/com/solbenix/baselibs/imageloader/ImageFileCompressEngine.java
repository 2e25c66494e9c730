package com.solbenix.baselibs.imageloader;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * PictureSelector's compress step, by Luban: each picture, small ones too, is compressed into the app's cache, and
 * that file's path becomes the media's compress path (a gallery picture left as it is has no path that reads as a file).
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        for (Uri uri : source) {
            // The key must be the media's available path: a content uri as text, or a file path.
            String srcPath = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            Luban.with(context).load(uri).ignoreBy(0).setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String path, File compressFile) {
                    call.onCallback(srcPath, compressFile.getAbsolutePath());
                }

                @Override
                public void onError(String path, Throwable e) {
                    // the picture stays as it is: callers fall back to LocalMedia.getAvailablePath()
                    call.onCallback(srcPath, null);
                }
            }).launch();
        }
    }
}
