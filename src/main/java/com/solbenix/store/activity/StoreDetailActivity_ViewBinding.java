/*
 * Wires StoreDetailActivity's fields and clicks to its layout. The constructor finds each required
 * view under the root, by default the window's decor view. It assigns the matching fields and puts
 * a debouncing click listener on five views, and every listener calls onViewClicked. unbind nulls
 * those fields and removes the listeners, and may run only once.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  private StoreDetailActivity target;

  /**
   * One field per clickable view, held only so unbind can detach its listener.
   */
  private View view7f0801da;

  private View view7f080165;

  private View view7f080411;

  private View view7f0803c0;

  private View view7f0801bc;

  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // Searches the decor view, so the layout must already be set on the activity; a missing
    // required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edAddDetail = Utils.findRequiredViewAsType(source, R.id.ed_add_detail, "field 'edAddDetail'", EditText.class);
    target.edCoTitle = Utils.findRequiredViewAsType(source, R.id.ed_co_title, "field 'edCoTitle'", EditText.class);
    target.edCoName = Utils.findRequiredViewAsType(source, R.id.ed_co_name, "field 'edCoName'", EditText.class);
    target.edCoPhone = Utils.findRequiredViewAsType(source, R.id.ed_co_phone, "field 'edCoPhone'", EditText.class);
    target.edCoNo = Utils.findRequiredViewAsType(source, R.id.ed_co_no, "field 'edCoNo'", EditText.class);
    // ll_img is both a bound field and a click source, so it is found once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_img, "field 'llImg' and method 'onViewClicked'");
    target.llImg = Utils.castView(view, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    view7f0801da = view;
    // The debounced listener ignores a rapid second tap before it reaches onViewClicked, which
    // applies its own check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_co, "field 'imgCo' and method 'onViewClicked'");
    target.imgCo = Utils.castView(view, R.id.img_co, "field 'imgCo'", ImageView.class);
    view7f080165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    view7f0803c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_area_title = Utils.findRequiredViewAsType(source, R.id.tv_area_title, "field 'tv_area_title'", TextView.class);
    // tv_next and ll_address have no fields; they are looked up only to receive click listeners.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view7f080411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    view7f0801bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreDetailActivity target = this.target;
    // A second call throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msvView = null;
    target.tvArea = null;
    target.edName = null;
    target.tvAddress = null;
    target.edAddDetail = null;
    target.edCoTitle = null;
    target.edCoName = null;
    target.edCoPhone = null;
    target.edCoNo = null;
    target.llImg = null;
    target.imgCo = null;
    target.tvChange = null;
    target.tv_area_title = null;

    // Listeners are removed so the views no longer hold references to the activity through them.
    view7f0801da.setOnClickListener(null);
    view7f0801da = null;
    view7f080165.setOnClickListener(null);
    view7f080165 = null;
    view7f0803c0.setOnClickListener(null);
    view7f0803c0 = null;
    view7f080411.setOnClickListener(null);
    view7f080411 = null;
    view7f0801bc.setOnClickListener(null);
    view7f0801bc = null;
  }
}
