/*
 * Connects StoreBookingSettingActivity to its layout. The constructor looks up each view by id and
 * stores it in the matching activity field. For the seven clickable ids it installs a
 * DebouncingOnClickListener that forwards to onViewClicked, and it keeps each of those views in
 * its own field. unbind nulls the target's view fields, detaches every listener and clears the
 * stored views. A second unbind throws IllegalStateException, because the first call nulls target.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class StoreBookingSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null value is how a repeated unbind is
   * detected.
   */
  private StoreBookingSettingActivity target;

  /**
   * Each of these view fields holds a view that has a click listener, only so that unbind can
   * remove it.
   */
  private View view7f0801d9;

  private View view7f08016f;

  private View view7f0803c0;

  private View view7f0803db;

  private View view7f0800c1;

  private View view7f0800ba;

  private View view7f0800bb;

  public StoreBookingSettingActivity_ViewBinding(StoreBookingSettingActivity target) {
    // Searches from the window's decor view, so every bound id must be in the activity's current
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public StoreBookingSettingActivity_ViewBinding(final StoreBookingSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed form fail with the quoted description when the id is missing
    // or of the wrong type.
    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onViewClicked'");
    target.llImage = Utils.castView(view, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    view7f0801d9 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, before
    // onViewClicked applies FastClickHelper's own check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_image, "field 'imgImage' and method 'onViewClicked'");
    target.imgImage = Utils.castView(view, R.id.img_image, "field 'imgImage'", ImageView.class);
    view7f08016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    view7f0803c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view7f0803db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_edit, "field 'ctvEdit' and method 'onViewClicked'");
    target.ctvEdit = Utils.castView(view, R.id.ctv_edit, "field 'ctvEdit'", TextView.class);
    view7f0800c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_add, "field 'ctvAdd' and method 'onViewClicked'");
    target.ctvAdd = Utils.castView(view, R.id.ctv_add, "field 'ctvAdd'", TextView.class);
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.srl_view = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srl_view'", SwipeRefreshLayout.class);
    // ctv_add_empty gets a listener but no activity field, so the activity reaches it only through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ctv_add_empty, "method 'onViewClicked'");
    view7f0800bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreBookingSettingActivity target = this.target;
    // target doubles as the bound flag, so a second call fails here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the activity's null checks on msvView, srl_view, llImage
    // and imgImage return early after unbinding.
    target.rvProject = null;
    target.llImage = null;
    target.imgImage = null;
    target.msvView = null;
    target.tvChange = null;
    target.imgLogo = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvPhone = null;
    target.tvEdit = null;
    target.ctvEdit = null;
    target.ctvAdd = null;
    target.llEmpty = null;
    target.srl_view = null;

    // Each listener is removed so the views no longer reach back to the activity.
    view7f0801d9.setOnClickListener(null);
    view7f0801d9 = null;
    view7f08016f.setOnClickListener(null);
    view7f08016f = null;
    view7f0803c0.setOnClickListener(null);
    view7f0803c0 = null;
    view7f0803db.setOnClickListener(null);
    view7f0803db = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f0800bb.setOnClickListener(null);
    view7f0800bb = null;
  }
}
