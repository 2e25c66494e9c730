/*
 * Holds one monthly settlement record: counts and money figures for a store in a given year and
 * month, with a nested StoreCostVoDTO that lists that month's cost items. Every value is set and
 * read through its own getter and setter, and nothing in either class computes, sums or checks a
 * value. Unlike HomePageBean, neither class implements Serializable, so ObjectOutputStream can't
 * write their instances.
 */
package com.solbenix.store.entity;

public class SettlementMonthlyBean {
    private String store_cost_id;
    private String id;
    private String store_id;
    private String user_id;
    /**
     * year and month are plain ints that read 0 when never set. No range check is made, so
     * setMonth(13) or setMonth(-1) is stored as given.
     */
    private int year;
    private int month;
    /**
     * Counts are ints that default to 0. member_quantity and store_member_quantity are held
     * separately, and nothing here relates one to the other.
     */
    private int member_quantity;
    private int store_member_quantity;
    /**
     * Money figures are doubles with no rounding. store_cost is stored on its own and is not
     * derived from the cost items in store_cost_vo, so changing the rent there leaves this value
     * as it was.
     */
    private double store_cost;
    private double purchase_volume;
    private double sale_volume;
    private double extra_fee;
    /**
     * commission and partner_commission are independent; nothing here computes either one from
     * sale_volume or purchase_volume.
     */
    private double commission;
    private double partner_commission;
    private String schedule;
    /**
     * Separate from sale_volume; nothing here adds one into the other.
     */
    private double online_sale_volume;
    /**
     * May be null until set, so callers reading its items need a null check.
     */
    private StoreCostVoDTO store_cost_vo;

    public double getOnline_sale_volume() {
        return online_sale_volume;
    }

    public void setOnline_sale_volume(double online_sale_volume) {
        this.online_sale_volume = online_sale_volume;
    }

    public String getStore_cost_id() {
        return store_cost_id;
    }

    public void setStore_cost_id(String store_cost_id) {
        this.store_cost_id = store_cost_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getMember_quantity() {
        return member_quantity;
    }

    public void setMember_quantity(int member_quantity) {
        this.member_quantity = member_quantity;
    }

    public int getStore_member_quantity() {
        return store_member_quantity;
    }

    public void setStore_member_quantity(int store_member_quantity) {
        this.store_member_quantity = store_member_quantity;
    }

    public double getStore_cost() {
        return store_cost;
    }

    public void setStore_cost(double store_cost) {
        this.store_cost = store_cost;
    }

    public double getPurchase_volume() {
        return purchase_volume;
    }

    public void setPurchase_volume(double purchase_volume) {
        this.purchase_volume = purchase_volume;
    }

    public double getSale_volume() {
        return sale_volume;
    }

    public void setSale_volume(double sale_volume) {
        this.sale_volume = sale_volume;
    }

    public double getExtra_fee() {
        return extra_fee;
    }

    public void setExtra_fee(double extra_fee) {
        this.extra_fee = extra_fee;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getPartner_commission() {
        return partner_commission;
    }

    public void setPartner_commission(double partner_commission) {
        this.partner_commission = partner_commission;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public StoreCostVoDTO getStore_cost_vo() {
        return store_cost_vo;
    }

    public void setStore_cost_vo(StoreCostVoDTO store_cost_vo) {
        this.store_cost_vo = store_cost_vo;
    }

    /**
     * Static nested class, so it can be built on its own with new
     * SettlementMonthlyBean.StoreCostVoDTO(). Its id, store_id, year and month are separate
     * fields, and no code keeps them equal to the outer store_id, year and month or links id to
     * store_cost_id.
     */
    public static class StoreCostVoDTO {

        private String id;
        private String store_id;
        private int year;
        private int month;
        private double rent;
        /**
         * Headcount as an int that defaults to 0. employee_salary and employee_insurance are
         * stored as given and are not multiplied by this count here.
         */
        private int employee_quantity;
        private double employee_salary;
        private double employee_insurance;
        private double extra;
        /**
         * memo and state are Strings that may be null; no null-to-empty mapping is done here,
         * unlike some getters in HomePageBean.
         */
        private String memo;
        /**
         * Each bill is a separate double that defaults to 0.0. There is no total getter, so a
         * caller wanting the month's cost must add rent, salary, insurance, extra and the three
         * bills itself.
         */
        private double water_power_gas_bill;
        private double networking_bill;
        private double telephone_bill;
        private String state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public double getRent() {
            return rent;
        }

        public void setRent(double rent) {
            this.rent = rent;
        }

        public int getEmployee_quantity() {
            return employee_quantity;
        }

        public void setEmployee_quantity(int employee_quantity) {
            this.employee_quantity = employee_quantity;
        }

        public double getEmployee_salary() {
            return employee_salary;
        }

        public void setEmployee_salary(double employee_salary) {
            this.employee_salary = employee_salary;
        }

        public double getEmployee_insurance() {
            return employee_insurance;
        }

        public void setEmployee_insurance(double employee_insurance) {
            this.employee_insurance = employee_insurance;
        }

        public double getExtra() {
            return extra;
        }

        public void setExtra(double extra) {
            this.extra = extra;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public double getWater_power_gas_bill() {
            return water_power_gas_bill;
        }

        public void setWater_power_gas_bill(double water_power_gas_bill) {
            this.water_power_gas_bill = water_power_gas_bill;
        }

        public double getNetworking_bill() {
            return networking_bill;
        }

        public void setNetworking_bill(double networking_bill) {
            this.networking_bill = networking_bill;
        }

        public double getTelephone_bill() {
            return telephone_bill;
        }

        public void setTelephone_bill(double telephone_bill) {
            this.telephone_bill = telephone_bill;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
