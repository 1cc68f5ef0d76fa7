/*
 * Shows welfare options loaded through DaoUtil in a recycler list, preselecting the items passed
 * in the host activity's intent extras "welfare" and "welfare_code" as comma-separated text.
 * doforKolinInit loads the data, builds the adapter and then wires the title bar buttons. The
 * right button joins the adapter's selections into one "names&&codes" string, posts it in an
 * EventsObj through EventBus and closes the page with onBackPressed.
 */
package com.valvodex.yszp.pages.job

import android.view.View

import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.RecycleFuliAdapter
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.WelfareData
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.DaoUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.FormInputUtil
import com.valvodex.yszp.util.WindowUtil

import kotlinx.android.synthetic.main.activity_jobfuli_edit.*

import org.greenrobot.eventbus.EventBus

/**
 * 工作的福利设置页面
 */
class JobFuliFragment : BaseFragment() {
    private var recycleFuliAdapter: RecycleFuliAdapter? = null
    private var all: List<WelfareData?>? = ArrayList()
    private var selectcodes: List<String> = ArrayList()
    internal var selectData: String? = null
    internal var selectDataCode: String? = null
    internal var result: String? = null

    /**
     * Data is loaded and the list built before the title bar click handlers are attached.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }
    fun realInit() {
        WindowUtil.setTopViewGroupOffest(rel_root)
        initall()
        initbigpics()
    }

    private fun initall() {
        // The full option list and a list of codes both come from DaoUtil; the codes go to the
        // adapter as its fourth argument in both branches.
        all = DaoUtil.getWelfares()
        selectcodes = DaoUtil.getWelfareCodes()
        // Both extras may be absent; a null selectData makes initbigpics build the adapter with no
        // preselection.
        selectData = activity!!.intent.getStringExtra("welfare")
        selectDataCode = activity!!.intent.getStringExtra("welfare_code")
    }

    private fun initbigpics() {
        if (selectData != null) {
            if (all != null) {
                // Splitting "a,b," and dropping trailing empty pieces gives [a, b]; names and
                // codes are passed to the adapter as two separate lists.
                recycleFuliAdapter = RecycleFuliAdapter(all, DataUtil.converArray2List(selectData!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()),
                        DataUtil.converArray2List(selectDataCode!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()), selectcodes)
            }
        } else {
            if (all != null) {
                recycleFuliAdapter = RecycleFuliAdapter(all, null, null, selectcodes)
            }
        }
        // If all was null, no adapter was created, and a null adapter is passed here.
        WindowUtil.useRecycleList(activity!!,recycler_selected, recycleFuliAdapter)
    }


    fun realSetListener() {

        base_coll.rightTv.setOnClickListener(ClickProxy(View.OnClickListener {
            if (recycleFuliAdapter != null) {
                // Selected names and original values are each joined by commas, then combined,
                // e.g. "A,B&&1,2".
                result = FormInputUtil.converListStringToStr(recycleFuliAdapter!!.selectString, ",")
                val s = FormInputUtil.converListStringToStr(recycleFuliAdapter!!.selectOrgin, ",")
                result += "&&$s"

                // If the combined text contains "null" anywhere, a clear request with clearful set
                // to "1" is posted instead of the tag; both branches then leave the page.
                if (!result!!.contains("null")) {
                    val obj = EventsObj()
                    obj.fulitag = result
                    EventBus.getDefault().post(obj)
                    activity!!.onBackPressed()

                } else {
                    val obj = EventsObj()
                    obj.clearful = "1"
                    EventBus.getDefault().post(obj)
                    activity!!.onBackPressed()
                }

            }
        }))
        // The left button leaves without posting any event.
        base_coll.leftRel.setOnClickListener(ClickProxy (View.OnClickListener {
            activity!!.onBackPressed()
        }))
    }

    override fun initdata() {


    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_jobfuli_edit
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun setlistener() {

    }
}
