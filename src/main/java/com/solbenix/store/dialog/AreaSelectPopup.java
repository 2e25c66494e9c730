/*
 * Bottom popup for picking a province, then a city, then a district, with each level loaded from
 * the server into one RecyclerView. Construction inflates the view, starts the province request,
 * shows the popup at the bottom and dims the host Activity, so callers only construct it. Tapping
 * a row records that level's name, updates the three header tabs and requests the next level;
 * whatDitu tells the row handler which level is on screen. Picking a district passes all three
 * names and the popup itself to OnAreaSelectItemOnclick. The province and city tabs re-show the
 * last list kept for their level.
 */
package com.solbenix.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.CityReponse;
import com.solbenix.store.entity.DistrictResponse;
import com.solbenix.store.entity.ProvinceReponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择地址
 * 1. 选择省
 * 2. 选择市
 * 3. 选择区
 */
public class AreaSelectPopup extends PopupWindow implements View.OnClickListener {

    private final Context mContext;
    /**
     * Self-reference handed to the selection callback from the inner classes, so the receiver can
     * dismiss the popup.
     */
    private final AreaSelectPopup mDiquPopuWindow;
    private View mPopView;

    BaseQuickAdapter mAdapter;

    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_district;
    private ImageView iv_close;

    private int type;

    /**
     * Names picked so far; each tap overwrites only its own level, so deeper levels keep older
     * values until they are picked again.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;
    /**
     * Text view of the row tapped last; it is greyed when another row is tapped, which moves the
     * highlight.
     */
    TextView hasSelctTv = null;

    /**
     * Last list shown for each level, kept so the tabs can re-show it without a new request; each
     * stays empty until its first response arrives.
     */
    private List<String> proviceList = new ArrayList<String>();
    private List<String> cityList = new ArrayList<String>();
    private List<String> districtList = new ArrayList<String>();

    /**
     * Level of the list on screen: 0 for provinces, 1 for cities, 2 for districts. The three
     * setters set it and the row click handler reads it.
     */
    private int whatDitu = 0;
    private RecyclerView recyclerView;
    OnAreaSelectItemOnclick diquPopuItemOnclick;

    public AreaSelectPopup(Context context, OnAreaSelectItemOnclick diquPopuItemOnclick) {
        super(context);
        mContext = context;
        this.diquPopuItemOnclick = diquPopuItemOnclick;
        mDiquPopuWindow = this;
        // init must come first, because setPopupWindow installs mPopView as content and the close
        // listener needs iv_close.
        init(mContext);
        setPopupWindow();
        iv_close.setOnClickListener(this);
    }


