package com.solbenix.store.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.store.Host;
import com.solbenix.store.activity.LoginActivity;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web page screen: the page is loaded with the platform and the token, told the token and the API address, and
 * its messages to the app (AppModel.executeNativeAction) open the login screen or close the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void pageGetsTokenAndItsMessagesAct() throws Exception {
        Home.login("13800000001");
        String token = CacheHelper.getInstance().getToken();
        Bundle extras = new Bundle();
        extras.putString("url", "https://app.example/pages/mine/enterprise/middle_page");
        extras.putString("title", "企业认证");
        Host.startActivity("WebActivity", extras);
        assertTrue(Home.on(WebActivity.class));
        assertEquals("企业认证", Home.text("tv_title"));

        ShadowWebView page = shadowOf(webView(Host.find("llContent")));
        assertEquals("https://app.example/pages/mine/enterprise/middle_page?platform=android&token=" + token,
                page.getLastLoadedUrl());
        String told = page.getLastEvaluatedJavascript();
        assertTrue(told, told.contains("\"login_callback\"") && told.contains(token)
                && told.contains(CacheHelper.getInstance().getApiHost()));

        WebActivity web = (WebActivity) page.getJavascriptInterface("AppModel");
        web.executeNativeAction("{\"action\":\"login\"}");
        Host.settle();
        assertTrue(Home.on(LoginActivity.class));
        assertTrue(Host.top().getIntent().getBooleanExtra("from", false));
        Host.top().finish();
        Host.run(1000);

        assertTrue(Home.on(WebActivity.class));
        web.executeNativeAction("{\"action\":\"close_webview\"}");
        Host.settle();
        assertTrue(Home.on(MainActivity.class));
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }
}
