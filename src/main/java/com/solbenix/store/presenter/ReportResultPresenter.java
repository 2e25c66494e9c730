/*
 * Presenter for the report result screen; it loads nothing, and its reload does nothing.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.store.activity.ReportResultActivity;

public class ReportResultPresenter extends XPresent<ReportResultActivity> {

    @Override
    public void reload() {

    }
}
