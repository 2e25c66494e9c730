/*
 * Binds to StoreVipActivity, but its reload is empty, so it triggers nothing.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.store.activity.StoreVipActivity;

public class StoreVipPresenter extends XPresent<StoreVipActivity> {

    @Override
    public void reload() {

    }
}
