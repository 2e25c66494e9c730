package com.solbenix.baselibs.bus.event;

/**
 * The tip line, quota and user state of the member list, shown at the top of PartnerVipActivity.
 */
public class VipTopTitleEvent {

    private final String title;
    private final String num;
    private final String user_state;

    public VipTopTitleEvent(String title, String num, String user_state) {
        this.title = title;
        this.num = num;
        this.user_state = user_state;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public String getUser_state() {
        return user_state;
    }
}
