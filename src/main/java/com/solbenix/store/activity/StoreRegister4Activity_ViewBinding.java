/*
 * Binds the fourth registration screen's four fields and sends tv_next clicks to
 * StoreRegister4Activity.onViewClicked. A missing id or wrong view type throws when binding.
 * unbind nulls the fields, removes the listener and throws if it is called twice.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.view.StoreRegisterTopView;

public class StoreRegister4Activity_ViewBinding implements Unbinder {
  private StoreRegister4Activity target;

  /**
   * tv_next has no activity field, so this reference is what lets unbind remove its listener.
   */
  private View tvNextClickable;

  public StoreRegister4Activity_ViewBinding(StoreRegister4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreRegister4Activity_ViewBinding(StoreRegister4Activity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Field msView is filled from id msv_view, and the id is what matters for the lookup.
    target.msView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msView'", MultipleStatusView.class);
    target.srtView = Utils.findRequiredViewAsType(source, R.id.srt_view, "field 'srtView'", StoreRegisterTopView.class);
    target.hbv_title = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbv_title'", HeaderBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextClickable = view;
    // Debounced so rapid taps reach the activity's handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreRegister4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.msView = null;
    target.srtView = null;
    target.hbv_title = null;

    tvNextClickable.setOnClickListener(null);
    tvNextClickable = null;
  }
}
