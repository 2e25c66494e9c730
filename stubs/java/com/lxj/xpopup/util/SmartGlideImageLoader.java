// Stand-in for XPopup (com.lxj.xpopup), which no reachable registry serves: only the members this
// app calls.
package com.lxj.xpopup.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * Loads the viewer's images with Glide, showing an optional placeholder while loading and when
 * the load fails.
 */
public class SmartGlideImageLoader implements XPopupImageLoader {

    private final int placeholderRes;

    public SmartGlideImageLoader() {
        this(0);
    }

    public SmartGlideImageLoader(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void loadImage(int position, Object url, ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(url);
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        request.into(imageView);
    }
}
