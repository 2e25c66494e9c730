/*
 * Shows one partner's details and member list, loaded through the presenter with the user id from
 * the launching intent. responseGetMember fills the header, the list and the three amounts, and
 * enables the pay button only when the settled amount is positive. Paying runs as a chain. The
 * bottom dialog gives an image path and an amount, then the presenter uploads the image, then
 * responseUpload posts the payment with the uploaded path, then responsePostPayment reloads the
 * screen. Swipe-to-refresh repeats the same member request without the full-screen loading state.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.dialog.LoadingDialog;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.StoreVipDetailAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.GetMemberBean;
import com.solbenix.store.entity.PrivateFileBean;
import com.solbenix.store.entity.StoreInviteBean;
import com.solbenix.store.listener.OnDialogPayListener;
import com.solbenix.store.presenter.StoreVipDetailPresenter;

/**
 * @Description: 合伙人详情
 */
public class StoreVipDetailActivity extends XActivity<StoreVipDetailPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay)
    CustomTextView tvPay;
    private StoreVipDetailAdapter adapter;
    private LoadingDialog loadingDialog;

    private String userId;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.img_heard)
    ImageView imgHeard;
    /**
     * The last loaded member. It is null until the first response, and a pay tap is ignored while
     * it is null.
     */
    private GetMemberBean data;

    @Override
    public StoreVipDetailPresenter newP() {
        return new StoreVipDetailPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read from the "id" extra and reused for every reload, both the first load and later
        // refreshes.
        userId = getIntent().getStringExtra("id");
        initView();
        initListener();
        requestApi();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(context);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no items and is filled by setNewInstance when the member
        // response arrives.
        adapter = new StoreVipDetailAdapter(null);
        rvView.setAdapter(adapter);
    }

    private void initListener() {
        srlView.setOnRefreshListener(this);
    }

    private void requestApi() {
        // Only this initial and post-payment path shows the full-screen loading state. onRefresh
        // relies on the swipe spinner instead.
        msvView.showLoading();
        getP().requestGetMember(userId);
    }

    /**
     * 合伙人 详情
     * @param bean  合伙人实体
     */
    public void responseGetMember(GetMemberBean bean) {
        this.data = bean;
        // Stops the swipe spinner when this response came from a pull-to-refresh.
        if(srlView.isRefreshing()){
            srlView.setRefreshing(false);
        }
        msvView.showContent();
        adapter.setNewInstance(bean.getMembers());

        tvName.setText("我的合伙人：" + bean.getName());
        tvPhone.setText("手机号：" + bean.getMobile());
        tvTime.setText("绑定时间：" + bean.getBind_at());
        // The count is turned into a String because TextView.setText(int) would treat a number as
        // a string resource id.
        tvNumber.setText(bean.getMember_count() + "");
        tvPrice.setText(StringUtils.formatTwoV2NoRMB(bean.getSettled_amount()));

        tvPrice1.setText(StringUtils.formatTwoV2NoRMB(bean.getUnsettle_amount()));
        tvPrice2.setText(StringUtils.formatTwoV2NoRMB(bean.getLoaned_amount()));
        //头像
        String intimg = bean.getAvatar();
        ImageLoaderV4.getInstance().displayImage(context,intimg,imgHeard);

        // A settled amount of 0 or less greys out the button and makes it not clickable. For
        // example, 12.5 makes it orange and clickable.
        if (bean.getSettled_amount() <= 0) {
            tvPay.setSolidColor(R.color.color_CCCCCC);
            tvPay.setClickable(false);
        } else {
            tvPay.setSolidColor(R.color.color_f76927);
            tvPay.setClickable(true);
        }
    }

    @OnClick({R.id.tv_pay})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.tv_pay) {
            if(data==null) return;
            //添加支出金额
            StoreInviteBean user = new StoreInviteBean(data.getUser_id(), data.getName(), data.getMobile(),
                    data.getAvatar(), data.getSettled_amount(), data.getBind_at());

            // The userId given to onSure comes from the dialog, not from the activity's field, and
            // is passed on with the amount and the chosen image path.
            DialogUtils.insertDialog().dialogBottomTogetherPay(context, user, new OnDialogPayListener() {
                @Override
                public void onSure(String userId, String amount, String path) {
                    getP().requestUpload(path, context, userId, amount);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_vip_detail;
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    /**
     * Ends any refresh spinner before switching the status view to its error state and showing the
     * message.
     */
    public void showErrorView(String message) {
        if (msvView == null) return;
        if (srlView != null && srlView.isRefreshing()) {
            srlView.setRefreshing(false);
        }
        msvView.showError();
        ToastUtils.showLongToast(message);
    }

    public void showLoading() {
        // The dialog is created in initView, so calls made before that return without effect.
        if (loadingDialog == null) return;
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog == null) return;
        loadingDialog.dismiss();
    }

    @Override
    public void onRefresh() {
        // Re-requests the same member without showing the loading state, because the swipe spinner
        // is already showing.
        getP().requestGetMember(userId);
    }

    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, StoreVipDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public void showErrorViewToast(String message) {
        ToastUtils.showLongToast(message);
    }

    /**
     * 上传 图片地址
     *
     * @param bean  图片实体地址
     * @param userId 用户id
     * @param loanAmount 金额
     */
    public void responseUpload(final PrivateFileBean bean, final String userId, final String loanAmount) {
        // Posts its work to the UI thread, so the presenter may call this method from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // With no upload result or no data, the loading dialog is hidden and no payment is
                // posted.
                if (bean == null || bean.getData() == null) return;
                // Sends the uploaded file path with the amount and the fixed type "retail".
                getP().requestPostPayment(userId, loanAmount, bean.getData().getPath(), "retail");
            }
        });
    }

    /**
     * 提交支出金额  成功。
     */
    public void responsePostPayment() {
        ToastUtils.showLongToast("金额支出成功");
        // Reloads the details so the amounts and the pay button's state reflect the payment.
        requestApi();
    }
}
