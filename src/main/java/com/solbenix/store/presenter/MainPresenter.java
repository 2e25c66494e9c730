/*
 * Feeds the main screen. It runs the upgrade check and loads the home page, a paged shopkeeper
 * recommendation list and a monthly settlement, and it claims an express-locker parcel by tracking
 * number. It also builds data locally: an enterprise-status prompt and the icon lists for ordinary
 * and BD users. The only state is page, which requestBdList shares with its own error callback.
 * reload() repeats the home page request.
 */
package com.solbenix.store.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.R;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.BdListBean;
import com.solbenix.store.entity.HomePageBean;
import com.solbenix.store.entity.MainTabBean;
import com.solbenix.store.entity.SettlementMonthlyBean;
import com.solbenix.store.listener.CustomUpdateParser;
import com.solbenix.store.listener.CustomUpdatePrompter;
import com.solbenix.upgrade.XUpdate;
import com.solbenix.upgrade.proxy.impl.DefaultUpdateChecker;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends XPresent<MainActivity> {

    /**
     * A reload always asks for the home page with isDialog set to true.
     */
    @Override
    public void reload() {
        requestHomePage(true);
    }

    /**
     * 升级检测处理
     * @param activity activity
     */
    public void checkAppUpgrade(Activity activity) {
        // Same upgrade configuration as in LoginPresenter.
        XUpdate.newBuild(activity)
                .updateUrl("https://store-api.example/v1/client_version")
                .updateChecker(new DefaultUpdateChecker())
                .updateParser(new CustomUpdateParser())
                .updatePrompter(new CustomUpdatePrompter())
                .update();
    }

    /**
     * 请求 获取首页接口
     * @param isDialog 是否显示加载动画
     */
    public void requestHomePage(boolean isDialog) {
        // isDialog is not given to the observer; it only goes back to the view with the data, and
        // errors use the full error view.
        Api.getApiService().apiHomePage()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<HomePageBean>>() {
                        @Override
                        public void onNext(BaseResponse<HomePageBean> baseResponse) {
                            if (getV() == null || baseResponse == null || baseResponse.getData() == null) return;
                            getV().responseHomePage(baseResponse.getData(), isDialog);
                        }

                        @Override
                        public void onError(ApiException e) {
                            if (getV() == null) return;
                            getV().showErrorView(e.getMessage());
                        }
                }));
    }

    /**
     * Zero-based index of the last requested recommendation page. It is moved before each request
     * goes out and rolled back if a load-more fails.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * 获取首页店主推荐列表接口
     * @param isRefresh 是否刷新
     */
    public void requestBdList(boolean isRefresh) {
        // Example: once pages 0 and 1 are loaded, page is 1, so a load-more sets it to 2 and asks
        // for page 2 with 10 items. A refresh always resets it to 0.
        page = isRefresh ? 0 : page + 1;
        Api.getApiService().apiBdList(page, pageSize)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<BdListBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BdListBean>> baseResponse) {
                        // Only the response is null-checked, so the data may reach the view as
                        // null, along with the isRefresh flag.
                        if (getV() == null || baseResponse == null) return;
                        getV().responseBdList(isRefresh, baseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Undoing the increment makes the next load-more ask for the same page
                        // again. For example, page 2 fails, page goes back to 1, and the next
                        // load-more requests 2. A failed refresh leaves page at 0.
                        if (!isRefresh) page--;
                        if (getV() == null) return;
                        getV().showErrorViewToast(e.getMessage());
                    }
                }));
    }

    /**
     * 我的-月度结算接口
     * @param year 年
     * @param month 月
     * @param isDialog 全屏loading标识
     */
    public void requestSettlementMonthly(String year, String month, boolean isDialog) {
        // isDialog fills the observer's first flag, where every other ProgressObserver in this
        // class passes true.
        Api.getApiService().apiSettlementMonthly(year, month)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<SettlementMonthlyBean>>() {

                    @Override
                    public void onNext(BaseResponse<SettlementMonthlyBean> baseResponse) {
                        if (getV() == null || baseResponse == null || baseResponse.getData() == null) return;
                        getV().responseSettlementMonthly(baseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }, isDialog, false));
    }

    /**
     * 输入单号领取快递柜接口
     * @param deNum 快递单号
     */
    public void requestReceiveExpress(String deNum) {
        // The tracking number is sent as given, and a success carries no data.
        Api.getApiService().apiReceiveExpress(deNum)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null) return;
                        getV().responseReceiveExpress();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 根据数据判断 企业相关消息提示
     * @param type step
     * @param status status
     * @param subStatus wechatStatus.status
     * @return 提示文案
     */
    public String getEnterpriseName(String type, String status, String subStatus) {
        // The branches are tested in order and the first match wins. An empty type with "created"
        // gives "". An empty type with any other status falls through every later branch, since
        // each one compares type to a non-empty word, and so it also ends in "".
        if (TextUtils.isEmpty(type) && status.equals("created")) {
            return "";
        } else if (type.equals("photocopy") && status.equals("accepted")) {
            return "账户待绑定，请及时处理";
        } else if (type.equals("enterprise") && status.equals("rejected")) {
            return "账户验证失败，请重新绑定";
        } else if (type.equals("enterprise") && status.equals("accepted")) {
            return "企业信息待确认，请及时处理";
        } else if (type.equals("cpcnAccount") && status.equals("failed")) {
            return "企业信息待确认，请及时处理";
        } else if (type.equals("cpcnAccountState") && status.equals("created")) {
            return "待签约核验，请及时处理";
        } else if (type.equals("wechatAccountState") && (status.equals("accepted") || subStatus.equals("accepted"))) {
            return "待商户授权操作，请及时处理";
        } else if (type.equals("wechatAccountState") && (status.equals("succeed") || subStatus.equals("succeed"))) {
            return "待商户授权操作，请及时处理";
        } else if (type.equals("wechatAccountState") && status.equals("authenticated") && subStatus.equals("authenticated")) {
            return "";
        } else if (type.equals("photocopy") && status.equals("failed")) {
            return "影印件审核失败，请重新上传";
        } else if (type.equals("photocopy") && status.equals("created")) {
            return "资料审核中，请耐心等待";
        } else {
            return "";
        }
    }

    /**
     * 普通用户
     * @return List<MainTabBean>
     */
    public List<MainTabBean> getMainIconComm() {
        // Each call builds a new list of four entries, the last one being the bank card entry.
        List<MainTabBean> mainIconTxt = new ArrayList<>();
        mainIconTxt.add(new MainTabBean("我的推荐", R.mipmap.icon_my_recommend));
        mainIconTxt.add(new MainTabBean("店主推荐", R.mipmap.icon_shopkeeper));
        mainIconTxt.add(new MainTabBean("合伙人推荐", R.mipmap.icon_partner));
        mainIconTxt.add(new MainTabBean("我的银行卡", R.mipmap.icon_bank));
        return mainIconTxt;
    }

    /**
     * BD用户
     * @return List<MainTabBean>
     */
    public List<MainTabBean> getMainIconBd() {
        // The same first three entries as getMainIconComm, without the bank card entry.
        List<MainTabBean> mainIconTxt = new ArrayList<>();
        mainIconTxt.add(new MainTabBean("我的推荐", R.mipmap.icon_my_recommend));
        mainIconTxt.add(new MainTabBean("店主推荐", R.mipmap.icon_shopkeeper));
        mainIconTxt.add(new MainTabBean("合伙人推荐", R.mipmap.icon_partner));
        return mainIconTxt;
    }

}
