/*
 * A three-tab header bar. The constructor inflates view_tab_layout_three into this LinearLayout,
 * and initView caches its children and makes this object the click handler of the three row
 * containers. A tap goes through onClick to setSelectTab. That method gives the chosen title
 * color_f76927 and the others color_999999, then reports the index to the SelectTabListener.
 * Callers supply the titles, the listener and the starting tab from outside, and taps only take
 * effect once a listener has been set.
 */
package com.solbenix.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbenix.store.R;

public class TabLayoutThreeView extends LinearLayout implements View.OnClickListener {

    private View viewOne;

    private View viewTwo;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;

    private LinearLayout llOne;
    private LinearLayout llTwo;
    private LinearLayout llThree;

    private SelectTabListener  selectListener;


    public TabLayoutThreeView(Context context) {
        this(context, null);
    }

    public TabLayoutThreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating must come before initView, because findViewById can only find the children after
     * the layout is attached with this view as its root.
     */
    public TabLayoutThreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_tab_layout_three, this);
        initView();
    }

    private void initView(){
        viewOne=findViewById(R.id.view_one);
        viewTwo=findViewById(R.id.view_two);
        tvOne=findViewById(R.id.tv_one);
        tvTwo=findViewById(R.id.tv_two);
        tvThree=findViewById(R.id.tv_three);
        llOne=findViewById(R.id.ll_one);
        llTwo=findViewById(R.id.ll_two);
        llThree=findViewById(R.id.ll_three);
        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);
        llThree.setOnClickListener(this);
    }

    /**
     * Sets all three titles at once. If any of the three title views is missing, none of them is
     * changed.
     */
    public void setTabTitle(String oneTitle,String twoTitle,String threeTile){
        if (tvOne==null || tvTwo==null || tvThree==null){
            return;
        }
        tvOne.setText(oneTitle);
        tvTwo.setText(twoTitle);
        tvThree.setText(threeTile);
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

    public void setThreeTitle(String threeTile){
        if (tvTwo==null){
            return;
        }
        tvThree.setText(threeTile);
    }

    public void setSelectListener(SelectTabListener  listener){
        selectListener=listener;
    }

    /**
     * Accepts 0, 1 or 2; any other value changes no color and fires no callback. The listener runs
     * after recoloring, and it also runs for direct calls, not only for taps, so setting the
     * starting tab here reports it too. For example, setSelectTab(1) paints tvTwo color_f76927 and
     * the other two color_999999, then reports 1.
     */
    public void setSelectTab(int postion){
        if (tvOne==null || tvTwo==null || tvThree==null){
            return;
        }
        switch (postion){
            case 0:
                tvOne.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
                tvTwo.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvThree.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                if (selectListener!=null){
                    selectListener.selectTabListener(0);
                }
                break;
            case 1:
                tvTwo.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
                tvOne.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvThree.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                if (selectListener!=null){
                    selectListener.selectTabListener(1);
                }
                break;
            case 2:
                tvTwo.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvOne.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvThree.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
                if (selectListener!=null){
                    selectListener.selectTabListener(2);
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
        // Returning here when no listener is set means a tap neither fires a callback nor moves
        // the highlight.
        if (selectListener==null){
            return;
        }
        // Maps the tapped row container to its index, using the same ids that were registered in
        // initView.
        switch (view.getId()){
            case R.id.ll_one:
                setSelectTab(0);
                break;
            case R.id.ll_two:
                setSelectTab(1);
                break;
            case R.id.ll_three:
                setSelectTab(2);
                break;
            default:
                break;
        }
    }


    /**
     * Hides only the third container, using GONE so it takes no layout space. setSelectTab(2)
     * still recolors the titles and reports index 2.
     */
    public void setGoneThree(){
        if (llThree==null){
            return;
        }
        llThree.setVisibility(View.GONE);
    }


    /**
     * Receives the index, 0 to 2, chosen by a tap or by a direct setSelectTab call.
     */
    public interface SelectTabListener{
        void selectTabListener(int postion);
    }
}
