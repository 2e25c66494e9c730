// Stand-in for XPopup (com.lxj.xpopup), which no reachable registry serves: only the members this
// app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * Entry point for popups: {@code new XPopup.Builder(context).option(..).asCustom(popup).show()}.
 */
public class XPopup {

    /** Accent colour of the popups' confirm buttons. */
    private static final int PRIMARY_COLOR = 0xff3264f5;

    public static int getPrimaryColor() {
        return PRIMARY_COLOR;
    }

    /**
     * Collects options, then hands them to a popup. Options must be set before asCustom or
     * asImageViewer.
     */
    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder autoFocusEditText(boolean autoFocusEditText) {
            popupInfo.autoFocusEditText = autoFocusEditText;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            popupInfo.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            popupInfo.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder enableDrag(boolean enableDrag) {
            popupInfo.enableDrag = enableDrag;
            return this;
        }

        /**
         * Gives the options to the popup; show it with {@link BasePopupView#show()}.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * A viewer of the one image at url.
         *
         * @param srcView the view showing the image on the screen; the viewer opens over it
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            return asImageViewer(srcView, 0, Collections.singletonList(url), false, true, -1, -1, 0,
                    false, 0xff000000, null, imageLoader, null);
        }

        /**
         * A viewer of the images in urls, opened at currentPosition, on a background of bgColor.
         * Of the other arguments this viewer uses none: it does not wrap around (isInfinite),
         * draws no placeholder frame (isShowPlaceHolder, placeholderColor, placeholderStroke,
         * placeholderRadius), has no save button (isShowSaveBtn), and takes no listeners (the app
         * passes null for srcViewUpdateListener and popupCallback).
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<Object> urls,
                                                  boolean isInfinite, boolean isShowPlaceHolder,
                                                  int placeholderColor, int placeholderStroke, int placeholderRadius,
                                                  boolean isShowSaveBtn, int bgColor, Object srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader, Object popupCallback) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context, urls, currentPosition, bgColor, imageLoader);
            popupView.popupInfo = popupInfo;
            popupView.isShowSaveButton(isShowSaveBtn);
            return popupView;
        }
    }
}
