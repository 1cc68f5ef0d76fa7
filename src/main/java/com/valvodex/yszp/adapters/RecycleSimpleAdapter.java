/*
 * Shows a list of strings as single-choice text rows, tracking one selected index that starts at
 * 0. Binding gives the selected row's text a different colour from the rest. Tapping a row moves
 * the selection to it, redraws every row and passes the event name "-getfilterpostion-" to
 * UpdateUtil.eventsNotice. Callers can then read the choice through getSelectPostion or
 * getSelectPositioName.
 */
package com.valvodex.yszp.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.UpdateUtil;

import java.util.List;

public class RecycleSimpleAdapter extends RecyclerView.Adapter<RecycleSimpleAdapter.ViewHolder> {
    List<String> tagsList;
    private int selectpostion = 0;

    public RecycleSimpleAdapter(List<String> stringList) {
        this.tagsList = stringList;
    }

    /**
     * Reads the string at the selected index; on an empty list this throws, because the index is
     * still 0 and List.get(0) is out of range.
     */
    public String getSelectPositioName() {
        return tagsList.get(selectpostion);
    }

    public int getSelectPostion() {
        return selectpostion;
    }

    public void updateRecycler(List<String> stringList) {
        this.tagsList = stringList;
        // Keeps the selection in range when the new list is shorter: with the selection at 5 and a
        // new list of 3 items, it falls back to 0.
        if (selectpostion >= stringList.size()) {
            selectpostion = 0;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.simple_item2, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (selectpostion == position) {
            selectview(holder.textView);
        } else {
            unselectview(holder.textView);
        }
        holder.textView.setText(tagsList.get(position));
        holder.textView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the position captured when this row was bound, then redraws all rows so
                // the previously selected row loses its colour.
                selectpostion = position;
                notifyDataSetChanged();
                UpdateUtil.eventsNotice("-getfilterpostion-");
            }
        }));
    }

    @Override
    public int getItemCount() {
        return tagsList.size() > 0 ? tagsList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                textView = itemView.findViewById(R.id.text1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void selectview(TextView tv) {
        tv.setTextColor(Color.parseColor("#00c168"));
    }

    private void unselectview(TextView tv) {
        tv.setTextColor(Color.parseColor("#151515"));
    }
}
