/*
 * ButterKnife binding for ScanningActivity: the constructor fills the header and barcode view
 * fields from the window's view tree and wires the photos button to onViewClicked, and unbind
 * undoes both.
 */
package com.solbenix.store.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.store.R;

public class ScanningActivity_ViewBinding implements Unbinder {
  private ScanningActivity target;

  private View viewTvPhotos;

  public ScanningActivity_ViewBinding(ScanningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanningActivity_ViewBinding(final ScanningActivity target, View source) {
    this.target = target;

    View view;
    target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
    target.dbvBg = Utils.findRequiredViewAsType(source, R.id.dbv_bg, "field 'dbvBg'", DecoratedBarcodeView.class);
    view = Utils.findRequiredView(source, R.id.tv_photos, "method 'onViewClicked'");
    viewTvPhotos = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap opens the gallery only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanningActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hbvTitle = null;
    target.dbvBg = null;

    viewTvPhotos.setOnClickListener(null);
    viewTvPhotos = null;
  }
}
