/*
 * Fills a list with JobRecomment items, each row showing a title, salary, employer, date, a
 * combined info line and a logo. getView inflates a row only when no recycled view is passed and
 * caches its child views in a ViewHolder kept as the view's tag. Each bind rewrites all fields
 * through HolderUtil and attaches a click handler wrapped in ClickProxy. Exceptions are printed
 * and saved with MyExceptionHandler.saveExceptionTodb, and the row is returned as it stands.
 */
package com.valvodex.yszp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.JobRecomment;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.List;

public class JobRecommentAdapter extends BaseAdapter {

    private List<JobRecomment> mList;
    private Context context;
    private LayoutInflater mInflater;

    /**
     * The list is held by reference, so items the caller adds later appear once the adapter
     * redraws.
     */
    public JobRecommentAdapter(List<JobRecomment> list, Context context) {
        mInflater = LayoutInflater.from(context);
        mList = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list throws on size(); the catch turns that into zero rows.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            final JobRecomment recomment = mList.get(position);
            // A new row and holder are created only when the ListView has no recycled view to
            // offer; otherwise the holder comes from the tag set here earlier.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listview_recommentjob_item, null);
                try {
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyExceptionHandler.saveExceptionTodb("1",e);
                    return convertView;
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HolderUtil.setTextView(holder.tv_employer, recomment.getCollege());
            HolderUtil.setTextView(holder.tv_job_date, recomment.getDate());
            HolderUtil.setTextView(holder.tv_money, recomment.getMoney());
            HolderUtil.setTextView(holder.tv_title, recomment.getTitle());
            // City, work experience and education are gathered in this fixed order and passed
            // together with a two-space separator, so all three share one TextView.
            String[] str = {recomment.getCity(), recomment.getWorkexp(), recomment.getEduexp()};
            HolderUtil.setTextViewWithAppend(holder.tv_info, str, "  ");
            HolderUtil.setCircleImagView(holder.img_collegelogo, recomment.getLogo(), context);
            // The listener is replaced on each bind and wrapped in ClickProxy before it is set. On
            // click it only shows a long toast with a fixed message.
            holder.lin_bottom_cotains.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showLong("进入职位详情");
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1",e);

        }
        return convertView;

    }

    /**
     * Caches the seven child views of one row; with a null view they all stay null.
     */
    class ViewHolder {
        public TextView tv_title;
        public TextView tv_money;
        public TextView tv_info;
        public ImageView img_collegelogo;
        public TextView tv_employer;
        public TextView tv_job_date;
        public LinearLayout lin_bottom_cotains;

        ViewHolder(View view) {
            if (view != null) {
                tv_title = (TextView) view.findViewById(R.id.li_tv_title);
                tv_money = (TextView) view.findViewById(R.id.tv_money);
                tv_info = (TextView) view.findViewById(R.id.tv_info);
                img_collegelogo = (ImageView) view.findViewById(R.id.img_collegelogo);
                tv_employer = (TextView) view.findViewById(R.id.tv_employer);
                tv_job_date = (TextView) view.findViewById(R.id.tv_job_date);
                lin_bottom_cotains=(LinearLayout)view.findViewById(R.id.lin_bottom_cotains);
            }
        }
    }

}
