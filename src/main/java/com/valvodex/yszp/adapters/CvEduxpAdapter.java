/*
 * Binds a résumé's education entries to ListView rows, one row per entry, showing school, a
 * combined type-and-rank line, a start–end date range and a divider. Rows are recycled through a
 * ViewHolder kept in each row's tag, so every field is set again on each bind. The public
 * isshowedit flag is read during binding. When it is set, a row shows its edit label and, on
 * click, opens the edit page with the row's index and entry; otherwise the click handler is
 * removed. The static showTime helper formats dates and is also used by the work-experience list.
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
import com.valvodex.yszp.beans.Educ;
import com.valvodex.yszp.pages.resums.CvEditAndAddEduExpFragment;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.TimeUtil;

import java.util.List;

/**
 * 简历中的教育经历列表，isshowedit为true时可点击进入编辑
 */
public class CvEduxpAdapter extends BaseAdapter {
    /**
     * Read inside getView, so changing it only affects rows bound afterwards, for example after
     * notifyDataSetChanged.
     */
    public boolean isshowedit = false;
    private LayoutInflater mInflater;
    /**
     * Kept by reference, not copied; a null list makes getCount report 0.
     */
    private List<Educ> mList;
    /**
     * Cast to Activity when an editable row is clicked, so edit mode needs an Activity here.
     */
    private Context context;

    public CvEduxpAdapter(Context context, List<Educ> list) {
        this.context = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    //"2018-09-01" -> "2018.09"，2100年表示至今
    static String showTime(String time) {
        // A null date gives an empty string, so a missing end shows as "2018.09 - ".
        if (time == null) {
            return "";
        }
        // The 2100 check runs on the raw text before any conversion, so any value with those
        // leading digits counts as ongoing, whatever its month or day.
        if (time.startsWith("2100")) {
            return "至今";
        }
        // If convertTime2 returns null, the raw input is shown unchanged rather than the text
        // "null".
        String res = TimeUtil.convertTime2(time);
        return res == null ? time : res;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // No range or null check; callers only pass positions below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // With a null parent, the layout parameters declared on the XML root are not applied.
            convertView = mInflater.inflate(R.layout.listview_cvedu_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Any exception while binding one row is printed and stored, and the row is returned
        // partly filled instead of breaking the list.
        try {
            final Educ bean = mList.get(position);
            HolderUtil.setTextView(holder.tv_name, bean.getEduc_school());
            // Type A with rank B gives "A | B"; only B gives "B"; neither gives an empty line.
            StringBuilder major = new StringBuilder();
            if (bean.getEduc_type() != null) {
                major.append(bean.getEduc_type());
            }
            if (bean.getEduc_rank_name() != null) {
                major.append(major.length() > 0 ? " | " : "").append(bean.getEduc_rank_name());
            }
            holder.tv_major.setText(major.toString());
            holder.tv_time.setText(showTime(bean.getEduc_date_s()) + " - " + showTime(bean.getEduc_date_e()));
            // Only the last row hides its divider; with 3 entries, position 2 hides it.
            holder.view_line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
            // Both branches set visibility and the click handler because a recycled row would
            // otherwise keep the previous entry's edit state.
            if (isshowedit) {
                holder.tv_edit.setVisibility(View.VISIBLE);
                holder.lin_contains.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The index into mList goes under "educid" and the entry itself under
                        // "cvbasekey".
                        bundle.putInt("educid", position);
                        bundle.putSerializable("cvbasekey", bean);
                        MainUtil.Companion.goPage(CvEditAndAddEduExpFragment.class.getName(), bundle, (Activity) context);
                    }
                }));
            } else {
                holder.tv_edit.setVisibility(View.GONE);
                holder.lin_contains.setOnClickListener(null);
                // Passing null to setOnClickListener does not undo the clickable state set by an
                // earlier listener, so it is cleared explicitly.
                holder.lin_contains.setClickable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1", e);
        }
        return convertView;
    }

    /**
     * Looks up each child view once per inflated row so recycled rows skip findViewById.
     */
    class ViewHolder {
        LinearLayout lin_contains;
        TextView tv_name, tv_major, tv_time, tv_edit;
        View view_line;

        ViewHolder(View convertView) {
            lin_contains = convertView.findViewById(R.id.lin_contains);
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_major = convertView.findViewById(R.id.tv_major);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_edit = convertView.findViewById(R.id.tv_edit);
            view_line = convertView.findViewById(R.id.view_line);
        }
    }
}
