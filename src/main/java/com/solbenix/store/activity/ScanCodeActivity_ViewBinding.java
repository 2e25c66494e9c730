/*
 * Binds the scan screen's views to a ScanCodeActivity: it stores the header bar and the logout
 * text view in the activity's fields, and routes clicks on logout, ll_scan_code and ll_scan_pic to
 * the activity's single onClick(View). The three clickable views are also kept here so that unbind
 * can remove their listeners and clear the activity's fields.
 */
package com.solbenix.store.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.store.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
    private ScanCodeActivity target;
    private View ctvLogoutView;
    private View llScanCodeView;
    private View llScanPicView;

    public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
        // Searches the window's decor view, so every id bound below must be somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
        this.target = target;

        target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
        View view;
        // findRequiredView throws if the id is missing; the description string only feeds that
        // error message.
        view = Utils.findRequiredView(source, R.id.ctv_logout, "field 'ctvLogout' and method 'onClick'");
        target.ctvLogout = Utils.castView(view, R.id.ctv_logout, "field 'ctvLogout'", CustomTextView.class);
        ctvLogoutView = view;
        // The debouncing listener ignores clicks that arrive too soon after one it has just passed
        // on, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scan_code, "method 'onClick'");
        llScanCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scan_pic, "method 'onClick'");
        llScanPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScanCodeActivity target = this.target;
        // A second unbind call fails here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hbvTitle = null;
        target.ctvLogout = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released activity.
        ctvLogoutView.setOnClickListener(null);
        ctvLogoutView = null;
        llScanCodeView.setOnClickListener(null);
        llScanCodeView = null;
        llScanPicView.setOnClickListener(null);
        llScanPicView = null;
    }
}
