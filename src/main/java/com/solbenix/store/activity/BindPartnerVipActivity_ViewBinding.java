/*
 * Connects BindPartnerVipActivity to its layout. The views are looked up in source (the window's
 * decor view when only the activity is given) and stored in the activity's fields. The get-code
 * and bind views both send clicks to onViewClicked through debouncing listeners. unbind reverses
 * this once, nulling the fields and removing both listeners.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.store.R;

public class BindPartnerVipActivity_ViewBinding implements Unbinder {
    private BindPartnerVipActivity target;

    private View view7f0803ec;
    private View view7f0803b6;

    public BindPartnerVipActivity_ViewBinding(BindPartnerVipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPartnerVipActivity_ViewBinding(final BindPartnerVipActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is missing from the
        // layout, so the bound fields are non-null afterwards.
        target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        // The get-code view is kept in view7f0803ec both to fill tvGetCode and so that unbind can
        // detach its listener.
        view7f0803ec = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view7f0803ec, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        view7f0803ec.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // The bind view has no field in the activity; view7f0803b6 exists only so its listener can
        // be removed.
        view7f0803b6 = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
        view7f0803b6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindPartnerVipActivity target = this.target;
        // Because target is cleared first, a second unbind throws instead of nulling the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.hbvTitle = null;
        target.tvCode = null;
        target.llCode = null;
        target.edName = null;
        target.edPhone = null;
        target.edCode = null;
        target.tvGetCode = null;
        target.viewLine = null;

        view7f0803ec.setOnClickListener(null);
        view7f0803ec = null;
        view7f0803b6.setOnClickListener(null);
        view7f0803b6 = null;
    }
}
