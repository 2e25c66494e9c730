/*
 * Lists the user's messages with paging and pull-to-refresh, and turns a tapped message into a
 * jump to the screen its business code names. The presenter loads pages through requestMsgCenter,
 * where true starts over and false fetches the next page, and it answers with responseMsgCenter. A
 * tap goes through the presenter's read request. responseMessageRead maps a business code and
 * linked id to a destination, using the type extra to choose between owner and partner screens.
 * The list reloads from the first page whenever the activity restarts.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.MsgCenterAdapter;
import com.solbenix.store.entity.MessageBean;
import com.solbenix.store.presenter.MsgCenterPresenter;

import java.util.List;

public class MsgCenterActivity extends XActivity<MsgCenterPresenter> implements OnItemClickListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_view)
    SwipeRefreshLayout srl_view;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;

    private MsgCenterAdapter adapter;
    /**
     * Role read from the "type" extra; only "store_owner" and "store_partner" lead anywhere in the
     * role-dependent branches of responseMessageRead.
     */
    private String type;
    private String state;
    private String storeState;

    @Override
    public MsgCenterPresenter newP() {
        return new MsgCenterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extras use the keys written by startActivity: "type", "data" and "id".
        type = getIntent().getStringExtra("type");
        state = getIntent().getStringExtra("data");
        storeState = getIntent().getStringExtra("id");
        initView();
        initListener();
        requestApi();
    }

    /**
     * Coming back to this screen reloads page one without the loading view, so the list reflects
     * changes made while it was hidden.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getP().requestMsgCenter(true);
    }

    private void initView() {
        rvView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MsgCenterAdapter(null);
        rvView.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnItemClickListener(this);
        // Scrolling to the end of the list asks for the next page through onLoadMore.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        srl_view.setOnRefreshListener(this);
    }

    private void requestApi() {
        msvView.showLoading();
        getP().requestMsgCenter(true);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    /**
     * Handles a tap only for known business codes. Most codes send the message's id, business,
     * linked id and content to the presenter's read request; an empty or unlisted business does
     * nothing.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Handling continues only when FastClickHelper.isClickAllowed() returns true.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        MessageBean entity = (MessageBean) adapter.getData().get(position);

        if (!TextUtils.isEmpty(entity.getBusiness())) {
            switch (entity.getBusiness()) {
                case "store_service_order_created":
                case "pick_up_order_created":
                case "invite_normal_service":
                case "invite_member":
                case "user_income_payment_retail":
                case "user_income_payment_invite":
                case "user_cash_out":
                case "user_income_recommend_member":
                case "user_income_invite_recommend_member":
                case "user_relationship":
                case "partner_relationship":
                case "pick_up_order_confirmed":
                case "store_cost":
                case "store_service_order_cancelled":
                    getP().requestMessageRead(entity.getId(), entity.getBusiness(), entity.getLinked_id(), entity.getContent());
                    break;
                // A cancellation message with a linked id skips the read request and opens
                // RetreatActivity with its id, linked id and business; without a linked id it goes
                // through the read request like the codes above.
                case "store_partner_cancellation_partner":
                case "store_partner_cancellation_store":
                    if (TextUtils.isEmpty(entity.getLinked_id())){
                        getP().requestMessageRead(entity.getId(), entity.getBusiness(), entity.getLinked_id(), entity.getContent());
                    } else {
                        RetreatActivity.startActivity(context, entity.getId(), entity.getLinked_id(), entity.getBusiness());
                    }
                    break;
            }
        }

    }

    @Override
    public void onRefresh() {
        getP().requestMsgCenter(true);
    }

    /**
     * false tells the presenter to continue with the next page instead of starting over.
     */
    @Override
    public void onLoadMore() {
        getP().requestMsgCenter(false);
    }

    /**
     * isRefresh chooses between replacing and appending. An empty first page shows the empty view
     * and returns, leaving the adapter's earlier items behind it. A non-empty next page is
     * appended and the load is marked complete, while an empty one marks paging as ended.
     */
    public void responseMsgCenter(boolean isRefresh, List<MessageBean> body) {
        msvView.showContent();
        // Stops the refresh spinner for both kinds of response before the data is applied.
        showRefreshView(false);
        if (isRefresh) {
            if (Utils.isEmpty(body)) {
                msvView.showEmpty();
                return;
            }
            adapter.setNewInstance(body);
        } else {
            if (!Utils.isEmpty(body)) {
                adapter.addData(body);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    public void showErrorView(String errorMsg) {
        if (msvView == null) {
            return;
        }
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(errorMsg);
    }

    /**
     * Runs on the view's queue. While refreshing, load-more is turned off so a refresh and a
     * next-page request do not overlap, and turning refresh off turns load-more back on. Both
     * references are checked again inside because the runnable may run after unbinding.
     */
    public void showRefreshView(Boolean isRefresh) {
        if (srl_view == null || adapter == null) {
            return;
        }
        //设置是否允许加载更多
        srl_view.post(new Runnable() {
            @Override
            public void run() {
                if (srl_view == null || adapter == null) {
                    return;
                }
                srl_view.setRefreshing(isRefresh);
                adapter.getLoadMoreModule().setEnableLoadMore(!isRefresh);
            }
        });
    }

    /**
     * state and id are stored under the keys "data" and "id", and initData reads them back under
     * the same keys.
     */
    public static void startActivity(Context context, String type, String state, String id) {
        Intent intent = new Intent(context, MsgCenterActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", state);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Shows only a toast and leaves the list and the status view as they are.
     */
    public void showErrorViewToast(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    /**
     * Picks the destination for a message after its read request. Role-dependent codes use type:
     * "invite_member" opens StoreVipActivity with 0 for "store_owner" and PartnerVipActivity with
     * 0 for "store_partner", and any other type opens nothing. The linked id is passed on only for
     * cash-out and store-cost messages.
     */
    public void responseMessageRead(String business, String linkedId, String id) {
        switch (business) {
            case "store_service_order_created":
                StoreBookingActivity.startActivity(context, 1);
                break;
            case "pick_up_order_created":
                PickUpActivity.startActivity(context);
                break;
            case "invite_normal_service":
                if (TextUtils.equals("store_owner", type)) {
                    StoreVipActivity.startActivity(context, 1);
                } else if (TextUtils.equals("store_partner", type)) {
                    PartnerVipActivity.startActivity(context, 1);
                }
                break;
            case "invite_member":
                if (TextUtils.equals("store_owner", type)) {
                    StoreVipActivity.startActivity(context, 0);
                } else if (TextUtils.equals("store_partner", type)) {
                    PartnerVipActivity.startActivity(context, 0);
                }
                break;
            case "user_income_payment_retail":
                StoreTogetherReceiveActivity.startActivity(context, CacheHelper.getInstance().getRole(), 1);
                break;
            case "user_income_payment_invite":
                StoreTogetherReceiveActivity.startActivity(context, CacheHelper.getInstance().getRole(), 0);
                break;
            case "user_cash_out":
                WithdrawalResultActivity.startActivity(context, linkedId);
                break;
            case "user_income_recommend_member":
                if (TextUtils.equals("store_owner", type)) {
                    StoreTogetherReceiveActivity.startActivity(context, "store_owner", 1, 0);
                } else if (TextUtils.equals("store_partner", type)) {
                    StoreTogetherReceiveActivity.startActivity(context, "store_partner", 1, 1);
                }
                break;
            case "user_income_invite_recommend_member":
                if (TextUtils.equals("store_owner", type)) {
                    StoreTogetherReceiveActivity.startActivity(context, "store_owner", 1, 0);
                } else if (TextUtils.equals("store_partner", type)) {
                    StoreTogetherReceiveActivity.startActivity(context, "store_partner", 0, 1);
                }
                break;
            // These two codes have no screen of their own and close the message center instead.
            case "user_relationship":
            case "store_partner_cancellation_partner":
                finish();
                break;
            case "partner_relationship":
                StorePartnerActivity.startActivity(context);
                break;
            case "pick_up_order_confirmed":
                PickUpPartnerActivity.startActivity(context);
                break;
            case "store_partner_cancellation_store":
                StorePartnerActivity.startActivity(context, 2);
                break;
            case "store_cost":
                StoreReportDetailActivity.startActivity(context,linkedId);
                break;
            case "store_service_order_cancelled":
                StoreBookingActivity.startActivity(context, 3);
                break;
            default:
                break;
        }
    }

}
