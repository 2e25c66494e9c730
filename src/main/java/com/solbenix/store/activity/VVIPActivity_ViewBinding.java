/*
 * Connects VVIPActivity to its layout: the constructor finds five views by id under a root view
 * and stores them in the activity's fields, then attaches listeners that send clicks on the
 * details text and the share button to the activity's onClick. Each lookup throws if the id is
 * missing or the view is not of the expected type, so a layout change that drops or retypes a view
 * fails at bind time. References to the two clickable views are kept so unbind can remove their
 * listeners. unbind nulls all fields it set and throws if called again.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.store.R;
import com.solbenix.store.view.StoreInfoView;

public class VVIPActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private VVIPActivity target;

    private View view7f080115;
    private View view7f08008d;

    /**
     * Uses the window's decor view as root, so setContentView must have run before this.
     */
    public VVIPActivity_ViewBinding(VVIPActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VVIPActivity_ViewBinding(final VVIPActivity target, View source) {
        this.target = target;

        View view;
        // The label in quotes appears only in the exception when the view is missing or has
        // another type.
        target.sivTop = Utils.findRequiredViewAsType(source, R.id.siv_top, "field 'sivTop'", StoreInfoView.class);
        target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        target.llShareBg = Utils.findRequiredViewAsType(source, R.id.ll_share_bg, "field 'llShareBg'", LinearLayout.class);
        target.tvPoster = Utils.findRequiredViewAsType(source, R.id.tv_poster, "field 'tvPoster'", TextView.class);
        // Neither clickable view is stored in the activity; only the listener links it to onClick.
        view = Utils.findRequiredView(source, R.id.tv_details, "method 'onClick'");
        view7f080115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both listeners call the same onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.ctv_share, "method 'onClick'");
        view7f08008d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VVIPActivity target = this.target;
        // Fails fast on a repeated unbind rather than touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sivTop = null;
        target.tvStore = null;
        target.ivCode = null;
        target.llShareBg = null;
        target.tvPoster = null;

        // Removing listeners ends the references from the views back to the activity captured by
        // the anonymous classes.
        view7f080115.setOnClickListener(null);
        view7f080115 = null;
        view7f08008d.setOnClickListener(null);
        view7f08008d = null;
    }
}
