package com.solbenix.store.entity;

/**
 * State of a payment; 30 means paid.
 */
public class PayResultBean {
    private int state;
    private String state_name;

    public int getState() {
        return state;
    }

    public String getState_name() {
        return state_name;
    }
}
