/*
 * Links PickUpActivity's three annotated view fields to the views in its layout and clears them on
 * unbind. Each lookup demands a view of the stated class under the root, and unbind nulls the same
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

public class PickUpActivity_ViewBinding implements Unbinder {
    private PickUpActivity target;

    public PickUpActivity_ViewBinding(PickUpActivity target) {
        // Searches from the window's decor view, so the layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    public PickUpActivity_ViewBinding(PickUpActivity target, View source) {
        this.target = target;

        target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
        target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PickUpActivity target = this.target;
        // A second call throws, because the first one has already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlView = null;
        target.msvView = null;
        target.rvView = null;
    }
}
