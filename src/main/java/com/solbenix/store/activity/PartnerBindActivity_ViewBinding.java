/*
 * Binds the views of PartnerBindActivity's layout to its fields, routes taps on the unbind and
 * bind buttons to its onClick, and undoes all of this in unbind. Every lookup is required and
 * fails when an id is missing or has another type, so binding must happen after the activity's
 * content view is set. unbind releases the views and listeners and may be called only once.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.store.R;
import com.solbenix.store.view.ImageIDCardView;
import com.solbenix.store.view.ImageSelectGridView;

public class PartnerBindActivity_ViewBinding implements Unbinder {
  private PartnerBindActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View relieveClickView;

  private View bindClickView;

  public PartnerBindActivity_ViewBinding(PartnerBindActivity target) {
    // When no root view is given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PartnerBindActivity_ViewBinding(final PartnerBindActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
    target.isgImg = Utils.findRequiredViewAsType(source, R.id.isg_img, "field 'isgImg'", ImageSelectGridView.class);
    target.iicvIdCard = Utils.findRequiredViewAsType(source, R.id.iicv_id_card, "field 'iicvIdCard'", ImageIDCardView.class);
    // One lookup serves both the field and the click listener, and its error text names both.
    view = Utils.findRequiredView(source, R.id.ctv_relieve, "field 'ctvRelieve' and method 'onClick'");
    target.ctvRelieve = Utils.castView(view, R.id.ctv_relieve, "field 'ctvRelieve'", CustomTextView.class);
    relieveClickView = view;
    // Butter Knife's debouncing listener ignores further taps until a re-enable posted to the main
    // thread runs, and this comes on top of the FastClickHelper check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_bind, "field 'ctvBind' and method 'onClick'");
    target.ctvBind = Utils.castView(view, R.id.ctv_bind, "field 'ctvBind'", CustomTextView.class);
    bindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerBindActivity target = this.target;
    // A second unbind fails at once, because target is cleared on the first call and later calls
    // hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvRemove = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.hbvTitle = null;
    target.isgImg = null;
    target.iicvIdCard = null;
    target.ctvRelieve = null;
    target.ctvBind = null;

    // The listeners are removed so these views no longer call back into the activity.
    relieveClickView.setOnClickListener(null);
    relieveClickView = null;
    bindClickView.setOnClickListener(null);
    bindClickView = null;
  }
}
