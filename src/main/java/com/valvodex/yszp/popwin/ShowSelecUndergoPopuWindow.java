/*
 * Wraps ShowSelecOnItemPopuWindow. One constructor loads its options from DaoUtil.getUndergoNames
 * and the other takes a caller-supplied array, and both pass the target TextView through.
 */
package com.valvodex.yszp.popwin;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.valvodex.yszp.util.DaoUtil;

public class ShowSelecUndergoPopuWindow extends ShowSelecOnItemPopuWindow {
    public ShowSelecUndergoPopuWindow(Context context, LayoutInflater inflater,TextView textView) {
        super(context, inflater, DaoUtil.getUndergoNames(),textView);
    }

    public ShowSelecUndergoPopuWindow(Context context, LayoutInflater inflater, String[] data,TextView textView) {
        super(context, inflater, data, textView);
    }


}
