/*
 * A two-tab header with an extra tips view. The constructor inflates view_tab_layout_two_vip, and
 * initView wires the two row containers and tvTips to onClick. Selecting a tab recolors the title
 * text and also sets each CustomTextView's solid color before notifying the SelectTabListener:
 * color_FDEFE8 for the chosen title and color_F5F5F5 for the other. Tapping tvTips opens a bottom
 * dialog through DialogUtils, and setTipGone hides that view.
 */
package com.solbenix.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;

public class TabLayoutTwoVipView extends LinearLayout implements View.OnClickListener {

    private View viewOne;

    private View viewTwo;
    private TextView tvTips;
    private CustomTextView tvOne;
    private CustomTextView tvTwo;


    private LinearLayout llOne;
    private LinearLayout llTwo;

    private SelectTabListener  selectListener;


    public TabLayoutTwoVipView(Context context) {
        this(context, null);
    }

    public TabLayoutTwoVipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayoutTwoVipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_tab_layout_two_vip, this);
        initView();
    }

    /**
     * tvTips is looked up and registered in the same way as the containers, so all three kinds of
     * tap arrive in the same onClick.
     */
    private void initView(){
        viewOne=findViewById(R.id.view_one);
        viewTwo=findViewById(R.id.view_two);
        tvOne=findViewById(R.id.tv_one);
        tvTwo=findViewById(R.id.tv_two);
        llOne=findViewById(R.id.ll_one);
        llTwo=findViewById(R.id.ll_two);
        tvTips=findViewById(R.id.tv_tips);
        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);
        tvTips.setOnClickListener(this);
    }

    public void setTabTitle(String oneTitle,String twoTile){
        if (tvOne==null || tvTwo==null ){
            return;
        }
        tvOne.setText(oneTitle);
        tvTwo.setText(twoTile);
    }

    public void setOneTitle(String oneTitle){
        if (tvOne==null){
            return;
        }
        tvOne.setText(oneTitle);
    }


    public void setTwoTitle(String twoTile){
        if (tvTwo==null){
            return;
        }
        tvTwo.setText(twoTile);
    }

    public void setSelectListener(SelectTabListener  listener){
        selectListener=listener;
    }

    /**
     * Each case sets both the text color and the fill of both titles, so nothing from the previous
     * tab is left behind. Positions other than 0 and 1 change nothing and send no callback.
     */
    public void setSelectTab(int postion){
        if (tvOne==null || tvTwo==null ){
            return;
        }
        switch (postion){
            case 0:
                tvOne.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
                tvTwo.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvOne.setSolidColor(R.color.color_FDEFE8);
                tvTwo.setSolidColor(R.color.color_F5F5F5);
                if (selectListener!=null){
                    selectListener.selectTabListener(0);
                }
                break;
            case 1:
                tvTwo.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
                tvOne.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvOne.setSolidColor(R.color.color_F5F5F5);
                tvTwo.setSolidColor(R.color.color_FDEFE8);
                if (selectListener!=null){
                    selectListener.selectTabListener(1);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View view) {
        if (viewOne==null || viewTwo==null || tvOne==null || tvTwo==null){
            return;
        }
        // This early return also covers the tips view: without a listener, tapping tvTips does not
        // open the dialog.
        if (selectListener==null){
            return;
        }
        switch (view.getId()){
            case R.id.ll_one:
                setSelectTab(0);
                break;
            case R.id.ll_two:
                setSelectTab(1);
                break;
            // The dialog is built with getContext(), the context this view was created with.
            case R.id.tv_tips:
                DialogUtils.insertDialog().dialogBottomVip(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Once tvTips is hidden with GONE it cannot be tapped, so onClick never reaches the dialog
     * branch.
     */
    public void setTipGone(){
        if (tvTips==null){
            return;
        }
        tvTips.setVisibility(View.GONE);
    }



    /**
     * Gets index 0 or 1, from taps and from direct setSelectTab calls.
     */
    public interface SelectTabListener{
        void selectTabListener(int postion);
    }
}
