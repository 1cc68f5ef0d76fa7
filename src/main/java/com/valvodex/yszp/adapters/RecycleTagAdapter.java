/*
 * Shows search tags as text chips and turns a tap into a search. The click builds a Bundle with
 * the tapped text plus whichever search type, city code and city name are set. It opens
 * SearchCourseResultFragment when the type is searchcollege and SearchResultFragment otherwise,
 * through MainUtil; this needs setActivity and a non-null type. Separately, any registered
 * ClickListener receives the tapped text, so the adapter also works with only a listener.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.pages.search.SearchCourseResultFragment;
import com.valvodex.yszp.pages.search.SearchResultFragment;
import com.valvodex.yszp.util.MainUtil;

import java.util.ArrayList;
import java.util.List;

public class RecycleTagAdapter extends RecyclerView.Adapter<RecycleTagAdapter.ViewHolder> {
    List<String> tagsList=new ArrayList<>();
    private Activity activity;
    public String citycode;
    public String cityname;



    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    String searchType;


    public void updateRecycler(List<String> stringList) {
        this.tagsList = stringList;
        notifyDataSetChanged();
    }

    /**
     * A null type keeps the previous search type rather than clearing it, so a type set once
     * persists through later updates.
     */
    public void updateRecycler(List<String> stringList,String type) {
        this.tagsList = stringList;
        if (type != null){
            this.searchType = type;
        }
        notifyDataSetChanged();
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(parent.getContext(), R.layout.listview_flex_textview_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Empty strings stay in the layout as INVISIBLE rather than GONE, so they keep their slot;
        // VISIBLE is set back explicitly because holders are recycled.
        if (tagsList.get(position).length() == 0){
            holder.textView.setVisibility(View.INVISIBLE);
        }else {
            holder.textView.setVisibility(View.VISIBLE);
        }
        holder.textView.setText(tagsList.get(position));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Each optional key is added only when its value is set, so the result page finds
                // the key absent rather than mapped to null.
                if (searchType != null){
                    bundle.putString("searchtagkey", searchType);
                }
                if (citycode != null){
                    bundle.putString("searchcitycode", citycode);
                }
                if (cityname != null){
                    bundle.putString("searchcityname", cityname);
                }
                bundle.putString("searchstring",tagsList.get(position));
                if (activity != null && searchType != null){
                    if (searchType.equals("searchcollege")){
                        //如果是宣讲会搜索，走不同的路由
                        MainUtil.Companion.goPage(SearchCourseResultFragment.class.getName(), bundle, activity);
                    }else {
                        MainUtil.Companion.goPage(SearchResultFragment.class.getName(), bundle, activity);
                    }
                }
                if (clickListener != null){
                    clickListener.searchKey(tagsList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which updateRecycler can store, reports no items instead of throwing.
        if (tagsList != null){
            return tagsList.size()>0?tagsList.size():0;
        }
        return 0;
    }

     ClickListener clickListener;

    /**
     * The listener is read at tap time, so rows bound earlier use the new one as well; the redraw
     * rebinds every row anyway.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        notifyDataSetChanged();
    }

    public interface ClickListener{
         void searchKey(String keystring);
    }
}
