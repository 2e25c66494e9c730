/*
 * ButterKnife binding for SearchBankActivity: the constructor looks up the search box, list and
 * empty text by id, failing if any is missing from the layout, and routes cancel clicks to OnClick
 * through a debouncing listener; unbind nulls those fields and detaches the listener.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.CustomClearEditText;
import com.solbenix.store.R;

public class SearchBankActivity_ViewBinding implements Unbinder {
  private SearchBankActivity target;

  private View viewTvCancel;

  public SearchBankActivity_ViewBinding(SearchBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchBankActivity_ViewBinding(final SearchBankActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CustomClearEditText.class);
    target.rvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rvBank'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchBankActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvBank = null;
    target.tvEmpty = null;

    // Removing the listener drops the activity reference held by the anonymous click class.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
