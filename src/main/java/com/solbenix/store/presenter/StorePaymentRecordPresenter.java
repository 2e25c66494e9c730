/*
 * Presenter bound to the payment record activity; reload is empty, so reloading requests nothing.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.store.activity.StorePaymentRecordActivity;

public class StorePaymentRecordPresenter extends XPresent<StorePaymentRecordActivity> {

    @Override
    public void reload() {

    }
}
