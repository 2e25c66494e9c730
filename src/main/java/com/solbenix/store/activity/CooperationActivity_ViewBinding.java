/*
 * Binds CooperationActivity's annotated view fields to views found under a root view and wires the
 * submit button's clicks to the activity's onClick. unbind clears those fields and the click
 * listener, and may run once per binding.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.store.R;
import com.solbenix.store.view.EditContactInfoView;
import com.solbenix.store.view.ImageIDCardView;
import com.solbenix.store.view.ImageSelectGridView;

public class CooperationActivity_ViewBinding implements Unbinder {
    private CooperationActivity target;

    private View ctvSubmitView;

    public CooperationActivity_ViewBinding(CooperationActivity target) {
        // Uses the window's decor view as the root, so every bound id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public CooperationActivity_ViewBinding(final CooperationActivity target, View source) {
        this.target = target;

        target.viewIdCard = Utils.findRequiredViewAsType(source, R.id.view_id_card, "field 'viewIdCard'", ImageIDCardView.class);
        target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.ecivPhone = Utils.findRequiredViewAsType(source, R.id.eciv_phone, "field 'ecivPhone'", EditContactInfoView.class);
        View view;
        // One lookup serves both the ctvSubmit field and the click binding, so the view is kept in
        // ctvSubmitView for unbind.
        view = Utils.findRequiredView(source, R.id.ctv_submit, "field 'ctvSubmit' and method 'onClick'");
        target.ctvSubmit = Utils.castView(view, R.id.ctv_submit, "field 'ctvSubmit'", CustomTextView.class);
        ctvSubmitView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClick,
        // which still applies its own FastClickHelper check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.isgImg = Utils.findRequiredViewAsType(source, R.id.isg_img, "field 'isgImg'", ImageSelectGridView.class);
    }

    @Override
    public void unbind() {
        CooperationActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewIdCard = null;
        target.hbvTitle = null;
        target.tv_status = null;
        target.ecivPhone = null;
        target.ctvSubmit = null;
        target.isgImg = null;

        // Removing the listener drops the click wrapper's reference to the activity, so the view
        // no longer holds it.
        ctvSubmitView.setOnClickListener(null);
        ctvSubmitView = null;
    }
}
