/*
 * A vertical item widget that inflates its own layout, binds an image, a bottom caption and a
 * count label inside a container, and can fill them from XML attributes. Attributes are read in
 * two passes: setAccess sets the container's visibility, then setdata applies the image resource
 * and the two texts, each only if set. After construction, callers can change the count text
 * through setTv_lum.
 */
package com.valvodex.yszp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;

/**
 * 上下样式的控件
 */

public class BaseSelectItemUpDown extends LinearLayout {
    public ImageView img_head;
    public TextView tv_bottom;
    TextView tv_lum;
    RelativeLayout rel_num;
    private Context context;
    public BaseSelectItemUpDown(Context context) {
        this(context, null);
    }

    public BaseSelectItemUpDown(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.baseselectitemupdown_smallview,this,true);
        this.context=context;
        initviews(attrs);
    }

    /**
     * The count label is looked up by the id tv_resume_completion; without attrs, as from the
     * one-argument constructor, nothing is styled.
     */
    private void initviews(AttributeSet attrs) {
        rel_num = (RelativeLayout) findViewById(R.id.rel_num);
        img_head = (ImageView) findViewById(R.id.img_head);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);
        tv_lum = (TextView) findViewById(R.id.tv_resume_completion);
        if (attrs!=null){
            TypedArray typedArray=getContext().obtainStyledAttributes(attrs,R.styleable.BaseSelectItemUpDown);
            setAccess(typedArray);
            setdata(typedArray);
            typedArray.recycle();
        }
    }

    /**
     * Null is ignored so the existing text stays; an empty string does clear it.
     */
    public void setTv_lum(String resume_complet_rate){
        if (resume_complet_rate==null){
            return;
        }
        tv_lum.setText(resume_complet_rate);
    }
    private void setdata(TypedArray typedArray) {
        int img_headres=typedArray.getResourceId(0, -1);
        if (img_headres!=-1){
            img_head.setImageResource(img_headres);
        }
        String bottom_txt=typedArray.getString(2);
        String lum_txt=typedArray.getString(3);
        if (bottom_txt!=null){
            tv_bottom.setText(bottom_txt);
        }
        if (lum_txt!=null){
            tv_lum.setText(lum_txt);
        }
    }

    /**
     * Index 1 defaults to false, so the count container is hidden unless the attribute asks for
     * it.
     */
    private void setAccess(TypedArray typedArray) {
        boolean lum_visiable=typedArray.getBoolean(1,false);
        setViewAviable(lum_visiable,rel_num);
    }
    /**
     * Uses INVISIBLE rather than GONE, so a hidden container still keeps its space and the layout
     * does not shift.
     */
    private void setViewAviable(boolean avi,View view){
        if (avi){
            view.setVisibility(VISIBLE);
        }else {
            view.setVisibility(INVISIBLE);
        }
    }
}
