/*
 * Connects the report form's views to its fields and its two submit buttons to onViewClicked, and
 * later undoes all of it. The two-argument constructor looks up each view by id in the source tree
 * and fails if a required one is missing or of the wrong type. The one-argument form uses the
 * activity's decor view as that source. unbind nulls every field and detaches both click
 * listeners, and it may run only once.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.store.R;

public class StoreReportActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here means the bindings are already released.
     */
    private StoreReportActivity target;

    /**
     * Kept only so unbind can detach the click listeners. tv_submit_line has no field on the
     * activity, so this is its only reference here.
     */
    private View tvSubmitView;
    private View tvSubmitLineView;

    public StoreReportActivity_ViewBinding(StoreReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StoreReportActivity_ViewBinding(final StoreReportActivity target, View source) {
        this.target = target;

        View view;
        target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
        target.tvTxtNum = Utils.findRequiredViewAsType(source, R.id.tv_txt_num, "field 'tvTxtNum'", TextView.class);
        target.etRent = Utils.findRequiredViewAsType(source, R.id.et_rent, "field 'etRent'", EditText.class);
        target.etPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'etPeople'", EditText.class);
        target.edMonthAll = Utils.findRequiredViewAsType(source, R.id.ed_month_all, "field 'edMonthAll'", EditText.class);
        target.etEmployee = Utils.findRequiredViewAsType(source, R.id.et_employee, "field 'etEmployee'", EditText.class);
        target.etWater = Utils.findRequiredViewAsType(source, R.id.et_water, "field 'etWater'", EditText.class);
        target.etNetworking = Utils.findRequiredViewAsType(source, R.id.et_networking, "field 'etNetworking'", EditText.class);
        target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
        target.etExtra = Utils.findRequiredViewAsType(source, R.id.et_extra, "field 'etExtra'", EditText.class);
        target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
        // The submit button is both a field and a click target, so it is found once, cast and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scvContent = Utils.findRequiredViewAsType(source, R.id.scv_content, "field 'scvContent'", NestedScrollView.class);
        target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
        target.llSubmitLine = Utils.findRequiredViewAsType(source, R.id.ll_submit_line, "field 'llSubmitLine'", LinearLayout.class);
        // The inline row's button is bound only for its click and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_submit_line, "method 'onViewClicked'");
        tvSubmitLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StoreReportActivity target = this.target;
        // A second unbind throws instead of passing silently, so a double teardown is caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hbvTitle = null;
        target.tvTxtNum = null;
        target.etRent = null;
        target.etPeople = null;
        target.edMonthAll = null;
        target.etEmployee = null;
        target.etWater = null;
        target.etNetworking = null;
        target.etTelephone = null;
        target.etExtra = null;
        target.etMemo = null;
        target.tvSubmit = null;
        target.scvContent = null;
        target.llSubmit = null;
        target.llSubmitLine = null;

        // Removing the listeners means the views no longer call back into the cleared activity.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvSubmitLineView.setOnClickListener(null);
        tvSubmitLineView = null;
    }
}
