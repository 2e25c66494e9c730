package com.solbenix.baselibs.entity;

/**
 * Message a web page sends through the JavaScript bridge (AppModel.executeNativeAction), e.g.
 * {"action":"live_camera"}. Actions: live_camera, live_album, login, close_webview.
 */
public class H5ActionEntity {

    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
