package com.solbenix.baselibs.bus.event;

/**
 * Count of one recommendation list ("store_owner", "store_partner" or "recommend_product"), shown
 * in MyRecommendActivity's tab titles.
 */
public class RecommendEvent {

    private final String type;
    private final String quantity;

    public RecommendEvent(String type, String quantity) {
        this.type = type;
        this.quantity = quantity;
    }

    public String getType() {
        return type;
    }

    public String getQuantity() {
        return quantity;
    }
}
