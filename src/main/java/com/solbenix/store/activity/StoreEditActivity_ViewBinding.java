/*
 * Connects StoreEditActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each id in the source view (by default the activity's decor view), casts
 * it, stores it in the activity's field, and gives the five clickable views listeners that all
 * call onViewClicked. unbind undoes this by nulling the activity's fields, removing the listeners
 * and dropping its own references, and it may be called only once.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.InputBoldEditText;
import com.solbenix.store.R;

public class StoreEditActivity_ViewBinding implements Unbinder {
    private StoreEditActivity target;

    /**
     * Kept only so unbind can remove the click listeners; tv_save and img_delete have no field in
     * the activity and are held here alone.
     */
    private View viewLlImage;
    private View viewImgImage;
    private View viewTvTime;
    private View viewTvSave;
    private View viewImgDelete;

    public StoreEditActivity_ViewBinding(StoreEditActivity target) {
        // Uses the whole window's view tree, so it must run after the activity's layout has been
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public StoreEditActivity_ViewBinding(final StoreEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onViewClicked'");
        target.llImage = Utils.castView(view, R.id.ll_image, "field 'llImage'", LinearLayout.class);
        viewLlImage = view;
        // Each listener is a DebouncingOnClickListener, which drops repeat clicks until it
        // re-enables itself on the main thread, on top of the FastClickHelper check inside
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_image, "field 'imgImage' and method 'onViewClicked'");
        target.imgImage = Utils.castView(view, R.id.img_image, "field 'imgImage'", ImageView.class);
        viewImgImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        viewTvTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are only read, with no click handler, are found and cast in one step.
        target.ibetPhone = Utils.findRequiredViewAsType(source, R.id.ibet_phone, "field 'ibetPhone'", InputBoldEditText.class);
        target.ibetDay = Utils.findRequiredViewAsType(source, R.id.ibet_day, "field 'ibetDay'", InputBoldEditText.class);
        target.rgDay = Utils.findRequiredViewAsType(source, R.id.rg_day, "field 'rgDay'", RadioGroup.class);
        target.rbDay1 = Utils.findRequiredViewAsType(source, R.id.rb_day_1, "field 'rbDay1'", RadioButton.class);
        target.rbDay2 = Utils.findRequiredViewAsType(source, R.id.rb_day_2, "field 'rbDay2'", RadioButton.class);
        target.rgAuto = Utils.findRequiredViewAsType(source, R.id.rg_auto, "field 'rgAuto'", RadioGroup.class);
        target.rbAuto1 = Utils.findRequiredViewAsType(source, R.id.rb_auto1, "field 'rbAuto1'", RadioButton.class);
        target.rbAuto2 = Utils.findRequiredViewAsType(source, R.id.rb_auto2, "field 'rbAuto2'", RadioButton.class);
        target.fl_img = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'fl_img'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
        viewImgDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StoreEditActivity target = this.target;
        // A second unbind fails here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, which is why its watchers and callbacks
        // check them for null.
        target.llImage = null;
        target.imgImage = null;
        target.tvTime = null;
        target.ibetPhone = null;
        target.ibetDay = null;
        target.rgDay = null;
        target.rbDay1 = null;
        target.rbDay2 = null;
        target.rgAuto = null;
        target.rbAuto1 = null;
        target.rbAuto2 = null;
        target.fl_img = null;

        // Removes each listener before dropping the view so it no longer holds the activity.
        viewLlImage.setOnClickListener(null);
        viewLlImage = null;
        viewImgImage.setOnClickListener(null);
        viewImgImage = null;
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewImgDelete.setOnClickListener(null);
        viewImgDelete = null;
    }
}
