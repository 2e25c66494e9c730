/*
 * Wires a DisclaimerDialog to its layout. The tv_disclaimer text view goes into the dialog's
 * tvDisclaimer field. Clicks on ctv_disagree and ctv_agree both go to the dialog's OnClick, which
 * tells them apart by the clicked view. unbind reverses all of this and may run only once.
 */
package com.solbenix.store.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.store.R;

public class DisclaimerDialog_ViewBinding implements Unbinder {
    private DisclaimerDialog target;

    /**
     * The clicked views are kept only so unbind can remove their listeners later.
     */
    private View ctvDisagree;
    private View ctvAgree;

    public DisclaimerDialog_ViewBinding(DisclaimerDialog target) {
        // Uses the dialog window's decor view as the root that is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public DisclaimerDialog_ViewBinding(final DisclaimerDialog target, View source) {
        this.target = target;

        target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tvDisclaimer'", TextView.class);
        View view;
        // Throws if the id is absent; the quoted text names this binding in that error.
        view = Utils.findRequiredView(source, R.id.ctv_disagree, "method 'OnClick'");
        ctvDisagree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_agree, "method 'OnClick'");
        ctvAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DisclaimerDialog target = this.target;
        // Clearing target first makes any second call to unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDisclaimer = null;

        ctvDisagree.setOnClickListener(null);
        ctvDisagree = null;
        ctvAgree.setOnClickListener(null);
        ctvAgree = null;
    }
}
