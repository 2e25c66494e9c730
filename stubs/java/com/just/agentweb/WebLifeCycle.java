// Stand-in for AgentWeb (com.just.agentweb), which no reachable registry serves: only the members
// this app calls.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Passes the activity's lifecycle on to the WebView of an {@link AgentWeb}.
 */
public class WebLifeCycle {

    private final WebView webView;
    private final ViewGroup frame;

    WebLifeCycle(WebView webView, ViewGroup frame) {
        this.webView = webView;
        this.frame = frame;
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    /**
     * Takes the WebView off the screen and frees it; the AgentWeb is unusable afterwards.
     */
    public void onDestroy() {
        ViewGroup parent = (ViewGroup) frame.getParent();
        if (parent != null) parent.removeView(frame);
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
