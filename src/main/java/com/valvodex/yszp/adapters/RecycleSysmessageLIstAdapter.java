/*
 * Binds system message rows whose item list and context come from RecycleBaseAdapter. Each row
 * shows a title, summary and time through HolderUtil, plus a banner image only when the message
 * has images. Tapping a row picks a destination from the message's style code and hands the style
 * data to ChangePageUtil or, for web pages, to WebActivity via WindowUtil. An exception thrown
 * while binding is printed and passed to MyExceptionHandler.saveExceptionTodb instead of
 * propagating.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.pages.mains.WebActivity;
import com.valvodex.yszp.util.ChangePageUtil;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.WindowUtil;

import java.util.List;

public class RecycleSysmessageLIstAdapter extends RecycleBaseAdapter {
    public RecycleSysmessageLIstAdapter(List<Data> data, Context context) {
        super(data, context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_mess_date;
        private TextView tv_mess_content;
        private TextView tv_mess_title;
        private ImageView img_sysmess_banner;
        private RelativeLayout rel_root;



        /**
         * Looks up the child views once per holder, so onBindViewHolder only has to fill them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                //得到控件
                tv_mess_date = itemView.findViewById(R.id.tv_mess_date);
                tv_mess_content = itemView.findViewById(R.id.tv_mess_content);
                tv_mess_title = itemView.findViewById(R.id.tv_mess_title);
                img_sysmess_banner = itemView.findViewById(R.id.img_sysmess_banner);
                rel_root = itemView.findViewById(R.id.rel_root);

            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = View.inflate(parent.getContext(), R.layout.listview_sysmessage_item, null);

        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Lets the base adapter bind first, then casts to this adapter's holder; the cast holds
        // because onCreateViewHolder only creates this ViewHolder type.
        super.onBindViewHolder(holder, position);
        try {
            final RecycleSysmessageLIstAdapter.ViewHolder viewHolder = (RecycleSysmessageLIstAdapter.ViewHolder) holder;
            //得到有用的一项数据
            final Data bean = (Data) data.get(position);
            //图片展示
            if (bean.getMessageimages() != null) {
                // Visibility is set in both branches because holders are recycled: without GONE
                // for a message with no images, a banner left visible by an earlier row would stay
                // on screen.
                viewHolder.img_sysmess_banner.setVisibility(View.VISIBLE);
                HolderUtil.setImageView(viewHolder.img_sysmess_banner, bean.getMessageimages(), context);
            }else {
                viewHolder.img_sysmess_banner.setVisibility(View.GONE);
            }
            //内容部分
            HolderUtil.setTextView(viewHolder.tv_mess_content,bean.getMessagesynopsis());
            //标题
            HolderUtil.setTextView(viewHolder.tv_mess_title,bean.getMessagetitle());
            //时间
            HolderUtil.setTextView(viewHolder.tv_mess_date,bean.getMessagetime());
            //条目点击事件
            viewHolder.rel_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //1职位详情 2宣讲会 3招聘会 4、5网页
                    String messagestyle = bean.getMessagestyle() == null ? "" : bean.getMessagestyle();
                    String messagestyledata = bean.getMessagestyledata();
                    String messagetitle = bean.getMessagetitle();
                    Bundle bundle = new Bundle();

                    // A null style was turned into an empty string above, so these equals calls
                    // cannot throw, and a code outside 1 to 5 makes the tap do nothing.
                    if (messagestyle.equals("1")){
                        // Every branch casts context to Activity, so the adapter must be built
                        // with an Activity context; the cast runs at tap time, outside the
                        // surrounding try.
                        ChangePageUtil.goJobDetailWithData(messagestyledata, (Activity)context);
                    }else if (messagestyle.equals("2")){
                        //宣讲会
                        ChangePageUtil.goCollegeMain(messagestyledata, (Activity)context);

                    }else if (messagestyle.equals("3")){
                        //招聘会
                        ChangePageUtil.goDetailWithData(messagestyledata, (Activity)context);
                    }else if (messagestyle.equals("4") || messagestyle.equals("5")){
                        //webview
                        bundle.putString("sectiontitle", messagetitle);
                        // Codes 4 and 5 both open WebActivity, with the message title under
                        // sectiontitle and the style data as the address under weburl.
                        bundle.putString("weburl",messagestyledata);
                        WindowUtil.goToActivityWithBundle(bundle,(Activity)context,WebActivity.class,false);

                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1",e);
        }

    }


}
