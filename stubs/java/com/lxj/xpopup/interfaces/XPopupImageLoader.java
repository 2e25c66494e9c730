// Stand-in for XPopup (com.lxj.xpopup), which no reachable registry serves: only the members this
// app calls.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

/**
 * Loads the images of the image viewer popup.
 */
public interface XPopupImageLoader {

    /**
     * Shows the image at url (a String, Uri, File, ... as the loader knows it) in imageView;
     * position is its place in the viewer's list.
     */
    void loadImage(int position, Object url, ImageView imageView);
}
