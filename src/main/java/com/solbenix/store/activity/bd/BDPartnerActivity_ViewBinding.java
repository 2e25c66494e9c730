/*
 * Looks up the refresh layout, list and status view of BDPartnerActivity under a root view and
 * stores them in its fields. unbind sets those fields back to null and may run only once per
 * binding.
 */
package com.solbenix.store.activity.bd;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class BDPartnerActivity_ViewBinding implements Unbinder {
  private BDPartnerActivity target;

  public BDPartnerActivity_ViewBinding(BDPartnerActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BDPartnerActivity_ViewBinding(BDPartnerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    BDPartnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlView = null;
    target.rvView = null;
    target.msvView = null;
  }
}
