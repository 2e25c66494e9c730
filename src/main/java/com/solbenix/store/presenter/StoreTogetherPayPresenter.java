/*
 * Empty presenter for the together-pay activity: reload() does nothing and no requests are made.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.store.activity.StoreTogetherPayActivity;

public class StoreTogetherPayPresenter extends XPresent<StoreTogetherPayActivity> {
    @Override
    public void reload() {

    }
}
