/*
 * Shows the job seeker's work entries from YszpConstant.userinfo_jobseekers.undergolist as an
 * editable list. doforKolinInit calls realInit, then realSetListener. realInit registers with
 * EventBus, disables refresh and load-more, sets the header and fills the list. An EventsObj whose
 * ojbdata contains "-resumeundergo-" reloads the list from the shared undergolist. Save and back
 * both close the page, and the bottom button opens CvEditAndAddWorkExpFragment.
 */
package com.valvodex.yszp.pages.resums

import android.content.Context
import android.os.Bundle
import android.view.View
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.CvWorkxpAdapter
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.WindowUtil
import kotlinx.android.synthetic.main.base_list_work_edu.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * <B>说明：</B>简历工作经历界面
 */
class CvEditWorkexpFragment : BaseFragment() {
    /**
     * Stays null until undergolist has entries, and is replaced by a new instance on each reload.
     */
    internal var adapter: CvWorkxpAdapter? = null;

    override fun getLayoutResource(): Int {
        return R.layout.base_list_work_edu;//set layout resouse
    }

    //初始化
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }
    fun realInit() {
        // Registered once per init and undone in onDestroy. Registering the same instance again
        // would make EventBus throw.
        EventBus.getDefault().register(this);
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        WindowUtil.setTopViewGroupOffest(rel_head_root);

        inithead()
        getData()
    }


    @Subscribe
    public fun onMessageEvent(response: EventsObj?) {
        if (response!=null&&response.ojbdata!=null){
            // Substring match: any tag containing "-resumeundergo-" reloads the list. Other tags,
            // including the education one, are ignored here.
            if (response.ojbdata.contains("-resumeundergo-")){
                getData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once unregistered, the destroyed fragment receives no further events.
        EventBus.getDefault().unregister(this);

    }

    internal fun getData() {
        // An empty list only hides the data header. The adapter already set on list_base is not
        // replaced.
        if (!YszpConstant.userinfo_jobseekers.undergolist.isEmpty()){
            adapter= CvWorkxpAdapter(activity as Context,YszpConstant.userinfo_jobseekers.undergolist);
            adapter!!.isshowedit=true;
            rel_head_data.visibility=View.VISIBLE;
            list_base.adapter=adapter;
        }else{
            rel_head_data.visibility=View.GONE;
        }
    }

    internal fun inithead() {
        base_head.midTv.setText(R.string.cv_workxp)
        // The right button reads Save but, as realSetListener shows, it only closes the page.
        base_head.rightTv.setText(R.string.save)
        tv_bottom_btn_addworkexp.visibility=View.VISIBLE
    }

    override fun setlistener() {

    }

    override fun initdata() {

    }


    override fun getFragmentTagIdStr(): String? {
        return null
    }

    fun realSetListener() {
        // Failures from onBackPressed, including a null activity, are caught and printed instead
        // of crashing the click.
        base_head.rightTv.setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                activity!!.onBackPressed()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }))
        base_head.leftRel.setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                activity!!.onBackPressed()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }))
        tv_bottom_btn_addworkexp.setOnClickListener(ClickProxy(View.OnClickListener {
            //添加工作经历
            MainUtil.goPage(CvEditAndAddWorkExpFragment::class.java.name, Bundle(), getActivity()!!)
        }));
    }
}
