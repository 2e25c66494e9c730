package com.solbenix.baselibs.bus.event;

/**
 * Posted after the store details were saved, with the current store owner id and user category.
 */
public class MainEvent {

    private final String storeOwnerId;
    private final String category;

    public MainEvent(String storeOwnerId, String category) {
        this.storeOwnerId = storeOwnerId;
        this.category = category;
    }

    public String getStoreOwnerId() {
        return storeOwnerId;
    }

    public String getCategory() {
        return category;
    }
}
