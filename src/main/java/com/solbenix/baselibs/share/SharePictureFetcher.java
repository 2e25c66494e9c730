/*
 * Turns a share request into a Bitmap for an OnFetchResultListener. run uses the request's bitmap
 * if set, else decodes its drawable resource, else starts this AsyncTask on the thread pool with
 * picUrl, where doInBackground downloads the bytes and onPostExecute decodes them. The first two
 * cases call the listener at once on the caller's thread, the download case later on the main
 * thread. Any failure reaches the listener as null.
 */
package com.solbenix.baselibs.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SharePictureFetcher extends AsyncTask<String, Void, byte[]> {
    private OnFetchResultListener listener;

    @Override
    protected byte[] doInBackground(String... params) {
        if (params == null || params.length == 0) {
            return null;
        }
        String url = params[0];
        // Only URLs starting with "http", which covers "https", are fetched; null or other URLs
        // yield a null bitmap.
        if (url == null || (!url.startsWith("http") && !url.startsWith("https"))) {
            return null;
        }
        return loadPictureFromNet(url);
    }

    @Override
    protected void onPostExecute(byte[] data) {
        if (listener != null) {
            Bitmap picBitmap = null;
            if (data != null) {
                // decodeByteArray returns null for bytes that are not an image, and the listener
                // receives that null.
                picBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            listener.onFetch(picBitmap);
        }
    }

    private byte[] loadPictureFromNet(String url) {
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL pictureUrl = new URL(url);
            conn = (HttpURLConnection) pictureUrl.openConnection();
            // Connect and read each time out after 2500 ms; a timeout ends as an IOException
            // caught below.
            conn.setConnectTimeout(2500);
            conn.setReadTimeout(2500);
            conn.setRequestMethod("GET");
            // Any status other than 200 falls through to return null without reading the body.
            if (conn.getResponseCode() == 200) {//联网成功获得小图片
                byte[] buffer = new byte[4069];
                int len;
                inputStream = conn.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                while ((len = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                byte[] result = byteArrayOutputStream.toByteArray();
                inputStream.close();
                byteArrayOutputStream.close();
                return result; //将输出流转成字节数组输出
            }

        } catch (MalformedURLException e1) {
            e1.fillInStackTrace();
        } catch (IOException e1) {
            e1.fillInStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * An AsyncTask executes at most once, so each fetch needs a new instance, as ShareManager
     * creates per share. A null listener makes run do nothing.
     */
    public void run(ShareRequest shareRequest, OnFetchResultListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        if (shareRequest.getPicBitmap() != null) {
            listener.onFetch(shareRequest.getPicBitmap());
        } else if (shareRequest.getPicResourceId() != 0) {
            // A resource id of 0 means none is set; decodeResource can still return null, which is
            // passed on.
            Bitmap bitmap = BitmapFactory.decodeResource(shareRequest.getContext().getResources(),
                    shareRequest.getPicResourceId());
            listener.onFetch(bitmap);
        } else {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, shareRequest.getPicUrl());
        }
    }

    public interface OnFetchResultListener {
        void onFetch(Bitmap bitmap);
    }
}
