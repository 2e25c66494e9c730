/*
 * Inflates a store header layout into this LinearLayout, caches its child views, and fills them
 * from a StoreDetailsBean in setData. Taps on the switch text go to whatever SwitchListener was
 * last passed to setSwitch. setData decides owner or not from the bean's category. For owners it
 * shows the hours and phone rows with the boss icon; for everyone else it hides those rows and
 * shows the partner icon.
 */
package com.solbenix.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.store.R;
import com.solbenix.store.entity.StoreDetailsBean;

public class StoreInfoHeaderView extends LinearLayout {
    private ImageView imType;
    private TextView address;
    private TextView time;
    private TextView tvStoreName;
    private ImageView imStoreLogo;
    private TextView phone;
    private LinearLayout llBg;
    /**
     * Stays null until setSwitch is called; until then, taps on the switch text do nothing.
     */
    private SwitchListener mSwitchListener;


    public StoreInfoHeaderView(Context context) {
        this(context, null);
    }

    public StoreInfoHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreInfoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated children to this view. This must happen
        // before initView, because findViewById only searches children that already exist.
        LayoutInflater.from(context).inflate(R.layout.layout_store_info_header, this);
        initView();
    }

    private void initView() {
        TextView tvSwitch = findViewById(R.id.tv_store_switch);
        llBg = findViewById(R.id.ll_bg);
        imType = findViewById(R.id.im_store_type);
        address = findViewById(R.id.tv_store_address);
        time = findViewById(R.id.tv_store_time);
        tvStoreName = findViewById(R.id.tv_store_name);
        imStoreLogo = findViewById(R.id.im_store_logo);
        phone = findViewById(R.id.tv_store_phone);
        // The field is read at click time, not captured here, so a listener set later with
        // setSwitch still takes effect.
        tvSwitch.setOnClickListener(v -> {
            if (mSwitchListener != null) {
                mSwitchListener.switchListener();
            }
        });
    }

    /**
     * 设定身份
     *
     * @param isOwner 是否是老板
     */
    private void setIdentity(boolean isOwner) {
        // GONE rather than INVISIBLE, so the hidden hours and phone rows take up no space.
        if (isOwner) {
            imType.setImageResource(R.mipmap.icon_main_header_boss);
            time.setVisibility(VISIBLE);
            phone.setVisibility(VISIBLE);
        } else {
            time.setVisibility(GONE);
            phone.setVisibility(GONE);
            imType.setImageResource(R.mipmap.icon_main_header_partner);
        }
    }

    public void setSwitch(SwitchListener mSwitchListener) {
        this.mSwitchListener = mSwitchListener;
    }


    public void setData(StoreDetailsBean data) {
        // A null bean leaves the view unchanged.
        if (llBg == null || time == null || data == null) return;
        // With the literal on the left, a null category counts as non-owner instead of throwing.
        boolean isOwner = "owner".equals(data.getCategory());
        setIdentity(isOwner);
        tvStoreName.setText(data.getStore_name());
        //店铺Logo
        ImageLoaderV4.getInstance().displayCircleImage(getContext()
                , data.getLogo(), imStoreLogo, R.mipmap.icon_default_circle);
        //店铺地址
        address.setText(data.getAddress());
        //营业时间
        time.setText(String.format("营业时间：%s-%s", data.getDoor_open_at(), data.getDoor_close_at()));
        // Hours and phone text is filled even for non-owners, where those rows are simply hidden;
        // String.format prints a null field as the text null.
        phone.setText(String.format("门店电话：%s", data.getPhone()));
    }

    /**
     * StoreInfoView uses this same callback type for its own switch text.
     */
    public interface SwitchListener {
        void switchListener();
    }
}
