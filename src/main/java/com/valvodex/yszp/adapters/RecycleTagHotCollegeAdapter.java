/*
 * Shows a ranked list of strings, each row with a badge holding its one-based rank. The first
 * three ranks get their own badge backgrounds and all later ranks share one. Tapping a title opens
 * SearchResultFragment through MainUtil, with the title as the search string and the type from
 * updateRecycler. The tap navigates only after setActivity has supplied an Activity.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.pages.search.SearchResultFragment;
import com.valvodex.yszp.util.MainUtil;

import java.util.ArrayList;
import java.util.List;

public class RecycleTagHotCollegeAdapter extends RecyclerView.Adapter<RecycleTagHotCollegeAdapter.ViewHolder> {
    List<String> tagsList=new ArrayList<>();
    String searchtype;
    /**
     * Replaces both the list and the type, including with a null type, which the click then writes
     * into the Bundle as is.
     */
    public void updateRecycler(List<String> stringList,String type) {
        this.tagsList = stringList;
        this.searchtype = type;
        notifyDataSetChanged();
    }

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_num;
        TextView tv_title;
        public ViewHolder(View itemView) {
            super(itemView);
            try {
                tv_num = itemView.findViewById(R.id.tv_num);
                tv_title = itemView.findViewById(R.id.tv_title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(parent.getContext(), R.layout.listview_hotcollege_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
            // The rank is position plus one, so the item at position 0 shows 1.
            holder.tv_num.setText(String.valueOf(position+1));
            holder.tv_title.setText(tagsList.get(position));
            holder.tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("searchstring",tagsList.get(position));
                    bundle.putString("searchtagkey",searchtype);
                    if (activity != null){
                        MainUtil.Companion.goPage(SearchResultFragment.class.getName(),bundle,activity);
                    }
                }
            });

            // Positions 0, 1 and 2 each get their own background and every later position takes
            // the default; setting a background in every case keeps a recycled holder from showing
            // a previous row's badge.
            switch (position){
                case 0:
                    holder.tv_num.setBackgroundResource(R.drawable.light_red_radius_bg);
                    break;
                case 1:
                    holder.tv_num.setBackgroundResource(R.drawable.light_yellow_radius_bg);
                    break;
                case 2:
                    holder.tv_num.setBackgroundResource(R.drawable.light_green_radius_bg);
                    break;
                default:
                    holder.tv_num.setBackgroundResource(R.drawable.light_gray_radius_bg);
                    break;

            }


    }

    @Override
    public int getItemCount() {
        // An empty list gives 0; updateRecycler must not be given null, since size is read here
        // without a check.
        return tagsList.size()>0?tagsList.size():0;
    }




}
