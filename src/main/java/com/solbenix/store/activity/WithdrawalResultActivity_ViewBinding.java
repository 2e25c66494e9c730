/*
 * Binds every annotated field of WithdrawalResultActivity to its view by resource id and routes
 * taps on the invoice thumbnail and the submit button to onViewClicked. The constructor must run
 * after the activity's layout is inflated, since each required lookup fails when its id is
 * missing. unbind reverses all of it and detaches both click listeners; afterwards msvView is
 * null, so requestApi returns early.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.view.RoundImageView;

public class WithdrawalResultActivity_ViewBinding implements Unbinder {
  private WithdrawalResultActivity target;

  /**
   * Kept so unbind can remove the click listener installed on the thumbnail.
   */
  private View imgBillView;

  /**
   * Same role for the submit button.
   */
  private View tvSubmitView;

  public WithdrawalResultActivity_ViewBinding(WithdrawalResultActivity target) {
    // Uses the window's decor view as the root, covering the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalResultActivity_ViewBinding(final WithdrawalResultActivity target, View source) {
    this.target = target;

    View view;
    // Fields are filled in lookup order; the first missing id aborts the constructor with the
    // remaining fields unset.
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvBankInput = Utils.findRequiredViewAsType(source, R.id.tv_bank_input, "field 'tvBankInput'", TextView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", TextView.class);
    target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tvBillNumber'", TextView.class);
    // Found as a plain View first, so one reference serves both the field cast and the listener
    // registration.
    view = Utils.findRequiredView(source, R.id.img_bill, "field 'imgBill' and method 'onViewClicked'");
    target.imgBill = Utils.castView(view, R.id.img_bill, "field 'imgBill'", RoundImageView.class);
    imgBillView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap calls onViewClicked
    // once; onViewClicked tells the two sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBillImg = Utils.findRequiredViewAsType(source, R.id.ll_bill_img, "field 'llBillImg'", LinearLayout.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.llBillFile = Utils.findRequiredViewAsType(source, R.id.ll_bill_file, "field 'llBillFile'", LinearLayout.class);
    // The submit button is bound the same way and shares the same handler.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBillNo = Utils.findRequiredViewAsType(source, R.id.ll_bill_no, "field 'llBillNo'", LinearLayout.class);
    target.llBillEms = Utils.findRequiredViewAsType(source, R.id.ll_bill_ems, "field 'llBillEms'", LinearLayout.class);
    target.tvBillEms = Utils.findRequiredViewAsType(source, R.id.tv_bill_ems, "field 'tvBillEms'", TextView.class);
    target.llPrice1 = Utils.findRequiredViewAsType(source, R.id.ll_price1, "field 'llPrice1'", LinearLayout.class);
    target.llPrice2 = Utils.findRequiredViewAsType(source, R.id.ll_price2, "field 'llPrice2'", LinearLayout.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawalResultActivity target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    // Every bound field is reset, so code that runs after unbind must null-check views, as
    // requestApi does.
    target.msvView = null;
    target.srlView = null;
    target.imgStatus = null;
    target.tvAllPrice = null;
    target.hbvTitle = null;
    target.tvSubTitle = null;
    target.tvResult = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvCard = null;
    target.tvBankNumber = null;
    target.tvBank = null;
    target.tvBankInput = null;
    target.tvBill = null;
    target.tvBillNumber = null;
    target.imgBill = null;
    target.llBillImg = null;
    target.tvFileName = null;
    target.llBillFile = null;
    target.tvSubmit = null;
    target.llBillNo = null;
    target.llBillEms = null;
    target.tvBillEms = null;
    target.llPrice1 = null;
    target.llPrice2 = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;

    // Detaching the listeners drops their reference to target, which each anonymous listener holds
    // through the final constructor parameter.
    imgBillView.setOnClickListener(null);
    imgBillView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
