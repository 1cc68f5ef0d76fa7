/*
 * Single-wheel picker over a caller-supplied string array; the two constructors differ only in
 * argument order and both pass straight to ShowSelecOnItemPopuWindow.
 */
package com.valvodex.yszp.popwin;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

public class ShowSelecEducUndPopuWindow extends ShowSelecOnItemPopuWindow {
    public ShowSelecEducUndPopuWindow(Context context, LayoutInflater inflater, TextView textView,String []data) {
        super(context,inflater,data,textView);

    }

    public ShowSelecEducUndPopuWindow(Context context, LayoutInflater inflater, String[] data, TextView textView) {
        super(context, inflater, data,textView);
    }

}
