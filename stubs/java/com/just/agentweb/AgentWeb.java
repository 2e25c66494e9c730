// Stand-in for AgentWeb (com.just.agentweb), which no reachable registry serves: only the members
// this app calls.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A platform WebView placed into a parent view, with JavaScript on:
 * {@code AgentWeb.with(activity).setAgentWebParent(parent, params)...createAgentWeb().ready().go(url)}.
 */
public class AgentWeb {

    private final WebView webView;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(WebView webView, ViewGroup frame) {
        this.webView = webView;
        this.jsInterfaceHolder = new JsInterfaceHolder(webView);
        this.webCreator = new WebCreator(webView);
        this.webLifeCycle = new WebLifeCycle(webView, frame);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Nothing is left to prepare once {@link Builder#createAgentWeb()} has run; kept for the
     * call chain.
     */
    public AgentWeb ready() {
        return this;
    }

    /**
     * Loads url in the WebView.
     */
    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    /**
     * Goes one page back in the WebView's history.
     *
     * @return false if there is no page to go back to
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean defaultIndicator;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The view the WebView is added to, with these layout params.
         */
        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * A thin progress bar over the top of the WebView while a page loads.
         */
        public Builder useDefaultIndicator() {
            this.defaultIndicator = true;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /**
         * Creates the WebView and adds it to the parent.
         */
        @SuppressLint("SetJavaScriptEnabled")
        public AgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            WebSettings settings = webView.getSettings();
            // the pages talk to the app through JavaScript and keep their state in web storage
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            // a WebView without a client hands links to the browser; this one keeps them
            webView.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
            WebChromeClient chromeClient = webChromeClient != null ? webChromeClient : new WebChromeClient();
            webView.setWebChromeClient(chromeClient);
            frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (defaultIndicator) {
                ProgressBar indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                indicator.setMax(100);
                int height = Math.round(3 * activity.getResources().getDisplayMetrics().density);
                frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        height, Gravity.TOP));
                chromeClient.indicator = indicator;
            }
            parent.addView(frame, layoutParams);
            return new AgentWeb(webView, frame);
        }
    }
}
