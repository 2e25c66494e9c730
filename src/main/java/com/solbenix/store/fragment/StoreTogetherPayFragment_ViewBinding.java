/*
 * Binds StoreTogetherPayFragment's swipe refresh layout, list and status view to views found by id
 * under a root view. Unbind clears all three, and the fragment's null checks on srlView and
 * msvView rely on that to drop late callbacks.
 */
package com.solbenix.store.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class StoreTogetherPayFragment_ViewBinding implements Unbinder {
  private StoreTogetherPayFragment target;

  public StoreTogetherPayFragment_ViewBinding(StoreTogetherPayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view has another
    // type; the field name given here appears in that error message.
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    StoreTogetherPayFragment target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlView = null;
    target.rvView = null;
    target.msvView = null;
  }
}
