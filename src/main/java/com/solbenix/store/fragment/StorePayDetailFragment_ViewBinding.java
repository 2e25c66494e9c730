/*
 * Binds the refresh layout, list and status view of StorePayDetailFragment from an inflated
 * layout, and clears them on unbind.
 */
package com.solbenix.store.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class StorePayDetailFragment_ViewBinding implements Unbinder {
  private StorePayDetailFragment target;

  public StorePayDetailFragment_ViewBinding(StorePayDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type.
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    StorePayDetailFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the fragment's null checks detect, including the one inside the posted
    // runnable.
    target.srlView = null;
    target.rvView = null;
    target.msvView = null;
  }
}
