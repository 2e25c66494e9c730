/*
 * Binds to StoreTogetherReceiveActivity, but its reload is empty, so it issues no requests.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.store.activity.StoreTogetherReceiveActivity;

public class StoreTogetherReceivePresenter extends XPresent<StoreTogetherReceiveActivity> {
    @Override
    public void reload() {

    }
}
