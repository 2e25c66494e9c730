/*
 * Shows a title header above a RecyclerView grid of images, in either edit or preview mode.
 * setLimitData stores the maximum count and the mode. setImageData or setStringImageData then
 * rebuild the adapter list, add or remove a trailing add tile (type "1") in edit mode, and re-add
 * the header and grid. Taps on an item, its delete icon or its image go to an ImageSelectListener
 * or open an XPopup viewer over every non-tile image. The header is inflated detached and attached
 * only as child 0, with the grid as child 1.
 */
package com.solbenix.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.store.R;
import com.solbenix.store.adapter.decoration.RvGridItemDecoration;
import com.solbenix.store.entity.ImageSelectEntity;
import com.solbenix.store.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择框
 * 最外层是linearlayout
 */
public class ImageSelectGridView extends LinearLayout implements OnItemChildClickListener {

    private TextView tvDesc;
    private View titleView;

    private RecyclerView recycleView;

    /**
     * 图片最大展示个数
     */
    private int mPicMaxNum = 10;

    /**
     * 表格展示列数量
     */
    private int mGirdSpanCount = 2;
    private ImageSelectListener mImageSelectListener;//图片点击事件监听

    /**
     * Each data setter rebuilds this as a fresh list and hands it to the adapter; it is null until
     * the first setter call.
     */
    private List<ImageSelectEntity> imageList;//适配器数据
    private ImageSelectAdapter mAdapter;//适配器
    /**
     * Starts in preview mode, and only setLimitData changes it; it decides both the add tile and
     * the description visibility.
     */
    private boolean mEditable = false;//是否是上传图片页面 还是 预览图片页面
    private String mTitle;//标题
    private String mTitleDesc;//标题描述
    private String cameraTxt;//拍照控件上文案描述

    public ImageSelectGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no parent so initRV can attach it at a fixed index.
        titleView = LayoutInflater.from(context).inflate(R.layout.layout_image_select_title, null);

