package com.solbenix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.store.R;

/**
 * Binds PosterActivity's five view fields by id from a root view, and routes both the save and the
 * edit button to onViewClicked through debouncing listeners. The one-argument constructor searches
 * the window's decor view. The two button views are kept in fields only so that unbind can detach
 * their listeners. unbind clears every field and listener. It works once: with target already
 * null, a second call throws IllegalStateException.
 */
public class PosterActivity_ViewBinding implements Unbinder {
    private PosterActivity target;

    private View saveView;
    private View editView;

    public PosterActivity_ViewBinding(PosterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PosterActivity_ViewBinding(final PosterActivity target, View source) {
        this.target = target;

        View view;
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
        target.llPoster = Utils.findRequiredViewAsType(source, R.id.ll_poster, "field 'llPoster'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        saveView = view;
        // Both buttons share onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PosterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgView = null;
        target.tvName = null;
        target.tvPhone = null;
        target.imgCode = null;
        target.llPoster = null;

        // Detaching both listeners releases the anonymous listeners' references to the activity
        // after unbind.
        saveView.setOnClickListener(null);
        saveView = null;
        editView.setOnClickListener(null);
        editView = null;
    }
}
