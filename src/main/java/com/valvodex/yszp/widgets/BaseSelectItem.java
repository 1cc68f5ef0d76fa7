/*
 * A configurable row widget: it inflates a fixed child layout into itself, binds the nine child
 * views to public fields, and, when XML attributes are present, applies them in three passes.
 * setAccess first decides which children are VISIBLE or GONE. setFontstyle then applies one of
 * three text appearance styles. setTextStyle finally overrides text, hints, colours, sizes and
 * images one attribute at a time, skipping each one left unset. Callers can later reach the
 * children through the public fields or the small setters and getters, which all rely on initviews
 * having bound the views.
 */
package com.valvodex.yszp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;

/**
 * Describe:自定义样式
 */

public class BaseSelectItem extends LinearLayout {
    /**
     * 左侧标题
     */
    public TextView left_tv;
    /**
     * 测试文字编辑框等数据
     */
    public EditText mid_edit;
    //内部输入框
    public EditText right_edit;
    /**
     * 测试文字编辑框等数据
     */
    public TextView mid_tv;
    /**
     * 右侧箭头
     */
    public ImageView right_img;
    /**
     * 左边图片
     */
    public ImageView left_img;
    /**
     * 右侧文字
     */
    public TextView right_tv;
    /**
     * 底部横线
     */
    public View view_line;
    /**
     * 右侧图标
     */
    public ImageView right_img2;
    /**
     * Kept for setFontstyle, which passes it to setTextAppearance; the two-argument constructor
     * assigns it before initviews runs, so that call never sees null.
     */
    private Context context;
    /**
     * Code-only construction: attrs is null, so initviews binds the children but applies no
     * attributes, and the layout's own defaults remain.
     */
    public BaseSelectItem(Context context) {
        this(context, null);
    }
    public BaseSelectItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the inflated children descendants of it, so the
        // findViewById calls in initviews can reach them; inflation therefore has to come first.
        LayoutInflater.from(context).inflate(R.layout.baseselectitem_smallview, this, true);
        this.context=context;
        initviews(attrs);
    }

    /**
     * Binds every child view, then reads the BaseSelectItem styleable. The TypedArray is read by
     * numeric index, so each index must match the order of that styleable; it is recycled only
     * after all three passes have used it.
     */
    private void initviews(AttributeSet attrs) {
        left_tv = (TextView) this.findViewById(R.id.left_tv);
        mid_tv = (TextView) this.findViewById(R.id.mid_tv);
        mid_edit = (EditText) this.findViewById(R.id.mid_edit);
        right_edit = (EditText) this.findViewById(R.id.right_edit);
        right_img = (ImageView) this.findViewById(R.id.right_img);
        left_img = (ImageView) this.findViewById(R.id.left_img);
        right_tv = (TextView) this.findViewById(R.id.right_tv);
        view_line = this.findViewById(R.id.view_line);
        right_img2 = (ImageView) this.findViewById(R.id.right_img2);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BaseSelectItem);
            setAccess(typedArray);
            // A missing attribute yields 0, the first style, and values other than 0, 1 or 2 leave
            // the appearance unchanged. This runs before setTextStyle so that explicit colours and
            // sizes win over the style.
            setFontstyle(typedArray.getInt(0, 0));
            setTextStyle(typedArray);
            typedArray.recycle();
        }
    }

    /**
     * Values are in pixels, as View.setPadding expects.
     */
    public void setRight_tvPadding(int left_padding,int top_padding,int right_padding,int bottom_padding){
        right_tv.setPadding(left_padding,top_padding,right_padding,bottom_padding);
    }
    /**
     * Takes an InputType flag combination, e.g. InputType.TYPE_CLASS_NUMBER for digits only.
     */
    public void setMid_editTextType(int inputtype){
        mid_edit.setInputType(inputtype);
    }
    public void setRightTvBackground(int res_id){
        right_tv.setBackgroundResource(res_id);
    }
    /**
     * Each value is read with -1 (or null for strings) as a not-set marker and applied only when
     * present. getDimension returns sizes already converted to pixels, which is why they are
     * applied with COMPLEX_UNIT_PX: a 14dp size on a density-2 screen arrives as 28 and is shown
     * at 28px rather than scaled again.
     */
    private void setTextStyle(TypedArray typedArray) {
        int left_textcolor = typedArray.getColor(3, -1);
        float left_textsize = typedArray.getDimension(4, -1);
        int leftimgid = typedArray.getResourceId(1, -1);
        String left_textcontent = typedArray.getString(2);
        //中间区域
        String mid_textcontent = typedArray.getString(6);
        String mid_texthint = typedArray.getString(5);
        float mid_textsize = typedArray.getDimension(8, -1);
        int mid_textcolor = typedArray.getColor(7, -1);
        //中间区域文字
        String mid_txt = typedArray.getString(10);
        int mid_txtcolor = typedArray.getColor(11, -1);
        float mid_txtsize = typedArray.getDimension(12, -1);

        //右侧图标
        int rightimgid = typedArray.getResourceId(18, -1);
        //右侧文字
        String right_txt = typedArray.getString(19);
        //右侧文字颜色
        int right_txtcolor = typedArray.getColor(21, -1);
        //右侧文字大小
        float right_txtsize = typedArray.getDimension(22, -1);
        if (leftimgid != -1) {
            left_img.setImageResource(leftimgid);
        }
        if (left_textcolor != -1) {
            left_tv.setTextColor(left_textcolor);
        }
        if (left_textsize != -1) {
            left_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, left_textsize);
        }
        if (left_textcontent != null) {
            left_tv.setText(left_textcontent);
        }

        //设置中间
        if (mid_textcontent != null) {
            mid_edit.setText(mid_textcontent);
        }
        if (mid_texthint != null) {
            mid_edit.setHint(mid_texthint);
        }
        if (mid_textsize != -1) {
            mid_edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mid_textsize);
        }
        if (mid_textcolor != -1) {
            mid_edit.setTextColor(mid_textcolor);
        }


        // Unlike the other sizes, the right edit box size is read as a plain float and passed to
        // setTextSize without a unit, so TextView treats it as sp; a value of 16 means 16sp.
        String right_edittxt=typedArray.getString(14);
        String right_writehint=typedArray.getString(13);
        float edittxt_size=typedArray.getFloat(16,-1);
        int editextcolor=typedArray.getColor(15,-1);
        if (right_edittxt!=null){
            right_edit.setText(right_edittxt);
        }
        if (right_writehint!=null){
            right_edit.setHint(right_writehint);
        }
        if (edittxt_size!=-1){
            right_edit.setTextSize(edittxt_size);
        }
        if (editextcolor!=-1){
            right_edit.setTextColor(editextcolor);
        }
        //设置中间文字
        if (mid_txtcolor != -1) {
            mid_tv.setTextColor(mid_txtcolor);
        }
        if (mid_txt != null) {
            mid_tv.setText(mid_txt);
        }
        if (mid_txtsize != -1) {
            mid_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mid_txtsize);
        }

        //设置右侧文字
        if (right_txtcolor != -1) {
            right_tv.setTextColor(right_txtcolor);
        }
        if (right_txt != null) {
            right_tv.setText(right_txt);
        }
        if (right_txtsize != -1) {
            right_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, right_txtsize);
        }
        // The image from index 18 goes to right_img2; right_img keeps whatever its layout
        // declares.
        if (rightimgid != -1) {
            right_img2.setImageResource(rightimgid);
        }


    }

    /**
     * Sets each child's visibility from a boolean attribute. The bottom line and the left title
     * default to visible, while the left image, both edit boxes, the right arrow, the right text
     * and the right icon default to hidden. Hidden children use GONE, so they give up their space
     * in the row.
     */
    private void setAccess(TypedArray typedArray) {
        //底部分割线
        boolean lineright = typedArray.getBoolean(25, true);
        if (lineright) {
            view_line.setVisibility(VISIBLE);
        } else {
            view_line.setVisibility(GONE);
        }
        //设置左侧是否显示
        boolean leftimg = typedArray.getBoolean(24, false);
        if (leftimg) {
            left_img.setVisibility(VISIBLE);
        } else {
            left_img.setVisibility(GONE);
        }

        boolean lefttxt = typedArray.getBoolean(23, true);
        if (lefttxt) {
            left_tv.setVisibility(VISIBLE);
        } else {
            left_tv.setVisibility(GONE);
        }

        //设置输入框是否显示
        boolean mid_editcontent = typedArray.getBoolean(26, false);
        if (mid_editcontent) {
            mid_edit.setVisibility(VISIBLE);
        } else {
            mid_edit.setVisibility(GONE);
        }

        boolean right_editcontent=typedArray.getBoolean(27,false);
        if (right_editcontent){
            right_edit.setVisibility(VISIBLE);
        }else {
            right_edit.setVisibility(GONE);
        }
        //设置右侧图片显示
        boolean right_contimg = typedArray.getBoolean(28, false);
        if (right_contimg) {
            right_img.setVisibility(VISIBLE);
        } else {
            right_img.setVisibility(GONE);
        }

        // Index 31 sets right_tv's visibility and index 30 below sets right_img2's; both default
        // to hidden.
        boolean mid_txtcontent = typedArray.getBoolean(31, false);
        if (mid_txtcontent) {
            right_tv.setVisibility(VISIBLE);
        } else {
            right_tv.setVisibility(GONE);
        }

        boolean mid_txtconimg = typedArray.getBoolean(30, false);
        if (mid_txtconimg) {
            right_img2.setVisibility(VISIBLE);
        } else {
            right_img2.setVisibility(GONE);
        }

    }

    /**
     * Applies the same appearance to left_tv, mid_tv and both edit boxes; right_tv is not touched
     * in any case.
     */
    private void setFontstyle(int anInt) {
        switch (anInt) {
            case 0:
                left_tv.setTextAppearance(context, R.style.font_style_title_sec);
                mid_tv.setTextAppearance(context, R.style.font_style_title_sec);
                mid_edit.setTextAppearance(context, R.style.font_style_title_sec);
                right_edit.setTextAppearance(context, R.style.font_style_title_sec);
                break;
            case 1:
                left_tv.setTextAppearance(context, R.style.font_style_title_fir);
                mid_tv.setTextAppearance(context, R.style.font_style_title_fir);
                mid_edit.setTextAppearance(context, R.style.font_style_title_fir);
                right_edit.setTextAppearance(context, R.style.font_style_title_fir);
                break;
            case 2:
                left_tv.setTextAppearance(context, R.style.font_style_title_tkl);
                mid_tv.setTextAppearance(context, R.style.font_style_title_tkl);
                mid_edit.setTextAppearance(context, R.style.font_style_title_tkl);
                right_edit.setTextAppearance(context, R.style.font_style_title_tkl);
                break;
        }
    }

    /**
     * Direct text setters and getters; the getters return the current text as a String, which is
     * empty when nothing has been entered.
     */
    public void setMid_tvText(String mid_tvText) {
        this.mid_tv.setText(mid_tvText);
    }
    public String getMid_tvText() {
        return mid_tv.getText().toString();
    }
    public void setMid_editText(String mid_tvText) {
        this.mid_edit.setText(mid_tvText);
    }
    public String getMid_editText() {
        return mid_edit.getText().toString();
    }
    /**
     * Lets subclasses show or hide the four head children in one call; each false maps to GONE.
     */
    protected void setHeadVisiable(boolean left_tv,boolean mid_tv,boolean mid_edit,boolean right_img){
        setViewAviable(left_tv,this.left_tv);
        setViewAviable(mid_tv,this.mid_tv);
        setViewAviable(mid_edit,this.mid_edit);
        setViewAviable(right_img,this.right_img);
    }
    private void setViewAviable(boolean avi,View view){
        if (avi){
            view.setVisibility(VISIBLE);
        }else {
            view.setVisibility(GONE);
        }
    }
}
