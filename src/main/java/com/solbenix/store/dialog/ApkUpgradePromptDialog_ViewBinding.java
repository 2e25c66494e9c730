/*
 * Connects the annotated fields and click handler of ApkUpgradePromptDialog to its views. The
 * constructor looks up the version label, content list and cancel icon, then gives the cancel icon
 * and upgrade button click listeners that both call target.onClick. unbind reverses this by
 * nulling the fields and detaching the listeners, and the target is held only until then.
 */
package com.solbenix.store.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.store.R;

public class ApkUpgradePromptDialog_ViewBinding implements Unbinder {
  private ApkUpgradePromptDialog target;

  private View ivCancelView;

  private View btnUpgradeView;

  public ApkUpgradePromptDialog_ViewBinding(ApkUpgradePromptDialog target) {
    // Searches from the dialog window's decor view, so this must run after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public ApkUpgradePromptDialog_ViewBinding(final ApkUpgradePromptDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the view is
    // missing or of another type, so a layout change fails at bind time.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    // The cancel icon is kept separately so that unbind can detach its listener.
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The upgrade button has no field on the dialog; only its click is bound, and the view is kept
    // so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "method 'onClick'");
    btnUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ApkUpgradePromptDialog target = this.target;
    // Because target is nulled first, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.rvContent = null;
    target.ivCancel = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
  }
}
