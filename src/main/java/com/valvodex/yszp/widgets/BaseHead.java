/*
 * Builds a reusable header bar from XML. The two-argument constructor inflates a layout into this
 * view, looks up its child views, then reads the BaseHead styled attributes to set visibility,
 * background, right image, texts, colors and sizes. Those attributes are read once during
 * construction, and the TypedArray is recycled right after. The one-argument constructor inflates
 * nothing, so every public view field stays null when the view is built in code.
 */
package com.valvodex.yszp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;

public class BaseHead extends RelativeLayout {
    public RelativeLayout fangjaiHead;
    public RelativeLayout rel_right;
    public RelativeLayout leftRel;
    public ImageView leftImg;
    public TextView midTv, rightTv;
    public TextView tv_notice_point;
    public ImageView rightImg;
    public ImageView midImg;
    /**
     * Set only by the two-argument constructor and not read anywhere in this class.
     */
    private Context context;

    /**
     * Must run after inflation, because findViewById only finds children once the layout is
     * attached to this view; an id missing from the layout leaves its field null.
     */
    private void assignViews() {
        fangjaiHead = findViewById(R.id.fangja_head);
        rel_right = findViewById(R.id.rel_right);
        leftRel = findViewById(R.id.left_re);
        leftImg = findViewById(R.id.left_img);
        midTv = findViewById(R.id.mid_tv);
        rightTv = findViewById(R.id.right_tv);
        tv_notice_point = findViewById(R.id.tv_notice_point);
        rightImg = findViewById(R.id.right_img);
        midImg = findViewById(R.id.mid_img);
    }

    public BaseHead(Context context) {
        super(context);
    }

    public BaseHead(Context context1, @Nullable AttributeSet attrs) {
        super(context1, attrs);
        // attachToRoot is true, so the inflated views become children of this RelativeLayout,
        // which assignViews relies on.
        LayoutInflater.from(context1).inflate(R.layout.basehead_smallview, this, true);
        context = context1;
        initviews(attrs);
    }

    private void initviews(AttributeSet attrs) {
        assignViews();
        // With null attrs, only the view lookup happens and every child keeps its layout defaults.
        if (null != attrs) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BaseHead);
            setTextStyle(array);
            array.recycle();
        }
    }

    private void setTextStyle(TypedArray array) {
        // Each flag defaults to false, so any part whose flag is absent is hidden; a head with no
        // flags set shows none of these five views.
        boolean canleftImg = array.getBoolean(R.styleable.BaseHead_left_image_canUse, false);
        boolean canMidTv = array.getBoolean(R.styleable.BaseHead_middle_text_canUse, false);
        boolean canRightTv = array.getBoolean(R.styleable.BaseHead_right_text_canUse, false);
        boolean canRightImg = array.getBoolean(R.styleable.BaseHead_right_image_canUse, false);
        boolean canMidImg = array.getBoolean(R.styleable.BaseHead_middle_image_canUse, false);
        int headBackgroud = array.getResourceId(R.styleable.BaseHead_head_backgroud, -1);
        if (headBackgroud != -1) {
            fangjaiHead.setBackgroundResource(headBackgroud);
        }
        int rightImgS = array.getResourceId(R.styleable.BaseHead_right_image_src, -1);
        if (rightImgS != -1) {
            rightImg.setImageResource(rightImgS);
        }
        // The left flag toggles the whole leftRel container, not just leftImg.
        setViewAviable(canleftImg, leftRel);
        setViewAviable(canMidTv, midTv);
        setViewAviable(canRightTv, rightTv);
        setViewAviable(canRightImg, rightImg);
        setViewAviable(canMidImg, midImg);

        String midString = array.getString(R.styleable.BaseHead_middle_text);
        String rightStdring = array.getString(R.styleable.BaseHead_right_text);

        if (null != midString) {
            midTv.setText(midString);
        }
        if (null != rightStdring) {
            rightTv.setText(rightStdring);
        }
        // -1 marks an unset color, so an attribute set to opaque white (0xFFFFFFFF, which is -1 as
        // an int) is ignored and the layout's color stays.
        int midTvColor = array.getColor(R.styleable.BaseHead_middle_text_color, -1);
        int rightTvColor = array.getColor(R.styleable.BaseHead_right_text_color, -1);

        if (midTvColor != -1) {
            midTv.setTextColor(midTvColor);

        }
        if (rightTvColor != -1) {
            rightTv.setTextColor(rightTvColor);
        }

        // getDimension returns pixels already scaled for the display, hence COMPLEX_UNIT_PX below;
        // for example, 16sp at a font scale of 2 gives 32f, which is applied unchanged.
        float midTvSize = array.getDimension(R.styleable.BaseHead_middle_text_size, -1f);
        float rightTvSize = array.getDimension(R.styleable.BaseHead_right_text_size, -1f);

        if (midTvSize != -1) {
            midTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, midTvSize);
        }
        if (rightTvSize != -1) {
            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTvSize);

        }

    }

    /**
     * GONE, rather than INVISIBLE, removes the view from layout so it takes no space.
     */
    private void setViewAviable(boolean canLefimg, View view) {
        if (canLefimg) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }
}
