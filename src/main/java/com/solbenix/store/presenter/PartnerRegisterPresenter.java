/*
 * Presenter for the partner registration activity that issues no requests; reload does nothing.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.store.activity.PartnerRegisterActivity;

/**
 * 成为合作商戶注册
 */
public class PartnerRegisterPresenter extends XPresent<PartnerRegisterActivity> {
    @Override
    public void reload() {
    }

}
