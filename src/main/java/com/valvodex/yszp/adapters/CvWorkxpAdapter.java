/*
 * Binds a résumé's work-experience entries to ListView rows, showing employer name, position, a
 * date range, a description and a divider. Rows are recycled through a ViewHolder stored as each
 * row's tag. The public isshowedit flag, read on each bind, decides whether a row shows its edit
 * label and opens the work-experience edit page with the row's index and entry. Dates go through
 * CvEduxpAdapter.showTime, so both lists share the same date formatting and "ongoing" rule.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Undergo;
import com.valvodex.yszp.pages.resums.CvEditAndAddWorkExpFragment;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.List;

/**
 * 简历中的工作经历列表，isshowedit为true时可点击进入编辑
 */
public class CvWorkxpAdapter extends BaseAdapter {
    /**
     * Read on each getView, so a change shows only on rows bound afterwards.
     */
    public boolean isshowedit = false;
    private LayoutInflater mInflater;
    /**
     * Not copied; null yields a count of 0.
     */
    private List<Undergo> mList;
    /**
     * Must be an Activity for the click in edit mode, where it is cast.
     */
    private Context context;

    public CvWorkxpAdapter(Context context, List<Undergo> list) {
        this.context = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds check; positions come from within getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position and is not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // A null parent means the root layout parameters from the XML are not applied.
            convertView = mInflater.inflate(R.layout.listview_cvwork_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // A failure while binding one entry is logged and stored, and the partly filled row is
        // still returned.
        try {
            final Undergo bean = mList.get(position);
            HolderUtil.setTextView(holder.tv_name, bean.getUndergo_name());
            HolderUtil.setTextView(holder.tv_position, bean.getUndergo_position());
            // A start of "2018-09-01" and an end beginning with 2100 give the start as formatted
            // by showTime, then " - 至今"; a null end leaves the range ending in " - ".
            holder.tv_time.setText(CvEduxpAdapter.showTime(bean.getUndergo_time_s()) + " - " + CvEduxpAdapter.showTime(bean.getUndergo_time_e()));
            HolderUtil.setTextView(holder.tv_descript, bean.getUndergo_synopsis());
            // Only the final row hides its divider.
            holder.view_line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
            // Both branches reset the edit label and click handler, because a recycled row may
            // have been bound in the other mode.
            if (isshowedit) {
                holder.tv_edit.setVisibility(View.VISIBLE);
                holder.lin_contains.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The entry's index in mList goes under "undergoid", next to the entry
                        // under "cvbasekey".
                        bundle.putInt("undergoid", position);
                        bundle.putSerializable("cvbasekey", bean);
                        MainUtil.Companion.goPage(CvEditAndAddWorkExpFragment.class.getName(), bundle, (Activity) context);
                    }
                }));
            } else {
                holder.tv_edit.setVisibility(View.GONE);
                holder.lin_contains.setOnClickListener(null);
                // A null listener leaves the view clickable if an earlier listener made it so;
                // this clears that state.
                holder.lin_contains.setClickable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1", e);
        }
        return convertView;
    }

    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    class ViewHolder {
        LinearLayout lin_contains;
        TextView tv_name, tv_position, tv_time, tv_descript, tv_edit;
        View view_line;

        ViewHolder(View convertView) {
            lin_contains = convertView.findViewById(R.id.lin_contains);
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_position = convertView.findViewById(R.id.tv_position);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_descript = convertView.findViewById(R.id.tv_descript);
            tv_edit = convertView.findViewById(R.id.tv_edit);
            view_line = convertView.findViewById(R.id.view_line);
        }
    }
}
