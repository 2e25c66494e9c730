/*
 * Connects StoreDetailsEditActivity to its layout: the constructor looks up views under a root
 * view, stores them in the activity's fields, and sends clicks on four of them to the activity's
 * single onClick method. Each lookup fails with an exception if the id is missing or the view has
 * the wrong type, so binding either fully succeeds or stops at the first bad view. The clickable
 * views are kept here so unbind can remove their listeners and null the activity's fields. unbind
 * may run only once after construction.
 */
package com.solbenix.store.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.store.R;
import com.solbenix.store.view.EditContactInfoView;
import com.solbenix.store.view.ImageSelectGridView;
import com.solbenix.store.view.StoreInfoView;
import com.solbenix.store.view.flowlayout.TagFlowLayout;

public class StoreDetailsEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private StoreDetailsEditActivity target;

    /**
     * These views are held only so unbind can detach the listeners set on them.
     */
    private View view7f080103;
    private View view7f080104;
    private View view7f0800bd;
    private View view7f0800c1;

    public StoreDetailsEditActivity_ViewBinding(StoreDetailsEditActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public StoreDetailsEditActivity_ViewBinding(final StoreDetailsEditActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text only labels the field in the error thrown when the view is absent or not
        // an ImageSelectGridView.
        target.isgViewStoreEnv = Utils.findRequiredViewAsType(source, R.id.isgView_store_env, "field 'isgViewStoreEnv'", ImageSelectGridView.class);
        target.isgViewStoreEffect = Utils.findRequiredViewAsType(source, R.id.isgView_store_effect, "field 'isgViewStoreEffect'", ImageSelectGridView.class);
        target.viewFlowLayout = Utils.findRequiredViewAsType(source, R.id.view_flowlayout, "field 'viewFlowLayout'", TagFlowLayout.class);
        target.sivTop = Utils.findRequiredViewAsType(source, R.id.siv_top, "field 'sivTop'", StoreInfoView.class);
        target.edivPhone = Utils.findRequiredViewAsType(source, R.id.ediv_phone, "field 'edivPhone'", EditContactInfoView.class);
        // The view is found once, then cast for the field, and the same instance receives the
        // click listener.
        view = Utils.findRequiredView(source, R.id.ctv_start_time, "field 'ctvStartTime' and method 'onClick'");
        target.ctvStartTime = Utils.castView(view, R.id.ctv_start_time, "field 'ctvStartTime'", CustomTextView.class);
        view7f080104 = view;
        // Rapid repeat taps are debounced before reaching onClick, so the activity sees the view
        // that was tapped as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_end_time, "field 'ctvEndTime' and method 'onClick'");
        target.ctvEndTime = Utils.castView(view, R.id.ctv_end_time, "field 'ctvEndTime'", CustomTextView.class);
        view7f080103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view only gets a listener; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.ll_select_time, "method 'onClick'");
        view7f0800bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_save, "method 'onClick'");
        view7f0800c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StoreDetailsEditActivity target = this.target;
        // A second unbind throws instead of silently calling setOnClickListener on views already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.isgViewStoreEnv = null;
        target.isgViewStoreEffect = null;
        target.viewFlowLayout = null;
        target.sivTop = null;
        target.edivPhone = null;
        target.ctvStartTime = null;
        target.ctvEndTime = null;

        // Removing listeners drops the anonymous classes that capture target, so the views no
        // longer reach the activity.
        view7f080104.setOnClickListener(null);
        view7f080104 = null;
        view7f080103.setOnClickListener(null);
        view7f080103 = null;
        view7f0800bd.setOnClickListener(null);
        view7f0800bd = null;
        view7f0800c1.setOnClickListener(null);
        view7f0800c1 = null;
    }
}
