/*
 * Binds StoreVipDetailActivity's twelve view fields by looking up each id under a root view and
 * casting it to the field's type. It sends clicks on the pay button to onViewClicked. unbind runs
 * once, nulling every field and removing that listener.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class StoreVipDetailActivity_ViewBinding implements Unbinder {
  private StoreVipDetailActivity target;

  private View tvPayView;

  public StoreVipDetailActivity_ViewBinding(StoreVipDetailActivity target) {
    // Uses the window's decor view as the root, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public StoreVipDetailActivity_ViewBinding(final StoreVipDetailActivity target, View source) {
    this.target = target;

    View view;
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The pay view is looked up once. It serves both as the click source and, after the cast on
    // the next line, as the tvPay field, so both uses refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", CustomTextView.class);
    tvPayView = view;
    // The debouncing listener ignores taps that come too soon after the previous one, which limits
    // repeated pay dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.imgHeard = Utils.findRequiredViewAsType(source, R.id.img_heard, "field 'imgHeard'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoreVipDetailActivity target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlView = null;
    target.rvView = null;
    target.msvView = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.tvNumber = null;
    target.tvPrice = null;
    target.tvPay = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.imgHeard = null;

    // Removes the click listener so the view no longer holds a reference to the activity.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
