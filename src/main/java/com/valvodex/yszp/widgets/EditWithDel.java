/*
 * An EditText that shows a delete icon on its right while it holds text and clears itself when
 * that icon is tapped. A TextWatcher toggles the icon on every text change and forwards the change
 * to an optional listener. onTouchEvent detects a release over the icon area and empties the
 * field, which fires the watcher again and hides the icon.
 */
package com.valvodex.yszp.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.valvodex.yszp.R;

/**
 * 可删除的Edittext方便操作
 */

public class EditWithDel extends AppCompatEditText {
    /**
     * The current right drawable; each time the icon is shown it is replaced with a fresh delete
     * icon.
     */
    private Drawable mDrawableRight;

    public void setEdiwithdetListener(EdiwithdetListener ediwithdetListener) {
        this.ediwithdetListener = ediwithdetListener;
    }

    private EdiwithdetListener ediwithdetListener;

    public EditWithDel(Context context) {
        this(context, null);
    }

    public EditWithDel(Context context, AttributeSet attrs) {
        // Passes the platform editTextStyle so the widget keeps the normal edit box look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right compound drawable; if the layout sets none, the right slot is
        // explicitly cleared.
        mDrawableRight=getCompoundDrawables()[2];
        if (mDrawableRight==null){
            setmDrawableRight(false);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires for every change, including setText from code, so the icon always follows
                // whether the text is empty.
                if (s.toString().length() > 0) {
                   setmDrawableRight(true);
                } else {
                    setmDrawableRight(false);
                }
                if (ediwithdetListener!=null){
                    ediwithdetListener.onTextChanged(s, start, before, count);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 设置删除图片是否显示
     */
    public void setmDrawableRight(boolean isVisible){
        if (isVisible){
            if (Build.VERSION.SDK_INT >= 21) {
                // The two-argument getDrawable resolves against a theme and exists from API 21 on;
                // older versions use the one-argument form.
                mDrawableRight = getResources().getDrawable(R.mipmap.login_icon_delete, null);
            } else {
                mDrawableRight = getResources().getDrawable(R.mipmap.login_icon_delete);
            }
            // setCompoundDrawables needs explicit bounds, so the icon is drawn at its intrinsic
            // size.
            mDrawableRight.setBounds(0, 0, mDrawableRight.getIntrinsicWidth(), mDrawableRight.getIntrinsicHeight());
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], mDrawableRight, getCompoundDrawables()[3]);
        }else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            // A release counts as a tap on the icon when x lies in the strip holding the drawable
            // and its drawablePadding. E.g. with width 400, paddingRight 20 and a total right
            // padding of 70, any x between 330 and 380 counts.
            Drawable drawable=getCompoundDrawables()[2];
            //getCompountDrawables()在TextView中定义，依次返回左上右下四个位置的Drawable，如果没有则为null
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            //getTotalPaddingRight()指的是drawableRIght+drawablePadding+PaddingRight
            //getPaddingRight()代表的是PaddingRight
            if (drawable != null && touchable) {
                    setmDrawableRight(false);
                    // Clearing the text triggers onTextChanged with an empty string, which hides
                    // the icon and notifies the listener.
                    setText("");
            }
        }
        // The event still goes on to the normal EditText handling, so focus and the cursor behave
        // as usual.
        return super.onTouchEvent(event);
    }
    public interface EdiwithdetListener{
         void  onTextChanged(CharSequence s, int start, int before, int count);
    }


}
