/*
 * Connects StoreListActivity to its layout: the constructor finds the list, refresh layout and
 * header by id and stores them in the activity's fields, and routes clicks on the apply button to
 * the activity's onClick. Lookups throw if a view is missing or of the wrong type. unbind clears
 * the fields and the listener and may be called only once.
 */
package com.solbenix.store.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.store.R;

public class StoreListActivity_ViewBinding implements Unbinder {
    private StoreListActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View view7f08008f;

    public StoreListActivity_ViewBinding(StoreListActivity target) {
        // Searches the window's decor view, so the content layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public StoreListActivity_ViewBinding(final StoreListActivity target, View source) {
        this.target = target;

        View view;
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
        // No field is bound for this view; it is used solely for the click route.
        view = Utils.findRequiredView(source, R.id.ctv_apply, "method 'onClick'");
        view7f08008f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StoreListActivity target = this.target;
        // A null target means unbind already ran, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refreshLayout = null;
        target.hbvTitle = null;

        // Detaching the listener drops the anonymous class that captures the activity.
        view7f08008f.setOnClickListener(null);
        view7f08008f = null;
    }
}
