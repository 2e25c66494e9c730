/*
 * Connects a ProfitDetailActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and sends clicks on the time row and the tips link to
 * the activity's onViewClicked. unbind reverses all of this. The constructor must run after the
 * activity's content view is set, because every lookup is required and fails if its id is absent
 * from the source view. Only one unbind call is allowed per binding.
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

public class ProfitDetailActivity_ViewBinding implements Unbinder {
  private ProfitDetailActivity target;

  /**
   * Held so unbind can still detach the listener after it has cleared the activity's llTime field.
   */
  private View llTimeClickView;

  /**
   * The tips click target has no matching field on the activity, so this reference is the only way
   * unbind can reach it to remove its listener.
   */
  private View tvTipsClickView;

  public ProfitDetailActivity_ViewBinding(ProfitDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's current
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ProfitDetailActivity_ViewBinding(final ProfitDetailActivity target, View source) {
    this.target = target;

    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
    target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    View view;
    // One lookup serves both the llTime field and the click handler, and the description names
    // both so a missing view reports which bindings needed it.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeClickView = view;
    // Debouncing drops a second click that arrives before the main thread has finished with the
    // first, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips_click, "method 'onViewClicked'");
    tvTipsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfitDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception instead of
    // touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlView = null;
    target.rvView = null;
    target.msvView = null;
    target.hbvTitle = null;
    target.tvTime = null;
    target.tvTips = null;
    target.tvPrice = null;
    target.imgRight = null;
    target.llTime = null;

    // Removing the listeners drops the anonymous handlers that capture the activity, so the views
    // no longer keep it reachable.
    llTimeClickView.setOnClickListener(null);
    llTimeClickView = null;
    tvTipsClickView.setOnClickListener(null);
    tvTipsClickView = null;
  }
}
