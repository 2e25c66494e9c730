/*
 * Binds SelectBankCardActivity's three view fields and the search button's click to views in the
 * activity's layout, and undoes this in unbind. The one-argument constructor searches the window's
 * decor view, and each required lookup fails if the id is missing or the view has the wrong type.
 * The search view is kept in a field so that unbind can remove its listener.
 */
package com.solbenix.store.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.baselibs.widget.SideBarV2;
import com.solbenix.store.R;

public class SelectBankCardActivity_ViewBinding implements Unbinder {
  private SelectBankCardActivity target;

  private View view7f080209;

  @UiThread
  public SelectBankCardActivity_ViewBinding(SelectBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBankCardActivity_ViewBinding(final SelectBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.rvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rvBank'", RecyclerView.class);
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.slide_bar, "field 'slideBar'", SideBarV2.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'OnClick'");
    view7f080209 = view;
    // The debouncing listener drops rapid repeat taps before they reach OnClick, in addition to
    // the activity's own FastClickHelper check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBankCardActivity target = this.target;
    // unbind may run only once, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.rvBank = null;
    target.slideBar = null;

    // The listener is removed so the view no longer calls back into the activity.
    view7f080209.setOnClickListener(null);
    view7f080209 = null;
  }
}
