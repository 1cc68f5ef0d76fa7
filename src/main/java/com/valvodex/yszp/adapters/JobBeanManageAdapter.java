/*
 * Feeds a ListView with one row per Data job entry, showing its name, salary range, date, place,
 * experience and education, and opens a job detail when the row is tapped. The ListView calls
 * getCount and getView. getView inflates a row only when no recycled view is offered, caches the
 * row's child views in a ViewHolder kept as the view's tag, and reads that holder back from the
 * tag on later calls. Any exception during binding is printed and passed to
 * MyExceptionHandler.saveExceptionTodb, and the row is returned as it stands.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.List;

public class JobBeanManageAdapter extends BaseAdapter {
    public static final String TAG = JobBeanManageAdapter.class.getSimpleName();
    private List<Data> mList;
    private Context context;
    private LayoutInflater mInflater;
    private   String type;
    private boolean ishowbottomdivie=false;

    /**
     * The list is stored by reference, so edits the caller makes to it show on the next getCount
     * or getView. type is kept only to pass on when a row is clicked.
     */
    public JobBeanManageAdapter(List<Data> list, String type, Context context, boolean ishowbottomdivie) {
        mInflater = LayoutInflater.from(context);
        mList = list;
        this.context = context;
        this.type=type;
        this.ishowbottomdivie=ishowbottomdivie;

    }

    @Override
    public int getCount() {
        // A null list makes size() throw; catching it lets the ListView see zero rows instead of
        // crashing.
        try {
            return mList.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        try {
            return mList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            final Data bean = mList.get(position);
            // Inflating only when convertView is null lets the ListView reuse rows that scrolled
            // off screen. The holder set as the tag here is what the else branch reads back.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listview_college_manage_job_item, null);
                try {
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyExceptionHandler.saveExceptionTodb("1",e);
                    // If the holder cannot be built, the bare inflated row is returned with no
                    // data bound.
                    return convertView;
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Writing an empty string for a null field matters because rows are recycled;
            // otherwise the previous item's text would stay visible.
            if (bean.getPosition_name() != null) {
                holder.tv_jobname.setText(bean.getPosition_name());
            } else {
                holder.tv_jobname.setText("");
            }
            // Joins the start and end salary with a dash and a currency suffix, e.g. 3000 and 5000
            // give "3000-5000元".
            holder.tv_money.setText(bean.getPosition_salary_s() + "-" + bean.getPosition_salary_e() + "元");
            if (bean.getPosition_datatime() != null) {
                holder.tv_date.setText(bean.getPosition_datatime());
            } else {
                holder.tv_date.setText("");
            }

            if(bean.getPosition_address_name()!=null)
                holder.tv_where.setText(bean.getPosition_address_name());
            else
                holder.tv_where.setText("");
            if(bean.getPosition_undergo_name()!=null)
                holder.tv_exprence.setText(bean.getPosition_undergo_name());
            else
                holder.tv_exprence.setText("");
            if(bean.getPosition_educ_name()!=null)
                holder.tv_educ.setText(bean.getPosition_educ_name());
            else
                holder.tv_educ.setText("");
            // The listener is set again on every bind so it captures this row's bean; a recycled
            // row would otherwise open the job it showed before.
            holder.rel_contains.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The constructor's context is cast to Activity here, so the adapter must be
                    // built with an Activity for a tap to work.
                    MainUtil.Companion.getJobDetailById(bean.getPosition_id(), String.valueOf(type), (Activity) context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1",e);
        }
        return convertView;
    }

    /**
     * Holds the child views found once per inflated row, so binding a recycled row needs no
     * findViewById calls. When given a null view, every field stays null.
     */
    class ViewHolder {
        public TextView tv_jobname;
        public TextView tv_date;
        public TextView tv_money;
        public RelativeLayout rel_contains;



        TextView tv_educ;
        TextView tv_exprence;
        TextView tv_where;



        ViewHolder(View view) {
            if (view != null) {
                tv_jobname = (TextView) view.findViewById(R.id.tv_jobname);
                tv_money = (TextView) view.findViewById(R.id.tv_money);
                tv_educ = (TextView) view.findViewById(R.id.tv_educ);
                tv_exprence = (TextView) view.findViewById(R.id.tv_exprence);
                tv_where = (TextView) view.findViewById(R.id.tv_where);
                tv_date = (TextView) view.findViewById(R.id.tv_date);
                rel_contains = (RelativeLayout) view.findViewById(R.id.rel_contains);
            }
        }
    }

}
