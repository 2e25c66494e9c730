/*
 * Binds StoreVipActivity's view fields by looking each id up under a root view and casting it to
 * the field's type. It also routes clicks on tv_bind to onViewClicked. unbind reverses this once
 * by nulling the fields and removing the click listener.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.store.R;
import com.solbenix.store.view.TabLayoutTwoView;

public class StoreVipActivity_ViewBinding implements Unbinder {
  private StoreVipActivity target;

  private View tvBindView;

  public StoreVipActivity_ViewBinding(StoreVipActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public StoreVipActivity_ViewBinding(final StoreVipActivity target, View source) {
    this.target = target;

    View view;
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tltView = Utils.findRequiredViewAsType(source, R.id.tlt_view, "field 'tltView'", TabLayoutTwoView.class);
    target.llBind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'llBind'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    tvBindView = view;
    // The debouncing listener drops taps that follow too soon after the previous one before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreVipActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tltView = null;
    target.llBind = null;

    // Removes the listener so the view no longer holds a reference to the activity through the
    // anonymous class.
    tvBindView.setOnClickListener(null);
    tvBindView = null;
  }
}
