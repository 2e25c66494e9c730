/*
 * Assigns MyRecordFragment's three view fields from views found by id under the given root view,
 * and nulls them again on unbind.
 */
package com.solbenix.store.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class MyRecordFragment_ViewBinding implements Unbinder {
  private MyRecordFragment target;

  public MyRecordFragment_ViewBinding(MyRecordFragment target, View source) {
    // Kept so unbind can clear its fields.
    this.target = target;

    // Each lookup throws if the id is not found or the view has the wrong class, naming the field
    // in the error.
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    MyRecordFragment target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these null, the fragment's null checks turn late callbacks into no-ops.
    target.srlView = null;
    target.rvView = null;
    target.msvView = null;
  }
}
