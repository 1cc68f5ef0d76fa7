/*
 * Backs a grid of image entries, where an entry equal to "up" draws an upload tile and any other
 * entry is loaded as a picture that opens a detail page when tapped. Each getCount call also shows
 * or hides the view passed in and recomputes limit from the list size. Images picked through the
 * upload tile are inserted before the list's last entry, the grid is redrawn, and isupdatepic is
 * set.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valvodex.yszp.R;
import com.valvodex.yszp.pages.college.CollegeInfoStyleDetailFragment;
import com.valvodex.yszp.util.ImagUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BaseAdapter {

    private Activity activity;
    private View view;

    /**
     * Same list object the caller passes in, so inserts made here change the caller's list too.
     */
    private ArrayList<String> alreadyon = new ArrayList<>();
    /**
     * How many images the picker may still return; getCount overwrites it on every call.
     */
    private int limit = 0;

    public GridAdapter(ArrayList<String> alreadyon, View view, Activity activity, int limit) {

        this.alreadyon = alreadyon;
        this.view = view;
        this.activity = activity;
        this.limit = limit;

    }

    @Override
    public int getCount() {
        // The external view stays visible only while the list has zero or one entry, for example
        // just the "up" entry.
        if (alreadyon.size() > 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // Example: a list of 4 entries gives limit 6; because this runs on every count, the
        // decrement in the picker callback only lasts until the next redraw.
        limit = 10 - alreadyon.size();
        return alreadyon.size();
    }

    @Override
    public Object getItem(int position) {
        return alreadyon.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Set to true once picked images have been inserted; nothing in this adapter resets it.
     */
    public boolean isupdatepic = false;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on each call and convertView is not reused.
        convertView = LayoutInflater.from(activity).inflate(R.layout.listview_im_item, null);
        ImageView view = (ImageView) convertView.findViewById(R.id.imageview);
        if (view != null) {
            RelativeLayout rel_upload = (RelativeLayout) convertView.findViewById(R.id.rel_upload);
            if (alreadyon.get(position).equals("up")) {
                // The upload tile is hidden once nine or more entries come before it, at position
                // 9 or later.
                if (position >= 9) {
                    rel_upload.setVisibility(View.GONE);
                } else {
                    rel_upload.setVisibility(View.VISIBLE);
                    rel_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ImagUtil imagUtil = new ImagUtil();
                            // The picker is never asked for more than nine images at once.
                            if (limit > 9) limit = 9;
                            imagUtil.upImageWithNoCut(activity, limit, new ImagUtil.ImagUtilListner() {
                                @Override
                                public void getImgeSting(List<String> strs) {
                                    // With no room left the picked paths are dropped and an error
                                    // toast is shown instead.
                                    if (limit <=0){
                                        ToastUtil.showerr("最多上传9张图");
                                    }else{
                                        // Inserting at size - 1 keeps the last entry at the end,
                                        // e.g. [a, up] plus [b, c] becomes [a, b, c, up]; limit
                                        // then drops by the number added.
                                        alreadyon.addAll(alreadyon.size() - 1, strs);
                                        limit = limit - strs.size();

                                        notifyDataSetChanged();
                                        isupdatepic = true;
                                    }
                                }
                            });
                        }
                    });
                }
            } else {
                rel_upload.setVisibility(View.GONE);
                if (alreadyon.get(position) != null) {
                    if (alreadyon.get(position).contains("/storage/emulated/")) {
                        ImagUtil.showRoundRadiusImage(activity, alreadyon.get(position), 0, view);
                    } else {
                        ImagUtil.showRoundRadiusImage(activity, alreadyon.get(position), 0, view);
                    }
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bindle = new Bundle();
                        // The whole list, including any "up" entry, goes to the detail page along
                        // with the tapped position.
                        bindle.putStringArrayList("collegestyleimgurl", alreadyon);
                        bindle.putInt("collegestylepostion", position);
                        MainUtil.Companion.goPage(CollegeInfoStyleDetailFragment.class.getName(), bindle, activity);
                    }
                });
            }
        }
        return convertView;
    }

}
