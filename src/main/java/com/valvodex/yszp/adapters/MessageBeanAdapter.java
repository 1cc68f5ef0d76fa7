/*
 * Lists stored MessageSaveDaoBean messages, one row per message with a banner image, text and a
 * date. getView reuses a recycled row's ViewHolder from its tag, or inflates a new row and tags
 * it, and then binds the three fields through HolderUtil. Any exception is printed and saved
 * through MyExceptionHandler.saveExceptionTodb, and the row is returned as is.
 */
package com.valvodex.yszp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.MessageSaveDaoBean;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.TimeUtil;

import java.util.List;

public class MessageBeanAdapter extends BaseAdapter {
    private List<MessageSaveDaoBean> mList;
    private Context context;
    private LayoutInflater mInflater;

    /**
     * The caller's list is kept by reference, so changes made to it are seen on the next getCount
     * or getView.
     */
    public MessageBeanAdapter(List<MessageSaveDaoBean> list, Context context) {
        mInflater = LayoutInflater.from(context);
        mList = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list makes size() throw, which is caught so that zero rows are reported.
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
        // Ids are plain positions and shift when messages are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            final MessageSaveDaoBean messageBean = mList.get(position);
            // Only a missing convertView triggers inflation; a reused view must carry the holder
            // set as its tag below.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listview_sysmessage_item, null);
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
            HolderUtil.setImageView(holder.img_sysmess_banner, messageBean.getImages(), context);
            HolderUtil.setTextView(holder.tv_mess_content, messageBean.getText());
            // The stored timestamp is turned into display text by TimeUtil.getTiemSysServer before
            // it is set.
            HolderUtil.setTextView(holder.tv_mess_date, TimeUtil.getTiemSysServer(messageBean.getTimeStame()));
        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1",e);

        }
        return convertView;
    }

    /**
     * Holds the child views found once per row; a null view leaves all references null.
     */
    class ViewHolder {
        public TextView tv_mess_date;
        public TextView tv_hasread;
        public ImageView img_sysmess_banner;
        public TextView tv_mess_content;

        ViewHolder(View view) {
            if (view != null) {
                tv_mess_date = (TextView) view.findViewById(R.id.tv_mess_date);
                tv_mess_content = (TextView) view.findViewById(R.id.tv_mess_content);
                img_sysmess_banner = (ImageView) view.findViewById(R.id.img_sysmess_banner);
            }
        }
    }

}
