/*
 * Presenter bound to the booking activity; its reload hook is empty, so a reload sends no request.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.store.activity.StoreBookingActivity;

public class StoreBookingPresenter extends XPresent<StoreBookingActivity> {

    @Override
    public void reload() {

    }
}
