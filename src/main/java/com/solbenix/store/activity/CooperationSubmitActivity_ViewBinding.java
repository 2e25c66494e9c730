/*
 * Binds CooperationSubmitActivity's annotated view fields to views found under a root view and
 * routes submit-button clicks to the activity's onClick. unbind clears the fields and the click
 * listener, and a second call on the same binding throws.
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

public class CooperationSubmitActivity_ViewBinding implements Unbinder {
    private CooperationSubmitActivity target;

    private View ctvSubmitView;

    public CooperationSubmitActivity_ViewBinding(CooperationSubmitActivity target) {
        // Uses the window's decor view as the root, so every bound id must be present in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public CooperationSubmitActivity_ViewBinding(final CooperationSubmitActivity target, View source) {
        this.target = target;

        target.viewIdCard = Utils.findRequiredViewAsType(source, R.id.view_id_card, "field 'viewIdCard'", ImageIDCardView.class);
        target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.ecivPhone = Utils.findRequiredViewAsType(source, R.id.eciv_phone, "field 'ecivPhone'", EditContactInfoView.class);
        View view;
        // The same view backs both the ctvSubmit field and the click binding, so it is kept in
        // ctvSubmitView for unbind to detach.
        view = Utils.findRequiredView(source, R.id.ctv_submit, "field 'ctvSubmit' and method 'onClick'");
        target.ctvSubmit = Utils.castView(view, R.id.ctv_submit, "field 'ctvSubmit'", CustomTextView.class);
        ctvSubmitView = view;
        // Repeat clicks are filtered here first, and onClick then applies FastClickHelper's own
        // check.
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
        CooperationSubmitActivity target = this.target;
        // Guards against a double unbind, which would otherwise null fields a new binding might
        // have set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewIdCard = null;
        target.hbvTitle = null;
        target.tv_status = null;
        // The activity's onDestroy may already have nulled this field; setting it to null again is
        // harmless.
        target.ecivPhone = null;
        target.ctvSubmit = null;
        target.isgImg = null;

        // Clearing the listener drops the anonymous class's hold on the activity, so the view no
        // longer keeps it alive.
        ctvSubmitView.setOnClickListener(null);
        ctvSubmitView = null;
    }
}
