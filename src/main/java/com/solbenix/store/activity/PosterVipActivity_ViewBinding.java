/*
 * Connects PosterVipActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view and assigns it to the target's fields. It wires the save
 * and edit buttons to onViewClicked through debouncing listeners and keeps those buttons so unbind
 * can detach them. unbind clears every field and listener and may be called only once.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.store.R;

public class PosterVipActivity_ViewBinding implements Unbinder {
    private PosterVipActivity target;

    private View view7f080469;
    private View view7f0803db;

    public PosterVipActivity_ViewBinding(PosterVipActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public PosterVipActivity_ViewBinding(final PosterVipActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type. The quoted field name appears in that error.
        target.hbv_title = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbv_title'", HeaderBarView.class);
        target.rl_poster = Utils.findRequiredViewAsType(source, R.id.rl_poster, "field 'rl_poster'", RelativeLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
        target.img_heard = Utils.findRequiredViewAsType(source, R.id.img_heard, "field 'img_heard'", ImageView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        // The button is kept in a field only so unbind can remove its listener later.
        view7f080469 = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // dispatched, so a rapid double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
        view7f0803db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PosterVipActivity target = this.target;
        // A second unbind call fails here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hbv_title = null;
        target.rl_poster = null;
        target.tv_name = null;
        target.tv_store = null;
        target.img_heard = null;
        target.tv_phone = null;
        target.img_code = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        view7f080469.setOnClickListener(null);
        view7f080469 = null;
        view7f0803db.setOnClickListener(null);
        view7f0803db = null;
    }
}
