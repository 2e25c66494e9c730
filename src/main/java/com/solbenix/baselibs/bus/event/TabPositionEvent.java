package com.solbenix.baselibs.bus.event;

/**
 * Asks the listening tab headers and pagers to switch to position.
 */
public class TabPositionEvent {

    private final int position;

    public TabPositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
