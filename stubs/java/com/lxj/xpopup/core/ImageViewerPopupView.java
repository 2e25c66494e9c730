// Stand-in for XPopup (com.lxj.xpopup), which no reachable registry serves: only the members this
// app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one or more images full screen, one page per image, swiped sideways. A tap closes it.
 * Built by {@code XPopup.Builder.asImageViewer}.
 */
public class ImageViewerPopupView extends BasePopupView {

    private final List<Object> urls = new ArrayList<>();
    private final int position;
    private final int bgColor;
    private final XPopupImageLoader imageLoader;
    private boolean showSaveButton;

    /**
     * @param urls     the images, in page order
     * @param position the page shown first
     * @param bgColor  colour behind the images
     */
    public ImageViewerPopupView(Context context, List<Object> urls, int position, int bgColor,
                                XPopupImageLoader imageLoader) {
        super(context);
        this.urls.addAll(urls);
        this.position = position;
        this.bgColor = bgColor;
        this.imageLoader = imageLoader;
    }

    /**
     * Whether a save button is wanted. This viewer offers no saving, so it only keeps the choice
     * (the app always turns it off).
     */
    public ImageViewerPopupView isShowSaveButton(boolean isShowSaveButton) {
        this.showSaveButton = isShowSaveButton;
        return this;
    }

    @Override
    int getShadowColor() {
        return bgColor;
    }

    @Override
    FrameLayout.LayoutParams createPanelParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    View createImplView(ViewGroup panel) {
        ViewPager pager = new ViewPager(getContext());
        pager.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dismiss());
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (imageLoader != null) imageLoader.loadImage(index, urls.get(index), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (position >= 0 && position < urls.size()) pager.setCurrentItem(position, false);
        return pager;
    }
}
