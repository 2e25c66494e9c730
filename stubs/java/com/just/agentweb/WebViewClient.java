// Stand-in for AgentWeb (com.just.agentweb), which no reachable registry serves: only the members
// this app calls.
package com.just.agentweb;

/**
 * The page-loading callbacks of an {@link AgentWeb}'s WebView; override what is needed. Pages
 * open inside the WebView.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
