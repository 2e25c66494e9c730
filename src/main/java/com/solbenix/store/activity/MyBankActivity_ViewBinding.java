/*
 * Connects the bank-card screen's layout views to the activity's fields and sends taps on the
 * add-card row to onViewClicked. Lookups start from the given root view. unbind clears the fields,
 * removes the click listener and throws if it is called twice.
 */
package com.solbenix.store.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class MyBankActivity_ViewBinding implements Unbinder {
  private MyBankActivity target;

  /**
   * The add-card row, kept so that unbind can remove its listener.
   */
  private View view7f0801bb;

  @UiThread
  public MyBankActivity_ViewBinding(MyBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankActivity_ViewBinding(final MyBankActivity target, View source) {
    this.target = target;

    View view;
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
    // Fails with a message naming onViewClicked if the layout has no add-card row.
    view = Utils.findRequiredView(source, R.id.ll_add_bank, "method 'onViewClicked'");
    view7f0801bb = view;
    // Debouncing keeps a fast double tap from opening the add-card screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlView = null;
    target.rvView = null;
    target.msvView = null;

    // Removing the listener drops the listener's reference to the activity, which it holds through
    // target.
    view7f0801bb.setOnClickListener(null);
    view7f0801bb = null;
  }
}
