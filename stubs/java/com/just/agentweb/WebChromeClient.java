// Stand-in for AgentWeb (com.just.agentweb), which no reachable registry serves: only the members
// this app calls.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * The browser-side callbacks of an {@link AgentWeb}'s WebView (title, progress, ...); override
 * what is needed. Moves the progress bar of the default indicator, if there is one.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    ProgressBar indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator == null) return;
        indicator.setProgress(newProgress);
        indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
