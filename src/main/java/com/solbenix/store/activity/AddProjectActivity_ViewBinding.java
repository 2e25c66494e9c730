/*
 * Connects AddProjectActivity's layout views to its fields and routes clicks to its onViewClicked.
 * The constructor finds each id in the source view, casts it and assigns it to the activity. Five
 * views (ll_image, img_image, tv_delete, tv_save, img_delete) get a debouncing listener, and those
 * five are also kept here. unbind nulls the activity's fields, which the activity's keyboard and
 * picker callbacks check for, and detaches the five listeners; calling it twice throws.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.InputBoldEditText;
import com.solbenix.store.R;

public class AddProjectActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what makes a repeat unbind throw.
     */
    private AddProjectActivity target;

    /**
     * References kept only so unbind can remove the click listeners; tv_save and img_delete have
     * no field on the activity.
     */
    private View llImageView;
    private View imgImageView;
    private View tvDeleteView;
    private View tvSaveView;

    public AddProjectActivity_ViewBinding(AddProjectActivity target) {
        // Looks views up from the window's decor view, so every id must be present in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public AddProjectActivity_ViewBinding(final AddProjectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step, and throws if the id is absent or
        // the view has another type; the string describes the field in that error.
        target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
        // A view that is both a field and a click target is found once, then cast and given a
        // listener.
        llImageView = view = Utils.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onViewClicked'");
        target.llImage = Utils.castView(view, R.id.ll_image, "field 'llImage'", LinearLayout.class);
        // Every listener forwards to the same onViewClicked, which switches on the view id; the
        // debouncing base class drops rapid repeat taps first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        imgImageView = view = Utils.findRequiredView(source, R.id.img_image, "field 'imgImage' and method 'onViewClicked'");
        target.imgImage = Utils.castView(view, R.id.img_image, "field 'imgImage'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ibetName = Utils.findRequiredViewAsType(source, R.id.ibet_name, "field 'ibetName'", InputBoldEditText.class);
        target.ibetPeople = Utils.findRequiredViewAsType(source, R.id.ibet_people, "field 'ibetPeople'", InputBoldEditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        tvDeleteView = view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.hbv_title = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbv_title'", HeaderBarView.class);
        target.fl_img = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'fl_img'", FrameLayout.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
        // tv_save is bound only as a click target, so the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
        imgDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddProjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what the activity's null checks in its keyboard listener and
        // setCoImagePath detect.
        target.rvTime = null;
        target.llImage = null;
        target.imgImage = null;
        target.ibetName = null;
        target.ibetPeople = null;
        target.etContent = null;
        target.tvDelete = null;
        target.tvNum = null;
        target.hbv_title = null;
        target.fl_img = null;
        target.scroll_view = null;
        target.llSubmit = null;

        // Listeners are detached before the references are dropped, so the views stop holding
        // listeners that capture the activity.
        llImageView.setOnClickListener(null);
        llImageView = null;
        imgImageView.setOnClickListener(null);
        imgImageView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        imgDeleteView.setOnClickListener(null);
        imgDeleteView = null;
    }

    /**
     * Declared after the methods, which Java allows; it is set in the constructor and cleared in
     * unbind like the other view references.
     */
    private View imgDeleteView;
}
