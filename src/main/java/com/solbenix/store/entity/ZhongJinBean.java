package com.solbenix.store.entity;

/**
 * A started payment: its serial number and the code that opens the payment app.
 */
public class ZhongJinBean {
    private String tx_sn;
    private String qr_auth_code;

    public String getTx_sn() {
        return tx_sn;
    }

    public String getQr_auth_code() {
        return qr_auth_code;
    }
}
