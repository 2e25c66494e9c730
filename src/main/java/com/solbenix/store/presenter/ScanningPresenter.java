/*
 * Holds an ImageFileCropEngine for the scanning screen, created on the first
 * getImageFileCropEngine call and then reused for the presenter's lifetime.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.imageloader.ImageFileCropEngine;
import com.solbenix.store.activity.ScanningActivity;

public class ScanningPresenter extends XPresent<ScanningActivity> {

    private ImageFileCropEngine imageFileCropEngine;

    public ImageFileCropEngine getImageFileCropEngine() {
        if (imageFileCropEngine == null) {
            imageFileCropEngine = new ImageFileCropEngine();
        }
        return imageFileCropEngine;
    }
}
