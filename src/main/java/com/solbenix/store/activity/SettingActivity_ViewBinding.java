/*
 * Connects SettingActivity's layout to its fields and its click handler. The constructor looks up
 * four views into the activity's fields and attaches a DebouncingOnClickListener to eight views,
 * and each listener forwards to onViewClicked. Every clicked view is also kept in a field here so
 * unbind can remove its listener later. unbind can run only once: it nulls target first, so a
 * second call throws IllegalStateException.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null also marks the binding as already cleared.
   */
  private SettingActivity target;

  /**
   * Holds the cancel-account row so unbind can detach its listener; the seven fields below do the
   * same for the other rows.
   */
  private View view7f0801ca;

  private View view7f0801d8;

  private View view7f0801c9;

  private View view7f0803fe;

  private View view7f080225;

  private View view7f0801fd;

  private View view7f08020b;

  private View view7f080223;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set;
    // findRequiredView throws if an id is missing, naming the field or method in the message.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.imgHeard = Utils.findRequiredViewAsType(source, R.id.img_heard, "field 'imgHeard'", ImageView.class);
    // The cancel-account row is both a field and a click target, so it is looked up once as a
    // View, kept for unbind and then cast into the field.
    view = Utils.findRequiredView(source, R.id.ll_cancel_account, "field 'llCancelAccount' and method 'onViewClicked'");
    target.llCancelAccount = Utils.castView(view, R.id.ll_cancel_account, "field 'llCancelAccount'", LinearLayout.class);
    view7f0801ca = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // dialogs or start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_heard and the rows after it have no activity field, so the found view is kept only here,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_heard, "method 'onViewClicked'");
    view7f0801d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cache, "method 'onViewClicked'");
    view7f0801c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    view7f0803fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onViewClicked'");
    view7f080225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private, "method 'onViewClicked'");
    view7f0801fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
    view7f08020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_password, "method 'onViewClicked'");
    view7f080223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails at once instead of running over fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so SettingActivity must
    // not use them after unbind.
    target.tvVersion = null;
    target.tvCache = null;
    target.imgHeard = null;
    target.llCancelAccount = null;

    // Each listener holds target, so it is removed too; otherwise the views would keep the
    // activity reachable.
    view7f0801ca.setOnClickListener(null);
    view7f0801ca = null;
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f0801c9.setOnClickListener(null);
    view7f0801c9 = null;
    view7f0803fe.setOnClickListener(null);
    view7f0803fe = null;
    view7f080225.setOnClickListener(null);
    view7f080225 = null;
    view7f0801fd.setOnClickListener(null);
    view7f0801fd = null;
    view7f08020b.setOnClickListener(null);
    view7f08020b = null;
    view7f080223.setOnClickListener(null);
    view7f080223 = null;
  }
}
