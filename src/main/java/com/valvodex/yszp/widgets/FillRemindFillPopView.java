/*
 * A pop-up hint panel that inflates its own layout with a body, a text view and a close area, and
 * animates itself in and out by scaling. scalBigAmiate grows it from zero size. Tapping the close
 * area, or the body once a listener is set, runs scaleSmallAniate to shrink it back. Scaling
 * changes only how the panel is drawn, so it keeps its place in the layout while shrunk.
 */
package com.valvodex.yszp.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;

/**
 * 提示填写信息弹出的窗体
 */

public class FillRemindFillPopView extends LinearLayout {
    LinearLayout lin_pop;
    TextView tv_txt;
    RelativeLayout rel_close;
    Context context;
    /**
     * The only constructor takes attributes, as layout inflation supplies them.
     */
    public FillRemindFillPopView(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.fill_remind_pop,this,true);
        lin_pop=findViewById(R.id.lin_pop);
        tv_txt=findViewById(R.id.tv_txt);
        rel_close=findViewById(R.id.rel_close);
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.ListenaboutsView);
        if (typedArray!=null){
            int textcolor=typedArray.getResourceId(0,R.color.colorwhite);
            typedArray.recycle();
        }
        initclose();
    }

    private void initclose() {
        rel_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scaleSmallAniate();
            }
        });
    }

    /**
     *    //弹窗放大动画
     */
    public void scalBigAmiate(){
        // The pivot sits near the top left: for a 300px wide view it is x 30, y 0, so the panel
        // appears to grow out of that point. getWidth is 0 before layout, which puts the pivot at
        // the left edge.
        setPivotX(getWidth() / 10);
        setPivotY(0);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.0F, 1.0F);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.0F, 1.0F);
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        // Both axes run together over 200ms and slow down towards the end.
        set.play(scaleXAnimator).with(scaleYAnimator);
        set.start();
    }
    /**
     //弹窗缩小动画
     */
    private void scaleSmallAniate(){
        setPivotX(getWidth() / 10);
        setPivotY(0);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.0F, 0.0F);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.0F, 0.0F);
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(scaleXAnimator).with(scaleYAnimator);
        set.start();
    }
    /**
     * A null listener is ignored and leaves any earlier click handler on the body; once one is
     * set, a tap calls clickRoot before starting the shrink.
     */
    public void setListner(final FillRemindListner listner){
          if (listner!=null){
              lin_pop.setOnClickListener(new OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      listner.clickRoot();
                      scaleSmallAniate();
                  }
              });
          }
    }
    /**
     * Null is ignored so the current text stays.
     */
    public void setText(String txt){
        if (txt!=null){
            tv_txt.setText(txt);
        }
    }
    interface FillRemindListner{
        void clickRoot();
    }
}
