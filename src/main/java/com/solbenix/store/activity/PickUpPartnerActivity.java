/*
 * Shows a store's pick-up summary and its list of pick-up orders, and lets the user request or
 * cancel a pick-up. On start it shows the loading view and asks the presenter for the data, which
 * comes back through responseOrderPickUp. That method fills the header views, enables the pick-up
 * button only when the quantity is above zero, and loads the order items into the list. Tapping
 * pick-up opens a quantity dialog, and success arrives at responsePickUpPick, which reloads.
 * Cancelling a row asks for confirmation, and success arrives at responsePickUp, which reloads
 * with the loading view.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.core.BasePopupView;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.PickUpPartnerAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.OrderPickUpBean;
import com.solbenix.store.entity.PickUpStateBean;
import com.solbenix.store.listener.OnDialogStringListener;
import com.solbenix.store.listener.OnDialogSureListener;
import com.solbenix.store.presenter.PickUpPartnerPresenter;

public class PickUpPartnerActivity extends XActivity<PickUpPartnerPresenter> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_store)
    TextView tv_store;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.img_img)
    ImageView img_img;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_good)
    TextView tv_good;
    @BindView(R.id.tv_pick_up)
    TextView tv_pick_up;
    @BindView(R.id.tv_title_rv)
    TextView tv_title_rv;

    private PickUpPartnerAdapter adapter;
    /**
     * Holds the last response from responseOrderPickUp. It stays null until the first response,
     * and the pick-up tap does nothing before then.
     */
    private OrderPickUpBean bean;
    /**
     * Kept so that responsePickUpPick can close the quantity dialog once the request has
     * succeeded.
     */
    BasePopupView pickDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_up_partner;
    }

    @Override
    public PickUpPartnerPresenter newP() {
        return new PickUpPartnerPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initListener();
        requestApi();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        rvView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PickUpPartnerAdapter(null);
        rvView.setAdapter(adapter);

        View emptyView = View.inflate(context, R.layout.empty_view_rv, null);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_emptyIcon);
        iv_empty.setImageResource(R.mipmap.icon_empty_message);
        adapter.setEmptyView(emptyView);

        // Registering tv_cancel is what lets taps on that row view reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.tv_cancel);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        srlView.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * 请求接口数据
     */
    private void requestApi() {
        // Only this path and responsePickUp show the loading view. A swipe refresh keeps the
        // current content on screen while it reloads.
        msvView.showLoading();
        getP().requestStorePickUp();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    /**
     * 显示错误视图并弹出提示
     *
     * @param error 错误信息
     */
    public void showErrorView(String error) {
        // The view can be null after unbind clears the bindings, so the error may arrive after the
        // screen is gone.
        if (null == msvView) return;
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(error);
    }

    /**
     * 弹出错误信息提示
     *
     * @param error 错误信息
     */
    public void showErrorViewToast(String error) {
        ToastUtils.showLongToast(error);
    }

    /**
     * swipe刷新监听
     */
    @Override
    public void onRefresh() {
        // The refresh spinner keeps turning until responseOrderPickUp or showErrorView calls
        // showRefreshView(false).
        getP().requestStorePickUp();
    }

    /**
     * 刷新状态
     *
     * @param refresh 当为true时为正在刷新中
     */
    public void showRefreshView(final Boolean refresh) {
        if (srlView == null) return;
        //设置刷新视图
        srlView.post(new Runnable() {
            @Override
            public void run() {
                if (srlView == null) return;
                srlView.setRefreshing(refresh);
            }
        });
    }

    public static void startActivity(Context context) {
        Intent i = new Intent(context, PickUpPartnerActivity.class);
        context.startActivity(i);
    }


    @OnClick({R.id.tv_pick_up})
    public void onViewClicked(View view) {
        // Handled only when isClickAllowed() returns true. The row cancel click uses the same check.
        if (FastClickHelper.isClickAllowed()) {
            if (view.getId() == R.id.tv_pick_up) {
                if (bean == null) return;
                // The current quantity goes to the dialog as a string, so 3 becomes "3". Whatever
                // text the user confirms is sent unchanged as the quantity.
                pickDialog = DialogUtils.insertDialog().dialogPickUp(context, "" + bean.getQuantity(), new OnDialogStringListener() {
                    @Override
                    public void onSureSelect(String text) {
                        PickUpStateBean requestBean = new PickUpStateBean();
                        requestBean.setQuantity(text);
                        getP().requestPickUp(requestBean);
                    }
                });
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickHelper.isClickAllowed()) {
            if (view.getId() == R.id.tv_cancel) {
                // The item is read when the row is tapped and captured by the dialog callback. Its
                // order_id becomes the id of the cancel request.
                OrderPickUpBean.pickUpOrderItemListBean itemBean = (OrderPickUpBean.pickUpOrderItemListBean) adapter.getData().get(position);
                DialogUtils.insertDialog().dialogCenterCommon(context, "", "是否确认取消产品自提申请", "取消", "确认", new OnDialogSureListener() {
                    @Override
                    public void onSure() {
                        // This local bean hides the field bean inside the callback.
                        PickUpStateBean bean = new PickUpStateBean();
                        bean.setState("closed");
                        bean.setId(itemBean.getOrder_id());
                        getP().requestPickUpCancel(bean);
                    }
                });
            }
        }
    }

    public void responseOrderPickUp(OrderPickUpBean bean) {
        // A quantity of 0 or less makes the button unclickable with the grey background. For
        // example, 0 disables it and 2 enables it with the blue background.
        if (bean.getQuantity() > 0) {
            tv_pick_up.setClickable(true);
            tv_pick_up.setBackgroundResource(R.drawable.shape_3264f5_100);
        } else {
            tv_pick_up.setClickable(false);
            tv_pick_up.setBackgroundResource(R.drawable.shape_e6e6e6_100);
        }
        // Storing the response here makes the next pick-up dialog start from this quantity.
        this.bean = bean;
        msvView.showContent();
        showRefreshView(false);
        //渲染recycle
        adapter.setNewInstance(bean.getPick_up_order_item_list());

        tv_store.setText(bean.getStore_name());
        tv_address.setText(bean.getAddress());
        tv_num.setText("" + bean.getQuantity());
        tv_time.setText("自提截止时间" + bean.getEnd_at());
        // The text is still set when end_at is empty, but the view is then hidden.
        tv_time.setVisibility(TextUtils.isEmpty(bean.getEnd_at()) ? View.GONE : View.VISIBLE);
        ImageLoaderV4.getInstance().displayImage(context, bean.getImage(), img_img);
        tv_good.setText(bean.getProduct_name());

        // Hides the list heading when there are no pick-up order items.
        tv_title_rv.setVisibility(Utils.isEmpty(bean.getPick_up_order_item_list()) ? View.GONE : View.VISIBLE);
    }

    public void responsePickUpPick() {
        getP().requestStorePickUp();
        // The reload is requested first, and then the quantity dialog is closed if one was opened.
        if (pickDialog != null) pickDialog.dismiss();
        ToastUtils.showLongToast("产品自提申请成功");
    }

    public void responsePickUp() {
        ToastUtils.showLongToast("产品自提申请已取消");
        // Reloads through requestApi, so the loading view is shown again, unlike after a
        // successful pick-up.
        requestApi();
    }
}
