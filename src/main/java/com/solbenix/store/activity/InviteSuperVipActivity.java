/*
 * Lets a user recommend a super member. It loads a binding quota, collects a name, phone and
 * store, and sends an invite request. Once the user confirms the returned invite in a dialog, it
 * sends the bind request. Data moves through the presenter in a fixed chain: requestLimitMember
 * answers in responseLimitMember, requestYouzanInvite answers in responseYouzanInvite, and the
 * dialog's confirm leads to requestBindVip and then responseBindVip, which reloads the quota. The
 * store id arrives separately, through a bus event from the store search page, and is held in
 * storeId until a bind succeeds.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.BindRxBus;
import com.solbenix.baselibs.bus.annotation.Subscribe;
import com.solbenix.baselibs.bus.thread.EventThread;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.InputBoldEditText;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.BindVipSuperBean;
import com.solbenix.store.entity.LimitMemberBean;
import com.solbenix.store.entity.SearchStoreEvent;
import com.solbenix.store.entity.YouZanInviteBean;
import com.solbenix.store.listener.OnDialogSureListener;
import com.solbenix.store.presenter.InviteSuperVipPresenter;

/**
 * desc: home page for recommending super members
 */
@BindRxBus
public class InviteSuperVipActivity extends XActivity<InviteSuperVipPresenter> {
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.ed_name)
    InputBoldEditText ed_name;
    @BindView(R.id.ed_phone)
    InputBoldEditText ed_phone;
    @BindView(R.id.tv_store)
    TextView tv_store;
    @BindView(R.id.tv_bind)
    TextView tv_bind;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * Last quota response. It stays null until the first load answers, and taps on the store
     * picker are ignored while it is null.
     */
    private LimitMemberBean bean;
    /**
     * Store id picked on the search page. Null or empty means no store is chosen, which blocks the
     * invite request.
     */
    private String storeId;
    @Override
    public InviteSuperVipPresenter newP() {
        return new InviteSuperVipPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initListener();
        requestApi();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_super_vip;
    }

    private void initView() {

    }

    private void initListener() {

    }

    /**
     * Shows the loading state before asking the presenter for the quota; responseLimitMember
     * switches back to content.
     */
    private void requestApi() {
        msvView.showLoading();
        getP().requestLimitMember();
    }

    /**
     * Labels the button with the bound and limit counts, and enables it only while bound is below
     * the limit. With 3 of 5 bound, the label ends in (3/5), the button is clickable with the blue
     * background and the tip is hidden. With 5 of 5 bound, it is not clickable, turns grey and the
     * tip shows.
     */
    public void responseLimitMember(LimitMemberBean bean){
        msvView.showContent();
        tv_bind.setText("推荐绑定（"+bean.getBound_member_quantity()+"/"+bean.getLimit_member_quantity()+"）");
        this.bean = bean;
        if(bean.getBound_member_quantity()<bean.getLimit_member_quantity()){
            tv_bind.setClickable(true);
            tv_bind.setBackgroundResource(R.drawable.shape_3264f5_100);
            tv_tip.setVisibility(View.GONE);
        }else{
            tv_bind.setClickable(false);
            tv_bind.setBackgroundResource(R.drawable.shape_e6e6e6_100);
            tv_tip.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    public void showErrorView(String msg) {
        //show the error page and a toast
        if(msvView==null){
            return;
        }
        msvView.showError();
        ToastUtils.showLongToast(msg);
    }

    public void showErrorViewToast(String msg) {
        ToastUtils.showLongToast(msg);
    }


    @OnClick({R.id.ll_store, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_store:
                //"choose store": open the store search page
                if(bean==null){
                    return;
                }
                SearchStoreActivity.startActivity(context);
                break;
            case R.id.tv_bind:
                //"recommend binding": call the Youzan invite API
                String name = ed_name.getText().toString();
                String phone = ed_phone.getText().toString();
                if(TextUtils.isEmpty(name)){
                    ToastUtils.showLongToast("请输入超级会员姓名");
                    return;
                }
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showLongToast("请输入超级会员手机号");
                    return;
                }
                if(TextUtils.isEmpty(storeId)){
                    ToastUtils.showLongToast("请选择推荐门店");
                    return;
                }
                getP().requestYouzanInvite(name,phone,storeId);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it writes to tv_store. An event without a bean is ignored,
     * so the current choice stays.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(SearchStoreEvent event) {
        if (event == null|| event.getBean()==null) return;
        storeId = event.getBean().getStore_id();
        tv_store.setText(event.getBean().getName());
    }

    public static void startActivity(Context context){
        context.startActivity(new Intent(context,InviteSuperVipActivity.class));
    }

    public void responseYouzanInvite(YouZanInviteBean bean) {
        // Name and phone are read when the invite response arrives, not when the dialog is
        // confirmed. storeId is read from the field at confirmation time.
        String name = ed_name.getText().toString();
        String phone = ed_phone.getText().toString();
        DialogUtils.insertDialog().dialogBindInvite(context, bean, new OnDialogSureListener() {
            @Override
            public void onSure() {
                // This local bean shadows the invite response parameter and carries the bind
                // request with category invited.
                BindVipSuperBean bean = new BindVipSuperBean();
                bean.setName(name);
                bean.setMobile(phone);
                bean.setCategory("invited");
                bean.setStore_id(storeId);
                getP().requestBindVip(bean);
            }
        });
    }

    /**
     * Clears the form and the store choice so the next recommendation starts empty. It then
     * reloads the quota so the button label and clickable state show the new count.
     */
    public void responseBindVip() {
        //binding succeeded
        ed_name.setText("");
        ed_phone.setText("");
        tv_store.setText("");
        storeId = "";
        ToastUtils.showLongToast("超级会员推荐成功");
        getP().requestLimitMember();
    }
}
