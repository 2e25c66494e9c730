/*
 * Shows the front and back of an ID card, each with an optional camera icon, plus a title and
 * description taken from XML attributes. setData, setStringData and setStringFrontBack load an
 * image, hide that side's camera icon and record its URL in a two-slot list, with the front at
 * index 0 and the back at index 1. A click on either side goes to an ImageSelectListener when one
 * is set. Otherwise it opens a full-screen XPopup viewer for that side's recorded URL, but only
 * once the camera icon is gone. Every click passes through FastClickHelper first.
 */
package com.solbenix.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.store.R;
import com.solbenix.store.entity.PidAttachBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份证 + 反面 +提示
 */
public class ImageIDCardView extends LinearLayout implements  View.OnClickListener {
    private ImageView ivCameraTails;
    private ImageView ivCameraHeads;
    private TextView tvTitle;
    private String mTitleDesc;
    private String mTitle;
    private boolean isCameraHeads;
    private boolean isCameraTalis;
    private ImageSelectListener mImageSelectListener;//图片点击事件监听

    private TextView tvDesc;
    private RelativeLayout rlFront;//正面
    private RelativeLayout rlBack;//反面

    private ImageView ivHeads;
    private ImageView ivTails;
    /**
     * Slot 0 holds the front URL and slot 1 the back; putUrl pads with null so the back can be
     * stored before the front.
     */
    private List<String> list=new ArrayList<>();

    /**
     * Inflation comes first so initView can find the children, and setAttributeSet must run before
     * initView, which applies the title, description and icon flags.
     */
    public ImageIDCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_image_idcard, this);
        setAttributeSet(context, attrs);
        initView();
    }

    public ImageIDCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ImageIDCardView(Context context) {
        this(context, null);
    }

    /**
     * 获取xml属性配置、
     *
     * @param context      上下文
     * @param attrs        属性配置
     */
    private void setAttributeSet(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageIDCardView);
        // Attributes are read by index: 2 is the title, 3 the description, and 0 and 1 the front
        // and back camera-icon flags, both hidden by default.
        mTitle = typedArray.getString(2);
        mTitleDesc = typedArray.getString(3);
        isCameraHeads = typedArray.getBoolean(0,false);
        isCameraTalis = typedArray.getBoolean(1,false);
        typedArray.recycle();
        setOrientation(VERTICAL);
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        ivCameraTails = findViewById(R.id.iv_camera_tails);
        ivCameraHeads = findViewById(R.id.iv_camera_heads);
        ivHeads = findViewById(R.id.iv_heads);
        ivTails = findViewById(R.id.iv_tails);
        rlBack = findViewById(R.id.rl_back);
        rlFront = findViewById(R.id.rl_front);
        if (rlFront!=null){
            rlFront.setOnClickListener(this);
        }
        if (rlBack!=null){
            rlBack.setOnClickListener(this);
        }

        // A missing title or description keeps whatever text the layout already sets.
        if (mTitle != null) {
            tvTitle.setText(mTitle);
        }
        if (mTitleDesc != null) {
            tvDesc.setText(mTitleDesc);
        }
        if (ivCameraTails!=null){
            ivCameraTails.setVisibility(isCameraTalis?VISIBLE:GONE);
        }
        if (ivCameraHeads!=null){
            ivCameraHeads.setVisibility(isCameraHeads?VISIBLE:GONE);
        }
    }

    /**
     * 点击监听
     *
     * @param imageSelectListener
     */
    public void setImageListener(ImageSelectListener imageSelectListener) {
        this.mImageSelectListener = imageSelectListener;
    }
    /**
     * Takes a View visibility constant such as VISIBLE or GONE, and does nothing if the layout has
     * no description view.
     */
    public  void settvDescVisibleGone(int visible){
        if (tvDesc==null){
            return;
        }
        tvDesc.setVisibility(visible);
    }

    @Override
    public void onClick(View v) {
        // A click continues only when FastClickHelper.isClickAllowed() returns true; all other clicks
        // are dropped.
        if (!FastClickHelper.isClickAllowed()){
            return;
        }
        switch (v.getId()){
            case R.id.rl_back:
                    // A set listener takes every back click, so the built-in preview runs only
                    // when none is set.
                    if (mImageSelectListener!=null){
                        mImageSelectListener.onClickBack();
                    }else {
                        // A size of at least two means putUrl(1, ...) has run, so index 1 holds
                        // the back URL.
                        if (ivTails != null&&list.size()>=2) {
                            // The camera icon is hidden once an image is set, so a visible icon
                            // means there is nothing to preview.
                            if (ivCameraTails!=null&&ivCameraTails.getVisibility()==View.GONE) {
                                new XPopup.Builder(getContext())
                                        .asImageViewer(ivTails, list.get(1), new SmartGlideImageLoader())
                                        .isShowSaveButton(false)
                                        .show();
                            }
                        }
                    }
                break;
            case R.id.rl_front:
                if (mImageSelectListener!=null){
                    mImageSelectListener.onClickFront();
                }else {
                    // The front preview needs a recorded front URL.
                    if (list.size()<1||list.get(0)==null||ivHeads==null){
                        return;
                    }
                    if (ivCameraHeads!=null){
                        if (ivCameraHeads.getVisibility()== View.GONE) {
                            new XPopup.Builder(getContext())
                                    .asImageViewer(ivHeads, list.get(0), new SmartGlideImageLoader())
                                    .isShowSaveButton(false)
                                    .show();
                        }
                    }
                }
                break;
        }
    }
    /**
     * 图片选择框 调用相机的点击事件
     */
    public interface  ImageSelectListener{

        void onClickFront();

        void onClickBack();

    }


    /**
     * 设置 数据
     * @param list
     */
    public void setData(List<PidAttachBean> list) {
        // At least two entries are needed: the first entry's file is shown as the front and the
        // second's as the back, and any further entries are ignored. A one-entry list changes
        // nothing.
        if (Utils.isEmpty(list)){
            return;
        }
        if (!Utils.isEmpty(list)&&list.size()>=2){
            setStringFrontBack(list.get(0).getFile(),true);
            setStringFrontBack(list.get(1).getFile(),false);
        }
    }

    /**
     * The url goes to ImageLoaderV4 with that side's placeholder mipmap; if the side's image view
     * is absent, nothing is shown or recorded.
     */
    public void setStringFrontBack(String url,boolean isfront) {
        if (isfront) {
            if (ivHeads != null) {
                ImageLoaderV4.getInstance().displayImage(getContext(), url,ivHeads, R.mipmap.icon_idcard_front);
                ivCameraHeads.setVisibility(View.GONE);
                // The URL replaces any earlier front entry, so repeated calls keep one entry.
                putUrl(0, url);
            }
        } else {
            if (ivTails != null) {
                ImageLoaderV4.getInstance().displayImage(getContext(), url,ivTails, R.mipmap.icon_idcard_back);
                ivCameraTails.setVisibility(View.GONE);
                // The back is stored at index 1; a missing front entry is held as null until set.
                putUrl(1, url);
            }
        }
    }

    /**
     * For index 1 on an empty list, two nulls are appended and slot 1 is then set, giving [null,
     * url].
     */
    private void putUrl(int index, String url) {
        while (list.size() <= index) {
            list.add(null);
        }
        list.set(index, url);
    }

    /**
     * 设置 数据
     * @param strings
     */
    public void setStringData(List<String> strings) {
        // The same rule as setData applies: fewer than two strings changes nothing.
        if (!Utils.isEmpty(strings)&&strings.size()>=2){
            setStringFrontBack(strings.get(0),true);
            setStringFrontBack(strings.get(1),false);
        }
    }

}
