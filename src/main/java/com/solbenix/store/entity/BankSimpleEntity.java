package com.solbenix.store.entity;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A bank in the bank picker. sortLetters is filled on the client from the group letter; the class
 * also orders banks by it.
 */
public class BankSimpleEntity implements Serializable, Comparator<BankSimpleEntity> {
    private String name;
    private String sortLetters;//分组字母

    public String getName() {
        return name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Orders banks by their sort letter, e.g. "A" before "B".
     */
    @Override
    public int compare(BankSimpleEntity o1, BankSimpleEntity o2) {
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