        setAttributeSet(context, attrs);
        initView();
    }

    public ImageSelectGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageSelectGridView(Context context) {
        this(context, null);
    }

    /**
     * 获取xml属性配置、
     *
     * @param context      上下文
     * @param attrs        属性配置
     */
    private void setAttributeSet(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageSelectGirdView);
        // Index 2 is the maximum picture count (default 10), 1 the column count (default 2), 3 and
        // 4 the title and description, and 0 the text given to the add tile.
        mPicMaxNum = typedArray.getInteger(2, 10);
        mGirdSpanCount = typedArray.getInteger(1,2);
        mTitle = typedArray.getString(3);
        mTitleDesc = typedArray.getString(4);
        cameraTxt = typedArray.getString(0);
        typedArray.recycle();
        setOrientation(VERTICAL);
    }

    private void initView() {
        TextView tvTitle = titleView.findViewById(R.id.tv_title);
        if (mTitle!=null){
            tvTitle.setText(mTitle);
        }

        tvDesc = titleView.findViewById(R.id.tv_desc);
        if (mTitleDesc!=null){
            tvDesc.setText(mTitleDesc);
        }
        initRV();

    }

    /**
     * 初始化 RecycleView
     */
    private void initRV() {
        recycleView = new RecyclerView(getContext());
        recycleView.setNestedScrollingEnabled(false);
        recycleView.addItemDecoration(new RvGridItemDecoration(12,12));
        recycleView.setLayoutManager(new GridLayoutManager(getContext(),mGirdSpanCount));
        mAdapter = new ImageSelectAdapter(imageList);
        // mEditable is still false here, so the adapter starts in preview mode until a data setter
        // pushes the current values.
        mAdapter.setLimitData(mPicMaxNum, mEditable);
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        addView(titleView, 0);
        addView(recycleView, 1);
    }

    /**
     * @param picMaxNum 设置展示多少张图片
     * @param mEditable true 编辑图片 false 预览图片
     */
    public void setLimitData(int picMaxNum,boolean mEditable) {
        // These values reach the adapter only on the next setImageData or setStringImageData call,
        // so this must be called before them.
        this.mPicMaxNum = picMaxNum;
        this.mEditable = mEditable;
        if (tvDesc==null){
            return;
        }
        if (mEditable) {
            tvDesc.setVisibility(VISIBLE);
        } else {
            tvDesc.setVisibility(GONE);
        }
    }

    public  void  setStringImageData(List<String>list){
        // An empty list hides the header but leaves the current grid and its data as they are.
        if (Utils.isEmpty(list)){
            if (titleView==null){
                return;
            }
            titleView.setVisibility(View.GONE);
            return;
        }
        imageList=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            ImageSelectEntity entity=new ImageSelectEntity(list.get(i));
            imageList.add(entity);
        }
        // Removing all views and re-adding the same header and grid keeps them at indexes 0 and 1.
        removeAllViews();
        titleView.setVisibility(View.VISIBLE);
        if (mAdapter != null) {
            judgeData();
            mAdapter.setLimitData(mPicMaxNum, mEditable);
            mAdapter.setNewInstance(imageList);
            addView(titleView, 0);
            addView(recycleView, 1);
        }
    }


    /**
     * 设置图片数据和适配器
     *
     * @param list 数据源
     * 使用setImageData
     * setLimitData
     * 方法设置两个方法初始化页面
     *
     */
    public void setImageData(List<ImageSelectEntity> list) {
        // A null list is treated as empty, which in edit mode gives a grid holding only the add
        // tile.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Working on a copy means judgeData's tile changes never touch the caller's list.
        imageList = new ArrayList<>();
        imageList.addAll(list);
        removeAllViews();
        if (mAdapter != null) {
            judgeData();
            mAdapter.setLimitData(mPicMaxNum, mEditable);
            mAdapter.setNewInstance(imageList);
            addView(titleView, 0);
            addView(recycleView, 1);
        }
    }

    /**
     * 判断获取的数据列表 是否需要在末尾添加拍照图标
     */
    private void judgeData() {
        // Type "1" marks the trailing add tile, which appears only in edit mode. The size check
        // leaves out any tile already present. With max 10, nine photos get a tile (10 items), while
        // ten photos plus a tile (11 items) lose the tile.
        if (!mEditable) {
            return;
        }
        if (imageList == null) {
            return;
        }
        if (imageList.size() < 1) {
            addLastData();
        } else {
            // Only the last item is checked for the tile type.
            boolean isTypeCameraTxt = "1".equals(imageList.get(imageList.size() - 1).getType());
            if (imageList.size() - (isTypeCameraTxt ? 1 : 0) < mPicMaxNum) {
                if (!isTypeCameraTxt) {
                    addLastData();
                }
            } else {
                if (isTypeCameraTxt) {
                    imageList.remove(imageList.size() - 1);
                }
            }
        }
    }


    /**
     * 在末尾添加继续添加图片的图标
     */
    private void addLastData() {
        ImageSelectEntity entity = new ImageSelectEntity();
        entity.setType("1");
        // The tile carries the cameraTxt attribute text for the adapter to show.
        entity.setCameraTxt(cameraTxt);
        imageList.add(entity);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.rl_item:
                if (mImageSelectListener != null) {
                    mImageSelectListener.onClickSelect();
                }
                break;
            case R.id.im_image_del:
                if (mImageSelectListener != null) {
                    // Positions come from the adapter list; the tile is appended after the photos,
                    // so a photo's position is the same with or without it.
                    mImageSelectListener.onClickDel(position);
                }
                break;
            case R.id.im_image:
                ImageView ivImage = (ImageView) view;
                // The viewer gets getImageList's filtered list, with the tapped position as the
                // start index; because the appended tile sits after every photo, dropping it does
                // not shift photo positions.
                new XPopup.Builder(getContext())
                        .asImageViewer(ivImage, position, (List) getImageList(adapter.getData()), false, true, -1, -1,
                                DimensUtils.dp2px(getContext(), 10.0F), true, Color.rgb(32, 36, 46), null, new SmartGlideImageLoader(R.mipmap.icon_default), null)
                        .isShowSaveButton(false)
                        .show();

                break;
            default:
                break;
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
     * 图片选择框 调用相机的点击事件
     */
    public interface ImageSelectListener {

        void onClickSelect();

        /**
         * 图片删除事件
         *
         * @param position 对应位置
         */
        void onClickDel(int position);
    }

    public List<String> getImageList(List<ImageSelectEntity> data) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Entries of type "1" are the add tile and have no file to show; the rest keep their
            // order.
            if (!data.get(i).getType().equals("1")) {
                list.add(data.get(i).getFile());
            }
        }
        return list;
    }
}
