package com.solbenix.baselibs.bus.event;

/**
 * Asks the listening lists to refresh; position is the tab the sender refers to.
 */
public class RefreshEvent {

    private final int position;

    public RefreshEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
