/*
 * Connects PayDetailActivity's annotated view fields to the views in its layout, and clears those
 * fields again on unbind. The constructor looks up each view id under a root view and assigns it
 * to the matching field, requiring both the view and its type. unbind nulls the same fields, and
 * the activity's own null checks rely on this to detect teardown.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class PayDetailActivity_ViewBinding implements Unbinder {
    private PayDetailActivity target;

    public PayDetailActivity_ViewBinding(PayDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public PayDetailActivity_ViewBinding(PayDetailActivity target, View source) {
        this.target = target;

        // Throws when the id is missing or the view is not of the given class; the quoted field
        // name appears in that error.
        target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
        target.tvPartner = Utils.findRequiredViewAsType(source, R.id.tv_partner, "field 'tvPartner'", TextView.class);
        target.tvPartnerPhone = Utils.findRequiredViewAsType(source, R.id.tv_partner_phone, "field 'tvPartnerPhone'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.imgHeard = Utils.findRequiredViewAsType(source, R.id.img_heard, "field 'imgHeard'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", CustomTextView.class);
        target.llPartner = Utils.findRequiredViewAsType(source, R.id.ll_partner, "field 'llPartner'", LinearLayout.class);
        target.tv_bind_type = Utils.findRequiredViewAsType(source, R.id.tv_bind_type, "field 'tv_bind_type'", TextView.class);
        target.tv_invite_name = Utils.findRequiredViewAsType(source, R.id.tv_invite_name, "field 'tv_invite_name'", TextView.class);
        target.tv_invite_phone = Utils.findRequiredViewAsType(source, R.id.tv_invite_phone, "field 'tv_invite_phone'", TextView.class);
        target.tv_time_bind = Utils.findRequiredViewAsType(source, R.id.tv_time_bind, "field 'tv_time_bind'", TextView.class);
    }

    @Override
    public void unbind() {
        PayDetailActivity target = this.target;
        // A second unbind call throws, because the target reference is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields makes showErrorView and showRefreshView in the activity return
        // early instead of touching dead views.
        target.srlView = null;
        target.rvView = null;
        target.msvView = null;
        target.tvPartner = null;
        target.tvPartnerPhone = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvTime = null;
        target.imgHeard = null;
        target.tvStatus = null;
        target.llPartner = null;
        target.tv_bind_type = null;
        target.tv_invite_name = null;
        target.tv_invite_phone = null;
        target.tv_time_bind = null;
    }
}
