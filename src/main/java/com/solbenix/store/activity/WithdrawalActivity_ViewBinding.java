/*
 * Fills the withdrawal screen's view fields by id under source and sends clicks on eight views to
 * the activity's single onViewClicked, which receives the clicked view as its argument. Each
 * required lookup throws an exception naming the field or method when the view is missing or has
 * another type, so the layout must define every id used here. The anonymous listeners capture
 * target. unbind clears every field, detaches each listener and can run only once per binding.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value here is how a second unbind is detected.
   */
  private WithdrawalActivity target;

  /**
   * The eight clickable views are kept here as well as in the activity. Four of them (tv_next,
   * ll_bank, tv_tips and tv_remove) have no activity field, and unbind needs every one of them to
   * remove its listener.
   */
  private View llImgView;

  private View imgImgView;

  private View imgDeleteView;

  private View imgFileView;

  private View tvNextView;

  private View llBankView;

  private View tvTipsView;

  private View tvRemoveView;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Lookups start from the window's decor view, so every id in the activity layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields with no click handling. Each lookup is independent, so their order does not
    // change the result.
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.llPaperBill = Utils.findRequiredViewAsType(source, R.id.ll_paper_bill, "field 'llPaperBill'", LinearLayout.class);
    target.llElectron = Utils.findRequiredViewAsType(source, R.id.ll_electron, "field 'llElectron'", LinearLayout.class);
    target.llNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'llNone'", LinearLayout.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'etNo'", EditText.class);
    // A single lookup serves both the field and the listener. The message names both uses, so a
    // failure reports what needed the view.
    view = Utils.findRequiredView(source, R.id.ll_img, "field 'llImg' and method 'onViewClicked'");
    target.llImg = Utils.castView(view, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    llImgView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_img, "field 'imgImg' and method 'onViewClicked'");
    target.imgImg = Utils.castView(view, R.id.img_img, "field 'imgImg'", ImageView.class);
    imgImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete icon is also routed to the same handler, so onViewClicked has to tell it apart
    // from the image view by the view it receives.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // flImg and etElNo are only stored and get no click handling.
    target.flImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg'", FrameLayout.class);
    target.etElNo = Utils.findRequiredViewAsType(source, R.id.et_el_no, "field 'etElNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_file, "field 'imgFile' and method 'onViewClicked'");
    target.imgFile = Utils.castView(view, R.id.img_file, "field 'imgFile'", ImageView.class);
    imgFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
    // These underscore-named fields are bound the same way, and their names must match the
    // activity's fields as written.
    target.tv_super_price = Utils.findRequiredViewAsType(source, R.id.tv_super_price, "field 'tv_super_price'", TextView.class);
    target.tv_re_amount = Utils.findRequiredViewAsType(source, R.id.tv_re_amount, "field 'tv_re_amount'", TextView.class);
    target.tv_p_r_amount = Utils.findRequiredViewAsType(source, R.id.tv_p_r_amount, "field 'tv_p_r_amount'", TextView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
    // From here on, four views are bound for clicks only. The activity holds no reference to them,
    // so removing their listeners depends on the fields of this binding.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'onViewClicked'");
    llBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips, "method 'onViewClicked'");
    tvTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "method 'onViewClicked'");
    tvRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is set to null before any clearing, so a repeated
    // call fails at the check instead of touching cleared fields.
    WithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null, so code that runs after
    // unbind must check for null first.
    target.msvView = null;
    target.rvBill = null;
    target.llPaperBill = null;
    target.llElectron = null;
    target.llNone = null;
    target.tvBank = null;
    target.tvPrice = null;
    target.tvAllPrice = null;
    target.etNumber = null;
    target.etNo = null;
    target.llImg = null;
    target.imgImg = null;
    target.imgDelete = null;
    target.flImg = null;
    target.etElNo = null;
    target.imgFile = null;
    target.llFile = null;
    target.tvPrice2 = null;
    target.tvPrice1 = null;
    target.tvFileName = null;
    target.hbvTitle = null;
    target.tv_super_price = null;
    target.tv_re_amount = null;
    target.tv_p_r_amount = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.ll_4 = null;

    // Each listener captures target. Removing it breaks the chain from the view back to the
    // activity, and the view references are then dropped.
    llImgView.setOnClickListener(null);
    llImgView = null;
    imgImgView.setOnClickListener(null);
    imgImgView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    imgFileView.setOnClickListener(null);
    imgFileView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llBankView.setOnClickListener(null);
    llBankView = null;
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
    tvRemoveView.setOnClickListener(null);
    tvRemoveView = null;
  }
}
