/*
 * Binds InviteActivity's five fields to its layout and sends clicks from two views to the
 * activity's single onClick, which tells them apart by view id. The constructor looks up every
 * view in the given source. unbind reverses this by nulling the fields, removing both listeners
 * and dropping its own references.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.store.R;
import com.solbenix.store.view.StoreInfoView;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View tvIntroduceView;

  private View ctvShareView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    // Reused for both click targets; each target is also kept in its own field so unbind can reach
    // it.
    View view;
    target.sivTop = Utils.findRequiredViewAsType(source, R.id.siv_top, "field 'sivTop'", StoreInfoView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llShareBg = Utils.findRequiredViewAsType(source, R.id.ll_share_bg, "field 'llShareBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_introduce, "method 'onClick'");
    tvIntroduceView = view;
    // DebouncingOnClickListener filters repeated taps before onClick runs its own FastClickHelper
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same handler as tv_introduce; the switch in onClick picks the share branch by id.
    view = Utils.findRequiredView(source, R.id.ctv_share, "method 'onClick'");
    ctvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // Only one unbind is allowed; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, responseStoreDetails and onClick must no longer run against this
    // activity.
    target.sivTop = null;
    target.ivCode = null;
    target.tvDescribe = null;
    target.tvAddress = null;
    target.llShareBg = null;

    // Listeners are removed so neither view calls into the activity after unbind.
    tvIntroduceView.setOnClickListener(null);
    tvIntroduceView = null;
    ctvShareView.setOnClickListener(null);
    ctvShareView = null;
  }
}
