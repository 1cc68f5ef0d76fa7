/*
 * Binds a list of Data job records to RecyclerView rows inflated from
 * listview_college_manage_job_item. ViewHolder looks up the row's text views and container once,
 * and onBindViewHolder fills them from the record at each position. It also attaches a click
 * handler wrapped in ClickProxy that opens JobDetailFragment through MainUtil, with the job id in
 * a Bundle. The constructor's context is cast to Activity on click, so it has to be an Activity.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.pages.job.JobDetailFragment;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.MainUtil;

import java.util.List;

public class OnlinJobAdapter extends RecyclerView.Adapter<OnlinJobAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<Data> mList;
    private Context context;
    public static final String TAG=JobBeanManageAdapter.class.getSimpleName();
    private boolean ishowbottomdivie=false;

    public OnlinJobAdapter() {
    }

    public OnlinJobAdapter(List<Data> mList, Context context,boolean ishowbottomdivie) {
        this.mInflater=LayoutInflater.from(context);
        this.mList=mList;
        this.context=context;
        this.ishowbottomdivie=ishowbottomdivie;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's XML layout params are not resolved
        // against the RecyclerView.
        View v = View.inflate(parent.getContext(), R.layout.listview_college_manage_job_item, null);
        ViewHolder holder=new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Data bean=mList.get(position);
        if (null!=bean.getPosition_name()){
            holder.tv_jobname.setText(bean.getPosition_name());
        }else{
            holder.tv_jobname.setText("");
        }
        if (null!=bean.getPosition_salary_s()){
            // Only the start value is checked. For example, start "3000" and end "5000" display as
            // "3000-5000元/月".
            holder.tv_money.setText(bean.getPosition_salary_s()+"-"+bean.getPosition_salary_e()+"元/月");
        }else{
            holder.tv_money.setText("");
        }
        if(null!=bean.getPosition_datatime()){
            holder.tv_date.setText(bean.getPosition_datatime());
        }else{
            holder.tv_date.setText("");
        }

        // Unlike the three fields above, location, experience and education are not cleared when
        // null, so a recycled row keeps whatever text the last record bound to it had for those
        // fields.
        if(null!=bean.getPosition_address_name()){
            holder.tv_where.setText(bean.getPosition_address_name());
        }

        if(null!=bean.getPosition_undergo_name()){
            holder.tv_exprence.setText(bean.getPosition_undergo_name());
        }

        if(null!=bean.getPosition_educ_name()){
            holder.tv_educ.setText(bean.getPosition_educ_name());
        }

        holder.rel_contains.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // The bundle carries the position id under "jobintentkey" and the fixed source tag
                // "fromuser" under "joblistfrom". bean is the record from this bind, so a click
                // opens the record bound when the listener was set.
                bundle.putString("jobintentkey",bean.getPosition_id());
                bundle.putString("joblistfrom","fromuser");
                // The stored Context is cast to Activity here; any other Context type throws
                // ClassCastException on click.
                MainUtil.Companion.goPage(JobDetailFragment.class.getName(), bundle, (Activity) context);
            }
        }));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_jobname,tv_money;
        TextView tv_educ,tv_exprence,tv_where;
        public TextView tv_date;
        public RelativeLayout rel_contains;

        public ViewHolder(View itemView){
            super(itemView);
            if (itemView!=null){
                tv_jobname=(TextView)itemView.findViewById(R.id.tv_jobname);
                tv_money=(TextView)itemView.findViewById(R.id.tv_money);
                tv_educ=(TextView)itemView.findViewById(R.id.tv_educ);
                tv_exprence=(TextView)itemView.findViewById(R.id.tv_exprence);
                tv_where=(TextView)itemView.findViewById(R.id.tv_where);
                tv_date=(TextView)itemView.findViewById(R.id.tv_date);
                rel_contains=(RelativeLayout) itemView.findViewById(R.id.rel_contains);
            }
        }
    }
}
