/*
 * Shows a refreshable list of GetInviteBean rows for one receive type. initData reads the type,
 * builds the adapter and shows the loading state, but sends no request. Loading starts in resume,
 * which runs once the fragment is both resumed and marked visible, whichever of onResume and
 * setUserVisibleHint comes last. It also runs on pull-to-refresh. requestApi maps the type to a
 * presenter call, and responseGetInvite fills the list either from a list or from a single bean.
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
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.StoreReceiveAdapter;
import com.solbenix.store.entity.GetInviteBean;
import com.solbenix.store.presenter.StoreTogetherReceiveFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class StoreTogetherReceiveFragment extends XFragment<StoreTogetherReceiveFragmentPresenter>
        implements OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;

    /**
     * Receive type from the "type" argument; an empty string if absent, in which case no request
     * is ever sent.
     */
    private String type;
    private StoreReceiveAdapter adapter;

    public static StoreTogetherReceiveFragment newInstance(String type) {
        Bundle args = new Bundle();
        StoreTogetherReceiveFragment fragment = new StoreTogetherReceiveFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_receive;
    }

    @Override
    public StoreTogetherReceiveFragmentPresenter newP() {
        return new StoreTogetherReceiveFragmentPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getArguments().getString("type", "");
        initView();
        initListener();
        // No request is sent here; until the first visible resume the page stays in the loading
        // state.
        msvView.showLoading();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            resume();
        }
    }

    @Override
    public void onResume() {
        // Reloads every time the fragment resumes while marked visible, for example when the user
        // returns from another screen.
        super.onResume();
        if (getUserVisibleHint()) {
            resume();
        }
    }

    private void resume() {
        requestApi(true);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return msvView;
    }

    private void initView() {
        adapter = new StoreReceiveAdapter(null, type);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.setAdapter(adapter);
    }

    private void initListener() {
        adapter.addChildClickViewIds(
                R.id.tv_detail
        );
        adapter.setOnItemChildClickListener(this);
        srlView.setOnRefreshListener(this);
    }


    /**
     * Maps the four receive types to presenter calls; receive_super1 is the only one that takes no
     * isRefresh argument. An empty or any other type sends nothing.
     */
    public void requestApi(boolean isRefresh) {
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "receive_partner1":
                    getP().requestGetInvite(isRefresh);
                    break;
                case "receive_partner2":
                    getP().requestInviteRecommendedMember(isRefresh);
                    break;
                case "receive_super1":
                    getP().requestGetRetail();
                    break;
                case "receive_super2":
                    getP().requestRecommendedMember(isRefresh);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onRefresh() {
        requestApi(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        showRefreshView(false);
    }

    /**
     * Both null checks make this a no-op before initView or after unbinding; the runnable checks
     * again because unbind can null srlView before the posted work runs.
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
     * List form: a null or empty list shows the empty state after a brief switch to content.
     * Otherwise the list replaces the adapter's data whatever isRefresh is.
     */
    public void responseGetInvite(boolean isRefresh, List<GetInviteBean> list) {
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
     * Single-result form: a null bean shows the empty state; otherwise the bean is wrapped in a
     * new one-element list that replaces the adapter's data.
     */
    public void responseGetInvite(GetInviteBean bean) {
        if (msvView == null) {
            return;
        }
        showRefreshView(false);
        if (bean == null) {
            msvView.showEmpty();
        } else {
            msvView.showContent();
            List<GetInviteBean> list = new ArrayList<>();
            // The bean is flagged with setData(true) before it is shown, which the list form does
            // not do.
            bean.setData(true);
            list.add(bean);
            adapter.setNewInstance(list);
        }
    }

    /**
     * Shows the error layout, stops the spinner and toasts msg; showErrorViewToast below only
     * toasts and leaves the list as it is.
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
}
