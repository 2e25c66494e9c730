/*
 * Binds the five views of the store details screen into StoreDetailsActivity's fields by id,
 * failing if any id is missing from the searched view tree. unbind clears those fields so the
 * activity no longer refers to them. There are no click bindings here, so unbind only sets fields
 * to null.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.store.R;
import com.solbenix.store.view.ImageSelectGridView;
import com.solbenix.store.view.StoreInfoView;
import com.solbenix.store.view.flowlayout.TagFlowLayout;

public class StoreDetailsActivity_ViewBinding implements Unbinder {
    private StoreDetailsActivity target;

    public StoreDetailsActivity_ViewBinding(StoreDetailsActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public StoreDetailsActivity_ViewBinding(StoreDetailsActivity target, View source) {
        this.target = target;

        target.isgViewStoreEnv = Utils.findRequiredViewAsType(source, R.id.isgView_store_env, "field 'isgViewStoreEnv'", ImageSelectGridView.class);
        target.isgViewStoreEffect = Utils.findRequiredViewAsType(source, R.id.isgView_store_effect, "field 'isgViewStoreEffect'", ImageSelectGridView.class);
        target.viewFlowLayout = Utils.findRequiredViewAsType(source, R.id.view_flowlayout, "field 'viewFlowLayout'", TagFlowLayout.class);
        target.sivTop = Utils.findRequiredViewAsType(source, R.id.siv_top, "field 'sivTop'", StoreInfoView.class);
        target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreDetailsActivity target = this.target;
        // Guards against a second unbind, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.isgViewStoreEnv = null;
        target.isgViewStoreEffect = null;
        target.viewFlowLayout = null;
        target.sivTop = null;
        target.tvItem = null;
    }
}
