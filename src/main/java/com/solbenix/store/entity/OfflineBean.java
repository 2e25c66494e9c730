/*
 * Holds a store application under review as read-only data, in four parts. The top level carries
 * the state, a remark, the payment route and the voucher images. StoreDTO holds the store's
 * profile, licence and people; OrderDTO holds the amount, the delivery contact and address, and
 * the product lines; PartnerDTO holds the partner's contact, signing state and area. Each nested
 * part reads null if never set.
 */
package com.solbenix.store.entity;

import java.util.List;

/**
 * The store application under review: its state, payment vouchers, the store, the order and the
 * partner.
 */
public class OfflineBean {
    private String state;//created / rejected / confirmed
    private String remark;
    private String pay_from;//offline / online
    /**
     * Voucher images are plain strings, one per image, and the list reads null if never set.
     */
    private List<String> images;
    private StoreDTO store;
    private OrderDTO order;
    private PartnerDTO partner;

    public String getState() {
        return state;
    }

    public String getRemark() {
        return remark;
    }

    public String getPay_from() {
        return pay_from;
    }

    public List<String> getImages() {
        return images;
    }

    public StoreDTO getStore() {
        return store;
    }

    public OrderDTO getOrder() {
        return order;
    }

    public PartnerDTO getPartner() {
        return partner;
    }

    /**
     * The store applied for.
     */
    public static class StoreDTO {
        private String name;
        /**
         * An int that reads 0 when unset, so 0 cannot be told apart from a missing value.
         */
        private int business_area;
        /**
         * service_type and value_added_product_name are plain strings, and nothing here ties one
         * to the other.
         */
        private String service_type;
        private String value_added_product_name;
        private String province;
        private String city;
        private String district;
        private String detail;
        /**
         * business_license and business_license_no are held apart, and neither is checked against
         * the other here.
         */
        private String business_license;
        private String business_license_no;
        private String enterprise_name;
        private String legal_person_name;
        private String legal_person_mobile;
        private String username;
        private String mobile;
        /**
         * Here contract_signed is a boolean, while PartnerDTO keeps a field of the same name as a
         * String, so the two cannot be compared directly.
         */
        private boolean contract_signed;

        public String getName() {
            return name;
        }

        public int getBusiness_area() {
            return business_area;
        }

        public String getService_type() {
            return service_type;
        }

        public String getValue_added_product_name() {
            return value_added_product_name;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getDetail() {
            return detail;
        }

        public String getBusiness_license() {
            return business_license;
        }

        public String getBusiness_license_no() {
            return business_license_no;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getLegal_person_name() {
            return legal_person_name;
        }

        public String getLegal_person_mobile() {
            return legal_person_mobile;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public boolean isContract_signed() {
            return contract_signed;
        }
    }

    /**
     * The order of the application with its delivery address.
     */
    public static class OrderDTO {
        /**
         * amount is stored as given, not summed from order_items, which hold only product names
         * here.
         */
        private double amount;
        /**
         * name, mobile and the four address fields form the delivery contact and address.
         */
        private String name;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String detail;
        private List<OrderItemsDTO> order_items;

        public double getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getDetail() {
            return detail;
        }

        public List<OrderItemsDTO> getOrder_items() {
            return order_items;
        }

        /**
         * A product of the order.
         */
        public static class OrderItemsDTO {
            /**
             * Only the product name is kept for each line; no quantity or price is held here.
             */
            private String product_name;

            public String getProduct_name() {
                return product_name;
            }
        }
    }

    /**
     * The partner of the application. contract_signed is "signed" once signed.
     */
    public static class PartnerDTO {
        private String name;
        private String mobile;
        /**
         * A String, not a boolean. "signed".equals(contract_signed) is false for null or any other
         * text.
         */
        private String contract_signed;
        /**
         * Only province, city and district are kept; unlike the store and the order, there is no
         * detail field.
         */
        private String province;
        private String city;
        private String district;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getContract_signed() {
            return contract_signed;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}
