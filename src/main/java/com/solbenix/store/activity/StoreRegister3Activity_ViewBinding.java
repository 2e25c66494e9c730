/*
 * Binds 24 views of the third registration screen to fields on the activity and routes clicks from
 * five views to its onViewClicked method. tv_look and tv_next are both stored in fields and
 * clickable, while ll_address, ll_select_store and tv_service only receive listeners. The binding
 * keeps its own reference to each clickable view so unbind can detach every listener, and it
 * remembers the target so a second unbind is rejected.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

public class StoreRegister3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its being null is how unbind detects a repeated call.
   */
  private StoreRegister3Activity target;

  /**
   * Kept only so unbind can clear this view's click listener. The same holds for the four similar
   * fields below.
   */
  private View tvLookClickable;

  private View tvNextClickable;

  private View llAddressClickable;

  private View llSelectStoreClickable;

  private View tvServiceClickable;

  public StoreRegister3Activity_ViewBinding(StoreRegister3Activity target) {
    // Uses the whole window as the lookup root. It is valid only after the activity has inflated
    // its layout.
    this(target, target.getWindow().getDecorView());
  }

  public StoreRegister3Activity_ViewBinding(StoreRegister3Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing or
    // the view has another type. Binding therefore either fills every field or fails.
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
    target.srtView = Utils.findRequiredViewAsType(source, R.id.srt_view, "field 'srtView'", StoreRegisterTopView.class);
    target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitleStore = Utils.findRequiredViewAsType(source, R.id.tv_title_store, "field 'tvTitleStore'", TextView.class);
    target.rgView = Utils.findRequiredViewAsType(source, R.id.rg_view, "field 'rgView'", RadioGroup.class);
    target.llPublic = Utils.findRequiredViewAsType(source, R.id.ll_public, "field 'llPublic'", LinearLayout.class);
    target.edAddDetail = Utils.findRequiredViewAsType(source, R.id.ed_add_detail, "field 'edAddDetail'", EditText.class);
    target.rbPublic = Utils.findRequiredViewAsType(source, R.id.rb_public, "field 'rbPublic'", RadioButton.class);
    target.llPartner = Utils.findRequiredViewAsType(source, R.id.ll_partner, "field 'llPartner'", LinearLayout.class);
    target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
    // The view is fetched without a type check, castView then verifies it is a TextView for the
    // field, and the same instance gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tv_look' and method 'onViewClicked'");
    target.tv_look = Utils.castView(view, R.id.tv_look, "field 'tv_look'", TextView.class);
    tvLookClickable = view;
    // All five listeners forward to the single onViewClicked, so adding a clickable view means
    // handling its id there. The debouncing base class drops clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title, "field 'tv_title_title'", TextView.class);
    target.rb_private = Utils.findRequiredViewAsType(source, R.id.rb_private, "field 'rb_private'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
    // ll_address has no field on the activity, so the description names only the method, and this
    // binding holds the sole stored reference.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_store, "method 'onViewClicked'");
    llSelectStoreClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    tvServiceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreRegister3Activity target = this.target;
    // Swapping this.target to null before clearing makes unbind single-use: a second call hits
    // this check instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null, so it must not run once the
    // views are unbound.
    target.msvView = null;
    target.srtView = null;
    target.hbvTitle = null;
    target.tvPrice = null;
    target.llStore = null;
    target.edName = null;
    target.edPhone = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvTitleStore = null;
    target.rgView = null;
    target.llPublic = null;
    target.edAddDetail = null;
    target.rbPublic = null;
    target.llPartner = null;
    target.tv_store = null;
    target.tv_look = null;
    target.tv_title_title = null;
    target.rb_private = null;
    target.tv_next = null;
    target.ll_service = null;
    target.cb_agreement = null;
    target.rv_image = null;
    target.img_select = null;

    // Setting each listener to null removes the anonymous listener that captured the activity, so
    // a view that outlives the activity does not keep it reachable.
    tvLookClickable.setOnClickListener(null);
    tvLookClickable = null;
    tvNextClickable.setOnClickListener(null);
    tvNextClickable = null;
    llAddressClickable.setOnClickListener(null);
    llAddressClickable = null;
    llSelectStoreClickable.setOnClickListener(null);
    llSelectStoreClickable = null;
    tvServiceClickable.setOnClickListener(null);
    tvServiceClickable = null;
  }
}
