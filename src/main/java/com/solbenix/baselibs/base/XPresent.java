package com.solbenix.baselibs.base;

/**
 * Base presenter. XActivity/XFragment attach themselves after newP() and detach in onDestroy, so
 * getV() returns null once the view is gone; callers check for that.
 */
public class XPresent<V> {

    private V v;

    void attachV(V view) {
        v = view;
    }

    void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }

    /**
     * Called by the retry button of the view's MultipleStatusView. Presenters that can repeat
     * their last request override it; the default does nothing.
     */
    public void reload() {
    }
}
