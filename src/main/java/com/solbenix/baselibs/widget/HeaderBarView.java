package com.solbenix.baselibs.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solbenix.baselibs.R;
import com.solbenix.baselibs.utils.StringUtils;

public class HeaderBarView extends ConstraintLayout  {

    private TextView tv_left;
    private TextView tv_title;
    private TextView tv_title2;
    private TextView tv_right;
    private ImageView iv_left;
    private ImageView iv_right;
    private ConstraintLayout layout_left;
    private ConstraintLayout layout_right;
    private TextView tv_right_left_red;
    private TextView tv_right_red; //消息红点
    private ImageView iv_center;


    private onViewClick mClick;
    private SearchClick searchClick;

    private TextView tv_search;
    private ImageView iv_search;
    private ImageView iv_scan;
    private ImageView iv_right_left;

    public HeaderBarView(Context context) {
        this(context,null);
    }

    public HeaderBarView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HeaderBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context)
                .inflate(R.layout.view_header_bar,this);
        initView();
        TypedArray typedArray = context.obtainStyledAttributes(attrs
                ,R.styleable.HeaderBarView,defStyleAttr,0);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attribute = typedArray.getIndex(i);
            if (attribute==R.styleable.HeaderBarView_headerLeftTextColor){
                tv_left.setTextColor(typedArray.getColor(attribute,Color.BLACK));
            }else if (attribute==R.styleable.HeaderBarView_headerLeftDrawable){
                iv_left.setImageResource(typedArray.getResourceId(attribute,0));
            }else if (attribute==R.styleable.HeaderBarView_headerLeftTextSize){
                tv_left.setTextSize(TypedValue.COMPLEX_UNIT_PX,typedArray.getDimensionPixelSize(attribute,0));
            }else if (attribute==R.styleable.HeaderBarView_headerLeftText){
                tv_left.setText(typedArray.getString(attribute));
            }else if (attribute==R.styleable.HeaderBarView_headerCenterTextColor){
                tv_title.setTextColor(typedArray.getColor(attribute,Color.BLACK));
            } else if (attribute==R.styleable.HeaderBarView_headerCenterTitle){
                tv_title.setText(typedArray.getString(attribute));
            }else if (attribute==R.styleable.HeaderBarView_headerCenterTextSize){
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,typedArray.getDimensionPixelSize(attribute,0));
            } else if (attribute==R.styleable.HeaderBarView_headerCenterText2Color){
                tv_title2.setTextColor(typedArray.getColor(attribute,Color.BLACK));
            }else if (attribute==R.styleable.HeaderBarView_headerCenterTitle2) {
                tv_title2.setText(typedArray.getString(attribute));
            }else if (attribute==R.styleable.HeaderBarView_headerCenterText2Size){
                tv_title2.setTextSize(TypedValue.COMPLEX_UNIT_PX,typedArray.getDimensionPixelSize(attribute,0));
            } else if (attribute==R.styleable.HeaderBarView_headerCenterTitle2Visibility) {
                setVisibility(tv_title2, typedArray.getString(attribute));
            } else if (attribute==R.styleable.HeaderBarView_headerCenterTitle2DrawableLeft){
                 Drawable drawable = typedArray.getDrawable(attribute);
                //一定得调用setBounds（）方法用来指定显示的图片大小，否则显示不出来图片
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tv_title2.setCompoundDrawables(drawable,null,null,null);
            }else if (attribute==R.styleable.HeaderBarView_headerRightDrawable){
                iv_right.setImageResource(typedArray.getResourceId(attribute,0));
            }else if (attribute==R.styleable.HeaderBarView_headerRightText){
                tv_right.setText(typedArray.getString(attribute));
            }else if (attribute==R.styleable.HeaderBarView_headerRightTextColor){
                tv_right.setTextColor(typedArray.getColor(attribute,Color.BLACK));
            }else if (attribute==R.styleable.HeaderBarView_headerRightTextSize){
                tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX,typedArray.getDimensionPixelSize(attribute,0));
            } else if (attribute==R.styleable.HeaderBarView_headerCenterLeftDrawableVisibility) {
                setVisibility(iv_left, typedArray.getString(attribute));
            } else if (attribute==R.styleable.HeaderBarView_headerCenterRightDrawableVisibility) {
                setVisibility(iv_right, typedArray.getString(attribute));
            }
        }
        typedArray.recycle();
        layout_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                leftClick(view);
            }
        });
        layout_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClick!=null){
                    mClick.rightClick(view);
                }
            }
        });
        iv_right_left.setOnClickListener(v -> {
            if (mClick!=null){
                mClick.rightLeftClick(v);
            }
        });
        tv_search.setOnClickListener(v -> {
            if (searchClick!=null)
                searchClick.onSearchClick(v);
        });
        iv_scan.setOnClickListener(v -> {
            if (searchClick!=null)
                searchClick.onSearchClick(v);
        });
    }

    private void setVisibility(View view, String string) {
        if (StringUtils.isEmpty(string)){
            string="visible";
        }
        switch (string){
            case "invisible":
                view.setVisibility(View.INVISIBLE);
                break;
            case "gone":
                view.setVisibility(View.GONE);
                break;
            case "visible":
            default:
                view.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initView() {
        tv_left= findViewById(R.id.tv_left);
        tv_title= findViewById(R.id.tv_title);
        tv_title2= findViewById(R.id.tv_title_2);
        tv_right= findViewById(R.id.tv_right);
        iv_left= findViewById(R.id.iv_left);
        iv_right= findViewById(R.id.iv_right);
        layout_left = findViewById(R.id.layout_left);
        layout_right= findViewById(R.id.layout_right);
        tv_right_left_red= findViewById(R.id.tv_right_left_red);
        tv_right_red= findViewById(R.id.tv_right_red);
        tv_search= findViewById(R.id.tv_search);
        iv_search= findViewById(R.id.iv_search);
        iv_scan= findViewById(R.id.iv_scan);
        iv_center= findViewById(R.id.iv_center);
        iv_right_left= findViewById(R.id.iv_right_left);
    }

    public void setOnViewClick(onViewClick onViewClick){
        this.mClick=onViewClick;
    }

    public void showSearch(){
        iv_search.setVisibility(View.VISIBLE);
        tv_search.setVisibility(View.VISIBLE);
        iv_scan.setVisibility(View.VISIBLE);
    }
    public void setSearchClick(SearchClick search){
        this.searchClick=search;
    }

    public  void setTitle(String title){
        if (!StringUtils.isEmpty(title))
            tv_title.setText(title);
    }

    public void setLeftText(String text){
        if (!StringUtils.isEmpty(text))
            tv_left.setText(text);
    }
    public void setRightText(String text){
        if (!StringUtils.isEmpty(text))
            tv_right.setText(text);
    }
    public TextView getRightTextView(){
        return tv_right;
    }

    public void setTitleSize(@IntRange(from = 1) int size){
        if (tv_title!=null){
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        }

    }
    public void setLeftTextSize(@IntRange(from = 1)int size){
        if (tv_left!=null){
            tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        }
    }
    public void setRightTextSize( @IntRange(from = 1) int size){
        if (tv_right!=null){
            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        }
    }

    public void setLeftDrawable(@DrawableRes int drawable){
        if (iv_left!=null){
            iv_left.setImageResource(drawable);
        }
    }
    public void setRightDrawable(@DrawableRes int drawable){
        if (iv_right==null)return;
        if (drawable==-1){
            iv_right.setImageDrawable(null);
        }else {
            iv_right.setImageResource(drawable);
            iv_right.setVisibility(View.VISIBLE);
        }
    }
    public void setCenterDrawable(@DrawableRes int drawable){
        if (iv_center!=null){
            iv_center.setImageResource(drawable);
        }
    }
    public void setRightLeftDrawable(@DrawableRes int drawable){
        if (iv_right_left!=null){
            iv_right_left.setImageResource(drawable);
        }
    }

    public void setLeftIvGone(){
        if (iv_left!=null) {
            iv_left.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示右侧第一个图标消息红点
     */
    public void setRightLeftIvRedShow(boolean show){
        if (tv_right_left_red!=null){
            if (show){
                tv_right_left_red.setVisibility(View.VISIBLE);
            }else {
                tv_right_left_red.setVisibility(View.GONE);
            }
        }
    }
    public void setRightIvRedShow(boolean show){
        if (tv_right_red!=null){
            if (show){
                tv_right_red.setVisibility(View.VISIBLE);
            }else {
                tv_right_red.setVisibility(View.GONE);
            }
        }
    }

    protected void leftClick(View view) {
        if (mClick!=null){
            mClick.leftClick(view);
        }else if (getContext() instanceof Activity){
            ((Activity)getContext()).finish();
        }
    }

    public interface onViewClick {
        void leftClick(View view);
        void rightClick(View view);
        void rightLeftClick(View view);
    }
    public static class onViewClickAdapter implements onViewClick {
        @Override
        public void leftClick(View view) {
        }
        @Override
        public void rightClick(View view) {
        }
        @Override
        public void rightLeftClick(View view) {

        }
    }
    public interface SearchClick{
        void onSearchClick(View view);
    }

}
