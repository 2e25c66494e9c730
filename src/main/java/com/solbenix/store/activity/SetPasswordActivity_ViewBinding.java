/*
 * Binds SetPasswordActivity's two password fields, its two show/hide labels and its title to views
 * in the layout. Clicks on the two labels and the confirm button all go to onViewClicked, which
 * tells them apart by view id. The one-argument constructor searches the activity window's decor
 * view. Each clicked view is kept in a field so that unbind can detach its listener; unbind also
 * clears every bound field and may run only once.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.store.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View view7f080486;

  private View view7f080473;

  private View view7f080474;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPass1 = Utils.findRequiredViewAsType(source, R.id.et_pass_1, "field 'etPass1'", EditText.class);
    target.etPass2 = Utils.findRequiredViewAsType(source, R.id.et_pass_2, "field 'etPass2'", EditText.class);
    // Each show label is both a bound field and a click target, so one lookup is cast to TextView
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_show_1, "field 'tvShow1' and method 'onViewClicked'");
    target.tvShow1 = Utils.castView(view, R.id.tv_show_1, "field 'tvShow1'", TextView.class);
    view7f080473 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on a toggle counts as
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_2, "field 'tvShow2' and method 'onViewClicked'");
    target.tvShow2 = Utils.castView(view, R.id.tv_show_2, "field 'tvShow2'", TextView.class);
    view7f080474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    // The confirm button is only a click target and has no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view7f080486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPass1 = null;
    target.etPass2 = null;
    target.tvShow1 = null;
    target.tvShow2 = null;
    target.tvTitleTop = null;

    // Each stored click view loses its listener, so it no longer calls into the activity.
    view7f080473.setOnClickListener(null);
    view7f080473 = null;
    view7f080474.setOnClickListener(null);
    view7f080474 = null;
    view7f080486.setOnClickListener(null);
    view7f080486 = null;
  }
}
