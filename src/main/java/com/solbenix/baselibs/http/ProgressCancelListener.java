package com.solbenix.baselibs.http;

/**
 * ProgressObserver implements this to dispose its subscription and close the dialog.
 */
public interface ProgressCancelListener {
    /**
     * when you click cancel btn, the listener will be invoked
     */
    void onCancelProgress();
}
