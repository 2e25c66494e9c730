/*
 * Connects the add-bank-card screen's layout views to fields and a click handler on
 * AddBankCardActivity. The constructor finds each view by id in the source view, casts it to its
 * declared type and stores it on the activity. Four clickable views (tv_select_bank, tv_get_code,
 * tv_service, tv_next) get a debouncing listener that forwards to target.onViewClicked, and those
 * four are also kept here. unbind uses them to detach the listeners; it must run once, and
 * afterwards the activity's bound fields are null.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.store.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; once it is null, a second unbind call throws.
     */
    private AddBankCardActivity target;

    private View tvSelectBankView;
    private View tvGetCodeView;
    /**
     * tv_service and tv_next have no field on the activity, so these references are the only way
     * unbind can reach them.
     */
    private View tvServiceView;
    private View tvNextView;

    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the string names the field and method for
        // that error message.
        tvSelectBankView = view = Utils.findRequiredView(source, R.id.tv_select_bank, "field 'tvSelectBank' and method 'onViewClicked'");
        target.tvSelectBank = Utils.castView(view, R.id.tv_select_bank, "field 'tvSelectBank'", TextView.class);
        // The debouncing listener drops rapid repeated taps before they reach onViewClicked, which
        // receives the tapped view and can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one call, which also throws if the
        // view has another type.
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.edCard = Utils.findRequiredViewAsType(source, R.id.ed_card, "field 'edCard'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etBankInput = Utils.findRequiredViewAsType(source, R.id.et_bank_input, "field 'etBankInput'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        tvGetCodeView = view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
        tvServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        tvNextView = view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddBankCardActivity target = this.target;
        // Guards against a second unbind, since the target reference is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectBank = null;
        target.edName = null;
        target.edCard = null;
        target.etNumber = null;
        target.etBankInput = null;
        target.etPhone = null;
        target.edCode = null;
        target.tvGetCode = null;
        target.hbvTitle = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // anonymous listeners that capture the activity.
        tvSelectBankView.setOnClickListener(null);
        tvSelectBankView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvServiceView.setOnClickListener(null);
        tvServiceView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
