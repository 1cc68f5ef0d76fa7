/*
 * Forwards a caller-supplied string array and target TextView to ShowSelecOnItemPopuWindow; the
 * two constructors differ only in argument order.
 */
package com.valvodex.yszp.popwin;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

public class ShowSelecUndergo4JobSeekerPopuWindow extends ShowSelecOnItemPopuWindow{
    public ShowSelecUndergo4JobSeekerPopuWindow(Context context, LayoutInflater inflater, TextView textView,String[] data) {
        super(context, inflater, data, textView);
    }

    public ShowSelecUndergo4JobSeekerPopuWindow(Context context, LayoutInflater inflater, String[] data,TextView textView) {
        super(context, inflater, data, textView);
    }
}
