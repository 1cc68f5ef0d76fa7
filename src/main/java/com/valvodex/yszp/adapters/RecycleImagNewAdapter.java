/*
 * Shows a list of images, each loaded into a rounded view through HolderUtil. Tapping one opens
 * TaskBigImgActivity with a shared-element transition, passing the tapped position and
 * showbiglist. Thumbnails come from tagsList, but the paths handed to the viewer come from
 * showbiglist, which starts empty and is public. The caller has to fill showbiglist so the viewer
 * sees the same images in the same order.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.pages.mains.TaskBigImgActivity;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.DataUtil;
import com.valvodex.yszp.util.HolderUtil;

import java.util.ArrayList;
import java.util.List;

public class RecycleImagNewAdapter extends RecyclerView.Adapter<RecycleImagNewAdapter.ViewHolder> {
    List<String> tagsList = new ArrayList<>();
    public List<String> showbiglist = new ArrayList<>();
    private Context context;

    public RecycleImagNewAdapter() {

    }

    /**
     * Splits a comma-separated string: "a.jpg,b.jpg" gives two entries. On any exception, such as
     * a null string, the list stays empty.
     */
    public RecycleImagNewAdapter(String tagsList, Context context) {
        try {
            this.tagsList = DataUtil.covertArrayToList(tagsList.split(","));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.context = context;
    }

    public RecycleImagNewAdapter(List<String> tagsList, Context context) {
        this.tagsList = tagsList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.listview_imgview_cardview_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Binds the image at the same index as the row; the last argument is passed to HolderUtil
        // unchanged.
        HolderUtil.setImageViewRound(holder.img_logo, tagsList.get(position), context, 0);
        holder.img_logo.setOnClickListener(new ClickProxy(new View.OnClickListener() {

            // makeSceneTransitionAnimation and getTransitionName need API 21, which this
            // annotation records.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskBigImgActivity.class);
                intent.putExtra("position", position);
                // The cast holds for the default ArrayList, but throws if showbiglist has been
                // replaced by a different List type.
                intent.putStringArrayListExtra("paths", (ArrayList<String>) showbiglist);
                // The tapped thumbnail is the shared element, and context must be an Activity for
                // the cast.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, holder.img_logo, holder.img_logo.getTransitionName());
                context.startActivity(intent, options.toBundle());

            }
        }));


    }

    @Override
    public int getItemCount() {
        // Same as tagsList.size().
        return tagsList.size() > 0 ? tagsList.size() : 0;
    }


    /**
     * The image view is looked up once per holder; if lookup fails, img_logo stays null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_logo;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                img_logo = itemView.findViewById(R.id.img_logo);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

}
