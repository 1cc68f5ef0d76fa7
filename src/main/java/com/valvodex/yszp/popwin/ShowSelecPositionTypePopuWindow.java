/*
 * Single-wheel picker whose first constructor takes its entries from DaoUtil.getPositonTypeNames,
 * while the other accepts any array; selection handling comes from ShowSelecOnItemPopuWindow.
 */
package com.valvodex.yszp.popwin;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.valvodex.yszp.util.DaoUtil;

public class ShowSelecPositionTypePopuWindow extends ShowSelecOnItemPopuWindow {
    public ShowSelecPositionTypePopuWindow(Context context, LayoutInflater inflater, TextView textView) {
        super(context,inflater,DaoUtil.getPositonTypeNames(),textView);

    }

    public ShowSelecPositionTypePopuWindow(Context context, LayoutInflater inflater, String[] data, TextView textView) {
        super(context, inflater, data,textView);
    }
}
