/*
 * Holds the tag items and a set of positions to show as selected, and tells the attached
 * TagFlowLayout to rebuild through its listener whenever the data or the preset selection changes.
 * Subclasses build each tag's view and restyle it when it is selected or unselected.
 */
package com.solbenix.store.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据适配器：getView 创建每个标签，onSelected / unSelected 改变选中样式
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    /**
     * Set by TagFlowLayout.setAdapter; while it is null, notifyDataChanged does nothing.
     */
    private OnDataChangedListener mOnDataChangedListener;
    /**
     * 重新绘制时需要选中的位置
     */
    private final Set<Integer> mCheckedPosList = new HashSet<>();

    public TagAdapter(T[] datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * 替换全部标签（清空选中），null 当作空列表
     */
    public void setData(List<T> datas) {
        // Keeps the caller's list itself rather than a copy, and drops the preset selection
        // because the old positions may not fit the new items.
        mTagDatas = datas == null ? new ArrayList<>() : datas;
        mCheckedPosList.clear();
        notifyDataChanged();
    }

    /**
     * 选中与列表中相同的标签
     */
    public void setSelectedStringList(List<String> list) {
        mCheckedPosList.clear();
        if (list != null) {
            for (int i = 0; i < mTagDatas.size(); i++) {
                // Matching relies on equals between each item and the given strings, so ["C", "A"]
                // over items A, B, C presets positions 0 and 2.
                if (list.contains(mTagDatas.get(i))) {
                    mCheckedPosList.add(i);
                }
            }
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set, which TagFlowLayout reads on each rebuild.
     */
    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
