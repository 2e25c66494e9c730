/*
 * Presenter for the recommend activity that sends no requests; its reload is empty.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.store.activity.MyRecommendActivity;

/**
 * 我的推荐
 */
public class MyRecommendPresenter extends XPresent<MyRecommendActivity> {

    @Override
    public void reload() {

    }
}
