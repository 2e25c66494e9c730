/*
 * Shows one store-clearance request and lets the partner accept or reject it. Startup reads the
 * message id, store id and type from the intent, marks the message read, then loads the request
 * through the presenter. The presenter answers with responseMessageDetail, showErrorView or
 * showErrorViewToast. The request's state decides the status label and whether the agree and
 * reject buttons appear, and only the created state shows them. Accepting or rejecting goes
 * through a dialog and the presenter, and responseApprovedRejected then reloads the detail so the
 * new state is shown.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.MsgDetailBean;
import com.solbenix.store.listener.OnDialogStringListener;
import com.solbenix.store.listener.OnDialogSureListener;
import com.solbenix.store.presenter.RetreatPresenter;

public class RetreatActivity extends XActivity<RetreatPresenter> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Store id sent with every retreat, approve and reject request. It is set once from the intent
     * extra id.
     */
    private String id;
    private String type;
    /**
     * Message id from the intent extra data, used only to mark the message as read.
     */
    private String messageId;

    @BindView(R.id.srl_view)
    SwipeRefreshLayout srl_view;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.ll_retreat)
    LinearLayout ll_retreat;
    @BindView(R.id.ll_retreat_g)
    LinearLayout ll_retreat_g;
    @BindView(R.id.tv_retreat)
    TextView tvRetreat;
    @BindView(R.id.tv_reason_retreat)
    TextView tv_reason_retreat;
    @BindView(R.id.tv_reason_retreat_g)
    TextView tv_reason_retreat_g;
    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;


    @Override
    public RetreatPresenter newP() {
        return new RetreatPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retreat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // These extra keys match the ones startActivity writes: data holds the message id and id
        // holds the store id.
        this.id = getIntent().getStringExtra("id");
        this.type = getIntent().getStringExtra("type");
        this.messageId = getIntent().getStringExtra("data");
        // The read mark is sent before the detail load, whether or not that load later succeeds.
        getP().requestMessageRead(messageId);
        initView();
        initListener();
        requestApi();
    }

    private void initView() {
    }

    private void initListener() {
        srl_view.setOnRefreshListener(this);
    }

    private void requestApi() {
        // The full-screen loading state is used for the first load and after an approve or reject.
        // Pull-to-refresh skips it and relies on the swipe spinner instead.
        msvView.showLoading();
        getP().requestRetreat(id);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    @OnClick({R.id.tv_agree, R.id.tv_retreat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Confirmation is asked first, and approval is only requested from the dialog's
            // confirm callback.
            case R.id.tv_agree:
                //同意
                DialogUtils.insertDialog().dialogCenterCommon(context, "清退确认", "是否确认清退审批", "取消", "确认", new OnDialogSureListener() {
                    @Override
                    public void onSure() {
                        getP().requestApproved(id);
                    }
                });
                break;
            // The rejection dialog collects a reason and passes the entered text as msg to the
            // reject request.
            case R.id.tv_retreat:
                //驳回
                DialogUtils.insertDialog().dialogRetreat(context, "清退驳回", "", "请输入驳回原因", new OnDialogStringListener() {
                    @Override
                    public void onSureSelect(String msg) {
                        getP().requestRejected(id, msg);
                    }
                });
                break;
        }
    }

    /**
     * Joins province, city, district and street detail into one address line. The caller has
     * already checked that the store object is not null.
     */
    private String getAddressDetail(MsgDetailBean.StoreVoDTO storeVoDTO) {
        return StringUtils.getProvinceCity(storeVoDTO.getProvince(),
                storeVoDTO.getCity(), storeVoDTO.getDistrict(),
                storeVoDTO.getDetail());

    }

    //返回结果
    public void responseMessageDetail(MsgDetailBean response) {
        // The views are nulled on unbind, so this check drops a reply that arrives after the
        // screen is gone.
        if (msvView != null && srl_view != null) {
            msvView.showContent();
            // With no store data, the content view is shown but left unfilled.
            if (response != null && response.getStore_vo() != null) {

                if (srl_view.isRefreshing()) {
                    srl_view.setRefreshing(false);
                }
                tvStore.setText(response.getStore_vo().getName());
                // The status label starts hidden and is shown only for a state matched below.
                // admin_approved and unknown states leave it hidden.
                tvStatus.setVisibility(View.GONE);
                tvAddress.setText(getAddressDetail(response.getStore_vo()));
                tvName.setText(response.getStore_vo().getLegal_person_name());
                tvPhone.setText(response.getStore_vo().getLegal_person_mobile());

                tvTime.setText(response.getCreated_at());

                // Each reason section is revealed only when its text is non-empty.
                if (!TextUtils.isEmpty(response.getReason())) {
                    ll_reason.setVisibility(View.VISIBLE);
                    tvReason.setText(response.getReason());
                }
                if (!TextUtils.isEmpty(response.getRemark())) {
                    ll_retreat.setVisibility(View.VISIBLE);
                    tv_reason_retreat.setText(response.getRemark());
                }
                if (!TextUtils.isEmpty(response.getAdmin_remark())) {
                    ll_retreat_g.setVisibility(View.VISIBLE);
                    tv_reason_retreat_g.setText(response.getAdmin_remark());
                }

                // Both buttons are hidden before the state switch, so after a reload they stay
                // hidden unless the state is still created. For example, a request moving from
                // created to approved loses both buttons and shows the admin-review label.
                tvAgree.setVisibility(View.GONE);
                tvRetreat.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(response.getState())) {
                    switch (response.getState()) {
                        //待合伙人确认
                        case "created":
                            // Pending states use the orange color resource and rejected states use
                            // the red one.
                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText("合伙人确认中");
                            tvStatus.setTextColor(getResources().getColor(R.color.color_f76927));

                            tvAgree.setVisibility(View.VISIBLE);
                            tvRetreat.setVisibility(View.VISIBLE);
                            break;
                        //驳回 合伙人
                        case "rejected":
                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText("合伙人驳回");
                            tvStatus.setTextColor(getResources().getColor(R.color.color_b30b0a));

                            break;
                        //合伙人同意
                        case "approved":
                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText("管理员审批中");
                            tvStatus.setTextColor(getResources().getColor(R.color.color_f76927));

                            break;
                        //管理员驳回
                        case "admin_rejected":
                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText("管理员驳回");
                            tvStatus.setTextColor(getResources().getColor(R.color.color_b30b0a));

                            break;
                        //管理员同意
                        case "admin_approved":
                            break;
                    }
                }
            }
        }
    }

    //返回错误结果
    public void showErrorView(String errorMsg) {
        // Stops the swipe spinner before switching to the error screen, so a failed
        // pull-to-refresh does not leave it spinning.
        if (msvView != null && srl_view != null) {
            if (srl_view.isRefreshing()) {
                srl_view.setRefreshing(false);
            }
            msvView.showError();
            ToastUtils.showLongToast(errorMsg);
        }
    }

    /**
     * Unlike showErrorView, this leaves the current view state and the refresh spinner untouched
     * and only shows the message.
     */
    public void showErrorViewToast(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void onRefresh() {
        // Reloads the same store's request without the loading screen. The reply handler turns the
        // spinner off.
        getP().requestRetreat(id);
    }

    /**
     * 跳转 清退详情
     */
    public static void startActivity(Context context, String messageId, String storeId, String ck) {
        Intent intent = new Intent(context, RetreatActivity.class);
        intent.putExtra("data", messageId);
        intent.putExtra("id", storeId);
        intent.putExtra("type", ck);
        context.startActivity(intent);
    }

    public void responseApprovedRejected() {
        // Reloads the detail after an approve or reject so the status and buttons reflect the new
        // state.
        requestApi();
    }
}
