/*
 * Shows picked images as cells, each with a delete button, plus an upload panel, capped at max
 * images. The list tagsList is the shared state: a list holding only the fixed URL literal is
 * drawn as one upload cell, and real image URLs are drawn as thumbnails with the upload panel on
 * the last one while fewer than max exist. Picker callbacks and delete taps change tagsList in
 * place and call notifyDataSetChanged, so every cell is bound again from the new list. The context
 * must be an Activity, because the picker receives it cast to one.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.ImagUtil;

import java.util.ArrayList;
import java.util.List;

public class RecycleImagRecycleAdapter extends RecyclerView.Adapter<RecycleImagRecycleAdapter.ViewHolder> {
    private boolean showfirst;
    /**
     * Label for the upload panel; it is applied only if it is set before binding and is not null.
     */
    private String upshotext;

    public List<String> tagsList = new ArrayList<>();
    private Context context;
    /**
     * Upper limit of images; the picker is asked for max minus the current count.
     */
    int max=3;

    public RecycleImagRecycleAdapter() {
    }

    public RecycleImagRecycleAdapter(boolean showfirst,List<String> tagsList, Context context) {
        this.tagsList = tagsList;
        this.context = context;
        this.showfirst=showfirst;
    }

    public void setUpshotext(String s) {
        this.upshotext=s;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.listview_imgview_expose_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A one-element list equal to this URL is how the adapter holds "no images yet": the cell
        // hides the thumbnail and shows only the upload panel.
        if(tagsList.size()==1&&tagsList.get(0).equals("http://img.zcool.cn/community/01635d571ed29832f875a3994c7836.png@900w_1l_2o_100sh.jpg")){
            holder.rel_mainshow.setVisibility(View.GONE);
            holder. lin_showadtlast.setVisibility(View.VISIBLE);
            if(upshotext!=null)
            holder.tv_upshow.setText(upshotext);
            holder.lin_showadtlast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker result replaces the whole list and drops the URL literal, so the
                    // next bind shows thumbnails.
                    new ImagUtil().upImageWithNoCut((Activity) context, max, new ImagUtil.ImagUtilListner() {
                        @Override
                        public void getImgeSting(List<String> imgeSting) {
                            tagsList.clear();
                            tagsList.addAll(imgeSting);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }else{
            // Every cell except the last shows a thumbnail with a delete button and no upload
            // panel.
            if(position!=tagsList.size() - 1){
                HolderUtil.setImageViewRound(holder.img_logo, tagsList.get(position), context,1);
                holder.lin_showadtlast.setVisibility(View.GONE);
                holder.rel_mainshow.setVisibility(View.VISIBLE);
                holder.rel_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tagsList.remove(position);
                        // Deleting the final image puts the URL literal back, so the list never
                        // becomes empty and the upload cell comes back.
                        if(tagsList.size()==0)
                            tagsList.add("http://img.zcool.cn/community/01635d571ed29832f875a3994c7836.png@900w_1l_2o_100sh.jpg");
                        notifyDataSetChanged();
                    }
                });
            }
            else{
                HolderUtil.setImageViewRound(holder.img_logo, tagsList.get(position), context,1);
                // A last index of 2 or more means the list already holds max (3) images, so the
                // panel hides; with two images the last index is 1 and the panel stays.
                if(position>=2)
                    holder.lin_showadtlast.setVisibility(View.GONE);
                else
                    holder.lin_showadtlast.setVisibility(View.VISIBLE);
                holder.rel_mainshow.setVisibility(View.VISIBLE);
                holder.rel_del.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tagsList.remove(position);
                        if(tagsList.size()==0)
                            tagsList.add("http://img.zcool.cn/community/01635d571ed29832f875a3994c7836.png@900w_1l_2o_100sh.jpg");
                        notifyDataSetChanged();
                    }
                }));
                holder.lin_showadtlast.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks only for the room left: with 2 images shown, max - 2 = 1 more can
                        // be picked, and results are appended after the existing ones.
                        new ImagUtil().upImageWithNoCut((Activity) context, max-tagsList.size(), new ImagUtil.ImagUtilListner() {
                            @Override
                            public void getImgeSting(List<String> imgeSting) {
                                tagsList.addAll(imgeSting);
                                notifyDataSetChanged();
                            }
                        });
                    }
                }));
            }
        }

    }

    @Override
    public int getItemCount() {
        // Equals the list size; the URL-literal entry counts as one row.
        return tagsList.size() > 0 ? tagsList.size() :0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_showadtlast;
        RelativeLayout rel_mainshow;
        TextView tv_upshow;
        ImageView img_logo;
        RelativeLayout rel_del;

        /**
         * Looks up the item views once per inflated cell; a failed lookup or cast is printed and
         * leaves the later fields null.
         */
        public ViewHolder(View view) {
            super(view);
            try {
                img_logo = (ImageView) view.findViewById(R.id.img_logo);
                rel_del = (RelativeLayout) view.findViewById(R.id.rel_del);
                lin_showadtlast = (LinearLayout) view.findViewById(R.id.lin_showadtlast);
                rel_mainshow = (RelativeLayout) view.findViewById(R.id.rel_mainshow);
                tv_upshow = (TextView) view.findViewById(R.id.tv_upshow);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
