package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.store.activity.ScanningActivity;

/**
 * 扫描页
 */
public class ScaningPresenter extends XPresent<ScanningActivity> {
}
