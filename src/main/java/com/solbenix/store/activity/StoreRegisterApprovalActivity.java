/*
 * Shows the review status of a store owner or partner registration, along with the submitted
 * store, license, order and payment details. initData reads the "type" and "id" extras written by
 * startActivity and sets the titles for that type. It then shows the loading state and asks the
 * presenter for the audit record; pulling to refresh repeats the request without the loading
 * state. A result goes to responseOfflineAudit, which keeps it in data for the license-image click
 * and fills or hides sections by state, store presence and registration type, while showErrorView
 * shows the error state. The back key, the header's right button and a confirmed approval each
 * finish this screen and open another one.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.ImageLookAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.OfflineBean;
import com.solbenix.store.presenter.StoreRegisterApprovalPresenter;

/**
 * Registers itself as the pull-to-refresh listener and as the header bar's click callback, so
 * onRefresh and the three header methods below are driven by those widgets.
 */
public class StoreRegisterApprovalActivity extends XActivity<StoreRegisterApprovalPresenter> implements SwipeRefreshLayout.OnRefreshListener, HeaderBarView.onViewClick {

    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_s_name)
    TextView tvSName;
    @BindView(R.id.tv_s_phone)
    TextView tvSPhone;
    @BindView(R.id.tv_s_state)
    TextView tvSState;
    @BindView(R.id.tv_m_place)
    TextView tvMPlace;
    @BindView(R.id.tv_m_name)
    TextView tvMName;
    @BindView(R.id.tv_m_address)
    TextView tvMAddress;
    @BindView(R.id.tv_m_type)
    TextView tvMType;
    @BindView(R.id.tv_p_name)
    TextView tvPName;
    @BindView(R.id.tv_p_people)
    TextView tvPPeople;
    @BindView(R.id.tv_p_phone)
    TextView tvPPhone;
    @BindView(R.id.tv_p_no)
    TextView tvPNo;
    @BindView(R.id.img_p_img)
    ImageView imgPImg;
    @BindView(R.id.tv_o_price)
    TextView tvOPrice;
    @BindView(R.id.tv_o_name)
    TextView tvOName;
    @BindView(R.id.tv_o_people)
    TextView tvOPeople;
    @BindView(R.id.tv_o_address)
    TextView tvOAddress;
    @BindView(R.id.tv_o_pay)
    TextView tvOPay;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.ll_s_address)
    LinearLayout ll_s_address;
    @BindView(R.id.tv_s_title)
    TextView tv_s_title;
    @BindView(R.id.tv_s_address)
    TextView tv_s_address;
    @BindView(R.id.ll_store)
    LinearLayout ll_store;
    @BindView(R.id.ll_p)
    LinearLayout ll_p;
    @BindView(R.id.ll_o_name)
    LinearLayout ll_o_name;
    @BindView(R.id.ll_o_store)
    LinearLayout ll_o_store;
    @BindView(R.id.ll_o_people)
    LinearLayout ll_o_people;
    @BindView(R.id.ll_o_address)
    LinearLayout ll_o_address;
    @BindView(R.id.ll_o_type)
    LinearLayout ll_o_type;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.tv_o_store)
    TextView tv_o_store;
    @BindView(R.id.ll_place)
    LinearLayout ll_place;
    @BindView(R.id.ll_store_name)
    LinearLayout ll_store_name;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_title_pay)
    TextView tv_title_pay;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    //id
    private String id;
    //类型  合伙人 store_partner      店主 store_owner
    private String registerType;
    /**
     * Recreated on every result so the grid shows the latest image list.
     */
    private ImageLookAdapter imageLookAdapter;

    /**
     * Supplies the presenter that getP() returns; requestApi and onRefresh both call it.
     */
    @Override
    public StoreRegisterApprovalPresenter newP() {
        return new StoreRegisterApprovalPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras come from startActivity; when the screen is started another way they may be
        // null, and then neither branch below matches, leaving the layout's own titles and
        // ll_s_address visibility.
        registerType = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        // Partner registrations show the address row and one payment-proof label; owner
        // registrations hide the address row and use the other label.
        if (TextUtils.equals(registerType,"store_partner")){
            hbvTitle.setTitle("合伙人注册");
            tv_s_title.setText("合伙人注册信息");
            ll_s_address.setVisibility(View.VISIBLE);
            tv_title_pay.setText("支付凭证");
        }else if (TextUtils.equals(registerType,"store_owner")){
            hbvTitle.setTitle("店主注册");
            tv_s_title.setText("店主注册信息");
            ll_s_address.setVisibility(View.GONE);
            tv_title_pay.setText("打款凭证");
        }
        // initView and initListener run before the first request so the header callback and
        // refresh listener are in place by the time a result is rendered.
        initView();
        initListener();
        requestApi();
    }

    private void initView() {
        // The left icon is hidden and leftClick does nothing, so this screen is left through
        // rightClick or the back key.
        hbvTitle.setLeftIvGone();
        hbvTitle.setOnViewClick(this);
    }

    private void initListener() {
        srlView.setOnRefreshListener(this);
    }

    private void requestApi(){
        // Only the first load shows the full-screen loading state; onRefresh relies on the swipe
        // spinner instead.
        msvView.showLoading();
        getP().requestOfflineAudit();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        // Returns the same view that is bound to msvView, found by id.
        return findViewById(R.id.msv_view);
    }

    @Override
    public void onRefresh() {
        getP().requestOfflineAudit();
    }

    /**
     * Last audit record received; it is null until the first non-null result, so until then the
     * license-image click does nothing.
     */
    private OfflineBean data;

    @OnClick({R.id.tv_next, R.id.img_p_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Goes back to the third registration step with the same type and id, and finishes so
            // this status screen does not stay on the back stack.
            case R.id.tv_next:
                //审核不通过，需要调整
                StoreRegister3Activity.startActivity(context,registerType,id);
                finish();
                break;
            case R.id.img_p_img:
                // Guards against a click before any result has loaded or when the record has no
                // store.
                if (data == null || data.getStore() == null){
                    return;
                }
                //查看图片
                DialogUtils.insertDialog().lookImgOne(imgPImg,data.getStore().getBusiness_license(),context);
                break;
        }
    }

    /**
     * Failure path: switches to the error state, stops the swipe spinner and shows the message;
     * returns early if the views are already unbound (msvView null).
     */
    public void showErrorView(String errorMsg) {
        if(null == msvView){
            return;
        }
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(errorMsg);
    }

    /**
     * Only changes the spinner while it is spinning, so passing false when no swipe is in progress
     * does nothing, and passing true when idle never starts it.
     */
    public void showRefreshView(Boolean refresh) {
        if (null == srlView) {
            return;
        }
        if (srlView.isRefreshing()) {
            srlView.setRefreshing(refresh);
        }
    }

    /**
     * @param registerType  store_partner 合伙人      store_owner 店主
     * @param id  各自的id
     */
    public static void startActivity(Context context,String registerType,String id){
        Intent intent = new Intent(context,StoreRegisterApprovalActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("type",registerType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_register_approval;
    }

    /**
     * Builds the whole screen from one audit record. A null result is ignored and leaves the
     * current display; otherwise the record is saved to data before the view check, so the license
     * preview works from whatever was last received.
     */
    public void responseOfflineAudit(OfflineBean result) {
        if (result == null){
            return;
        }
        data = result;
        if(null == msvView){
            return;
        }
        msvView.showContent();
        // The column count equals the number of images (at least one), so they all sit on one row;
        // for example, 3 images give 3 columns.
        rv_image.setLayoutManager(new GridLayoutManager(context,Math.max(1,result.getImages().size())));
        imageLookAdapter = new ImageLookAdapter(result.getImages());
        rv_image.setAdapter(imageLookAdapter);
        showRefreshView(false);
        // The remark line is hidden by default and only shown for a rejected state, so a refresh
        // that moves out of rejection clears it.
        tvSubTitle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(result.getState())){
            // created means under review with the resubmit bar hidden; rejected shows the resubmit
            // bar and the remark; confirmed opens the main screen and finishes. Other states leave
            // the status icon and text unchanged, yet the rest of the record is still filled in
            // below.
            switch (result.getState()){
                case "created":
                    imgStatus.setImageResource(R.mipmap.icon_store_report_status);
                    tvStatus.setText(TextUtils.equals(registerType,"store_partner")?"合伙人注册审批中":"店主注册审批中");
                    //提交
                    ll_submit.setVisibility(View.GONE);
                    break;
                case "rejected":
                    imgStatus.setImageResource(R.mipmap.icon_report_status_rejectd);
                    tvStatus.setText(TextUtils.equals(registerType,"store_partner")?"合伙人注册审批驳回":"店主注册审批驳回");
                    //提交
                    ll_submit.setVisibility(View.VISIBLE);
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(result.getRemark());
                    break;
                case "confirmed":
                    //主页
                    MainActivity.startActivity(context);
                    finish();
                    break;
                    default:
                        break;
            }
        }

        // Without a store, both the store section and the license section are hidden.
        if (result.getStore() == null){
            ll_store.setVisibility(View.GONE);
            ll_p.setVisibility(View.GONE);
        }else {
            // For example, a business area of 120 gives the text 约120平米; an area of 0 hides the
            // row.
            tvMPlace.setText("约"+result.getStore().getBusiness_area()+"平米");
            ll_place.setVisibility(result.getStore().getBusiness_area() == 0? View.GONE:View.VISIBLE);
            // Only the service type normal maps to the plain label; any other value, including
            // null, shows the value-added label joined to the product name by a dash.
            tvMType.setText(TextUtils.equals(result.getStore().getService_type(), "normal")?"普通服务":"增值服务" + "-"+result.getStore().getValue_added_product_name());
            // Store name and address rows depend on the address detail being present, not on the
            // name.
            if (TextUtils.isEmpty(result.getStore().getDetail())){
                ll_store_name.setVisibility(View.GONE);
                ll_address.setVisibility(View.GONE);
            }else {
                ll_store_name.setVisibility(View.VISIBLE);
                ll_address.setVisibility(View.VISIBLE);
                tvMName.setText(result.getStore().getName());
                tvMAddress.setText(StringUtils.getProvinceCity(result.getStore().getProvince(), result.getStore().getCity(), result.getStore().getDistrict(),result.getStore().getDetail()));
            }
            // The license section appears only when a license image address exists; the same
            // address is loaded here and opened full-size on click.
            if (TextUtils.isEmpty(result.getStore().getBusiness_license())){
                ll_p.setVisibility(View.GONE);
            }else {
                ll_p.setVisibility(View.VISIBLE);
                tvPName.setText(result.getStore().getEnterprise_name());
                tvPPeople.setText(result.getStore().getLegal_person_name());
                tvPPhone.setText(result.getStore().getLegal_person_mobile());
                tvPNo.setText(result.getStore().getBusiness_license_no());
                ImageLoaderV4.getInstance().displayImage(context, result.getStore().getBusiness_license(), imgPImg);
            }

        }

        if (result.getOrder() != null){
            tvOPrice.setText(StringUtils.formatTwoV2(result.getOrder().getAmount()));

            // Each name is followed by a space, e.g. items A and B give "A B "; with no items the
            // string stays empty and its row is hidden.
            String productName = "";
            if (!Utils.isEmpty(result.getOrder().getOrder_items())){
                for (int i = 0; i < result.getOrder().getOrder_items().size(); i++) {
                    productName += (result.getOrder().getOrder_items().get(i).getProduct_name() + " ");
                }
            }
            ll_o_name.setVisibility(TextUtils.isEmpty(productName)?View.GONE:View.VISIBLE);

            tvOName.setText(productName);
            if (result.getStore() != null){
                tv_o_store.setText(result.getStore().getName());
            }

            // Contact name and mobile are shown on two lines.
            tvOPeople.setText(result.getOrder().getName() + "\n" + result.getOrder().getMobile());
            tvOAddress.setText(StringUtils.getProvinceCity(result.getOrder().getProvince(), result.getOrder().getCity(), result.getOrder().getDistrict(),result.getOrder().getDetail()));

            // A payment source of offline or online picks the label; any other value leaves the
            // text as it was.
            if (TextUtils.equals(result.getPay_from(),"offline")){
                tvOPay.setText("对公打款");
            }else if (TextUtils.equals(result.getPay_from(),"online")){
                tvOPay.setText("线上打款");
            }

            // The signer block comes from the store for owners and from the partner for partners;
            // the early returns only skip this last block, since nothing follows it.
            if (TextUtils.equals(registerType,"store_owner")){
               //店主
                if (result.getStore() == null){
                    return;
                }

                tvSName.setText(result.getStore().getUsername());
                tvSPhone.setText(result.getStore().getMobile());
                tvSState.setText(result.getStore().isContract_signed() == true? "已签约":"未签约");

            }else if (TextUtils.equals(registerType,"store_partner")){
                //合伙人
                if (result.getPartner() == null){
                    return;
                }

                tvSName.setText(result.getPartner().getName());
                tvSPhone.setText(result.getPartner().getMobile());
                // The partner's contract status is a string compared to signed, unlike the owner's
                // boolean flag.
                tvSState.setText(TextUtils.equals(result.getPartner().getContract_signed(), "signed")?"已签约":"未签约");
                tv_s_address.setText(StringUtils.getProvinceCityNo(result.getPartner().getProvince(),result.getPartner().getCity(),result.getPartner().getDistrict(),""));


                // Partners see only the order store row: the other order rows and the store and
                // license sections are hidden, overriding the visibility set above.
                ll_o_name.setVisibility(View.GONE);
                ll_o_store.setVisibility(View.VISIBLE);
                ll_o_people.setVisibility(View.GONE);
                ll_o_address.setVisibility(View.GONE);
                ll_o_type.setVisibility(View.GONE);
                ll_store.setVisibility(View.GONE);
                ll_p.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        //跳转到登录界面
        LoginActivity.startActivity(context);
        finish();
    }

    /**
     * The left icon is hidden in initView, so this callback is left empty.
     */
    @Override
    public void leftClick(View view) {

    }

    @Override
    public void rightClick(View view) {
        //跳转到登录界面
        LoginActivity.startActivity(context);
        finish();
    }

    @Override
    public void rightLeftClick(View view) {

    }
}
