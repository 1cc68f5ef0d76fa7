/*
 * Shows a list of strings as tappable tags and keeps the texts of the chosen tags in the public
 * selectString list. The first tag is exclusive: tapping it clears every other choice, and tapping
 * any other tag removes the first one and adds the tapped tag. Tapping an already chosen tag does
 * nothing. Each tap redraws the whole list so the selected and unselected styles follow
 * selectString.
 */
package com.valvodex.yszp.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvodex.yszp.R;

import java.util.ArrayList;
import java.util.List;

public class RecycleSelectedAdapter extends RecyclerView.Adapter<RecycleSelectedAdapter.ViewHolder> {
    /**
     * The tag texts shown in order. The no-argument constructor leaves this list empty.
     */
    List<String> tagsList = new ArrayList<>();
    /**
     * Selection is stored as text, not position, so duplicate texts in tagsList are selected
     * together.
     */
    public List<String> selectString = new ArrayList<>();

    public RecycleSelectedAdapter() {

    }

    /**
     * Needs a non-empty list, because get(0) throws IndexOutOfBoundsException on an empty one.
     * Starts with only the first tag selected.
     */
    public RecycleSelectedAdapter(List<String> tagsList) {
        this.tagsList = tagsList;
        selectString.add(this.tagsList.get(0));

    }
    /**
     * Restores the state to only the first tag selected. It has the same non-empty precondition as
     * the constructor.
     */
    public void reSet(){
        selectString.clear();
        selectString.add(tagsList.get(0));
        notifyDataSetChanged();

    }


    /**
     * Replaces the tags but not selectString, so texts that are no longer in the list stay
     * selected.
     */
    public void updateRecycler(List<String> tagsList) {
        this.tagsList = tagsList;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.listview_flex_selectview_item, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (selectString.contains(tagsList.get(position))) {
            selectview(holder.textView);
        } else {
            unselectview(holder.textView);
        }
        holder.textView.setText(tagsList.get(position));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the first tag always leaves it as the only selection.
                if (position == 0) {
                    selectString.clear();
                    selectString.add(tagsList.get(0));
                } else {
                    // Tapping an already chosen tag returns before the redraw, so tags are never
                    // deselected this way.
                    if (selectString.contains(tagsList.get(position))) {
                        return;
                    }
                    // Tag A is first. Starting from [A], tapping C gives [C], then tapping B gives
                    // [C, B], and tapping A gives [A] again.
                    selectString.remove(tagsList.get(0));
                    selectString.add(tagsList.get(position));
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagsList.size() > 0 ? tagsList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // If the lookup fails the exception is printed, and textView stays null for this
            // holder.
            try {
                textView = (TextView) itemView.findViewById(R.id.tv_brand_name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void selectview(TextView textView) {
        textView.setBackgroundResource(R.drawable.gray_radius_small_bg);
        textView.setTextColor(Color.parseColor("#ffffff"));
    }

    private void unselectview(TextView textView) {
        textView.setBackgroundResource(R.drawable.gray_line_radius_small_bg);
        textView.setTextColor(Color.parseColor("#666666"));
    }

    private void savestatus(int position) {

        if (!selectString.contains(tagsList.get(position))) {
            selectString.add(tagsList.get(position));
        }
    }

}
