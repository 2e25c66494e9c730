/*
 * Binds FileShareActivity's list and refresh layout to their layout views and clears them in
 * unbind. The one-argument constructor searches the activity's decor view, and a missing or
 * mistyped view makes the lookup fail.
 */
package com.solbenix.store.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.store.R;

public class FileShareActivity_ViewBinding implements Unbinder {
  private FileShareActivity target;

  public FileShareActivity_ViewBinding(FileShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileShareActivity_ViewBinding(FileShareActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FileShareActivity target = this.target;
    // unbind is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the activity without its views, so nothing may use them after
    // unbind.
    target.recycleView = null;
    target.refreshLayout = null;
  }
}
