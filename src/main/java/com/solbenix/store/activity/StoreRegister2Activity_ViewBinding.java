/*
 * Binds the views of the second registration screen to fields on the activity and sends clicks
 * from five views to its single onViewClicked handler. The constructor finds each id under a root
 * view and checks the view's type before storing it on the target. Three of the clickable views
 * also fill fields, while tv_next and ll_address are wired only for clicks. unbind reverses all of
 * this once, and a second call throws.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.view.StoreRegisterTopView;

public class StoreRegister2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so null here means the bindings were
   * already released.
   */
  private StoreRegister2Activity target;

  /**
   * Each *Clickable field keeps the view whose listener unbind must remove. For tv_next and
   * ll_address this is the only reference, because the activity has no field for them.
   */
  private View llImgClickable;

  private View imgCoClickable;

  private View tvChangeClickable;

  private View tvNextClickable;

  private View llAddressClickable;

  public StoreRegister2Activity_ViewBinding(StoreRegister2Activity target) {
    // Searches from the window's decor view, so an id is found anywhere in the window. The
    // activity's content view must already be set, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public StoreRegister2Activity_ViewBinding(StoreRegister2Activity target, View source) {
    this.target = target;

    View view;
    // If an id is absent under source, or its view is not of the given class,
    // findRequiredViewAsType throws IllegalStateException quoting the field description. A layout
    // missing one of these views therefore fails here at bind time, not later with a null field.
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
    target.srtView = Utils.findRequiredViewAsType(source, R.id.srt_view, "field 'srtView'", StoreRegisterTopView.class);
    target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
    target.rgView = Utils.findRequiredViewAsType(source, R.id.rg_view, "field 'rgView'", RadioGroup.class);
    target.llHave = Utils.findRequiredViewAsType(source, R.id.ll_have, "field 'llHave'", LinearLayout.class);
    target.llHaveNo = Utils.findRequiredViewAsType(source, R.id.ll_have_no, "field 'llHaveNo'", LinearLayout.class);
    target.tvNoHave = Utils.findRequiredViewAsType(source, R.id.tv_no_have, "field 'tvNoHave'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Field rvPlace is bound from id rv_place1. The id decides which view is found, not the field
    // name.
    target.rvPlace = Utils.findRequiredViewAsType(source, R.id.rv_place1, "field 'rvPlace'", RecyclerView.class);
    target.tvPlace1 = Utils.findRequiredViewAsType(source, R.id.tv_place1, "field 'tvPlace1'", TextView.class);
    target.rvPlaceNo = Utils.findRequiredViewAsType(source, R.id.rv_place_no, "field 'rvPlaceNo'", RecyclerView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edAddDetail = Utils.findRequiredViewAsType(source, R.id.ed_add_detail, "field 'edAddDetail'", EditText.class);
    target.edCoTitle = Utils.findRequiredViewAsType(source, R.id.ed_co_title, "field 'edCoTitle'", EditText.class);
    target.edCoName = Utils.findRequiredViewAsType(source, R.id.ed_co_name, "field 'edCoName'", EditText.class);
    target.edCoPhone = Utils.findRequiredViewAsType(source, R.id.ed_co_phone, "field 'edCoPhone'", EditText.class);
    target.edCoNo = Utils.findRequiredViewAsType(source, R.id.ed_co_no, "field 'edCoNo'", EditText.class);
    // The raw view is fetched once. castView checks its type before it is stored, and that same
    // instance then receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_img, "field 'llImg' and method 'onViewClicked'");
    target.llImg = Utils.castView(view, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    llImgClickable = view;
    // The debouncing listener ignores rapid repeat clicks before calling doClick. Every handler
    // here ends in the same onViewClicked, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_co, "field 'imgCo' and method 'onViewClicked'");
    target.imgCo = Utils.castView(view, R.id.img_co, "field 'imgCo'", ImageView.class);
    imgCoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgService = Utils.findRequiredViewAsType(source, R.id.rg_service, "field 'rgService'", RadioGroup.class);
    target.tvService1 = Utils.findRequiredViewAsType(source, R.id.tv_service1, "field 'tvService1'", TextView.class);
    target.tvService2 = Utils.findRequiredViewAsType(source, R.id.tv_service2, "field 'tvService2'", TextView.class);
    target.rvService1 = Utils.findRequiredViewAsType(source, R.id.rv_service1, "field 'rvService1'", RecyclerView.class);
    target.rvService2 = Utils.findRequiredViewAsType(source, R.id.rv_service2, "field 'rvService2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreRegister2Activity target = this.target;
    // Reads the target into a local and nulls the field before any other work, so a repeat call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msvView = null;
    target.srtView = null;
    target.hbvTitle = null;
    target.rgView = null;
    target.llHave = null;
    target.llHaveNo = null;
    target.tvNoHave = null;
    target.tvAddress = null;
    target.rvPlace = null;
    target.tvPlace1 = null;
    target.rvPlaceNo = null;
    target.edName = null;
    target.edAddDetail = null;
    target.edCoTitle = null;
    target.edCoName = null;
    target.edCoPhone = null;
    target.edCoNo = null;
    target.llImg = null;
    target.imgCo = null;
    target.tvChange = null;
    target.rgService = null;
    target.tvService1 = null;
    target.tvService2 = null;
    target.rvService1 = null;
    target.rvService2 = null;

    // Detaching each listener drops the view's reference back to the activity through the
    // anonymous class. These fields are non-null because the constructor set all five.
    llImgClickable.setOnClickListener(null);
    llImgClickable = null;
    imgCoClickable.setOnClickListener(null);
    imgCoClickable = null;
    tvChangeClickable.setOnClickListener(null);
    tvChangeClickable = null;
    tvNextClickable.setOnClickListener(null);
    tvNextClickable = null;
    llAddressClickable.setOnClickListener(null);
    llAddressClickable = null;
  }
}
