/*
 * Shows a swipeable full-screen gallery of images whose URLs and starting index arrive as intent
 * extras, with an "n/total" title and a delete button. doforKolinInit runs realInit, which reads
 * the extras and builds one zoomable ImageView per URL via initview, then realSetListener, which
 * wires delete, back and page changes. The views list is the same object the adapter reads, so
 * deleting from it and notifying the adapter rebuilds the pages. Deletions are reported to other
 * screens as an EventsObj posted on the default EventBus.
 */
package com.valvodex.yszp.pages.college

import android.annotation.SuppressLint
import android.os.Handler
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.ImagUtil
import com.valvodex.yszp.util.WindowUtil
import com.yanzhenjie.album.widget.photoview.PhotoViewAttacher

import org.greenrobot.eventbus.EventBus

class CollegeInfoStyleDetailFragment() : BaseFragment() {
    internal var urls: ArrayList<String>? = null
    /**
     * Holds only the attacher of the last image built, yet page selection calls update on it.
     */
    internal var mAttacher: PhotoViewAttacher? = null
    /**
     * Index of the page shown: the intent value first, then each selected page.
     */
    internal var postion: Int = 0
    /**
     * Shared with MyPagerAdapter by reference; removing an entry here changes what the pager shows
     * after notifyDataSetChanged.
     */
    internal var list: ArrayList<View>? = null
    internal var pager: MyPagerAdapter? = null

    override fun setlistener() {
    }

    override fun initdata() {
    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_collegestyle_detail
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    private fun initview(imgurls: List<String>?) {
        list = ArrayList()
        // imgurls must be non-null; an empty list hides the pager instead of building pages.
        if (!imgurls!!.isEmpty()) {
            val size = imgurls.size
            for (i in 0 until size) {
                val imageView = ImageView(activity)
                // Both -1 values are MATCH_PARENT, so each page fills the pager.
                imageView.layoutParams = ViewGroup.LayoutParams(-1, -1)
                // The placeholder stays visible until the remote bitmap loads into the same view.
                imageView.setImageResource(R.mipmap.image_kindergarten)
                mAttacher = PhotoViewAttacher(imageView)
                mAttacher!!.scaleType = ImageView.ScaleType.CENTER_CROP
                ImagUtil.showLoadBitMap(activity, imgurls[i], imageView, mAttacher)
                list!!.add(imageView)
            }
            pager = MyPagerAdapter(list!!)
            view!!.findViewById<ViewPager>(R.id.view_pager).adapter = pager
            // The current item is set after the adapter, so the tapped image opens first.
            view!!.findViewById<ViewPager>(R.id.view_pager).currentItem = postion
        } else {
            view!!.findViewById<ViewPager>(R.id.view_pager).visibility = View.GONE
        }
    }

    fun realInit() {
        WindowUtil.setTopViewGroupOffest(view!!.findViewById<LinearLayout>(R.id.lin_root))
        val i = getActivity()!!.intent
        //获取照片
        urls = i.getStringArrayListExtra("collegestyleimgurl")
        //获取当前点击位置
        postion = i.getIntExtra("collegestylepostion", 0)
        if (urls != null) {
            if (urls!!.size > 0) {
                // The last URL is dropped before display: four extras give three pages, and
                // position 0 titles "1/3".
                urls!!.removeAt(urls!!.size - 1)
                initview(urls!!)
                view!!.findViewById<TextView>(R.id.tv_title).text = (postion + 1).toString() + "/" + urls!!.size
            } else {
                view!!.findViewById<TextView>(R.id.tv_title).text = "0/0"
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun realSetListener() {

        view!!.findViewById<RelativeLayout>(R.id.rel_delete).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {


                // Removes the page at the current index and, one second later, posts that index as
                // a string so listeners can drop the matching entry.
                val current = view!!.findViewById<ViewPager>(R.id.view_pager).currentItem
                if (list!!.size > 0) {
                    list!!.removeAt(current)
                    pager!!.notifyDataSetChanged()
                    val finalCurrent = current
                    Handler().postDelayed({
                        val obj = EventsObj()
                        obj.delCollegeStylepositon = "" + finalCurrent
                        EventBus.getDefault().post(obj)
                    }, 1000)
                }
                // Title after a delete, clamped to the new size: with three pages, deleting index
                // 2 gives "2/2", deleting index 0 gives "1/2"; with an empty list it shows "0/0".
                var temp = current + 1
                if (temp >= list!!.size) {
                    temp = list!!.size
                }

                view!!.findViewById<TextView>(R.id.tv_title).text = temp.toString() + "/" + list!!.size

            }
        }))
        view!!.findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    getActivity()!!.onBackPressed()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }))

        // On each selection the title becomes the 1-based index over the remaining page count;
        // without URLs it stays "0/0".
        view!!.findViewById<ViewPager>(R.id.view_pager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(i: Int) {
                if (urls != null) {
                    view!!.findViewById<TextView>(R.id.tv_title).text = (i + 1).toString() + "/" + list!!.size
                    postion = i
                    mAttacher!!.update()
                } else {
                    view!!.findViewById<TextView>(R.id.tv_title).text = "0/0"
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })


    }

    /**
     * Serves prebuilt views from viewList, adding and removing them from the container as pages
     * come and go.
     */
    inner class MyPagerAdapter(private val viewList: List<View>) : PagerAdapter() {

        override fun getCount(): Int {
            return viewList.size
        }

        override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
            // Each page's key object is its view itself.
            return arg0 === arg1
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewList[position])
            return viewList[position]

        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the pager discard and re-instantiate every page on
            // notifyDataSetChanged, which the delete button relies on to show the shortened list.
            return POSITION_NONE
        }
    }
}
