/*
 * ButterKnife binding for SearchStoreActivity: it looks up the activity's four view fields by id,
 * failing if any is missing, and clears them again on unbind. No click handlers are bound here;
 * the activity attaches its listeners in code.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class SearchStoreActivity_ViewBinding implements Unbinder {
  private SearchStoreActivity target;

  public SearchStoreActivity_ViewBinding(SearchStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchStoreActivity_ViewBinding(SearchStoreActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchStoreActivity target = this.target;
    // A second unbind throws, because the first cleared target; after unbind the view fields are
    // null, which responseLimitMember and showErrorView check through msvView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.msvView = null;
    target.et_name = null;
    target.tv_tips = null;
  }
}
