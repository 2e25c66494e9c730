/*
 * Holds a response model for one payout. Data nests from the payout through online_orders to
 * order_items, each item's product_sku, and its specifications, whose value strings describe a
 * variant. Field names match the response keys in snake_case, and there are only getters, so
 * nothing in this file changes a record after it is read. The order and payout levels repeat the
 * same cost and deduction fields.
 */
package com.solbenix.store.entity;

import java.util.List;

/**
 * One mall-revenue payout: its amounts, the bank transfer and the online orders it covers.
 */
public class AmountOnlineBean {
    /**
     * Money values are held as double, so sums of several of them can carry floating-point
     * rounding.
     */
    private double amount;
    private double deduction_amount;
    private double goods_cost;
    private double operation_cost;
    private double delivery_cost;
    private String bank_account_no;
    private String cpcn_payment_no;
    /**
     * The timestamp is kept as the raw string from the response; nothing here parses it.
     */
    private String created_at;
    private String cash_out_state;//accepted / succeed / failed
    /**
     * These are the orders this payout covers; each order has its own cost, revenue and deduction
     * breakdown.
     */
    private List<OnlineOrdersDTO> online_orders;

    public double getAmount() {
        return amount;
    }

    public double getDeduction_amount() {
        return deduction_amount;
    }

    public double getGoods_cost() {
        return goods_cost;
    }

    public double getOperation_cost() {
        return operation_cost;
    }

    public double getDelivery_cost() {
        return delivery_cost;
    }

    public String getBank_account_no() {
        return bank_account_no;
    }

    public String getCpcn_payment_no() {
        return cpcn_payment_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCash_out_state() {
        return cash_out_state;
    }

    public List<OnlineOrdersDTO> getOnline_orders() {
        return online_orders;
    }

    /**
     * One online order of the payout.
     */
    public static class OnlineOrdersDTO {
        private String username;
        private double order_amount;
        private double operation_cost;
        private double goods_cost;
        private double delivery_cost;
        private double revenue_amount;
        private double deduction_amount;
        private String no;
        /**
         * Kept as the raw string from the response, like created_at on the payout.
         */
        private String confirm_at;
        /**
         * Held as a free-form string; no set of allowed values is declared here.
         */
        private String state;
        private List<OrderItemsDTO> order_items;

        public String getUsername() {
            return username;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public double getOperation_cost() {
            return operation_cost;
        }

        public double getGoods_cost() {
            return goods_cost;
        }

        public double getDelivery_cost() {
            return delivery_cost;
        }

        public double getRevenue_amount() {
            return revenue_amount;
        }

        public double getDeduction_amount() {
            return deduction_amount;
        }

        public String getNo() {
            return no;
        }

        public String getConfirm_at() {
            return confirm_at;
        }

        public String getState() {
            return state;
        }

        public List<OrderItemsDTO> getOrder_items() {
            return order_items;
        }

        /**
         * One product line of an order.
         */
        public static class OrderItemsDTO {
            private String product_sku_name;
            /**
             * This is the unit price, so a line's total is price × quantity, e.g. 12.5 × 3 = 37.5,
             * which nothing here computes.
             */
            private double price;
            private int quantity;
            private ProductSkuDTO product_sku;

            public String getProduct_sku_name() {
                return product_sku_name;
            }

            public double getPrice() {
                return price;
            }

            public int getQuantity() {
                return quantity;
            }

            public ProductSkuDTO getProduct_sku() {
                return product_sku;
            }

            /**
             * The SKU of the line; only its specifications are read.
             */
            public static class ProductSkuDTO {
                /**
                 * Only the specification list is kept from the SKU, so other SKU data in the
                 * response is not read.
                 */
                private List<SpecificationsDTO> specifications;

                public List<SpecificationsDTO> getSpecifications() {
                    return specifications;
                }

                /**
                 * One specification of the SKU, e.g. a colour or size value.
                 */
                public static class SpecificationsDTO {
                    /**
                     * The value is a display string, e.g. a colour or size, with no key saying
                     * which specification it is.
                     */
                    private String value;

                    public String getValue() {
                        return value;
                    }
                }
            }
        }
    }
}
