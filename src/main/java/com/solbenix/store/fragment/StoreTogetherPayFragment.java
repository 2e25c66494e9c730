/*
 * Shows a refreshable list of StoreInviteBean rows for one list type and lets the user record a
 * payment against a row. initData reads the type argument, builds the adapter, shows the loading
 * state and calls requestApi, which turns the type into one presenter request. responseStoreInvite
 * and showErrorView take a loaded list or an error message and update the status view. A tap on a
 * row's pay button opens a bottom dialog whose confirm starts an image upload. responseUpload then
 * posts the payment with the uploaded path, and responsePostPayment reloads the list.
 */
package com.solbenix.store.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solbenix.baselibs.base.XFragment;
import com.solbenix.baselibs.dialog.LoadingDialog;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.StoreTogetherAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.PrivateFileBean;
import com.solbenix.store.entity.StoreInviteBean;
import com.solbenix.store.listener.OnDialogPayListener;
import com.solbenix.store.presenter.StoreTogetherFragmentPresenter;

import java.util.List;

public class StoreTogetherPayFragment extends XFragment<StoreTogetherFragmentPresenter> implements OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    /**
     * List type taken from the "type" argument; it picks the presenter request and is also handed
     * to the adapter and to the payment post.
     */
    private String type;
    private StoreTogetherAdapter adapter;
    private LoadingDialog loadingDialog;

    public static StoreTogetherPayFragment newInstance(String type) {
        Bundle args = new Bundle();
        StoreTogetherPayFragment fragment = new StoreTogetherPayFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a running refresh spinner when the fragment pauses, so it is not left spinning
        // after the user leaves.
        showRefreshView(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_pay;
    }

    @Override
    public StoreTogetherFragmentPresenter newP() {
        return new StoreTogetherFragmentPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // type must be set before initView because the adapter is built with it; a missing key
        // becomes an empty string, for which requestApi sends nothing.
        type = getArguments().getString("type", "");
        initView();
        initListener();
        msvView.showLoading();
        // The first load starts at once here, with the status view already in its loading state.
        requestApi(true);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return msvView;
    }

    private void initView() {
        loadingDialog = new LoadingDialog(context);
        // The adapter starts with no data; responseStoreInvite fills it later.
        adapter = new StoreTogetherAdapter(null, type);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.setAdapter(adapter);
    }

    /**
     * showLoading and hideLoading do nothing until initView has created the dialog.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }


    private void initListener() {
        // Only the tv_pay view inside each row raises onItemChildClick; other taps in the row are
        // not routed here.
        adapter.addChildClickViewIds(
                R.id.tv_pay
        );
        adapter.setOnItemChildClickListener(this);
        srlView.setOnRefreshListener(this);
    }

    /**
     * Maps type to one presenter request: join_store, retail, recommend_member and
     * invite_recommend_member each have their own call, and an empty or any other type sends
     * nothing. isRefresh is passed through unchanged, and every call in this class passes true.
     */
    public void requestApi(boolean isRefresh) {
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "join_store":
                    getP().requestStoreInvite(isRefresh);
                    break;
                case "retail":
                    getP().requestStoreRetail(isRefresh);
                    break;
                case "recommend_member":
                    getP().requestRecommendedMember(isRefresh);
                    break;
                case "invite_recommend_member":
                    getP().requestInviteOutside(isRefresh);
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        requestApi(true);
    }

    /**
     * Returns early before initView or after unbinding. The change is posted to the layout's queue
     * rather than applied at once, and the runnable checks srlView again because unbind can null
     * it before the runnable runs.
     */
    public void showRefreshView(Boolean refresh) {
        if (srlView == null || adapter == null) {
            return;
        }
        srlView.post(new Runnable() {
            @Override
            public void run() {
                if (srlView == null) {
                    return;
                }
                srlView.setRefreshing(refresh);
            }
        });
    }

    /**
     * The status view switches to content first, then to empty if the list is null or empty. A
     * non-empty list replaces the adapter's data whatever isRefresh is, so nothing is appended
     * here.
     */
    public void responseStoreInvite(boolean isRefresh, List<StoreInviteBean> list) {
        // msvView is null once the bindings are cleared, so a result that arrives after the view
        // is gone is dropped.
        if (msvView == null) {
            return;
        }
        msvView.showContent();
        showRefreshView(false);
        if (Utils.isEmpty(list)) {
            msvView.showEmpty();
        } else {
            adapter.setNewInstance(list);
        }
    }

    /**
     * Shows the error layout, stops the spinner and toasts msg; showErrorViewToast below only
     * toasts and leaves the list and status view as they are.
     */
    public void showErrorView(String msg) {
        if (msvView == null) {
            return;
        }
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(msg);
    }

    public void showErrorViewToast(String msg) {
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The lookup uses the adapter passed in, not the field; its data holds the StoreInviteBean
        // rows set by responseStoreInvite.
        StoreInviteBean item = (StoreInviteBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_pay:
                // The dialog gets the tapped row and returns a user id, money and an image path on
                // confirm. The image is uploaded first, and the payment is posted only later, from
                // responseUpload.
                DialogUtils.insertDialog().dialogBottomTogetherPay(context, item, new OnDialogPayListener() {
                    @Override
                    public void onSure(String userId, String money, String imgPath) {
                        getP().requestUpload(imgPath, getActivity(), userId, money);
                    }
                });
                break;
            default:
                break;
        }
    }

    public void responseUpload(PrivateFileBean bean, String userId, String amount) {
        if (getActivity() == null) {
            return;
        }
        // runOnUiThread lets this be called from any thread. If the fragment is no longer attached
        // to an activity, the upload result is dropped.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // The loading dialog closes in every case, but the payment is posted only when the
                // upload returned a bean with data. The uploaded path and this fragment's type go
                // along with userId and amount.
                if (bean != null && bean.getData() != null) {
                    getP().requestPostPayment(userId, amount, bean.getData().getPath(), type);
                }
            }
        });
    }

    /**
     * After the success toast, the list is reloaded from the start with requestApi(true).
     */
    public void responsePostPayment() {
        ToastUtils.showLongToast("金额支出成功");
        requestApi(true);
    }
}
