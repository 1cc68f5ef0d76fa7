/*
 * A demo adapter that always reports 20 rows and can show a caller-supplied header view at
 * position 0. getItemViewType returns TYPE_HEADER only for position 0 while a header is set, and
 * onCreateViewHolder then wraps that header view itself. Every other row is inflated from
 * demo_item, and onBindViewHolder leaves it as inflated.
 */
package com.valvodex.yszp.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvodex.yszp.R;

public class RecycleDemoAdapter extends RecyclerView.Adapter<RecycleDemoAdapter.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    private View mHeaderView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces a row at position 0. getItemCount stays at 20, so the header takes the place
        // of the first demo row rather than adding a 21st.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }


    //创建viewHolder，样式也是在这里选择
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER){
            // The same header View instance is wrapped, so that one view object is what the list
            // shows at position 0.
            return new ViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 20;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
            try{
                textView = (TextView) itemView.findViewById(R.id.tv_name);
            }catch (Exception e){
                // Any lookup failure is only logged, and textView stays null.
                e.printStackTrace();
            }
        }
    }
}
