/*
 * Binds views in a StoreRegister1Activity layout to the activity's fields, and sends clicks on
 * four views to its onViewClicked method. The constructor looks up each view by id under a root
 * view, and stops with an error if any id is missing or has the wrong type. Each clickable view is
 * also kept here, so unbind can detach its listener. unbind clears the activity fields and
 * listeners and may run only once.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.store.R;
import com.solbenix.store.view.StoreRegisterTopView;

public class StoreRegister1Activity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set to null by unbind, which marks the binding as cleared.
   */
  private StoreRegister1Activity target;

  /**
   * Clickable views are held only so unbind can remove their listeners; of these, only tvGetCode
   * is also stored on the activity.
   */
  private View tvGetCodeView;

  private View tvNextView;

  private View llAddressView;

  private View tvProvinceView;

  public StoreRegister1Activity_ViewBinding(StoreRegister1Activity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public StoreRegister1Activity_ViewBinding(final StoreRegister1Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.srtView = Utils.findRequiredViewAsType(source, R.id.srt_view, "field 'srtView'", StoreRegisterTopView.class);
    target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // This view is both a field and a click target, so it is found untyped first and then cast.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // All four listeners call the same onViewClicked, which must tell the views apart by v's id;
    // the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llProvince = Utils.findRequiredViewAsType(source, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
    target.rgView = Utils.findRequiredViewAsType(source, R.id.rg_view, "field 'rgView'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_province, "method 'onViewClicked'");
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StoreRegister1Activity target = this.target;
    // Makes unbind one-shot: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srtView = null;
    target.hbvTitle = null;
    target.edName = null;
    target.edPhone = null;
    target.edCode = null;
    target.tvAddress = null;
    target.tvGetCode = null;
    target.llProvince = null;
    target.rgView = null;

    // Detaches listeners, whose anonymous classes capture target, so the views stop referring to
    // the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
  }
}
