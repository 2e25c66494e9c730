/*
 * Shows a registration progress bar of up to four steps, each with an icon and a label. The
 * constructors all chain to the three-argument one, which inflates the layout into this container
 * and then looks up the child views, so every field is set before any public method runs.
 * setSelectPosition first changes labels and visibility for the given activity type. It then marks
 * the steps before the chosen one with the completion icon, highlights the chosen step and shows
 * later steps in their default look. setTextOne can overwrite the first label afterwards.
 */
package com.solbenix.store.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbenix.store.R;

public class StoreRegisterTopView extends LinearLayout implements View.OnClickListener{
    /**
     * Each numbered step has an icon and a label; lineThree and lineFour are hidden together with
     * steps three and four in partner mode.
     */
    private ImageView imgOne,imgTwo,imgThree,lineThree,imgFour,lineFour;
    private TextView tvOne,tvTwo,tvThree,tvFour;
    private LinearLayout llThree,llFour;
    public StoreRegisterTopView(Context context) {
        this(context,null);
    }

    public StoreRegisterTopView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public StoreRegisterTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // which is why initView can find them with findViewById and must run after inflation.
        LayoutInflater
                .from(context)
                .inflate(R.layout.view_store_register_top, this);
        initView();
    }

    private void initView(){
        imgOne = findViewById(R.id.img_one);
        imgTwo = findViewById(R.id.img_two);
        imgThree = findViewById(R.id.img_three);

        tvOne = findViewById(R.id.tv_one);
        tvTwo = findViewById(R.id.tv_two);
        tvThree = findViewById(R.id.tv_three);

        llThree = findViewById(R.id.ll_three);
        lineThree = findViewById(R.id.line_three);

        llFour = findViewById(R.id.ll_four);
        imgFour = findViewById(R.id.img_four);
        tvFour = findViewById(R.id.tv_four);
        lineFour = findViewById(R.id.line_four);

    }


    //设置当前选中位置
    public void setSelectPosition(String activityType, int selectPosition){
        // A null or empty type returns before the position switch, so icons and colors are not
        // updated either.
        if(TextUtils.isEmpty(activityType)){
            return;
        }
        // Type values other than the two cases change no labels but still reach the position
        // highlighting below. "store_partner" hides steps three and four and their lines, leaving
        // a two-step bar, and relabels the first two steps.
        switch (activityType){
            case "store_owner":
                tvOne.setText("店主信息");
                break;
            case "store_partner":
                lineFour.setVisibility(GONE);
                llFour.setVisibility(GONE);
                llThree.setVisibility(GONE);
                lineThree.setVisibility(GONE);
                tvTwo.setText("订单支付");
                tvOne.setText("合伙人信息");
                break;
        }

        // Positions outside 1 to 4 leave icons and colors as they were. Example: position 2 gives
        // step one the completion icon and dark 0A0A0A text, step two its selected icon and accent
        // f76927 text, and steps three and four default icons with grey 999999 text.
        switch (selectPosition){
            case 1:
                imgOne.setImageResource(R.mipmap.icon_1_selected);
                imgTwo.setImageResource(R.mipmap.icon_2_default);
                imgThree.setImageResource(R.mipmap.icon_3_default);
                imgFour.setImageResource(R.mipmap.icon_4_default);

                tvOne.setTextColor(getResources().getColor(R.color.color_f76927));
                tvTwo.setTextColor(getResources().getColor(R.color.color_999999));
                tvThree.setTextColor(getResources().getColor(R.color.color_999999));
                tvFour.setTextColor(getResources().getColor(R.color.color_999999));
                break;

            case 2:
                imgOne.setImageResource(R.mipmap.icon_complete);
                imgTwo.setImageResource(R.mipmap.icon_2_selected);
                imgThree.setImageResource(R.mipmap.icon_3_default);
                imgFour.setImageResource(R.mipmap.icon_4_default);

                tvOne.setTextColor(getResources().getColor(R.color.color_0A0A0A));
                tvTwo.setTextColor(getResources().getColor(R.color.color_f76927));
                tvThree.setTextColor(getResources().getColor(R.color.color_999999));
                tvFour.setTextColor(getResources().getColor(R.color.color_999999));
                break;

            case 3:
                imgOne.setImageResource(R.mipmap.icon_complete);
                imgTwo.setImageResource(R.mipmap.icon_complete);
                imgThree.setImageResource(R.mipmap.icon_3_selected);
                imgFour.setImageResource(R.mipmap.icon_4_default);

                tvOne.setTextColor(getResources().getColor(R.color.color_0A0A0A));
                tvTwo.setTextColor(getResources().getColor(R.color.color_0A0A0A));
                tvThree.setTextColor(getResources().getColor(R.color.color_f76927));
                tvFour.setTextColor(getResources().getColor(R.color.color_999999));
                break;

            // Here the three earlier steps get the completion icon but grey 999999 labels, unlike
            // the dark labels used for completed steps in cases 2 and 3.
            case 4:
                imgOne.setImageResource(R.mipmap.icon_complete);
                imgTwo.setImageResource(R.mipmap.icon_complete);
                imgThree.setImageResource(R.mipmap.icon_complete);

                tvOne.setTextColor(getResources().getColor(R.color.color_999999));
                tvTwo.setTextColor(getResources().getColor(R.color.color_999999));
                tvThree.setTextColor(getResources().getColor(R.color.color_999999));

                imgFour.setImageResource(R.mipmap.icon_4_selected);
                tvFour.setTextColor(getResources().getColor(R.color.color_f76927));
                break;
        }


    }

    public void setTextOne(String text){
        // Returns without effect if the layout had no tv_one. If called after setSelectPosition,
        // it replaces the label that method set for the activity type.
        if(tvOne == null){
            return;
        }
        tvOne.setText(text);
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()){

        }
    }
}
