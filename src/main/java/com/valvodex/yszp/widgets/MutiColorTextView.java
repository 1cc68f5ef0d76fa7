/*
 * TextView that colours one substring differently: setTextStyle applies one text appearance to the
 * whole string and a second one to the first occurrence of a substring, then sets the result as
 * its text. It returns false for empty input or any failure, and true once the text is set.
 */
package com.valvodex.yszp.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MutiColorTextView extends TextView {


    public MutiColorTextView(Context context) {
        super(context);
    }

    public MutiColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MutiColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 设置部分颜色
     * @param context 上下文
     * @param text 文字
     * @param SpanText 需要被设置的文字
     * @param viewColor 没有被设置的文字颜色
     * @param SpanColor 被设置的文字颜色
     * @return true 成功修改
     */
    public boolean setTextStyle(Context context, String text, String SpanText, int viewColor, int SpanColor){
        //错误处理
        if(TextUtils.isEmpty(text) || TextUtils.isEmpty(SpanText))
            return false;
        // If SpanText does not occur, indexOf returns -1 and setSpan rejects the negative start.
        // The catch turns that into false.
        try {
            //设置需要被设置的文字开始和结束的位置
            int start = text.indexOf(SpanText);
            // end holds a length, not an index, so the span runs from start to start+end. For
            // "Hello world" with SpanText "world", that is 6 to 11.
            int end = SpanText.length();
            //设置显示文本
            SpannableString spannableString = new SpannableString(text);
            //设置没有被标记的文字颜色
            TextAppearanceSpan appearance = new TextAppearanceSpan(context, viewColor);
            // viewColor and SpanColor are passed to TextAppearanceSpan as style resource ids. The
            // base span covers the full text.
            spannableString.setSpan(appearance, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置被标记文字颜色
            TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(context, SpanColor);
            // SPAN_INCLUSIVE_INCLUSIVE lets this span grow when text is inserted at either edge.
            spannableString.setSpan(appearanceSpan,start,start+end,Spanned.SPAN_INCLUSIVE_INCLUSIVE );
            //设置文字内容
            setText(spannableString);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
