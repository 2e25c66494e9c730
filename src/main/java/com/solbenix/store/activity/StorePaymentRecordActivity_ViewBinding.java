/*
 * Binds the payment record screen's view pager and tab view to the activity's fields through
 * ButterKnife lookups by id, and clears those fields again in unbind.
 */
package com.solbenix.store.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.store.R;
import com.solbenix.store.view.TabLayoutTwoView;

public class StorePaymentRecordActivity_ViewBinding implements Unbinder {
  private StorePaymentRecordActivity target;

  public StorePaymentRecordActivity_ViewBinding(StorePaymentRecordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StorePaymentRecordActivity_ViewBinding(StorePaymentRecordActivity target, View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tltView = Utils.findRequiredViewAsType(source, R.id.tlt_view, "field 'tltView'", TabLayoutTwoView.class);
  }

  @Override
  public void unbind() {
    StorePaymentRecordActivity target = this.target;
    // After the first unbind target is null, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tltView = null;
  }
}
