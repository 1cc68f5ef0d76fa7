/*
 * Binds earnings or withdrawal records to RecyclerView rows showing a name, a time, an amount and
 * a divider. Each record is a KotlinBeans.BaseData, and its fields are passed to HolderUtil as
 * they are.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.KotlinBeans;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.List;

/**
 * 收益记录/提现记录列表
 */
public class EarnAddapter extends RecyclerView.Adapter<EarnAddapter.ViewHolder> {
    /**
     * Kept by reference; a null list gives zero items, so onBindViewHolder is never called.
     */
    private List<KotlinBeans.BaseData> data;
    private Activity activity;

    public EarnAddapter(List<KotlinBeans.BaseData> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the XML root's layout parameters
        // and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.listview_earn_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A binding failure is printed and stored, and the holder keeps whatever was already set.
        try {
            KotlinBeans.BaseData bean = data.get(position);
            HolderUtil.setTextView(holder.tv_name, bean.getName());
            HolderUtil.setTextView(holder.tv_time, bean.getDatatime());
            // The amount is shown as the string from the record, with no formatting.
            HolderUtil.setTextView(holder.tv_money, bean.getMoney());
            // With 3 records, only position 2 hides its divider.
            holder.view_line.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1", e);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Static so holders hold no reference to the adapter; each child view is looked up once.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_time, tv_money;
        View view_line;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_money = itemView.findViewById(R.id.tv_money);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }
}
