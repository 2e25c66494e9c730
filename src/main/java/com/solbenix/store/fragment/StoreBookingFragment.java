/*
 * Shows a paged list of store bookings filtered by one state string, loaded through
 * StoreBookingFragmentPresenter. initData builds the adapter before its listeners and only then
 * asks for the first page. The public response and error methods then update the list, the refresh
 * spinner and the status view. Row buttons open a confirmation dialog and, on confirm, ask the
 * presenter to set a booking to "cancelled", "arrived" or "confirmed". After such a change, and on
 * error code 1111, a StoreBookingEvent is posted, which this fragment also receives and answers by
 * reloading from the first page.
 */
package com.solbenix.store.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solbenix.baselibs.base.XFragment;
import com.solbenix.baselibs.bus.BindRxBus;
import com.solbenix.baselibs.bus.RxBus;
import com.solbenix.baselibs.bus.annotation.Subscribe;
import com.solbenix.baselibs.bus.event.StoreBookingEvent;
import com.solbenix.baselibs.bus.thread.EventThread;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.StoreBookingAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.StoreServiceOrderBean;
import com.solbenix.store.listener.OnDialogSureListener;
import com.solbenix.store.listener.OnDialogStringListener;
import com.solbenix.store.presenter.StoreBookingFragmentPresenter;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.List;

/**
 * 门店预约
 */
@BindRxBus
public class StoreBookingFragment extends XFragment<StoreBookingFragmentPresenter> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener {

    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;

    /**
     * Booking state from the "data" argument, passed to the adapter and to every list request.
     */
    private String state;
    private StoreBookingAdapter adapter;

