/*
 * Binds SplashActivity's cover image and skip label into its fields and sends clicks on both to
 * onClick through DebouncingOnClickListener. Both views are also kept here so unbind can detach
 * their listeners. unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.store.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view7f080191;

  private View view7f0800c2;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set, and a
    // missing id makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view7f080191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ctv_ignore is required, so the layout must contain it even though SplashActivity only sets
    // it visible in some cases.
    view = Utils.findRequiredView(source, R.id.ctv_ignore, "field 'ctvIgnore' and method 'onClick'");
    target.ctvIgnore = Utils.castView(view, R.id.ctv_ignore, "field 'ctvIgnore'", CustomTextView.class);
    view7f0800c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the timer callback in SplashActivity sees ctvIgnore as null and skips updating
    // the label.
    target.ivCover = null;
    target.ctvIgnore = null;

    view7f080191.setOnClickListener(null);
    view7f080191 = null;
    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
  }
}
