/*
 * Holds one month of mall turnover as read-only data: a stored total and order count, and the
 * orders with their lines. Order lines reuse the class nested in AmountOnlineBean.OnlineOrdersDTO.
 */
package com.solbenix.store.entity;

import java.util.List;

/**
 * Mall turnover of one month: the total, the order count and the orders.
 */
public class MallTurnoverBean {
    private double amount;
    /**
     * order_count is stored as given, not taken from orders.size(), so the two are not tied here.
     */
    private int order_count;
    private List<OrdersDTO> orders;

    public double getAmount() {
        return amount;
    }

    public int getOrder_count() {
        return order_count;
    }

    public List<OrdersDTO> getOrders() {
        return orders;
    }

    /**
     * One mall order. Its lines use the order line class of AmountOnlineBean.
     */
    public static class OrdersDTO {
        private String no;
        private String user_name;
        private double amount;
        /**
         * fee is held apart from amount, and the class computes neither from the other.
         */
        private double fee;
        private String confirm_at;
        /**
         * A free string with no set of values fixed here.
         */
        private String state;
        private List<AmountOnlineBean.OnlineOrdersDTO.OrderItemsDTO> order_items;

        public String getNo() {
            return no;
        }

        public String getUser_name() {
            return user_name;
        }

        public double getAmount() {
            return amount;
        }

        public double getFee() {
            return fee;
        }

        public String getConfirm_at() {
            return confirm_at;
        }

        public String getState() {
            return state;
        }

        public List<AmountOnlineBean.OnlineOrdersDTO.OrderItemsDTO> getOrder_items() {
            return order_items;
        }
    }
}
