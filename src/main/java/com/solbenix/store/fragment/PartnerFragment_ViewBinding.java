/*
 * Links PartnerFragment's refresh layout and list fields to views found by id in the inflated
 * layout, and unbind sets them back to null. unbind may run once; a second call throws, because
 * the target is already cleared.
 */
package com.solbenix.store.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.store.R;

public class PartnerFragment_ViewBinding implements Unbinder {
    private PartnerFragment target;

    @UiThread
    public PartnerFragment_ViewBinding(PartnerFragment target, View source) {
        this.target = target;

        // Throws when either id is missing or holds a view of another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartnerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recycleView = null;
    }
}
