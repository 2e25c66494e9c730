package com.solbenix.store.listener;

/**
 * Callback giving the chosen opening and closing times as strings.
 */
public interface OnDialogOpenAndEndListener {

    /**
     * 选择开店和打烊时间
     *
     * @param openTime openTime
     * @param endTime  endTime
     */
    void onSelectOpenAndEndTime(String openTime, String endTime);
}
