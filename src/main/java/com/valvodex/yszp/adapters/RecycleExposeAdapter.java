/*
 * Shows tag strings as chips from listview_flex_textview_item, with one chosen at a time. The
 * choice is kept by value in selectString and by index in selectpostion. onBindViewHolder styles a
 * chip red with white text if its string is in selectString, and gray with dark text otherwise. A
 * click clears the set, adds the tapped tag and redraws all rows, while reSet selects the first
 * tag without touching selectpostion.
 */
package com.valvodex.yszp.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.proxys.ClickProxy;

import java.util.ArrayList;
import java.util.List;

public class RecycleExposeAdapter extends RecyclerView.Adapter<RecycleExposeAdapter.ViewHolder> {
    /**
     * Starts empty, so an adapter built with the no-argument constructor shows zero chips.
     */
    List<String> tagsList = new ArrayList<>();

    /**
     * Matching is by value, so if tagsList holds the same string twice, both chips light up when
     * either is chosen.
     */
    public List<String> selectString = new ArrayList<>();
    //记住是否刚开始加载
    public boolean isfirstshow = true;


    /**
     * Stays -1 until the first click, and neither reSet nor updateRecycler changes it.
     */
    private int selectpostion=-1;


    public RecycleExposeAdapter() {
    }

    public RecycleExposeAdapter(List<String> tagsList) {
        this.tagsList = tagsList;
    }

    public void reSet() {
        selectString.clear();
        //设置首个默认。
        selectString.add(tagsList.get(0));
        notifyDataSetChanged();
    }


    /**
     * 获取选择地位置
     */
    public int getSelectPostion() {
        return selectpostion;
    }

    /**
     * selectString is kept, so a selected tag that is still in the new list stays highlighted.
     */
    public void updateRecycler(List<String> tagsList) {
        this.tagsList = tagsList;
        this.notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(parent.getContext(), R.layout.listview_flex_textview_item, null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (selectString.contains(tagsList.get(position))) {
            selectview(holder.textView);
        } else {
            unselectview(holder.textView);
        }
        holder.textView.setText(tagsList.get(position));
        holder.textView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the set cleared first, the contains check that follows finds nothing, so
                // every click selects the tapped tag, even one already chosen.
                selectString.clear();

                if (selectString.contains(tagsList.get(position))) {
                    return;
                }
                selectString.add(tagsList.get(position));
                selectpostion=position;
                notifyDataSetChanged();
            }
        }));
    }


    @Override
    public int getItemCount() {
        // Yields the same value as tagsList.size(), 0 for an empty list.
        return tagsList.size() > 0 ? tagsList.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                textView = (TextView) itemView.findViewById(R.id.tv_name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void selectview(TextView v) {
        v.setBackgroundResource(R.drawable.red_radius_verysmall_bg);
        v.setTextColor(Color.parseColor("#ffffff"));
    }

    private void unselectview(TextView v) {
        v.setBackgroundResource(R.drawable.gray_line_radius_verysmall_bg);
        v.setTextColor(Color.parseColor("#2b2b2b"));
    }

    private void savestatus(int p) {
        // Adds the tag at p only if it is absent and, unlike a click, leaves other selections in
        // place.
        if (!selectString.contains(tagsList.get(p))) {
            selectString.add(tagsList.get(p));
        }
    }


}
