/*
 * Holds two lists of store configuration choices, normal and value-added. Each item carries an id,
 * an admin_id, a partner count and a select flag for marking it chosen. The lists are stored and
 * returned by reference, so a flag changed on an item is seen by everything holding that list.
 */
package com.solbenix.store.entity;

import java.util.List;

public class ConfigurationBean {

    /**
     * Both lists are null until set, and the getters return them as they are, with no empty-list
     * fallback.
     */
    private List<NormalStoreConfigurationsDTO> normal_store_configurations;
    private List<ValueAddedStoreConfigurationsDTO> value_added_store_configurations;

    public List<NormalStoreConfigurationsDTO> getNormal_store_configurations() {
        return normal_store_configurations;
    }

    public void setNormal_store_configurations(List<NormalStoreConfigurationsDTO> normal_store_configurations) {
        this.normal_store_configurations = normal_store_configurations;
    }

    public List<ValueAddedStoreConfigurationsDTO> getValue_added_store_configurations() {
        return value_added_store_configurations;
    }

    public void setValue_added_store_configurations(List<ValueAddedStoreConfigurationsDTO> value_added_store_configurations) {
        this.value_added_store_configurations = value_added_store_configurations;
    }

    /**
     * One normal configuration with a business_area and two partner counts.
     */
    public static class NormalStoreConfigurationsDTO {

        private String id;
        private String business_area;
        /**
         * Counts are plain ints, so a missing value and a real 0 look the same.
         */
        private int partner_quantity;
        private int partner_customer_quantity;
        private String admin_id;
        /**
         * This flag field is named select, while ValueAddedStoreConfigurationsDTO names its flag
         * isSelect, though both types expose isSelect and setSelect. Any mapper that binds by
         * field name sees the two different names.
         */
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean isSelect) {
            this.select = isSelect;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBusiness_area() {
            return business_area;
        }

        public void setBusiness_area(String business_area) {
            this.business_area = business_area;
        }

        public int getPartner_quantity() {
            return partner_quantity;
        }

        public void setPartner_quantity(int partner_quantity) {
            this.partner_quantity = partner_quantity;
        }

        public int getPartner_customer_quantity() {
            return partner_customer_quantity;
        }

        public void setPartner_customer_quantity(int partner_customer_quantity) {
            this.partner_customer_quantity = partner_customer_quantity;
        }

        public String getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(String admin_id) {
            this.admin_id = admin_id;
        }
    }

    /**
     * One value-added configuration, labelled by name rather than business_area, with a single
     * partner count and no customer count.
     */
    public static class ValueAddedStoreConfigurationsDTO {

        private String id;
        private String name;
        private int partner_quantity;
        private String admin_id;
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPartner_quantity() {
            return partner_quantity;
        }

        public void setPartner_quantity(int partner_quantity) {
            this.partner_quantity = partner_quantity;
        }

        public String getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(String admin_id) {
            this.admin_id = admin_id;
        }
    }
}
