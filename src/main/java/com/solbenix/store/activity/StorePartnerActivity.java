/*
 * Shows a store's partners for one month in three tabs: qualified, not qualified, and being
 * cleared. One request for the month fills all three tabs. initData starts at the current month
 * and builds the list and its listeners. refreshData then picks the tab from the launch extra and
 * requests the month held in time. responseMyPartner takes the result, updates the tab counts and
 * the bind button, and puts the list for the tab in type into the adapter. The month picker, tab
 * taps, pull-to-refresh, responsePutDelete and a RefreshEvent on the bus all request the month in
 * time again.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solbenix.baselibs.utils.constant.Constant;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.BindRxBus;
import com.solbenix.baselibs.bus.annotation.Subscribe;
import com.solbenix.baselibs.bus.event.RefreshEvent;
import com.solbenix.baselibs.bus.thread.EventThread;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.MyPartnerAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.PartnerBean;
import com.solbenix.store.listener.OnDialogDateListener;
import com.solbenix.store.listener.OnDialogStringListener;
import com.solbenix.store.listener.OnDialogSureListener;
import com.solbenix.store.presenter.StorePartnerPresenter;

import java.util.Calendar;

/**
 * 我的合伙人（门店那边的）
 */
@BindRxBus
public class StorePartnerActivity extends XActivity<StorePartnerPresenter> implements
        OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;

    @BindView(R.id.img_right)
    ImageView imgRight;

    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_finish_no)
    TextView tvFinishNo;
    @BindView(R.id.tv_retreat)
    TextView tvRetreat;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_bind)
    TextView tvBind;

    /**
     * The year and month being viewed, also passed to the picker as its starting point; mMonth is
     * 1-based because Calendar months start at 0.
     */
    private int mYear,mMonth;
    /**
     * monthTime is the current month as "yyyy-MM", fixed at startup; time is the month being
     * viewed and changes only through the picker.
     */
    private String monthTime,time;
    /**
     * These three values serve as the tab codes kept in type and as the position values read from
     * the launch extra and from RefreshEvent.
     */
    private final int finish = 0;//已达标
    private final int noFinish = 1;//未达标
    private final int retreat = 2;//清退中
    /**
     * The tab whose list responseMyPartner puts into the adapter; it starts on the qualified tab.
     */
    private int type = 0;

    /**
     * The last response; it stays null until the first one arrives, and until then a tap on the
     * bind button does nothing.
     */
    private PartnerBean data;

    private MyPartnerAdapter adapter;


    /**
     * With no extra, the position read in initData defaults to 0, so the screen opens on the
     * qualified tab.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, StorePartnerActivity.class));
    }

    /**
     * position picks the starting tab and is matched in refreshData against the values 0, 1 and 2.
     */
    public static void startActivity(Context context,int position) {
        Intent intent = new Intent(context, StorePartnerActivity.class);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }

    @Override
    public StorePartnerPresenter newP() {
        return new StorePartnerPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_partner;
    }

    @Override
    public void initData(Bundle bundle) {
        //获取系统当前时间
        Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);// 获取当前年份
        mMonth = ca.get(Calendar.MONTH)+1;// 获取当前月份
        // Months below 10 get a leading zero so the string is always yyyy-MM, so month 3 becomes
        // "-03". Both fields start equal, so the first load counts as the current month.
        time = monthTime = mYear+"-"+(mMonth<10?"0"+mMonth:mMonth);

        // The label shows the month without padding, as year 年 month 月.
        tvTime.setText(mYear+"年"+mMonth+"月");

        int position = getIntent().getIntExtra("position",0);

        // initView must run first because initListener registers on the adapter that initView
        // creates.
        initView();
        initListener();

        refreshData(position);

    }

    /**
     * Sets type, highlights the matching tab and requests the whole month in time. Because the
     * three lists arrive together, a tab switch fetches again instead of reusing data. A position
     * other than 0, 1 or 2 changes nothing and sends no request.
     */
    private void refreshData(int position){
        switch (position){
            case finish:
                type = finish;
                setTextNoSelect(tvFinish);
                getP().requestMyPartner(time);
                break;
            case noFinish:
                type = noFinish;
                setTextNoSelect(tvFinishNo);
                getP().requestMyPartner(time);
                break;
            case retreat:
                type = retreat;
                setTextNoSelect(tvRetreat);
                getP().requestMyPartner(time);
                break;
        }
    }

    private void initView(){
        rvView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data, so the empty view set below shows until a list arrives,
        // and again whenever the selected tab's list is empty.
        adapter = new MyPartnerAdapter(null);
        rvView.setAdapter(adapter);

        View emptyViewRv = View.inflate(context, R.layout.empty_view_rv, null);
        ImageView iv = emptyViewRv.findViewById(R.id.iv_emptyIcon);
        iv.setImageResource(R.mipmap.icon_empty_person);
        adapter.setEmptyView(emptyViewRv);
    }

    private void initListener(){
        // Only these two views inside a row send taps to onItemChildClick.
        adapter.addChildClickViewIds(R.id.ctv_retreat, R.id.ctv_cancel);
        adapter.setOnItemChildClickListener(this);

        srlView.setOnRefreshListener(this);
    }

    /**
     * Unlike a tab switch or a pull-to-refresh, this path also puts the status view into its
     * loading state; it is used after a month is picked.
     */
    private void requestApi(){
        getP().requestMyPartner(time);
        msvView.showLoading();
    }

    /**
     * The three lists are read without null checks, so the bean must carry all three, each
     * possibly empty.
     */
    public void responseMyPartner(PartnerBean bean) {
        data = bean;

        msvView.showContent();
        showRefreshView(false);

        //判断是否当前月
        for (int i = 0; i < bean.getQualify_partner_vos().size(); i++){
            // Every item in all three lists gets the same flag: true when the month being viewed
            // differs from the current month.
            bean.getQualify_partner_vos().get(i).setMonth(!TextUtils.equals(monthTime, time));
        }

        for (int i = 0; i < bean.getNot_qualify_partner_vos().size(); i++){
            bean.getNot_qualify_partner_vos().get(i).setMonth(!TextUtils.equals(monthTime, time));
        }

        for (int i = 0; i < bean.getCancellation_partner_vos().size(); i++){
            bean.getCancellation_partner_vos().get(i).setMonth(!TextUtils.equals(monthTime, time));
        }
        tvAll.setText(bean.getMember_limit()+"");

        // Each tab label carries the size of its list, so three qualified partners give "已达标（3）".
        tvFinish.setText("已达标（"+bean.getQualify_partner_vos().size()+"）");
        tvFinishNo.setText("未达标（"+bean.getNot_qualify_partner_vos().size()+"）");
        tvRetreat.setText("清退中（"+bean.getCancellation_partner_vos().size()+"）");

        tvBind.setText("绑定合伙人（"+bean.getPartner_quantity()+"/"+bean.getPartner_limit()+"）");
        // The bind button is enabled only while the partner count is below the limit: 2 of 3 is
        // blue and clickable, while 3 of 3 is grey and not clickable.
        if (bean.getPartner_quantity() < bean.getPartner_limit()){
            tvBind.setClickable(true);
            tvBind.setBackgroundResource(R.drawable.shape_3264f5_100);
        }else {
            tvBind.setClickable(false);
            tvBind.setBackgroundResource(R.drawable.shape_e6e6e6_100);
        }
        // Only the list for the selected tab is shown, and setNewInstance replaces the adapter's
        // data with that list.
        switch (type){
            case finish:
                adapter.setNewInstance(bean.getQualify_partner_vos());
                break;
            case noFinish:
                for (int i = 0; i < bean.getNot_qualify_partner_vos().size(); i++){
                    // The not-qualified flag is set only when that tab is selected, and it is set
                    // again on every response.
                    bean.getNot_qualify_partner_vos().get(i).setNot(true);
                }

                adapter.setNewInstance(bean.getNot_qualify_partner_vos());
                break;
            case retreat:
                adapter.setNewInstance(bean.getCancellation_partner_vos());
                break;
        }
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    @OnClick({R.id.ll_time, R.id.tv_bind,R.id.tv_finish, R.id.tv_finish_no, R.id.tv_retreat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                imgRight.setImageResource(R.mipmap.icon_up_36);
                DialogUtils.insertDialog().dialogBottomSelectTime(context, mYear, mMonth, -1,
                        new OnDialogDateListener() {
                            @Override
                            public void onSureSelect(String time,String label,int year,int mon) {
                                // The picked year and month become the new state, so the next time
                                // the picker opens it starts from them; requestApi then loads the
                                // picked month.
                                mYear = year;
                                mMonth = mon;
                                StorePartnerActivity.this.time = time;

                                tvTime.setText(label);
                                requestApi();
                            }

                            @Override
                            public void onDismiss() {
                                imgRight.setImageResource(R.mipmap.icon_bottom_36);
                            }
                        });
                break;
            case R.id.tv_bind:
                // Before the first response there is no user state to check, so the tap is
                // ignored.
                if (data == null){
                    return;
                }
                // A banned or disabled user gets a toast instead of the bind screen.
                if (TextUtils.equals(data.getUser_state(),"banned")
                        || TextUtils.equals(data.getUser_state(),"disabled")){
                    ToastUtils.showLongToast("功能不可用");
                    return;
                }
                BindPartnerVipActivity.startActivity(context, Constant.BIND_PARTNER);
                break;
            case R.id.tv_finish://已达标
                refreshData(finish);
                break;
            case R.id.tv_finish_no://未达标
                refreshData(noFinish);
                break;
            case R.id.tv_retreat://清退中
                type = retreat;
                refreshData(retreat);
                break;
        }

    }

    /**
     * Greys all three tabs first and then colours the given one, so exactly one tab is highlighted
     * after each call.
     */
    private void setTextNoSelect(TextView view){
        tvFinish.setTextColor(getResources().getColor(R.color.color_999999));
        tvFinishNo.setTextColor(getResources().getColor(R.color.color_999999));
        tvRetreat.setTextColor(getResources().getColor(R.color.color_999999));
        view.setTextColor(getResources().getColor(R.color.color_f76927));
    }



    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
        // The tap goes on only when FastClickHelper.isClickAllowed() returns true.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        // The row is cast to QualifyPartnerVOSDTO whichever tab is shown, so all three lists must
        // hold that type.
        final PartnerBean.QualifyPartnerVOSDTO bean = (PartnerBean.QualifyPartnerVOSDTO) adapter.getData().get(position);

        switch (view.getId()) {
            case R.id.ctv_retreat://清退
                // The dialog is prefilled with the partner's current reason, and the text the user
                // confirms is sent as the reason along with the partner's user id.
                DialogUtils.insertDialog().dialogRetreat(context, "合伙人清退",bean.getReason(),
                        "请输入清退原因", new OnDialogStringListener() {
                    @Override
                    public void onSureSelect(String value) {
                        getP().requestPutPartner(bean.getUser_id(),value);
                    }
                });
                break;
            case R.id.ctv_cancel://取消
                // Confirming sends a delete request for this partner's user id; the "取消" button
                // only closes the dialog.
                DialogUtils.insertDialog().dialogCenterCommon(context, "", "是否确认取消清退", "取消", "确认", new OnDialogSureListener() {
                    @Override
                    public void onSure() {
                        getP().requestDeletePartner(bean.getUser_id());
                    }
                });
                break;

        }
    }

    /**
     * The null check returns early once the views are cleared. Otherwise the method shows the
     * error state, stops the refresh spinner and shows the message as a toast.
     */
    public void showErrorView(String msg) {
        if (msvView == null) {
            return;
        }
        msvView.showError();
        showRefreshView(false);

        ToastUtils.showLongToast(msg);
    }

    /**
     * Shows only the toast and leaves the list and status view as they were.
     */
    public void showErrorViewToast(String msg) {

        ToastUtils.showLongToast(msg);
    }

    /**
     * After a clear-out or a cancel, the same month is loaded again without showing the loading
     * state.
     */
    public void responsePutDelete(){
        getP().requestMyPartner(time);
    }

    @Override
    public void onRefresh() {
        getP().requestMyPartner(time);
    }

    public void showRefreshView(Boolean refresh) {
        if (srlView == null || adapter == null) {
            return;
        }

        // Posting runs the change after the work already queued on the view. The check inside is
        // repeated because the views may be cleared before the post runs.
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

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshEvent event) {
        // The event's position selects the tab and reloads, just as the launch extra does.
        refreshData(event.getPosition());
    }
}
