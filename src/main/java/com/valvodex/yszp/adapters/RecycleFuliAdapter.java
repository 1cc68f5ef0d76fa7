/*
 * Shows a list of WelfareData names as toggleable tags, painting each row green when its name is
 * in selectString and gray otherwise. A tap while isfirstshow is true flips that row's selection.
 * It adds or removes the name in selectString and the dataOri entry at the same position in
 * selectOrgin, then redraws every row. The constructor keeps the passed list objects themselves,
 * so whoever passed them in sees the same edits. reSet and updateRecycler let the caller change
 * the selection or the data from outside.
 */
package com.valvodex.yszp.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.WelfareData;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.umeng.commonsdk.debug.UMLog;

import java.util.ArrayList;
import java.util.List;

public class RecycleFuliAdapter extends RecyclerView.Adapter<RecycleFuliAdapter.ViewHolder> {
    List<WelfareData> tagsList =new ArrayList<>();
    public List<String> selectString =new ArrayList<>();
    //原始字段
    public List<String> selectOrgin =new ArrayList<>();
    public List<String> dataOri=new ArrayList<>();
    public boolean isfirstshow=true;
    public RecycleFuliAdapter( ) {

    }
    /**
     * Null selection lists leave the empty defaults in place; tagsList is stored unchecked, so a
     * null here fails later in getItemCount.
     */
    public RecycleFuliAdapter( List<WelfareData> tagsList , List<String> selectString, List<String> selectOrgin,List<String> dataOri) {
        this.tagsList = tagsList;
        if (selectString!=null){
            this.selectString=selectString;
        }
        if (selectOrgin!=null){
            this.selectOrgin=selectOrgin;
        }
        if (dataOri!=null){
            this.dataOri=dataOri;
        }
    }

    /**
     * Leaves exactly one selected name, the first tag's, and leaves selectOrgin as it is; tagsList
     * must hold at least one entry or get(0) throws.
     */
    public void reSet(){
        selectString.clear();
        selectString.add(tagsList.get(0).getName());
        notifyDataSetChanged();
    }
    /**
     * Swaps in a new list and redraws all rows; the selection lists are kept, so names still in
     * them stay highlighted.
     */
    public void updateRecycler(List<WelfareData> tagsList) {
        this.tagsList = tagsList;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.listview_flex_textview_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //设置状态
        if(selectString.contains(tagsList.get(position).getName())){
            //被点击
            selectview(holder.textView);
        }else {
            //没有被点击
            unselectview(holder.textView);
        }
        // Selection is matched by name, so two tags with the same name light up together.
        holder.textView.setText(tagsList.get(position).getName());
        holder.textView.setOnClickListener(new ClickProxy( new View.OnClickListener() {

            @Override public void onClick(View v) {

                try {
                    // When isfirstshow is false, taps change nothing.
                    if (isfirstshow){
                        //判断是否已经选中，选中就取消
                        if (selectString.contains(tagsList.get(position).getName())){
                            // remove(Object) drops only the first equal element. dataOri must hold
                            // an entry at every tag position for this lookup to succeed.
                            selectString.remove(tagsList.get(position).getName());
                            selectOrgin.remove(dataOri.get(position));
                        }else {
                            selectString.add(tagsList.get(position).getName());
                            selectOrgin.add(dataOri.get(position));
                        }

                        // A whole-list refresh repaints the tapped row through onBindViewHolder.
                        notifyDataSetChanged();
                    }

                }catch (Exception e){
                    // A failed toggle is printed, saved through MyExceptionHandler and reported
                    // through UMLog instead of crashing the list.
                    e.printStackTrace();
                    MyExceptionHandler.saveExceptionTodb("1",e);
                    UMLog.aq(R.layout.selectthree_popuwindow,e.getMessage(),e.getLocalizedMessage());
                }
            }
        }));

    }

    @Override
    public int getItemCount() {
        // Equivalent to tagsList.size(), since a size is never negative.
        return tagsList.size() > 0 ? tagsList.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
            try{
                textView=itemView.findViewById(R.id.tv_text);

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Selected look: green background with white text.
     */
    private void selectview(TextView tv){
        tv.setBackgroundResource(R.drawable.green_fuli_select_bg);
        tv.setTextColor(Color.parseColor("#ffffff"));
    }
    private void unselectview(TextView tv){
        tv.setBackgroundResource(R.drawable.gray_line_radius_bg);
        tv.setTextColor(Color.parseColor("#2b2b2b"));
    }



    /**
     * Adds the row's name only when absent, so repeated calls leave one copy; it does not redraw.
     */
    private void savestatus(int position){
        if (!selectString.contains(tagsList.get(position).getName())){
            selectString.add(tagsList.get(position).getName());
        }
    }


}
