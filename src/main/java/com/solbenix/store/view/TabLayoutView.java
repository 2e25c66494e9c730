/*
 * A TabLayout that restyles each tab's title whenever the selection changes. It registers itself
 * as its own OnTabSelectedListener, and every selected, reselected or unselected event rebuilds
 * the title as a SpannableString. Selected and reselected tabs get FakeBoldSpan, 15sp and
 * color_1F1F1F. Unselected tabs get normal style, 14sp and color_666666.
 */
package com.solbenix.store.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.store.R;
import com.solbenix.store.utils.DimensUtils;

public class TabLayoutView extends TabLayout implements TabLayout.OnTabSelectedListener {

    public TabLayoutView(Context context) {
        this(context, null);
    }

    public TabLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(Tab tab) {
        updateTabTextView(tab, true);
    }

    @Override
    public void onTabUnselected(Tab tab) {
        updateTabTextView(tab, false);
    }

    @Override
    public void onTabReselected(Tab tab) {
        updateTabTextView(tab, true);
    }

    /**
     * The title is read back with toString, which drops the spans set on earlier calls, so styles
     * are replaced rather than stacked; leading and trailing spaces are trimmed. Sizes are turned
     * from sp into pixels by DimensUtils.sp2px, using the context from Utils.getContext(). A null
     * tab, or a tab with no text, is left unchanged.
     */
    private void  updateTabTextView(Tab tab, boolean boolSection){
        if (tab==null || tab.getText()==null){
            return;
        }
        String strTab=tab.getText().toString().trim();
        SpannableString textSpan=new SpannableString(strTab);
        AbsoluteSizeSpan sizeSpan;
        ForegroundColorSpan colorSpan;
        if (boolSection){
            textSpan.setSpan(new FakeBoldSpan(),0,strTab.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sizeSpan=new AbsoluteSizeSpan(DimensUtils.sp2px(Utils.getContext(),15));
            colorSpan=new ForegroundColorSpan(getResources().getColor(R.color.color_1F1F1F));
        }else {
            textSpan.setSpan(new StyleSpan(Typeface.NORMAL),0,strTab.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sizeSpan=new AbsoluteSizeSpan(DimensUtils.sp2px(Utils.getContext(),14));
            colorSpan=new ForegroundColorSpan(getResources().getColor(R.color.color_666666));
        }
        textSpan.setSpan(colorSpan,0,strTab.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.setSpan(sizeSpan,0,strTab.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tab.setText(textSpan);
    }
}
