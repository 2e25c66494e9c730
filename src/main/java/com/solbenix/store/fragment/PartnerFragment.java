/*
 * Shows a fixed list of partner entries handed in at creation, without fetching or refreshing it.
 * initData reads the list, type and bound flag from the arguments, loads the current user from the
 * cache, and builds the list only when a user is cached. Row buttons open other screens, or, after
 * a confirm dialog, send a reject or unbind request through the presenter using the user's store
 * owner id. responseUnboundPartner and responsePartnerApplication show a toast or post a bus
 * event.
 */
package com.solbenix.store.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solbenix.baselibs.base.XFragment;
import com.solbenix.baselibs.bus.RxBus;
import com.solbenix.baselibs.bus.event.PartnerEvent;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.entity.UserIdentityBean;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.store.R;
import com.solbenix.store.activity.OpeningCouponsListActivity;
import com.solbenix.store.activity.PartnerBindActivity;
import com.solbenix.store.adapter.PartnerListAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.PartnerAttachmentsBean;
import com.solbenix.store.entity.PartnerDetailsBean;
import com.solbenix.store.listener.OnDialogSureListener;
import com.solbenix.store.presenter.PartnerFragPresenter;

import java.util.ArrayList;

public class PartnerFragment extends XFragment<PartnerFragPresenter> implements OnItemChildClickListener {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    //合伙人列表
    private ArrayList<PartnerDetailsBean> partnerList = new ArrayList<>();
    private PartnerListAdapter mAdapter;
    /**
     * Passed to the adapter unchanged from newInstance.
     */
    private boolean bound;
    /**
     * Chooses the empty-list message in initRv; only "created" and "approved" have one.
     */
    private String type;
    public static final String BUNDLE_LIST = "bundle_list";
    public static final String BUNDLE_TYPE = "bundle_type";
    public static final String BUNDLE_BOUND = "bundle_bound";
    /**
     * Read from the cache once in initData; both confirm dialogs take the store owner id from it.
     */
    private UserIdentityBean user;

    /**
     * All three values are stored as Serializable; initData reads the type and flag back under the
     * same keys with getString and getBoolean.
     */
    public static PartnerFragment newInstance(ArrayList<PartnerDetailsBean> partnerList, String type, boolean bound) {
        Bundle bundle = new Bundle();
        PartnerFragment fragment = new PartnerFragment();
        bundle.putSerializable(BUNDLE_LIST, partnerList);
        bundle.putSerializable(BUNDLE_TYPE, type);
        bundle.putSerializable(BUNDLE_BOUND, bound);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    public PartnerFragPresenter newP() {
        return new PartnerFragPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        partnerList = (ArrayList<PartnerDetailsBean>) getArguments().getSerializable(BUNDLE_LIST);
        type = getArguments().getString(BUNDLE_TYPE);
        bound = getArguments().getBoolean(BUNDLE_BOUND);
        // Without a cached user the method stops here, so no adapter or click listener is ever
        // set.
        user = CacheHelper.getInstance().getUser();
        if (user == null) {
            return;
        }
        initRv();
    }


    private void initRv() {
        // Pull-to-refresh is turned off because the rows come only from the arguments.
        refreshLayout.setEnabled(false);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PartnerListAdapter(partnerList, bound);
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // Only these five child views reach onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.ctv_coupons, R.id.ctv_txt, R.id.ctv_ignore, R.id.ctv_bind, R.id.tv_remove);
        View viewEmpty = View.inflate(getContext(),R.layout.layout_empty_view,null);
        TextView tv_empty = viewEmpty.findViewById(R.id.tv_empty);
        switch (type) {
            case "created":
                tv_empty.setText("您暂无意向合伙人，可邀请朋友成为您的合伙人");
                break;
            case "approved":
                tv_empty.setText("您暂无已签约合伙人，可邀请朋友成为您的合伙人");
                break;
        }
        // Always set; the adapter shows it only while the list is empty.
        mAdapter.setEmptyView(viewEmpty);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.ctv_coupons://开券信息
               OpeningCouponsListActivity.startActivity(context,mAdapter.getItem(position).getStore_owner_id());
                break;
            case R.id.ctv_txt://相关附件

                // This case and ctv_bind both open PartnerBindActivity with the row bean and
                // differ only in the title passed.
                PartnerBindActivity.startActivity(context,"相关附件",(PartnerDetailsBean)adapter.getItem(position));
                break;
            case R.id.ctv_ignore://忽略
                DialogUtils.insertDialog().dialogCenterCommon(getContext(), "提示", "您确认忽略此申请，忽略后该申请将从您的列表中移除？", "取消", "确定", new OnDialogSureListener() {
                            @Override
                            public void onSure() {
                                // position is the one captured at click time and is read only once
                                // the user confirms.
                                if (mAdapter==null) {
                                    return;
                                }
                                PartnerDetailsBean bean1 = mAdapter.getItem(position);
                                PartnerAttachmentsBean bean = new PartnerAttachmentsBean();
                                // The request carries the application id, the current user's store
                                // owner id as owner, the row's store owner id as partner, and the
                                // state "rejected".
                                bean.setId(bean1.getStore_partner_application_id());
                                bean.setStore_owner_id(user.getStore_owner_id());
                                bean.setState("rejected");
                                bean.setStore_partner_id(bean1.getStore_owner_id());
                                getP().requestPartnerApplication(bean);
                            }
                        });
                break;
            case R.id.ctv_bind://绑定合伙人

                PartnerBindActivity.startActivity(context,"绑定合伙人",(PartnerDetailsBean)adapter.getItem(position));
                break;
            case R.id.tv_remove:
                DialogUtils.insertDialog().dialogCenterCommon(context, "提示", "您将与该合伙人解除关系，解除后TA将不能再成为此门店合伙人，您确认解除吗？", "取消", "仍要解除", new OnDialogSureListener() {
                    @Override
                    public void onSure() {
                        if (user == null) {
                            return;
                        }
                        // Sends the row's application id with the current user's store owner id.
                        getP().requestUnboundPartner(mAdapter.getItem(position).getStore_partner_application_id(), user.getStore_owner_id());
                    }
                });
                break;
        }
    }

    public void responseUnboundPartner(String s) {
        ToastUtils.showLongToast(s);
    }

    public void responsePartnerApplication() {
        // The event carries no data; any subscriber to PartnerEvent on the bus can react to it.
        RxBus.get().post(new PartnerEvent());
    }
}
