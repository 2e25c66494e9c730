package com.solbenix.baselibs.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into ImageViews with Glide.
 */
public class ImageLoaderV4 {

    private static volatile ImageLoaderV4 instance;

    private ImageLoaderV4() {
    }

    public static ImageLoaderV4 getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderV4.class) {
                if (instance == null) {
                    instance = new ImageLoaderV4();
                }
            }
        }
        return instance;
    }

    /**
     * url may be a web address or a local path; null or empty leaves the view empty.
     */
    public void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The placeholder shows while loading and when the load fails or url is empty.
     */
    public void displayImage(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(imageView);
    }

    /**
     * Loads a drawable or mipmap resource.
     */
    public void displayImage(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Circle-cropped image, e.g. an avatar, with the placeholder while loading and on failure.
     */
    public void displayCircleImage(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(imageView);
    }
}
