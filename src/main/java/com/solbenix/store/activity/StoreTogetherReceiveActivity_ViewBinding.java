/*
 * Binds the pager and tab bar of StoreTogetherReceiveActivity from its layout and nulls them on
 * unbind. unbind works only once; a second call throws.
 */
package com.solbenix.store.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.store.R;
import com.solbenix.store.view.TabLayoutTwoView;

public class StoreTogetherReceiveActivity_ViewBinding implements Unbinder {
  private StoreTogetherReceiveActivity target;

  @UiThread
  public StoreTogetherReceiveActivity_ViewBinding(StoreTogetherReceiveActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreTogetherReceiveActivity_ViewBinding(StoreTogetherReceiveActivity target,
      View source) {
    this.target = target;

    // Throws with the quoted field name when the view is absent or of the wrong type.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tltView = Utils.findRequiredViewAsType(source, R.id.tlt_view, "field 'tltView'", TabLayoutTwoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreTogetherReceiveActivity target = this.target;
    // A repeat unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tltView = null;
  }
}
