/*
 * A selectable duration: content is fixed by the constructor, and select is the only field that
 * changes after construction.
 */
package com.solbenix.store.entity;

/**
 * A service duration to choose, in minutes.
 */
public class TimeBean {
    private int content;
    private boolean select;

    public TimeBean(int content, boolean select) {
        this.content = content;
        this.select = select;
    }

    public int getContent() {
        return content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
