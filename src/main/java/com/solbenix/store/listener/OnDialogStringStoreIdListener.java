package com.solbenix.store.listener;

/**
 * 此类介绍:弹窗回调
 */
public interface OnDialogStringStoreIdListener {
    /**
     * Gives the chosen store id and its name when the user confirms.
     */
    void onSureSelect(String storeId,String name);
}
