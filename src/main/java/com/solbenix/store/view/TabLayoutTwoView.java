/*
 * A two-tab header built the same way. The constructor inflates view_tab_layout_two into this
 * LinearLayout, initView caches the two titles and row containers and makes this object their
 * click handler, and onClick routes each tap to setSelectTab. setSelectTab gives the chosen title
 * color_f76927 and the other color_999999, then passes the index to the SelectTabListener. Taps do
 * nothing until setSelectListener has been called.
 */
package com.solbenix.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbenix.store.R;

public class TabLayoutTwoView extends LinearLayout implements View.OnClickListener {

    private View viewOne;

    private View viewTwo;
    private TextView tvOne;
    private TextView tvTwo;


    private LinearLayout llOne;
    private LinearLayout llTwo;

    private SelectTabListener  selectListener;


    public TabLayoutTwoView(Context context) {
        this(context, null);
    }

    public TabLayoutTwoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run after inflate so that findViewById can see the inflated children.
     */
    public TabLayoutTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_tab_layout_two, this);
        initView();
    }

    private void initView(){
        viewOne=findViewById(R.id.view_one);
        viewTwo=findViewById(R.id.view_two);
        tvOne=findViewById(R.id.tv_one);
        tvTwo=findViewById(R.id.tv_two);
        llOne=findViewById(R.id.ll_one);
        llTwo=findViewById(R.id.ll_two);
        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);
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
     * Only 0 and 1 are handled; other values are ignored and produce no callback. The callback
     * fires for direct calls as well as for taps.
     */
    public void setSelectTab(int postion){
        if (tvOne==null || tvTwo==null ){
            return;
        }
        switch (postion){
            case 0:
                tvOne.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
                tvTwo.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                if (selectListener!=null){
                    selectListener.selectTabListener(0);
                }
                break;
            case 1:
                tvTwo.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
                tvOne.setTextColor(getContext().getResources().getColor(R.color.color_999999));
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
        // With no listener, the tap is dropped before setSelectTab runs, so the highlight stays on
        // the previous tab.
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
            default:
                break;
        }
    }




    /**
     * Declared separately from the interface of the same name in the three-tab view, so a listener
     * that implements one type cannot be passed to the other view.
     */
    public interface SelectTabListener{
        void selectTabListener(int postion);
    }
}