    public static StoreBookingFragment newInstance(String data) {
        Bundle args = new Bundle();
        StoreBookingFragment fragment = new StoreBookingFragment();
        args.putString("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_booking;
    }


    @Override
    public StoreBookingFragmentPresenter newP() {
        return new StoreBookingFragmentPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        state = getArguments().getString("data", "");
        initView();
        initListener();
        requestApi();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return msvView;
    }

    private void initView() {
        // Starts with no rows; data arrives through setNewInstance or addData.
        adapter = new StoreBookingAdapter(null, state);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.setAdapter(adapter);
    }

    private void initListener() {
        // Called when the list is scrolled to its end, to fetch the next page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        srlView.setOnRefreshListener(this);
        //添加需要点击的子控件的id
        adapter.addChildClickViewIds(R.id.tv_cancel, R.id.tv_sing, R.id.tv_sure, R.id.img_call);
        adapter.setOnItemChildClickListener(this);
    }

    private void requestApi() {
        // Only the first load and event-driven loads show the loading state; pull-to-refresh
        // relies on the spinner.
        msvView.showLoading();
        getP().requestStoreServiceOrder(true, state);
    }

    @Override
    public void onRefresh() {
        // true marks a reload from the start, matching the isRefresh branch of
        // responseStoreServiceOrder.
        getP().requestStoreServiceOrder(true, state);
    }

    @Override
    public void onLoadMore() {
        // false asks for the next page, which responseStoreServiceOrder appends.
        getP().requestStoreServiceOrder(false, state);
    }

    /**
     * 刷新状态
     */
    public void showRefreshView(Boolean showRefresh) {
        // The bound views are null after unbind, so late calls do nothing.
        if (rvView == null || adapter == null || srlView == null) {
            return;
        }
        srlView.setRefreshing(showRefresh);
        // Load-more stays off while the spinner shows, so a refresh and a page fetch don't
        // overlap.
        adapter.getLoadMoreModule().setEnableLoadMore(!showRefresh);
    }


    /**
     * 预约列表数据
     *
     * @param beanList
     */
    public void responseStoreServiceOrder(boolean isRefresh, List<StoreServiceOrderBean> beanList) {
        if (msvView == null) {
            return;
        }
        // Content is shown first and is replaced by the empty state below when a refresh brings no
        // rows.
        msvView.showContent();
        showRefreshView(false);
        // For example, a refresh with 10 rows replaces the list. A later page with 10 rows appends
        // them and re-arms load-more, while a later empty page calls loadMoreEnd so no further
        // page is asked for.
        if (isRefresh) {
            //列表为空处理
            if (Utils.isEmpty(beanList)) {
                // The adapter keeps its previous rows here; only the status view changes.
                msvView.showEmpty();
                return;
            }
            adapter.setNewInstance(beanList);
        } else {
            if (!Utils.isEmpty(beanList)) {
                //有就添加数据
                adapter.addData(beanList);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                //全部加载完成
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }


    /**
     * 错误信息
     *
     * @param showError
     */
    public void showErrorView(String showError) {
        if (msvView == null) {
            return;
        }
        // The error state replaces the list view, and the spinner is turned off so a failed
        // refresh doesn't keep spinning.
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(showError);
    }


    /**
     * 接收预约列表刷新事件
     *
     * @param easyEvent
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(StoreBookingEvent easyEvent) {
        // Reloads from the first page with the loading state, whether the event came from this
        // fragment or from elsewhere.
        requestApi();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's data at the clicked position, and each dialog
        // listener below captures it.
        StoreServiceOrderBean bean = (StoreServiceOrderBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Mode 0 is the cancel dialog; the string it returns is sent as the second
                // argument of the status request.
                DialogUtils.insertDialog().dialogBottomSureBooking(
                        context,
                        bean,
                        0,
                        new OnDialogStringListener() {
                            @Override
                            public void onSureSelect(String selectCancel) {
                                getP().requestStoreServiceOrder(bean.getId(), selectCancel, "cancelled");
                            }
                        });
                break;
            case R.id.tv_sing:
                // Mode 1, sign-in on arrival, sends an empty second argument.
                DialogUtils.insertDialog().dialogBottomSureBooking(
                        context,
                        bean,
                        1,
                        new OnDialogStringListener() {
                            @Override
                            public void onSureSelect(String empty) {
                                getP().requestStoreServiceOrder(bean.getId(), "", "arrived");
                            }
                        });

                break;
            case R.id.tv_sure:
                // Mode 2 confirms the booking, also with an empty second argument.
                DialogUtils.insertDialog().dialogBottomSureBooking(
                        context,
                        bean,
                        2,
                        new OnDialogStringListener() {
                            @Override
                            public void onSureSelect(String empty) {
                                getP().requestStoreServiceOrder(bean.getId(), "", "confirmed");
                            }
                        });
                break;
            case R.id.img_call:
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                // The call dialog opens only once CALL_PHONE is granted; a refusal shows a toast
                // instead.
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(granted -> {
                            if (granted) {
                                DialogUtils.insertDialog().dialogCenterCommon(
                                        context,
                                        "联系客户",
                                        bean.getMember_mobile(),
                                        "取消",
                                        "拨打电话",
                                        new OnDialogSureListener() {
                                            @Override
                                            public void onSure() {
                                                // startActivity throws when no app handles the dial
                                                // intent; the exception is printed and nothing else
                                                // happens.
                                                try {
                                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                                    Uri data;
                                                    data = Uri.parse("tel:" + bean.getMember_mobile());
                                                    intent.setData(data);
                                                    getContext().startActivity(intent);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            } else {
                                ToastUtils.showLongToast("请打开打电话权限");
                            }
                        });
                break;
        }
    }


    public void showErrorViewToast(String showError, int errorCode) {
        ToastUtils.showLongToast(showError);
        // Every error is toasted, but only code 1111 also reloads the list through the bus event.
        if (errorCode == 1111) {
            //refresh重新加载数据
            RxBus.get().post(new StoreBookingEvent());
        }
    }


    public void responseStoreServiceOrderSure(String type) {
        // The strings compared here are the statuses that onItemChildClick sends; "confirmed"
        // shows no toast.
        if (TextUtils.equals(type, "cancelled")) {
            ToastUtils.showLongToast("门店预约已取消");
        } else if (TextUtils.equals(type, "confirmed")) {
            //确认预约
        } else if (TextUtils.equals(type, "arrived")) {
            ToastUtils.showLongToast("客户到店签到成功");
        }
        // Reloads the list for every status result, including unmatched ones.
        RxBus.get().post(new StoreBookingEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner so it isn't left on when the fragment is paused mid-refresh.
        showRefreshView(false);
    }
}
