/*
 * Lists tag strings in rows inflated from listview_fuliindex_item and sets each row's text through
 * HolderUtil.setTextView. After each bind it hands the row's TextView and position to an optional
 * ClickItemListner, so the caller decides what a row does. The listener is read at bind time, so
 * it has to be set before rows bind to reach them. updateRecycler swaps the list and redraws all
 * rows.
 */
package com.valvodex.yszp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.util.HolderUtil;

import java.util.ArrayList;
import java.util.List;

public class RecycleFuli4IndexAdapter extends RecyclerView.Adapter<RecycleFuli4IndexAdapter.ViewHolder> {
    /**
     * Starts empty, so an adapter built with the no-argument constructor shows no rows.
     */
    List<String> tagsList = new ArrayList<>();
    public int lines = 0;
    public float temy = 0;
    private Context context;
    private RecyclerView recyclerView;
    private boolean showfirst;
    ClickItemListner clickItemListner;

    public RecycleFuli4IndexAdapter() {
    }

    public RecycleFuli4IndexAdapter(List<String> tagsList, Context context, RecyclerView recyclerView) {
        this.tagsList = tagsList;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public void updateRecycler(List<String> tagsList) {
        this.tagsList = tagsList;
        this.notifyDataSetChanged();
    }


    @Override
    public RecycleFuli4IndexAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(parent.getContext(), R.layout.listview_fuliindex_item, null);
        RecycleFuli4IndexAdapter.ViewHolder holder = new RecycleFuli4IndexAdapter.ViewHolder(v);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecycleFuli4IndexAdapter.ViewHolder holder, final int position) {
        HolderUtil.setTextView(holder.tv_tag, tagsList.get(position));

        // The callback runs on every bind, including rebinds of recycled rows, so whatever it does
        // is repeated each time a row comes back into view.
        if (clickItemListner != null) {
            clickItemListner.clickItemListener(holder.tv_tag, position);
        }
    }

    @Override
    public int getItemCount() {
        // Yields the same value as tagsList.size(), 0 for an empty list.
        return tagsList.size() > 0 ? tagsList.size() : 0;
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Setting the listener does not refresh the list, so rows that are already bound get the
     * callback only when they are bound again.
     */
    public void setClickItemListner(ClickItemListner clickItemListner) {
        this.clickItemListner = clickItemListner;
    }

    public interface ClickItemListner {
        /**
         * Receives the tag TextView of the row just bound and that row's adapter position.
         */
        void clickItemListener(View tv, int postion);
    }
}
