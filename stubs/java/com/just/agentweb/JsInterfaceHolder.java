// Stand-in for AgentWeb (com.just.agentweb), which no reachable registry serves: only the members
// this app calls.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.webkit.WebView;

/**
 * Exposes Java objects to the pages of an {@link AgentWeb}.
 */
public class JsInterfaceHolder {

    private final WebView webView;

    JsInterfaceHolder(WebView webView) {
        this.webView = webView;
    }

    /**
     * Makes object's @JavascriptInterface methods callable from the page's JavaScript as
     * window.name; pages loaded afterwards see it.
     */
    @SuppressLint("JavascriptInterface")
    public void addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
    }
}
