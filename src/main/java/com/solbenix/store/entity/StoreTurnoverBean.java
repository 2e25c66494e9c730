/*
 * Holds one year's turnover total and a list of per-month totals in the nested type; only getters
 * exist.
 */
package com.solbenix.store.entity;

import java.util.List;

/**
 * Store turnover of one year with the months.
 */
public class StoreTurnoverBean {
    private String year;
    /**
     * The year's amount is its own field and is not summed from the months here, so the two can
     * differ.
     */
    private double amount;
    private List<YouzanStoreCostMonthliesDTO> youzan_store_cost_monthlies;

    public String getYear() {
        return year;
    }

    public double getAmount() {
        return amount;
    }

    public List<YouzanStoreCostMonthliesDTO> getYouzan_store_cost_monthlies() {
        return youzan_store_cost_monthlies;
    }

    /**
     * Store turnover of one month.
     */
    public static class YouzanStoreCostMonthliesDTO {
        private String month;
        private double amount;

        public String getMonth() {
            return month;
        }

        public double getAmount() {
            return amount;
        }
    }
}
