/*
 * Shows an adapter's tags in a flow layout and tracks which positions are selected. setAdapter
 * registers this view as the adapter's listener, and every data change rebuilds all tag views,
 * seeding the selection from the adapter's preset positions. After that, clicks toggle positions
 * in a local sorted set, which getSelectedStringList reads.
 */
package com.solbenix.store.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 可选中的标签流式布局：点击标签切换选中状态（不限个数）
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * 选中的位置（有序）
     */
    private final Set<Integer> mSelectedView = new TreeSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // A rebuild drops click selections as well: only the adapter's preset positions come back,
        // since clicks are not written to the adapter.
        removeAllViews();
        mSelectedView.clear();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preCheckedList = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            addView(tagView);
            if (preCheckedList.contains(i)) {
                mSelectedView.add(i);
                adapter.onSelected(i, tagView);
            }
            final int position = i;
            // Each listener keeps its own copied index; remove returns true only when the position
            // was selected, which picks unselect over select.
            tagView.setOnClickListener(v -> {
                if (mSelectedView.remove(position)) {
                    mTagAdapter.unSelected(position, v);
                } else {
                    mSelectedView.add(position);
                    mTagAdapter.onSelected(position, v);
                }
            });
        }
    }

    /**
     * 按选中的位置从 list 中取出对应的字符串（按位置顺序）
     */
    public List<String> getSelectedStringList(List<String> list) {
        List<String> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        // The TreeSet yields positions in ascending order, and positions past the end of the list
        // are skipped; selected {0, 2} with ["x", "y"] gives ["x"].
        for (Integer position : mSelectedView) {
            if (position < list.size()) {
                result.add(list.get(position));
            }
        }
        return result;
    }
}
