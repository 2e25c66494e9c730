/*
 * Binds the pager and two-tab view of ReceivePayFragment from an inflated layout and clears them
 * on unbind.
 */
package com.solbenix.store.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.store.R;
import com.solbenix.store.view.TabLayoutTwoVipView;

public class ReceivePayFragment_ViewBinding implements Unbinder {
  private ReceivePayFragment target;

  public ReceivePayFragment_ViewBinding(ReceivePayFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or its view has another type; the quoted field name goes into
    // that message.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tltView = Utils.findRequiredViewAsType(source, R.id.tlt_view, "field 'tltView'", TabLayoutTwoVipView.class);
  }

  @Override
  public void unbind() {
    ReceivePayFragment target = this.target;
    // A second unbind is refused rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tltView = null;
  }
}
