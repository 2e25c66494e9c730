package com.solbenix.store.entity;

import java.util.List;

/**
 * The banks whose names start with one pinyin letter.
 */
public class BankLetterEntity {
    private String pinyin;
    private List<BankSimpleEntity> bank;

    public String getPinyin() {
        return pinyin;
    }

    public List<BankSimpleEntity> getBank() {
        return bank;
    }
}
