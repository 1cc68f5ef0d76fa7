/*
 * Shows a list of strings as chips with a single-choice selection, held as a label in selectString
 * with its index mirrored in selectdposion. Binding highlights any row whose text is in
 * selectString, so duplicate labels highlight together. The list-taking constructor and reSet both
 * select the first item and throw on an empty list. The no-argument constructor starts with an
 * empty list and nothing selected.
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

public class RecycleSingleSelectedAdapter extends RecyclerView.Adapter<RecycleSingleSelectedAdapter.ViewHolder> {
    List<String> tagsList=new ArrayList<>();
    List<String> codesList=new ArrayList<>();
    public List<String> selectString=new ArrayList<>();
    public int selectdposion=0;

    public RecycleSingleSelectedAdapter() {
    }

    public RecycleSingleSelectedAdapter(List<String> stringList) {
        this.tagsList = stringList;
        selectString.add(this.tagsList.get(0));
    }

    public void reSet() {
        selectString.clear();
        selectString.add(tagsList.get(0));
        selectdposion=0;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list but leaves selectString as it is, so the old label stays highlighted only if
     * the new list contains the same text.
     */
    public void updateRecycler(List<String> stringList) {
        this.tagsList = stringList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(parent.getContext(), R.layout.listview_flex_selectview_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (selectString.contains(tagsList.get(position))){
            selectview(holder.textView);
        }else {
            unselectview(holder.textView);
        }
        holder.textView.setText(tagsList.get(position));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the chip already chosen returns early and skips a full redraw; otherwise
                // the selection is replaced by this row's label and index.
                if (selectString.contains(tagsList.get(position))){
                    return;
                }
                selectString.clear();
                selectString.add(tagsList.get(position));
                selectdposion=position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagsList.size()>0?tagsList.size():0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
            try {
                textView=itemView.findViewById(R.id.tv_title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void selectview(TextView tv){
        tv.setBackgroundResource(R.drawable.green_radius_small_bg);
        tv.setTextColor(Color.parseColor("#ffffff"));
    }

    private void unselectview(TextView tv){
        tv.setBackgroundResource(R.drawable.gray_line_radius_small_bg);
        tv.setTextColor(Color.parseColor("#4d4d4d"));
    }

    /**
     * Adds a row's label to the selection only when it is not already there, and never clears
     * earlier labels.
     */
    private void savestatus(int postion){
        if (!selectString.contains(tagsList.get(postion))){
            selectString.add(tagsList.get(postion));
        }
    }
}
