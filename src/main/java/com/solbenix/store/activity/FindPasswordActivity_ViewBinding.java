/*
 * Binds FindPasswordActivity's phone, code and get-code views from source (the decor view by
 * default). Clicks on the get-code and next views go to onViewClicked through debouncing
 * listeners. unbind, allowed once, nulls the fields and detaches both listeners.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.store.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
    private FindPasswordActivity target;

    private View view7f0803ec;
    private View view7f080411;

    public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
        this.target = target;

        // A missing id makes these required lookups throw, naming the field.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // tv_get_code is both a field and a click target, so it is fetched once into view7f0803ec
        // and then cast for tvGetCode.
        view7f0803ec = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view7f0803ec, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        view7f0803ec.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_next has no activity field; view7f080411 is kept only so that unbind can remove its
        // listener.
        view7f080411 = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        view7f080411.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FindPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields means a repeated unbind throws.
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;

        view7f0803ec.setOnClickListener(null);
        view7f0803ec = null;
        view7f080411.setOnClickListener(null);
        view7f080411 = null;
    }
}
