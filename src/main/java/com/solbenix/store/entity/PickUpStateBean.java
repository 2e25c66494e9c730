package com.solbenix.store.entity;

/**
 * Request body for pick-up requests: the order and its new state, or the quantity to pick up.
 */
public class PickUpStateBean {
    private String id;
    private String state;
    private String quantity;

    public void setId(String id) {
        this.id = id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
