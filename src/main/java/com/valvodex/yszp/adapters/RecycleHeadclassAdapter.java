/*
 * Shows each CollegeIndex.HeadClass as an image with a title below it, both set through
 * HolderUtil. Tapping any item opens CountCategoryFragment through MainUtil with an empty Bundle.
 * The context must be an Activity, because both image loading and navigation use it.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.CollegeIndex;
import com.valvodex.yszp.pages.couse.CountCategoryFragment;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MainUtil;

import java.util.ArrayList;
import java.util.List;

public class RecycleHeadclassAdapter extends RecyclerView.Adapter<RecycleHeadclassAdapter.ViewHolder> {
    List<CollegeIndex.HeadClass> tagsList = new ArrayList<>();
    private Context context;

    /**
     * Leaves an empty list and a null context, so nothing is shown, but binding would have no
     * context.
     */
    public RecycleHeadclassAdapter() {

    }

    public RecycleHeadclassAdapter(List<CollegeIndex.HeadClass> tagsList, Context context) {
        this.tagsList = tagsList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.recycleview_headclass, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final CollegeIndex.HeadClass hc = tagsList.get(position);
        // The image is loaded from hc.getImage() using the adapter's context.
        HolderUtil.setImageView(holder.img_head, hc.getImage(), context);
        HolderUtil.setTextView(holder.tv_bottom, hc.getTitle());


        holder.rel_contains.setOnClickListener(new ClickProxy(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                // The bundle carries no item data, so every item opens the same page; the cast
                // throws if context is not an Activity.
                MainUtil.Companion.goPage(CountCategoryFragment.class.getName(), bundle, (Activity) context);
            }
        }));


    }

    @Override
    public int getItemCount() {
        // Same as tagsList.size().
        return tagsList.size() > 0 ? tagsList.size() : 0;


    }


    /**
     * Views are looked up once per holder and reused across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_bottom;
        ImageView img_head;
        RelativeLayout rel_contains;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                tv_bottom = itemView.findViewById(R.id.tv_bottom);
                img_head = itemView.findViewById(R.id.img_head);
                rel_contains = itemView.findViewById(R.id.rel_contains);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

}
