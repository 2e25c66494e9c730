/*
 * Connects ProductRecommActivity's three annotated fields to the swipe layout, status view and
 * list in its layout, and clears them on unbind. There are no click bindings, so unbind only nulls
 * fields.
 */
package com.solbenix.store.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class ProductRecommActivity_ViewBinding implements Unbinder {
    private ProductRecommActivity target;

    public ProductRecommActivity_ViewBinding(ProductRecommActivity target) {
        // Uses the decor view so the ids are found anywhere in the activity window.
        this(target, target.getWindow().getDecorView());
    }

    public ProductRecommActivity_ViewBinding(ProductRecommActivity target, View source) {
        this.target = target;

        // Throws if any id is missing or has a different view type.
        target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
        target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductRecommActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlView = null;
        target.msvView = null;
        target.rvView = null;
    }
}
