/*
 * Holds one month of store costs, read from a reply and also filled through setters to report a
 * month. Each cost item is its own field and no total is kept, so a caller needing a total must
 * add rent, salary, insurance, the three bills and extra itself. It implements Serializable, and
 * every field is a String or a primitive, so it can be written with Java serialization as it is.
 */
package com.solbenix.store.entity;

import java.io.Serializable;

/**
 * The store costs of one month; also the body that reports them.
 */
public class StoreCostBean implements Serializable {
    /**
     * Year and month are strings, so ordering months needs parsing: compared as text, "10" sorts
     * before "9".
     */
    private String year;
    private String month;
    private double rent;
    /**
     * employee_quantity is a count, while employee_salary and employee_insurance are amounts. No
     * per-employee figure is derived from them here.
     */
    private int employee_quantity;
    private double employee_salary;
    private double employee_insurance;
    private double water_power_gas_bill;
    private double networking_bill;
    private double telephone_bill;
    private double extra;
    private String memo;
    /**
     * state and remark have getters but no setters. A report built on the client leaves them null,
     * and only a parsed reply carries them.
     */
    private String state;//created / approved / rejected
    private String remark;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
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

    public String getState() {
        return state;
    }

    public String getRemark() {
        return remark;
    }
}
