/*
 * Connects InviteSuperVipActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, stores it on the activity and routes taps on tv_bind and
 * ll_store to onViewClicked; unbind reverses all of that. The required lookups throw if an id is
 * missing from the layout, so the fields are set once construction finishes.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.InputBoldEditText;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class InviteSuperVipActivity_ViewBinding implements Unbinder {
    private InviteSuperVipActivity target;

    private View tvBindView;
    private View llStoreView;

    public InviteSuperVipActivity_ViewBinding(InviteSuperVipActivity target) {
        // With only the activity given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public InviteSuperVipActivity_ViewBinding(final InviteSuperVipActivity target, View source) {
        this.target = target;

        target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
        target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", InputBoldEditText.class);
        target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", InputBoldEditText.class);
        target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
        // tv_bind is fetched as a plain View first because the same reference is kept in
        // tvBindView for its listener, and is then cast for the field.
        View view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'onViewClicked'");
        target.tv_bind = Utils.castView(view, R.id.tv_bind, "field 'tv_bind'", TextView.class);
        tvBindView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a quick double tap gives one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_store, "method 'onViewClicked'");
        llStoreView = view;
        llStoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InviteSuperVipActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msvView = null;
        target.ed_name = null;
        target.ed_phone = null;
        target.tv_store = null;
        target.tv_bind = null;
        target.tv_tip = null;

        // Removing the listeners stops the views from holding a reference back to the activity.
        tvBindView.setOnClickListener(null);
        tvBindView = null;
        llStoreView.setOnClickListener(null);
        llStoreView = null;
    }
}