    private void init(Context mContext) {
        mPopView = LayoutInflater.from(mContext).inflate(R.layout.popup_area_select, null);
        iv_close = mPopView.findViewById(R.id.iv_close);
        tv_province = mPopView.findViewById(R.id.tv_province);
        tv_city = mPopView.findViewById(R.id.tv_city);
        tv_district = mPopView.findViewById(R.id.tv_district);
        recyclerView = mPopView.findViewById(R.id.rv_content);

        // Initial header: the province tab shows the prompt and the other two tabs are blank.
        addTitle("请选择", "", "");

        tv_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String provice = tv_province.getText().toString();
                // Re-shows the stored province list and resets the header; mProvince, mCity and
                // mDistrict keep their values until new rows are tapped.
                setProvinces(proviceList);
                addTitle("请选择", "", "");
            }
        });
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String provice = tv_province.getText().toString();
                // When the province tab has text, this shows the stored cityList, which belongs to
                // the last province whose cities loaded.
                if (!StringUtils.isEmpty(provice)) {
                    addTitle(mProvince, "请选择", "");
                    setCites(cityList);
                }
            }
        });

        // The request goes out before the popup is shown, and the list fills in when the response
        // arrives.
        getProvince();
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可获取焦点
        this.setAnimationStyle(R.style.BottomDialog_Anim);// 设置动画
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));// 设置背景透明
        this.setOutsideTouchable(true);

        this.setOnDismissListener(new OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        mPopView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // A release above the top of id_pop_layout dismisses the popup; e.g. with that top
                // at 600 px, a release at y 250 closes it and one at y 700 does not. Returning
                // true consumes every touch on the root.
                int resHeight = mPopView.findViewById(R.id.id_pop_layout).getTop();
                int actionHeight = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (actionHeight < resHeight) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // Dims the Activity window to half opacity while the popup is open; the dismiss listener
        // restores it to 1.
        setBackgroundAlpha(0.5f);
        // Shows the popup straight from the constructor, at the bottom-left with no offset.
        showAtLocation(mPopView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }


    private void addTitle(String msg1, String msg2, String msg3) {
        tv_province.setText(msg1);
        tv_city.setText(msg2);
        tv_district.setText(msg3);
    }

    public void setProvinces(List<String> proviceList) {
        this.whatDitu = 0;
        this.proviceList = proviceList;
        initRv(proviceList);

    }

    public void setCites(List<String> cityList) {
        this.whatDitu = 1;
        this.cityList = cityList;
        initRv(cityList);
    }

    public void setDistricts(List<String> districtList) {
        this.whatDitu = 2;
        this.districtList = districtList;
        initRv(districtList);
    }

    /**
     * Each list gets a fresh layout manager and adapter; setting null first detaches the old
     * adapter's views before the new one is attached.
     */
    private void initRv(List<String> rvList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager); //设置布局管理器
        recyclerView.setAdapter(null);
        (mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.popu_diqu_item, rvList) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, String item) {
                baseViewHolder.setText(R.id.tv_diqu, item);
                //recycler view 内点击事件
                TextView tv_textView = baseViewHolder.getView(R.id.tv_diqu);
                // The click goes on the row's text view, and the item click below is empty; the
                // handler reads whatDitu at tap time, not when the row was bound.
                baseViewHolder.getView(R.id.tv_diqu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_textView.setTextColor(mContext.getResources().getColor(R.color.color_0A0A0A));
                        recyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        // E.g. tapping a city sets the header to province, city and the prompt,
                        // then fetches that city's districts.
                        switch (whatDitu) {
                            case 0:
                                mProvince = tv_textView.getText().toString();
                                addTitle(mProvince, "请选择", "");
                                getCites(mProvince);
                                break;
                            case 1:
                                mCity = tv_textView.getText().toString();
                                addTitle(mProvince, mCity, "请选择");
                                getDistricts(mProvince, mCity);
                                // When type equals 120, the callback also fires at city level,
                                // passing mDistrict as it currently stands.
                                if(type == 120){
                                    diquPopuItemOnclick.clickItemDistrict(mDiquPopuWindow, mProvince, mCity, mDistrict);
                                }
                                break;
                            case 2:
                                mDistrict = tv_textView.getText().toString();
                                addTitle(mProvince, mCity, mDistrict);
                                // The popup is not dismissed here; the callback receives it and
                                // has to close it.
                                diquPopuItemOnclick.clickItemDistrict(mDiquPopuWindow, mProvince, mCity, mDistrict);
                                break;
                        }
                        // Greys the previously tapped row before remembering this one, so only the
                        // newest tap keeps the dark colour.
                        if (hasSelctTv != null) {
                            hasSelctTv.setTextColor(mContext.getResources().getColor(R.color.grey9));
                        }

                        hasSelctTv = baseViewHolder.getView(R.id.tv_diqu);
                    }
                });
            }
        }).setOnItemClickListener(((adapter, view, position) -> {

        }));
        recyclerView.setAdapter(mAdapter);

    }

    public void dismiss() {


        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }


    /**
     * 获取所有的省
     */
    public void getProvince() {
        // Unlike the city and district requests this one uses ProgressObserver. Missing or empty
        // data returns without touching the list, and errors are ignored, so the screen keeps what
        // it showed before.
        Api.getApiService().getProvinces()
                .compose(SchedulerHelper.<BaseResponse<List<ProvinceReponse>>>getScheduler())
                .subscribe(new ProgressObserver(mContext, new OnResponseListener<BaseResponse<List<ProvinceReponse>>>() {

                    @Override
                    public void onNext(BaseResponse<List<ProvinceReponse>> baseResponse) {
                        if (baseResponse == null || baseResponse.getData() == null || baseResponse.getData().isEmpty()) {
                            return;
                        }

                        List<String> proviceList = new ArrayList<>();
                        List<ProvinceReponse> provinceReponse = baseResponse.getData();
                        for (int i = 0; i < provinceReponse.size(); i++) {
                            proviceList.add(provinceReponse.get(i).getName());
                        }
                        // setProvinces also resets whatDitu to 0, so later taps count as province
                        // picks.
                        setProvinces(proviceList);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                }, true, false));

    }


    /**
     * 获取某一个省所有的市
     */
    public void getCites(String mProvince) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The province name is sent as the province parameter; getDistricts adds the city as well.
        paramsMap.put("province", mProvince);
        Api.getApiService().getCities(paramsMap)
                .compose(SchedulerHelper.<BaseResponse<List<CityReponse>>>getScheduler())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<CityReponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<CityReponse>> baseResponse) {
                        List<String> cityList = new ArrayList<>();
                        if (baseResponse == null || baseResponse.getData() == null || baseResponse.getData().isEmpty()) {
                            return;
                        }
                        List<CityReponse> cityReponses = baseResponse.getData();
                        for (int i = 0; i < cityReponses.size(); i++) {
                            cityList.add(cityReponses.get(i).getName());
                        }
                        // Switches whatDitu to 1, so the next tap is handled as a city pick.
                        setCites(cityList);
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                }));

    }

    /**
     * 获取某一个市所有的地区
     */
    public void getDistricts(String mProvince, String mCity) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("province", mProvince);
        paramsMap.put("city", mCity);
        Api.getApiService().getDistricts(paramsMap)
                .compose(SchedulerHelper.<BaseResponse<List<DistrictResponse>>>getScheduler())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<DistrictResponse>>>() {

                    @Override
                    public void onNext(BaseResponse<List<DistrictResponse>> baseResponse) {
                        List<String> districtList = new ArrayList<String>();
                        if (baseResponse == null || baseResponse.getData() == null || baseResponse.getData().isEmpty()) {
                            return;
                        }
                        List<DistrictResponse> cityReponses = baseResponse.getData();
                        for (int i = 0; i < cityReponses.size(); i++) {
                            districtList.add(cityReponses.get(i).getName());
                        }
                        // Switches whatDitu to 2, so the next tap completes the selection.
                        setDistricts(districtList);

                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                }));

    }


    /**
     * 设置透明度
     */
    public void setBackgroundAlpha(float alpha) {
        // mContext must be an Activity or the cast throws ClassCastException; since setPopupWindow
        // calls this, construction would fail.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


    public interface OnAreaSelectItemOnclick {
        void clickItemDistrict(AreaSelectPopup diquPopuWindow, String mProvince, String mCity, String mDistrict);
    }

}
