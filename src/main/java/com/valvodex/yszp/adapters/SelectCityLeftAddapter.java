/*
 * Shows the left column of a city picker: the provinces from DaoUtil.getAllProvince with two added
 * entries on top. Both constructors build this list through initProvince, and the second ignores
 * its argument. One row is selected at a time, starting at position 0. Tapping a row moves the
 * selection and posts an EventsObj with that row's province code on the default EventBus.
 */
package com.valvodex.yszp.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.ProvinceData;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.DaoUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCityLeftAddapter extends RecyclerView.Adapter<SelectCityLeftAddapter.ViewHolder>{
    List<ProvinceData> tagsList = new ArrayList<>();
    public List<ProvinceData> listZhixiashi=new ArrayList<>();
    private int selectpostion=0;

    public SelectCityLeftAddapter() {
        initProvince();
    }

    public SelectCityLeftAddapter(List<ProvinceData> stringList) {
        initProvince();
    }

    public int getSelectPostion() {
        return selectpostion;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        TextView tv_title_select;
        TextView tv_select_tag;
        RelativeLayout rel_root;
        public ViewHolder(View itemView) {
            super(itemView);
            try {
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_title_select = itemView.findViewById(R.id.tv_title_select);
                tv_select_tag = itemView.findViewById(R.id.tv_select_tag);
                rel_root = itemView.findViewById(R.id.rel_root);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(parent.getContext(), R.layout.select_city_left_item,null);
        return new ViewHolder(view);
    }

    //定义初始数据
    private  void initProvince() {
        // If getAllProvince returns null, the null check skips the scan, but the later
        // tagsList.add calls then throw.
        tagsList = DaoUtil.getAllProvince();
        if (tagsList != null && tagsList.size()>0 ){
            for (ProvinceData data : tagsList) {
                // Entries whose name contains any of these four city names are collected; contains
                // rather than equals also matches longer names that include them.
                if (data.getName().contains("北京") || data.getName().contains("天津") || data.getName().contains("上海") || data.getName().contains("重庆")){
                    listZhixiashi.add(data);
                }
            }
        }
        if (listZhixiashi.size()>0){
            for (ProvinceData data : listZhixiashi) {
                // Each collected entry is the same object that sits in tagsList, so remove finds
                // it and drops it from the main list.
                tagsList.remove(data);
            }
        }
        ProvinceData zhixian = new ProvinceData();
        zhixian.setProvince("-111");
        zhixian.setName("直辖市");
        //省级别城市处理
        tagsList.add(0,zhixian);
        //常用的处理
        ProvinceData changyong = new ProvinceData();
        changyong.setName("常用");
        changyong.setProvince("-100");
        // Both added rows go in at index 0, so the one added last comes first: the order is 常用
        // (code -100), then 直辖市 (code -111), then the remaining provinces.
        tagsList.add(0,changyong);


    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ProvinceData data = tagsList.get(position);
        holder.tv_title.setText(data.getName());
        holder.tv_title_select.setText(data.getName());
        // The selected row shows the second title view and the marker; other rows set the marker
        // to INVISIBLE so its space stays reserved.
        if (selectpostion == position){
            //当前选中
            holder.tv_select_tag.setVisibility(View.VISIBLE);
            holder.tv_title_select.setVisibility(View.VISIBLE);
            holder.tv_title.setVisibility(View.GONE);
        }else {
            holder.tv_select_tag.setVisibility(View.INVISIBLE);
            holder.tv_title_select.setVisibility(View.GONE);
            holder.tv_title.setVisibility(View.VISIBLE);
        }
        holder.rel_root.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is set before posting, so a subscriber delivered on the posting
                // thread already sees the new index; for example, tapping position 1 posts code
                // -111.
                selectpostion=position;
                EventsObj value=new EventsObj();
                value.setLeftCityCode(tagsList.get(position).getProvince());
                EventBus.getDefault().post(value);
                notifyDataSetChanged();
            }
        }));

    }

    @Override
    public int getItemCount() {
        return tagsList.size()>0?tagsList.size():0;
    }


}
