package com.solbenix.baselibs.bus.event;

/**
 * Member count of one MyVipFragment list, shown in StoreVipActivity's tab titles. An empty type
 * means the owner's own invitations, any other type the partners' ones.
 */
public class MyVipEvent {

    private final String type;
    private final String quantity;
    private final String user_state;

    public MyVipEvent(String type, String quantity, String user_state) {
        this.type = type;
        this.quantity = quantity;
        this.user_state = user_state;
    }

    public String getType() {
        return type;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUser_state() {
        return user_state;
    }
}
