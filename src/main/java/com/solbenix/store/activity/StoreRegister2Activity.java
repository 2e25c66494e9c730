/*
 * Drives the second step of store registration. It loads store configurations from the presenter
 * and shows them in selectable grids, collects the store and business-licence details, and submits
 * them. Two radio groups set isHaveStore and isHaveService, and those flags decide which grid is
 * visible, which fields registerNext checks, and which selection responseAddStore passes on. When
 * a store exists, submission uploads the licence image first and then adds the store from
 * responseUpload. Otherwise only the configuration is sent. Either way the presenter calls back
 * into responseAddStore, which opens the next step and finishes this screen.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.dialog.LoadingDialog;
import com.solbenix.baselibs.imageloader.GlideEngine;
import com.solbenix.baselibs.imageloader.ImageFileCompressEngine;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.KLog;
import com.solbenix.baselibs.utils.SoftKeyBoardChangeListener;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.StorePlaceAdapter;
import com.solbenix.store.adapter.StorePlaceNoAdapter;
import com.solbenix.store.adapter.StoreServiceAdapter;
import com.solbenix.store.dialog.AreaSelectPopup;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.ConfigurationBean;
import com.solbenix.store.entity.ConfigurationNoBean;
import com.solbenix.store.entity.PrivateFileBean;
import com.solbenix.store.entity.StoreBean;
import com.solbenix.store.listener.OnDialogSelectListener;
import com.solbenix.store.presenter.StoreRegister2Presenter;
import com.solbenix.store.utils.SoftKeyboardUtil;
import com.solbenix.store.view.StoreRegisterTopView;

import java.util.ArrayList;
import java.util.List;

public class StoreRegister2Activity extends XActivity<StoreRegister2Presenter> implements HeaderBarView.onViewClick {

    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.tv_no_have)
    TextView tvNoHave;
    @BindView(R.id.rg_view)
    RadioGroup rgView;
    @BindView(R.id.tv_place1)
    TextView tvPlace1;
    @BindView(R.id.rv_place1)
    RecyclerView rvPlace;
    @BindView(R.id.tv_service1)
    TextView tvService1;
    @BindView(R.id.rg_service)
    RadioGroup rgService;
    @BindView(R.id.rv_service1)
    RecyclerView rvService1;
    @BindView(R.id.tv_service2)
    TextView tvService2;
    @BindView(R.id.rv_service2)
    RecyclerView rvService2;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ed_add_detail)
    EditText edAddDetail;
    @BindView(R.id.rv_place_no)
    RecyclerView rvPlaceNo;
    @BindView(R.id.ll_have)
    LinearLayout llHave;
    @BindView(R.id.ll_have_no)
    LinearLayout llHaveNo;
    @BindView(R.id.img_co)
    ImageView imgCo;
    @BindView(R.id.ed_co_title)
    EditText edCoTitle;
    @BindView(R.id.ed_co_no)
    EditText edCoNo;
    @BindView(R.id.ed_co_phone)
    EditText edCoPhone;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.ed_co_name)
    EditText edCoName;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.srt_view)
    StoreRegisterTopView srtView;

    /**
     * Created on each address tap and kept only so onDestroy can dismiss whichever popup was
     * created last.
     */
    private AreaSelectPopup areaSelectPopup;
    private StoreServiceAdapter storeService1Adapter;
    private StoreServiceAdapter storeService2Adapter;
    private StorePlaceNoAdapter adapterNo;
    private StorePlaceAdapter adapterHave;
    private LoadingDialog loadingDialog;

    /**
     * Both flags default to true, so until a radio group changes them, registerNext takes the
     * have-store, normal-service branch. showPlaceService is not called at start, so the first
     * layout comes from the XML alone.
     */
    boolean isHaveStore = true;
    boolean isHaveService = true;
    /**
     * Filled only by the area popup callback. They start empty, so a store bean built before any
     * pick would carry empty region strings; the address check in registerNext stops that case.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String coImagePath;//营业执照
    private String registerType;//注册类型
    /**
     * Replaced by the server list in responseConfiguration. The click listener reads this field,
     * so after the swap it marks items in the same list the adapter shows.
     */
    private List<ConfigurationBean.NormalStoreConfigurationsDTO> listHave = new ArrayList<>();
    /**
     * Holds copies of the normal configurations made in responseConfiguration, so selecting here
     * never changes the selection in listHave.
     */
    private List<ConfigurationNoBean> listNo = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_register2;
    }

    @Override
    public StoreRegister2Presenter newP() {
        return new StoreRegister2Presenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initListener();
        requestApi();
        setKeyboardShow(this);
        // SingleLineTransformationMethod shows these fields on one line with newlines drawn as
        // spaces, but the text read back later is left unchanged.
        edName.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        edAddDetail.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        edCoTitle.setTransformationMethod(SingleLineTransformationMethod.getInstance());
    }


    private void initView() {
        rvService1.setLayoutManager(new GridLayoutManager(context, 3));
        rvService2.setLayoutManager(new GridLayoutManager(context, 3));
        // Both service adapters start with no data and are filled from the same server list in
        // responseConfiguration.
        storeService1Adapter = new StoreServiceAdapter(null);
        storeService2Adapter = new StoreServiceAdapter(null);

        rvService1.setAdapter(storeService1Adapter);
        rvService2.setAdapter(storeService2Adapter);

        loadingDialog = new LoadingDialog(context);

        rvPlace.setLayoutManager(new GridLayoutManager(context, 3));
        rvPlaceNo.setLayoutManager(new GridLayoutManager(context, 3));
        adapterNo = new StorePlaceNoAdapter(listNo);
        adapterHave = new StorePlaceAdapter(listHave);
        rvPlace.setAdapter(adapterHave);
        rvPlaceNo.setAdapter(adapterNo);

        // The registration type comes from the extra written by startActivity below. It is passed
        // on unchanged to StoreRegister3Activity, and it changes the header title only when it
        // equals store_partner.
        registerType = getIntent().getStringExtra("type");
        srtView.setSelectPosition(registerType, 2);
        if (TextUtils.equals(registerType, "store_partner")) {
            hbvTitle.setTitle("合伙人注册");
        }
    }


    private void initListener() {
        hbvTitle.setOnViewClick(this);
        rgView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two buttons are ignored, which leaves both the flag and the
                // visible grids as they were.
                switch (checkedId) {
                    case R.id.rb_have:
                        isHaveStore = true;
                        showPlaceService();
                        break;
                    case R.id.rb_no_have:
                        isHaveStore = false;
                        showPlaceService();
                        break;
                }
            }
        });
        rgService.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_have_service:
                        isHaveService = true;
                        showPlaceService();
                        break;
                    case R.id.rb_no_have_service:
                        isHaveService = false;
                        showPlaceService();
                        break;
                }
            }
        });


        adapterNo.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Single choice: clear every item first, then mark the tapped position,
                        // then redraw the whole grid so the old mark disappears.
                        setNoSelectNo(listNo);
                        listNo.get(position).setSelect(true);
                        adapterNo.notifyDataSetChanged();
                    }
                }

        );
        adapterHave.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        setNoSelect(listHave);
                        listHave.get(position).setSelect(true);
                        adapterHave.notifyDataSetChanged();
                    }
                }

        );
        // Both service grids hold the same list: the tapped service is the only one selected.
        OnItemClickListener serviceListener = (adapter, view, position) -> {
            // The listener always writes through storeService1Adapter's data. Because that list is
            // also storeService2Adapter's, a tap at position 2 in either grid selects item 2 of
            // the shared list, and both grids are redrawn.
            for (ConfigurationBean.ValueAddedStoreConfigurationsDTO dto : storeService1Adapter.getData()) dto.setSelect(false);
            storeService1Adapter.getData().get(position).setSelect(true);
            storeService1Adapter.notifyDataSetChanged();
            storeService2Adapter.notifyDataSetChanged();
        };
        storeService1Adapter.setOnItemClickListener(serviceListener);
        storeService2Adapter.setOnItemClickListener(serviceListener);
    }

    private void setNoSelect(List<ConfigurationBean.NormalStoreConfigurationsDTO> listHave) {
        for (int i = 0; i < listHave.size(); i++) {
            listHave.get(i).setSelect(false);
        }
    }

    private void setNoSelectNo(List<ConfigurationNoBean> listNo) {
        for (int i = 0; i < listNo.size(); i++) {
            listNo.get(i).setSelect(false);
        }
    }


    private void requestApi() {
        // The status view stays in loading until responseConfiguration shows content or
        // showErrorView shows the error state.
        msvView.showLoading();
        getP().requestConfiguration();
    }

    public void showErrorView(String response) {
        // The null check covers a callback that arrives after the bound views are gone.
        if (msvView == null) {
            return;
        }
        msvView.showError();
        ToastUtils.showLongToast(response);
    }

    /**
     * Toast错误信息
     */
    public void showErrorViewToast(String response) {
        // Used for failures during submission, so it closes the loading dialog opened by
        // registerNext instead of switching the page to its error state.
        hideLoading();
        ToastUtils.showLongToast(response);
    }


    public void responseAddStore() {
        // Called by the presenter after the store is added. The configuration id given to the next
        // step follows the same four-way choice as registerNext. For example, a new store with no
        // normal service sends storeService2Adapter's selection.
        if (adapterHave == null || adapterNo == null) {
            return;
        }
        if (isHaveStore) {
            if (isHaveService) {
                StoreRegister3Activity.startActivity(context, registerType, adapterHave.getSelectId());
            } else {
                StoreRegister3Activity.startActivity(context, registerType, storeService1Adapter.getSelectId());
            }
        } else {
            if (isHaveService) {
                StoreRegister3Activity.startActivity(context, registerType, adapterNo.getSelectId());
            } else {
                StoreRegister3Activity.startActivity(context, registerType, storeService2Adapter.getSelectId());
            }
        }
        // Finishing removes this step from the back stack, so going back from step three does not
        // return here.
        finish();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    @Override
    public void leftClick(View v) {

    }

    @OnClick({R.id.tv_next, R.id.ll_address, R.id.img_co, R.id.ll_img, R.id.tv_change})
    public void onViewClicked(View view) {
        // FastClickHelper drops taps that come too close together, which keeps a double tap from
        // opening two pickers or submitting twice.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_address:
                showAreaPopup();
                break;
            case R.id.ll_img:
            case R.id.tv_change:
                //改变
                dialogPhotoCamera();
                break;
            case R.id.img_co:
                //查看
                DialogUtils.insertDialog().lookImgOne(imgCo, coImagePath, context);
                break;
            case R.id.tv_next:
                registerNext();
                break;
        }
    }

    private void registerNext() {

        StoreBean bean = new StoreBean();
        // Logs both service selections, which read the same shared list.
        KLog.e(storeService1Adapter.getSelectId() + "----" + storeService2Adapter.getSelectId());
        if (isHaveStore) {
            String id = adapterHave.getSelectId();
            if (isHaveService) {
                // Only the "normal" service needs a chosen area. "value_added" takes whatever the
                // service adapter has selected: the tapped item, else the first one preselected in
                // responseConfiguration.
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showLongToast("请选择营业面积");
                    return;
                }
                // For normal service both the chosen id and its business area go into the bean.
                // For value_added only the id and type are set, and business_area is left unset.
                bean.setStore_configuration_id(id);
                bean.setBusiness_area(adapterHave.getSelectArea());
                bean.setService_type("normal");
            } else {
                bean.setStore_configuration_id(storeService1Adapter.getSelectId());
                bean.setService_type("value_added");
            }

            String name = edName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showLongToast("门店名称不能为空");
                return;
            }
            // The address is checked through the label text, which only the area popup callback
            // sets. That means the user must have picked a region.
            if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
                ToastUtils.showLongToast("门店地址不能为空");
                return;
            }

            String detailAdd = edAddDetail.getText().toString().trim();
            if (TextUtils.isEmpty(detailAdd)) {
                ToastUtils.showLongToast("详细地址不能为空");
                return;
            }

            String coTitle = edCoTitle.getText().toString().trim();
            if (TextUtils.isEmpty(coTitle)) {
                ToastUtils.showLongToast("主体名称不能为空");
                return;
            }

            String coName = edCoName.getText().toString().trim();
            if (TextUtils.isEmpty(coName)) {
                ToastUtils.showLongToast("法人姓名不能为空");
                return;
            }

            String coPhone = edCoPhone.getText().toString().trim();
            if (TextUtils.isEmpty(coPhone)) {
                ToastUtils.showLongToast("法人手机号不能为空");
                return;
            }

            // Only the length is checked: 11 characters passes and 10 fails. Letters or symbols of
            // the right length are accepted.
            if (coPhone.length() != 11) {
                ToastUtils.showLongToast("请输入正确手机号");
                return;
            }

            String coNo = edCoNo.getText().toString().trim();
            if (TextUtils.isEmpty(coNo)) {
                ToastUtils.showLongToast("营业执照编号不能为空");
                return;
            }

            // coImagePath is set only by setCoImagePath, so this fails until a photo has been
            // taken or picked.
            if (TextUtils.isEmpty(coImagePath)) {
                ToastUtils.showLongToast("营业执照不能为空");
                return;
            }

            //上传执照图片
            bean.setName(name);
            bean.setProvince(mProvince);
            bean.setCity(mCity);
            bean.setDistrict(mDistrict);
            bean.setDetail(detailAdd);
            bean.setEnterprise_name(coTitle);
            bean.setBusiness_license_no(coNo);
            bean.setLegal_person_mobile(coPhone);
            bean.setLegal_person_name(coName);
            bean.setLocation_verified(true);
            // The loading dialog stays open through the upload and the add-store call. It is
            // closed by showErrorViewToast. No other method shown here closes it.
            showLoading();
            // Submission takes two steps: the presenter uploads the licence file and then calls
            // responseUpload with the same bean, which adds the licence path and requests the
            // store.
            getP().requestUpload(coImagePath, this, bean);

        } else {
            String id = adapterNo.getSelectId();
            if (isHaveService) {
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showLongToast("请选择预计营业面积");
                    return;
                }
                bean.setStore_configuration_id(id);
                bean.setBusiness_area(adapterNo.getSelectArea());
                bean.setService_type("normal");
            } else {
                bean.setStore_configuration_id(storeService2Adapter.getSelectId());
                bean.setService_type("value_added");
            }

            // This branch sends the add request directly, with no upload and no loading dialog.
            bean.setLocation_verified(false);
            //调用接口
            getP().requestAddStore(bean);
        }

    }

    public void responseUpload(PrivateFileBean data, StoreBean bean) {
        // Fills in the licence path returned by the upload before the bean is sent. This runs only
        // for the have-store branch of registerNext.
        bean.setBusiness_license(data.getData().getPath());
        getP().requestAddStore(bean);
    }

    /**
     * 页面跳转
     *
     * @param context 上下文
     * @param type    注册类型
     */
    public static void startActivity(Context context, String type) {
        // The type extra is read back in initView under the same key.
        Intent intent = new Intent(context, StoreRegister2Activity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void rightClick(View v) {
        // Both the header's right button and the back key leave registration for the login screen
        // and close this screen.
        LoginActivity.startActivity(context);
        finish();
    }

    @Override
    public void rightLeftClick(View v) {

    }


    public void responseConfiguration(ConfigurationBean data) {
        // The null checks drop responses that arrive after the views are gone, or with no body. In
        // the second case the status view stays in loading.
        if (msvView == null) {
            return;
        }
        if (data == null) {
            return;
        }
        msvView.showContent();
        if (!Utils.isEmpty(data.getValue_added_store_configurations())) {
            // Preselecting the first value-added item gives the value_added path a selection even
            // if the user never taps the grid. registerNext relies on this because it does not
            // check that id.
            data.getValue_added_store_configurations().get(0).setSelect(true);
        }
        // Both adapters receive the same list object, which is what lets the shared click listener
        // serve either grid.
        storeService1Adapter.setNewInstance(data.getValue_added_store_configurations());
        storeService2Adapter.setNewInstance(data.getValue_added_store_configurations());
        listHave = data.getNormal_store_configurations();
        // Builds listNo from listHave item by item, copying id, area and current selection, so the
        // no-store grid offers the same areas with its own selection state.
        for (int i = 0; i < listHave.size(); i++) {
            ConfigurationNoBean configNo = new ConfigurationNoBean();
            ConfigurationBean.NormalStoreConfigurationsDTO dto = listHave.get(i);
            configNo.setId(dto.getId());
            configNo.setBusiness_area(dto.getBusiness_area());
            configNo.setSelect(dto.isSelect());
            listNo.add(configNo);
        }
        // Each adapter is given its own list again, so later clicks that change listNo and
        // listHave change the data the grids draw.
        adapterNo.setNewInstance(listNo);
        adapterHave.setNewInstance(listHave);


    }


    private void showAreaPopup() {
        //隐藏软键盘
        SoftKeyboardUtil.hideSoftKeyboard(context);
        areaSelectPopup = new AreaSelectPopup(context, (popup, province, city, district) -> {
            // The label shows the three parts joined by single spaces, for example province A,
            // city B, district C shows as A B C. The parts are also kept separately for the bean.
            tvAddress.setText(province + " " + city + " " + district);
            tvAddress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mProvince = province;
            mCity = city;
            mDistrict = district;
            popup.dismiss();
        });
    }


    private void dialogPhotoCamera() {
        DialogUtils.insertDialog().dialogBottomPhoto(context, new OnDialogSelectListener() {
            @Override
            public void onSureSelect(int position) {
                // Position 0 of the bottom dialog opens the camera and position 1 opens the
                // gallery. Any other value does nothing.
                switch (position) {
                    case 0:
                        //拍照
                        startCamera();
                        break;
                    case 1:
                        //相册
                        startPhoto();
                        break;
                }
            }
        });
    }

    /**
     * 拍照
     */
    private void startCamera() {
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        setCoImagePath(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 选择图片
     */
    private void startPhoto() {
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(getP().getImageFileCropEngine().getPictureStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectionMode(1)// 单选
                .setMaxSelectNum(1)// 最大图片选择数量
                .isMaxSelectEnabledMask(true)
                .isWithSelectVideoImage(false)//视频、图片不能同选
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        setCoImagePath(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void setCoImagePath(ArrayList<LocalMedia> result) {
        // An empty result, such as a cancelled picker, leaves the views and the stored path
        // unchanged.
        if (Utils.isEmpty(result))
            return;
        if (tvChange == null || llImg == null || imgCo == null)
            return;

        // The views switch to the preview state before the path is checked, so the preview can
        // show even when no usable path is found.
        tvChange.setVisibility(View.VISIBLE);
        llImg.setVisibility(View.GONE);
        imgCo.setVisibility(View.VISIBLE);

        //获取图片路径,压缩路径->可用路径->真实路径
        if (!TextUtils.isEmpty(result.get(0).getCompressPath())) {
            coImagePath = result.get(0).getCompressPath();
        } else if (!TextUtils.isEmpty(result.get(0).getAvailablePath())) {
            coImagePath = result.get(0).getAvailablePath();
        } else if (!TextUtils.isEmpty(result.get(0).getRealPath())) {
            coImagePath = result.get(0).getRealPath();
        }
        if (TextUtils.isEmpty(coImagePath)) {
            return;
        }
        ImageLoaderV4.getInstance().displayImage(context, coImagePath, imgCo);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the last popup so it does not outlive the activity's window.
        if (areaSelectPopup != null) {
            areaSelectPopup.dismiss();
        }
        super.onDestroy();
    }

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        LoginActivity.startActivity(context);
        finish();
    }

    public void setKeyboardShow(Activity activity) {
        //软键盘的显示与隐藏的监听
        SoftKeyBoardChangeListener mSoftKeyBordChangeListener = new SoftKeyBoardChangeListener(activity);
        mSoftKeyBordChangeListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBordShow() {

            }

            @Override
            public void keyBordChange() {

            }

            @Override
            public void keyBordHide() {
                // The keyboard listener can fire after the bound views are released, so it does
                // nothing if any field is null.
                if (edName == null || edAddDetail == null || edCoTitle == null || edCoName == null || edCoNo == null || edCoPhone == null) {
                    return;
                }
                // Clearing focus on all six fields when the keyboard hides removes the cursor from
                // whichever field was being edited.
                edName.clearFocus();
                edAddDetail.clearFocus();
                edCoTitle.clearFocus();
                edCoName.clearFocus();
                edCoNo.clearFocus();
                edCoPhone.clearFocus();
            }
        });
    }

    /**
     * 显示位置服务
     */
    private void showPlaceService() {
        // isHaveStore chooses the outer container. Inside it, isHaveService chooses between the
        // area grid and a service grid: rvPlace or rvService2 when a store exists, rvPlaceNo or
        // rvService1 when it does not. Exactly one grid shows in each of the four cases.
        if (isHaveStore) {
            llHave.setVisibility(View.VISIBLE);
            llHaveNo.setVisibility(View.GONE);
            if (isHaveService) {
                tvPlace1.setVisibility(View.VISIBLE);
                rvPlace.setVisibility(View.VISIBLE);
                tvService2.setVisibility(View.GONE);
                rvService2.setVisibility(View.GONE);
            } else {
                tvPlace1.setVisibility(View.GONE);
                rvPlace.setVisibility(View.GONE);
                tvService2.setVisibility(View.VISIBLE);
                rvService2.setVisibility(View.VISIBLE);
            }
        } else {
            llHave.setVisibility(View.GONE);
            llHaveNo.setVisibility(View.VISIBLE);
            if (isHaveService) {
                tvNoHave.setVisibility(View.VISIBLE);
                rvPlaceNo.setVisibility(View.VISIBLE);
                tvService1.setVisibility(View.GONE);
                rvService1.setVisibility(View.GONE);
            } else {
                tvNoHave.setVisibility(View.GONE);
                rvPlaceNo.setVisibility(View.GONE);
                tvService1.setVisibility(View.VISIBLE);
                rvService1.setVisibility(View.VISIBLE);
            }
        }
    }
}
