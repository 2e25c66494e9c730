/*
 * Binds StoreRegisterApprovalActivity's annotated view fields to the views in its layout and wires
 * the two clickable views to onViewClicked, in the ButterKnife pattern. The constructor looks up
 * every field under the given source view and fails on any missing or wrongly typed view. unbind
 * later clears those fields and detaches the click listeners. The binding holds the activity in
 * target between the two calls, so unbind may be called at most once, after the bound views are no
 * longer needed.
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

import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

/**
 * Implements Unbinder so the owner can release every binding through a single unbind call.
 */
public class StoreRegisterApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private StoreRegisterApprovalActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the license image.
   */
  private View imgPImgClickView;

  /**
   * Kept only so unbind can remove the click listener set on the next button.
   */
  private View tvNextClickView;

  public StoreRegisterApprovalActivity_ViewBinding(StoreRegisterApprovalActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StoreRegisterApprovalActivity_ViewBinding(final StoreRegisterApprovalActivity target,
      View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
    target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvSName = Utils.findRequiredViewAsType(source, R.id.tv_s_name, "field 'tvSName'", TextView.class);
    target.tvSPhone = Utils.findRequiredViewAsType(source, R.id.tv_s_phone, "field 'tvSPhone'", TextView.class);
    target.tvSState = Utils.findRequiredViewAsType(source, R.id.tv_s_state, "field 'tvSState'", TextView.class);
    target.tvMPlace = Utils.findRequiredViewAsType(source, R.id.tv_m_place, "field 'tvMPlace'", TextView.class);
    target.tvMName = Utils.findRequiredViewAsType(source, R.id.tv_m_name, "field 'tvMName'", TextView.class);
    target.tvMAddress = Utils.findRequiredViewAsType(source, R.id.tv_m_address, "field 'tvMAddress'", TextView.class);
    target.tvMType = Utils.findRequiredViewAsType(source, R.id.tv_m_type, "field 'tvMType'", TextView.class);
    target.tvPName = Utils.findRequiredViewAsType(source, R.id.tv_p_name, "field 'tvPName'", TextView.class);
    target.tvPPeople = Utils.findRequiredViewAsType(source, R.id.tv_p_people, "field 'tvPPeople'", TextView.class);
    target.tvPPhone = Utils.findRequiredViewAsType(source, R.id.tv_p_phone, "field 'tvPPhone'", TextView.class);
    target.tvPNo = Utils.findRequiredViewAsType(source, R.id.tv_p_no, "field 'tvPNo'", TextView.class);
    // Found once as a plain View, then cast for the field and kept for the listener, so the field
    // and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.img_p_img, "field 'imgPImg' and method 'onViewClicked'");
    target.imgPImg = Utils.castView(view, R.id.img_p_img, "field 'imgPImg'", ImageView.class);
    imgPImgClickView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOPrice = Utils.findRequiredViewAsType(source, R.id.tv_o_price, "field 'tvOPrice'", TextView.class);
    target.tvOName = Utils.findRequiredViewAsType(source, R.id.tv_o_name, "field 'tvOName'", TextView.class);
    target.tvOPeople = Utils.findRequiredViewAsType(source, R.id.tv_o_people, "field 'tvOPeople'", TextView.class);
    target.tvOAddress = Utils.findRequiredViewAsType(source, R.id.tv_o_address, "field 'tvOAddress'", TextView.class);
    target.tvOPay = Utils.findRequiredViewAsType(source, R.id.tv_o_pay, "field 'tvOPay'", TextView.class);
    // Same pattern as the license image: the next button's click also goes to onViewClicked, which
    // tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
    target.ll_s_address = Utils.findRequiredViewAsType(source, R.id.ll_s_address, "field 'll_s_address'", LinearLayout.class);
    target.tv_s_title = Utils.findRequiredViewAsType(source, R.id.tv_s_title, "field 'tv_s_title'", TextView.class);
    target.tv_s_address = Utils.findRequiredViewAsType(source, R.id.tv_s_address, "field 'tv_s_address'", TextView.class);
    target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", LinearLayout.class);
    target.ll_p = Utils.findRequiredViewAsType(source, R.id.ll_p, "field 'll_p'", LinearLayout.class);
    target.ll_o_name = Utils.findRequiredViewAsType(source, R.id.ll_o_name, "field 'll_o_name'", LinearLayout.class);
    target.ll_o_store = Utils.findRequiredViewAsType(source, R.id.ll_o_store, "field 'll_o_store'", LinearLayout.class);
    target.ll_o_people = Utils.findRequiredViewAsType(source, R.id.ll_o_people, "field 'll_o_people'", LinearLayout.class);
    target.ll_o_address = Utils.findRequiredViewAsType(source, R.id.ll_o_address, "field 'll_o_address'", LinearLayout.class);
    target.ll_o_type = Utils.findRequiredViewAsType(source, R.id.ll_o_type, "field 'll_o_type'", LinearLayout.class);
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    target.tv_o_store = Utils.findRequiredViewAsType(source, R.id.tv_o_store, "field 'tv_o_store'", TextView.class);
    target.ll_place = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'll_place'", LinearLayout.class);
    target.ll_store_name = Utils.findRequiredViewAsType(source, R.id.ll_store_name, "field 'll_store_name'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_title_pay = Utils.findRequiredViewAsType(source, R.id.tv_title_pay, "field 'tv_title_pay'", TextView.class);
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a second call fails with IllegalStateException instead of
    // clearing fields twice.
    StoreRegisterApprovalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views; code that runs
    // afterwards, like showErrorView and responseOfflineAudit, checks msvView for null before
    // touching them.
    target.msvView = null;
    target.hbvTitle = null;
    target.imgStatus = null;
    target.tvStatus = null;
    target.tvSubTitle = null;
    target.tvSName = null;
    target.tvSPhone = null;
    target.tvSState = null;
    target.tvMPlace = null;
    target.tvMName = null;
    target.tvMAddress = null;
    target.tvMType = null;
    target.tvPName = null;
    target.tvPPeople = null;
    target.tvPPhone = null;
    target.tvPNo = null;
    target.imgPImg = null;
    target.tvOPrice = null;
    target.tvOName = null;
    target.tvOPeople = null;
    target.tvOAddress = null;
    target.tvOPay = null;
    target.tvNext = null;
    target.srlView = null;
    target.ll_s_address = null;
    target.tv_s_title = null;
    target.tv_s_address = null;
    target.ll_store = null;
    target.ll_p = null;
    target.ll_o_name = null;
    target.ll_o_store = null;
    target.ll_o_people = null;
    target.ll_o_address = null;
    target.ll_o_type = null;
    target.ll_submit = null;
    target.tv_o_store = null;
    target.ll_place = null;
    target.ll_store_name = null;
    target.ll_address = null;
    target.tv_title_pay = null;
    target.rv_image = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the activity.
    imgPImgClickView.setOnClickListener(null);
    imgPImgClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
  }
}
