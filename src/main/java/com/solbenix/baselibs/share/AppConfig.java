/*
 * WeChat configuration constants; ShareManager passes WX_APP_ID to WeChatHelper.getInstance.
 */
package com.solbenix.baselibs.share;

public class AppConfig {
    public static final String WX_STATE = "mj_wx_state";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
