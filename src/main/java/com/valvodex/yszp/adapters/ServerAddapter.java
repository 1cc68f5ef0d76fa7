/*
 * Binds a list of Data items to a RecyclerView of selectable tiles, each showing a count, a total
 * price, a saving and a unit price. The display type passed to the constructor picks the highlight
 * background and whether counts read as resumes (份) or text messages (条). Selection is held in two
 * places that the click handler keeps in step: the selected flag on each Data item, which drives
 * the colors in onBindViewHolder, and selectpostion, which callers read through getSelectPostion.
 * Every selection change rebinds all rows through notifyDataSetChanged.
 */
package com.valvodex.yszp.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.proxys.ClickProxy;

import java.util.ArrayList;
import java.util.List;

public class ServerAddapter extends RecyclerView.Adapter<ServerAddapter.ViewHolder> {

    List<Data> tagsList = new ArrayList<Data>();
    /**
     * Index of the selected row. It starts at 0 whatever the list's own flags say, and the click
     * handler treats -1 as no selection.
     */
    private int selectpostion = 0;
    /**
     * Compared against the YszpConstant.SHOW_TYPE_* values to choose the highlight background and
     * the resume or message wording.
     */
    private int type = 0;

    public ServerAddapter() {

    }

    public ServerAddapter(List<Data> tagsList, int typev) {
        this.tagsList = tagsList;
        this.type = typev;
    }

    public int getSelectPostion() {
        return selectpostion;
    }

    /**
     * Swaps in the new list by reference and rebinds every row; selectpostion keeps its old value.
     */
    public void updateRecycler(List<Data> taglist) {
        this.tagsList = taglist;
        notifyDataSetChanged();
    }

    /**
     * 创建条目
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the RecyclerView attaches the returned view itself.
        View view = View.inflate(parent.getContext(), R.layout.server_tips_item, null);
        return new ViewHolder(view);
    }

    /**
     * 绑定数据：当条目显示的时候
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Data data = tagsList.get(position);
        // A selected flag of 1 gets the type-specific background and white text, and any other
        // value gets the neutral background. With a type that matches none of the three constants,
        // a selected row keeps whatever background the recycled view already had.
        if (data.getSelected() == 1) {
            if (type == YszpConstant.SHOW_TYPE_RESUME) {
                holder.rel_root.setBackgroundResource(R.drawable.shadow_resume_tip_bg);
            } else if (type == YszpConstant.SHOW_TYPE_INVITE) {
                holder.rel_root.setBackgroundResource(R.drawable.shadow_invite_tip_bg);
            } else if (type == YszpConstant.SHOW_TYPE_MAILING) {
                holder.rel_root.setBackgroundResource(R.drawable.shadow_deliver_tip_bg);
            }
            holder.tv_server_name.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_show_hint.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_money.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.rel_root.setBackgroundResource(R.drawable.shadow_tip_noselected_bg);
            holder.tv_server_name.setTextColor(Color.parseColor("#333333"));
            holder.tv_show_hint.setTextColor(Color.parseColor("#999999"));
            holder.tv_money.setTextColor(Color.parseColor("#fe8735"));
        }

        // When the count is "0" the name text is not set, so a recycled holder keeps its earlier
        // text. Example: num "5" with the resume type shows 简历5份, and with any other type shows
        // 短信5条.
        if (!"0".equals(data.getNum())) {
            if (type == YszpConstant.SHOW_TYPE_RESUME) {
                holder.tv_server_name.setText("简历" + data.getNum() + "份");
            } else {
                holder.tv_server_name.setText("短信" + data.getNum() + "条");
            }
        }

        if (data.getPrice() != null) {
            holder.tv_money.setText(data.getPrice() + "元");
        }

        // The saving badge appears only for a value other than "0"; for example "3" shows 省3元,
        // while "0" removes it from the layout.
        if (!data.getSave().equals("0")) {
            holder.tv_sheng.setVisibility(View.VISIBLE);
            holder.tv_sheng.setText("省" + data.getSave() + "元");
        } else {
            holder.tv_sheng.setVisibility(View.GONE);
        }

        if (data.getUnit_price() != null) {
            if (type == YszpConstant.SHOW_TYPE_RESUME) {
                holder.tv_show_hint.setText("单价" + data.getUnit_price() + "元/份");
            } else {
                holder.tv_show_hint.setText("单价" + data.getUnit_price() + "元/条");
            }
        }


        holder.rel_root.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectpostion != -1 && selectpostion != position) {
                    tagsList.get(selectpostion).setSelected(-1);
                    tagsList.get(position).setSelected(1);
                    selectpostion = position;
                    notifyDataSetChanged();
                } else if (selectpostion == -1) {
                    tagsList.get(position).setSelected(1);
                    selectpostion = position;
                    notifyDataSetChanged();
                }
            }
        }));

        // Only this listener stays on rel_root, because setOnClickListener keeps just the last one
        // set. Tapping a different row sets the old row's flag to -1, sets the tapped row to 1 and
        // moves selectpostion; tapping the row that is already selected does nothing. Example:
        // with selectpostion 0, tapping row 2 unflags row 0, flags row 2 and stores 2.
        holder.rel_root.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectpostion != -1 && selectpostion != position) {
                    tagsList.get(selectpostion).setSelected(-1);
                    tagsList.get(position).setSelected(1);
                    selectpostion = position;
                    notifyDataSetChanged();
                } else if (selectpostion == -1) {
                    tagsList.get(position).setSelected(1);
                    selectpostion = position;
                    notifyDataSetChanged();
                }
            }

        }));

    }

    @Override
    public int getItemCount() {
        // Yields the list size; a size is never negative, so the conditional returns the same
        // value either way.
        return tagsList.size() > 0 ? tagsList.size() : 0;
    }

    /**
     * Caches the views of one tile so that binding does not search for them again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_server_name;//服务名称
        TextView tv_sheng;//省了多少钱
        TextView tv_show_hint;//显示提示信息
        TextView tv_money;//总价钱
        RelativeLayout rel_root;

        //  将view注入成员变量
        public ViewHolder(View itemview) {
            super(itemview);
            // A failed lookup is only printed, leaving that field and any later ones null.
            try {
                tv_server_name = itemview.findViewById(R.id.tv_server_name);
                tv_sheng = itemview.findViewById(R.id.tv_sheng);
                tv_show_hint = itemview.findViewById(R.id.tv_show_hint);
                tv_money = itemview.findViewById(R.id.tv_money);
                rel_root = itemview.findViewById(R.id.rel_root);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }
}
