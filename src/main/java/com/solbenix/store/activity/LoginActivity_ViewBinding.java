/*
 * Connects LoginActivity's loginCodePass field and its onClick handler to the layout. The
 * constructor finds each required view by id and sends taps on both img_scan and tv_scan to
 * onClick through debouncing listeners. unbind clears the field and the listeners.
 */
package com.solbenix.store.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.store.R;
import com.solbenix.store.view.LoginCodePassView;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View imgScanView;
    private View tvScanView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // When only the activity is given, the decor view is the root searched for ids.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.loginCodePass = Utils.findRequiredViewAsType(source, R.id.login_code_pass, "field 'loginCodePass'", LoginCodePassView.class);
        View view = Utils.findRequiredView(source, R.id.img_scan, "method 'onClick'");
        imgScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onClick'");
        tvScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginCodePass = null;

        // Removing both listeners drops the views' references to the activity.
        imgScanView.setOnClickListener(null);
        imgScanView = null;
        tvScanView.setOnClickListener(null);
        tvScanView = null;
    }
}
