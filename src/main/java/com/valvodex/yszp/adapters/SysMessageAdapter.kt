/*
 * Binds a list of system messages to ListView rows. Each row shows an optional banner image, a
 * title, body text and a time. getView reuses rows through a ViewHolder kept in the view's tag,
 * fills the fields through HolderUtil, and sets a click handler that opens a different page
 * depending on msg_type. Errors at each stage are printed and recorded through
 * MyExceptionHandler.saveExceptionTodb instead of being thrown, so a bad row comes back partly
 * filled or empty rather than crashing.
 */
package com.valvodex.yszp.adapters

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.KotlinBeans
import com.valvodex.yszp.pages.mains.WebActivity
import com.valvodex.yszp.util.ChangePageUtil
import com.valvodex.yszp.util.HolderUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.WindowUtil

/**
 * The click handler casts context to Activity before opening any page.
 */
class SysMessageAdapter(private val mList: List<KotlinBeans.SysMessage>, private val context: Context) : BaseAdapter() {
    private val mInflater: LayoutInflater

    override fun getCount(): Int {
        return try {
            mList.size
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    }

    /**
     * Returns null instead of throwing when position is outside the list.
     */
    override fun getItem(position: Int): Any? {
        try {
            return mList[position]
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        val holder: ViewHolder
        val bean: KotlinBeans.SysMessage
        try {
            bean = mList[position]
            // A new row is inflated only when no recycled view is passed in. Otherwise the holder
            // stored in its tag is reused, so that tag must always hold a ViewHolder.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listview_sysmessage_item, null)
                try {

                    holder = ViewHolder(convertView)
                    convertView!!.tag = holder

                } catch (e: Exception) {
                    e.printStackTrace()
                    MyExceptionHandler.saveExceptionTodb("1", e)
                    // If the holder cannot be built, the newly inflated row is returned without
                    // any data filled in.
                    return convertView
                }

            } else {
                holder = convertView.tag as ViewHolder

            }

            try {
                // The banner is hidden when images_src is null, so a recycled row does not keep
                // the image from an earlier message.
                if (bean.images_src != null) {
                    holder.img_sysmess_banner.visibility = View.VISIBLE
                    //处理图片
                    HolderUtil.setImageView(holder.img_sysmess_banner, bean.images, context)
                } else {
                    holder.img_sysmess_banner.visibility = View.GONE
                }

                //赋值文字啊
                HolderUtil.setTextView(holder.tv_mess_content, bean.text)
                HolderUtil.setTextView(holder.tv_mess_title, bean.title)
                HolderUtil.setTextView(holder.tv_mess_date, bean.time)

                // The listener captures this row's bean, and each rebind replaces it with a
                // listener for the current message. Types 1 to 3 pass msg_type_data to the
                // matching ChangePageUtil page. Type 4 uses it as the URL for WebActivity, with
                // the title as the section title. Any other type does nothing.
                holder.rel_root.setOnClickListener {
                    val msg_type = bean.msg_type
                    val msg_type_data = bean.msg_type_data
                    val title = bean.title
                    val bnd: Bundle
                    bnd = Bundle()
                    when (msg_type) {
                        1 ->
                            //岗位
                            ChangePageUtil.goJobDetailWithData(msg_type_data, context as Activity)
                        2 ->
                            ChangePageUtil.goCollegeMain(msg_type_data, context as Activity)
                        3 ->
                            ChangePageUtil.goDetailWithData(msg_type_data, context as Activity)
                        4 -> {
                            bnd.putString("sectiontitle", title)
                            bnd.putString("weburl", msg_type_data)//这个就是实际的url
                            WindowUtil.goToActivityWithBundle(bnd, context as Activity, WebActivity::class.java, false)
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                MyExceptionHandler.saveExceptionTodb("1", e)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            MyExceptionHandler.saveExceptionTodb("1", e)
        }

        // If the outer try fails before a row is inflated, for example for a position past the end
        // of the list, this returns the incoming convertView, which may be null.
        return convertView
    }

    inner class ViewHolder(view: View?) {
        lateinit var tv_mess_date: TextView
        lateinit var tv_mess_content: TextView
        lateinit var tv_mess_title: TextView
        lateinit var img_sysmess_banner: ImageView
        lateinit var rel_root: RelativeLayout


        init {
            // With a null view, every lateinit field stays unset, and reading any of them later
            // throws.
            if (view != null) {
                tv_mess_date = view.findViewById<View>(R.id.tv_mess_date) as TextView
                tv_mess_content = view.findViewById<View>(R.id.tv_mess_content) as TextView
                tv_mess_title = view.findViewById<View>(R.id.tv_mess_title) as TextView
                img_sysmess_banner = view.findViewById<View>(R.id.img_sysmess_banner) as ImageView
                rel_root = view.findViewById<View>(R.id.rel_root) as RelativeLayout
            }

        }
    }


    //构造方法
    init {
        // One inflater is built from the constructor's context and reused for every row.
        this.mInflater = LayoutInflater.from(context)
    }

}
