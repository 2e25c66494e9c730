/*
 * Binds PickUpPartnerActivity's views. Each required view is looked up by id in a root view, cast
 * to its field type and assigned to the activity's field. Clicks on tv_pick_up are wired to
 * onViewClicked through a debouncing listener. The one-argument constructor uses the window's
 * decor view as the root. unbind nulls the fields and removes the listener, and a second call
 * throws.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class PickUpPartnerActivity_ViewBinding implements Unbinder {
    private PickUpPartnerActivity target;

    private View pickUpView;

    public PickUpPartnerActivity_ViewBinding(PickUpPartnerActivity target) {
        // The decor view is the root the views are looked up in, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    public PickUpPartnerActivity_ViewBinding(final PickUpPartnerActivity target, View source) {
        this.target = target;

        View view;
        target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
        target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.img_img = Utils.findRequiredViewAsType(source, R.id.img_img, "field 'img_img'", ImageView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_good = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pick_up, "field 'tv_pick_up' and method 'onViewClicked'");
        target.tv_pick_up = Utils.castView(view, R.id.tv_pick_up, "field 'tv_pick_up'", TextView.class);
        // The view is kept so that unbind can remove its click listener later.
        pickUpView = view;
        // The click is debounced before onViewClicked runs. The activity's own isClickAllowed check
        // comes on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_title_rv = Utils.findRequiredViewAsType(source, R.id.tv_title_rv, "field 'tv_title_rv'", TextView.class);
    }

    @Override
    public void unbind() {
        PickUpPartnerActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlView = null;
        target.msvView = null;
        target.rvView = null;
        target.tv_store = null;
        target.tv_address = null;
        target.img_img = null;
        target.tv_num = null;
        target.tv_time = null;
        target.tv_good = null;
        target.tv_pick_up = null;
        target.tv_title_rv = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        pickUpView.setOnClickListener(null);
        pickUpView = null;
    }
}
