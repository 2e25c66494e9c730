/*
 * Shows a row of five tabs, indexed 0 to 4, built from an inflated layout, and reports which one
 * is selected. initView registers this view as the click listener of all five tab containers.
 * onClick maps the clicked container's id to an index and calls setSelectTab. setSelectTab colors
 * that tab's label with the accent color and the others grey, then passes the index to the
 * SelectTabListener. Calling setSelectTab directly selects a tab from code and notifies the
 * listener in the same way. Titles come from setTabTitle or the per-tab setters.
 */
package com.solbenix.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbenix.store.R;

public class TabLayoutFourView extends LinearLayout implements View.OnClickListener{
    private View viewOne,viewTwo;
    private TextView tvOne,tvTwo,tvThree,tvFour;
    private LinearLayout llOne,llTwo,llThree,llFour;
    private LinearLayout ll_zero;
    private TextView tv_zero;

    /**
     * Optional callback. When it is null, setSelectTab skips the notification and onClick returns
     * early, so taps change nothing until a listener is set.
     */
    private SelectTabListener selectListener;
    public TabLayoutFourView(Context context) {
        this(context,null);
    }

    public TabLayoutFourView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TabLayoutFourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater
                .from(context)
                .inflate(R.layout.view_tab_layout_four, this);
        initView();
    }

    private void initView(){
        ll_zero = findViewById(R.id.ll_zero);
        tv_zero = findViewById(R.id.tv_zero);
        viewOne = findViewById(R.id.view_one);
        viewTwo = findViewById(R.id.view_two);

        tvOne = findViewById(R.id.tv_one);
        tvTwo = findViewById(R.id.tv_two);
        tvThree = findViewById(R.id.tv_three);

        llOne = findViewById(R.id.ll_one);
        llTwo = findViewById(R.id.ll_two);
        llThree = findViewById(R.id.ll_three);
        llFour = findViewById(R.id.ll_four);
        tvFour = findViewById(R.id.tv_four);
        // Registering this view on each container sends taps to onClick, whose switch must list
        // the same ids to map them to indices.
        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);
        llThree.setOnClickListener(this);
        llFour.setOnClickListener(this);
        ll_zero.setOnClickListener(this);
    }

    public void setTabTitle(String zeroTitle,String oneTitle, String twoTitle, String threeTitle, String fourTitle){
        // Labels are set only if all five label views were found; otherwise none of them change.
        if(tv_zero != null && tvOne != null&& tvTwo != null&& tvThree != null&& tvFour != null){
            tv_zero.setText(zeroTitle);
            tvOne.setText(oneTitle);
            tvTwo.setText(twoTitle);
            tvThree.setText(threeTitle);
            tvFour.setText(fourTitle);
        }
    }

    /**
     * Each of these setters changes one label; tabs zero and four can only be titled through
     * setTabTitle.
     */
    public void setOneTitle(String oneTitle){
        if(tvOne == null){
            return;
        }
        tvOne.setText(oneTitle);
    }

    public void setTwoTitle(String twoTitle){
        if(tvTwo == null){
            return;
        }
        tvTwo.setText(twoTitle);
    }

    public void setThreeTitle(String threeTitle){
        if(tvTwo == null){
            return;
        }
        tvThree.setText(threeTitle);
    }

    /**
     * Replaces any earlier listener. Passing null turns off both the tap handling in onClick and
     * the notifications.
     */
    public void setSelectListener(SelectTabListener listener){
        this.selectListener = listener;
    }

    //选中第几个tab
    public void setSelectTab(int select){
        // Returns without recoloring or notifying if any of the first three labels is missing.
        if(tvOne == null || tvTwo == null || tvThree == null){
            return;
        }

        // Example: select 2 colors tvTwo with accent f76927, sets tv_zero, tvOne, tvThree and
        // tvFour to grey 999999, then calls the listener with 2. Values outside 0 to 4 change
        // nothing and send no notification. Selecting the tab that is already selected notifies
        // the listener again.
        switch (select){
            case 0:
                tv_zero.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
                tvOne.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvTwo.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvThree.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvFour.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                if(selectListener != null){
                    selectListener.selectTabListener(0);
                }
                break;
            case 1:
                tvOne.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
                tvTwo.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvThree.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvFour.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tv_zero.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                if(selectListener != null){
                    selectListener.selectTabListener(1);
                }
                break;

            case 2:
                tvThree.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvOne.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvTwo.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
                tvFour.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tv_zero.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                if(selectListener != null){
                    selectListener.selectTabListener(2);
                }
                break;

            case 3:
                tvTwo.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvOne.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvThree.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
                tvFour.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tv_zero.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                if(selectListener != null){
                    selectListener.selectTabListener(3);
                }
                break;
            case 4:
                tvTwo.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvOne.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvThree.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvFour.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
                tv_zero.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                if(selectListener != null){
                    selectListener.selectTabListener(4);
                }
                break;
                    }
    }



    @Override
    public void onClick(View v) {
            // viewOne and viewTwo are only checked here. Because a missing listener also returns
            // here, taps are ignored until setSelectListener has been called.
            if(viewOne == null || viewTwo == null || tvOne == null ||tvTwo == null || selectListener == null){
                return;
            }
        // Container ids map to tab indices: ll_zero to 0, then ll_one to ll_four to 1 through 4.
        switch (v.getId()){
            case R.id.ll_zero:
                setSelectTab(0);
                break;
            case R.id.ll_one:
                setSelectTab(1);
                break;
            case R.id.ll_two:
                setSelectTab(2);
                break;
            case R.id.ll_three:
                setSelectTab(3);
                break;
            case R.id.ll_four:
                setSelectTab(4);
                break;


        }
    }
    /**
     * GONE removes the third tab's space from the row. Index 3 can still be selected through
     * setSelectTab, which recolors it and notifies the listener.
     */
    public void setGoneThree(){
        if(llThree == null){
            return;
        }
        llThree.setVisibility(GONE);
    }
    /**
     * Called with the index 0 to 4 after the label colors have been updated, both for taps and for
     * direct setSelectTab calls.
     */
    public interface SelectTabListener{
        //选中第几个，0,1,2,3,4
        void selectTabListener(int position);
    }
}
