/*
 * A form for creating a job post, which becomes an edit form when the host intent carries a
 * jobintentkey id. Choices are kept in fields rather than read back from views. Picker popups
 * store codes from DaoUtil lists, and EventBus events store the description, welfare and address
 * values. In edit mode the form is filled from a serialized Data extra, or fetched from the server
 * when that extra is absent. The header's right button validates the fields in order and sends
 * them in one editpositioninfo call, passing a null id when creating. The fragment registers with
 * EventBus in realInit and unregisters in onDestroy.
 */
package com.valvodex.yszp.pages.job

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowSelecEduc4JobPopuWindow
import com.valvodex.yszp.popwin.ShowSelecExpectSalaryPopuWindow
import com.valvodex.yszp.popwin.ShowSelecOnItemPopuWindow
import com.valvodex.yszp.popwin.ShowSelecPositionTypePopuWindow
import com.valvodex.yszp.popwin.ShowSelecUndergoPopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DaoUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.util.ZpHttpUtil
import com.valvodex.yszp.widgets.BaseHead

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 发布新职位 / 编辑职位（传入jobintentkey时为编辑）
 */
class JobPostNewFragment : BaseFragment() {
    /**
     * A null id means create mode. A non-null id switches the header texts and is sent with the
     * save.
     */
    internal var id: String? = null
    internal var position_type: String? = null
    /**
     * Salary and experience are each stored as a start/end pair of strings taken from one picker
     * code.
     */
    internal var salary_s: String? = null
    internal var salary_e: String? = null
    internal var undergo_s: String? = null
    internal var undergo_e: String? = null
    internal var educ: String? = null
    internal var welfare: String? = null
    internal var welfare_name: String? = null
    internal var synopsis: String? = null
    internal var address: String? = null
    internal var address_detailed: String? = null
    internal var address_name: String? = null

    private var type_pop: ShowSelecPositionTypePopuWindow? = null
    private var salary_pop: ShowSelecExpectSalaryPopuWindow? = null
    private var undergo_pop: ShowSelecUndergoPopuWindow? = null
    private var educ_pop: ShowSelecEduc4JobPopuWindow? = null

    override fun getLayoutResource(): Int {
        return R.layout.activity_jobpost_new
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun initdata() {
    }

    override fun setlistener() {
    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * This is the shorthand behind every label access. It uses view!!, so it is only valid while
     * the fragment view exists.
     */
    internal fun tv(resId: Int): TextView {
        return view!!.findViewById(resId)
    }

    fun realInit() {
        // This must be balanced by the unregister in onDestroy. EventBus throws if the same object
        // registers twice, so realInit must not run twice on one instance.
        EventBus.getDefault().register(this)
        WindowUtil.setTopViewGroupOffest(view!!.findViewById<View>(R.id.lin_root) as LinearLayout)
        // initPop casts the activity to ExpandActivity, so this fragment must be hosted by one.
        initPop()
        id = activity!!.intent.getStringExtra("jobintentkey")
        val head = view!!.findViewById<BaseHead>(R.id.base_head)
        if (id == null) {
            head.midTv.text = "发布职位"
            head.rightTv.text = "发布"
        } else {
            head.midTv.text = "编辑职位"
            head.rightTv.text = "保存"
            // The safe cast turns a missing extra, or one of another type, into null. The form is
            // then loaded from the server by id.
            val position = activity!!.intent.getSerializableExtra("positon") as? Data
            if (position != null) {
                showdata(position)
            } else {
                getDataFromNet()
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    internal fun initPop() {
        // All four popups share the activity's view_bg as their backdrop view.
        val bg = (activity as ExpandActivity).view_bg
        type_pop = ShowSelecPositionTypePopuWindow(activity, layoutInflater, tv(R.id.tv_jobtype))
        type_pop!!.viewmeng = bg
        type_pop!!.setDoforchoose(object : ShowSelecOnItemPopuWindow.Doforchoose {
            override fun dosomesth(pos: Int) {
                // pos indexes DaoUtil's list directly, so the popup must list types in the same
                // order as getPositonTypes or the wrong code is stored.
                position_type = DaoUtil.getPositonTypes()[pos].code
            }
        })
        salary_pop = ShowSelecExpectSalaryPopuWindow(activity, layoutInflater, tv(R.id.tv_salary))
        salary_pop!!.viewmeng = bg
        salary_pop!!.setDoforchoose(object : ShowSelecOnItemPopuWindow.Doforchoose {
            override fun dosomesth(pos: Int) {
                //code为 "起薪,止薪"
                val codes = DaoUtil.getExpectSalaryDatas()[pos].code.split(",")
                salary_s = codes[0]
                salary_e = if (codes.size > 1) codes[1] else codes[0]
            }
        })
        undergo_pop = ShowSelecUndergoPopuWindow(activity, layoutInflater, tv(R.id.tv_undergo))
        undergo_pop!!.viewmeng = bg
        undergo_pop!!.setDoforchoose(object : ShowSelecOnItemPopuWindow.Doforchoose {
            override fun dosomesth(pos: Int) {
                //code为 "最少年限,最多年限"
                val codes = DaoUtil.getUndergoDatas()[pos].code.split(",")
                undergo_s = codes[0]
                undergo_e = if (codes.size > 1) codes[1] else codes[0]
            }
        })
        educ_pop = ShowSelecEduc4JobPopuWindow(activity, layoutInflater, tv(R.id.tv_educ))
        educ_pop!!.viewmeng = bg
        educ_pop!!.setDoforchoose(object : ShowSelecOnItemPopuWindow.Doforchoose {
            override fun dosomesth(pos: Int) {
                educ = DaoUtil.getEducForjobDatas()[pos].code
            }
        })
    }

    internal fun getDataFromNet() {
        if (!MainUtil.doBeforNet(activity)) return
        // This request wraps the token with ZpHttpUtil.getToken, while the save call passes the
        // raw token.
        NetWorkManager.getApiService().recruitersPositioninfo(ZpHttpUtil.getToken(YszpConstant.TOKEN_USERTOKEN), id).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val json = CovertGosnUtil.covertResponse("JobPostNewFragment,recruitersPositioninfo", response, activity!!)
                    // The result is shown only when both the converted response and its data are
                    // non-null. Any exception is printed and stored.
                    if (json?.data != null) {
                        showdata(json.data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MyExceptionHandler.saveExceptionTodb("1", e)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CovertGosnUtil.doWithFailNet(activity, call, t)
            }
        })
    }

    //编辑时把职位数据填入表单
    internal fun showdata(p: Data) {
        if (p.position_name != null) {
            view!!.findViewById<EditText>(R.id.edt_jobname).setText(p.position_name)
        }
        position_type = p.position_type
        var typename = p.position_type_name
        // When the server sends no type name, it is looked up by code in the local type list. If
        // neither source gives a name, setText leaves the label unchanged.
        if (typename == null) {
            typename = DaoUtil.getPositonTypes()?.firstOrNull { it.code == position_type }?.name
        }
        setText(R.id.tv_jobtype, typename)
        salary_s = p.position_salary_s
        salary_e = p.position_salary_e
        if (salary_s != null) {
            // The picker code is rebuilt as "start,end" to find its label. For example, 3000 and
            // 5000 search for "3000,5000", and if nothing matches the label shows "3000-5000".
            val salaryname = DaoUtil.getExpectSalaryDatas()?.firstOrNull { it.code == "$salary_s,$salary_e" }?.name
            setText(R.id.tv_salary, salaryname ?: "$salary_s-$salary_e")
        }
        undergo_s = p.position_undergo_s
        undergo_e = p.position_undergo_e
        // Experience and education labels come only from the server names, with no local lookup.
        setText(R.id.tv_undergo, p.position_undergo_name)
        educ = p.position_educ
        setText(R.id.tv_educ, p.position_educ_name)
        welfare = p.position_welfare
        welfare_name = p.position_welfare_name
        setText(R.id.tv_fuli, welfare_name)
        synopsis = p.position_synopsis
        setText(R.id.tv_jobdesc, synopsis)
        address = p.position_address
        address_detailed = p.position_address_detailed
        // The label is built as "name-detail" only when both parts exist. Otherwise address_name
        // keeps its earlier value.
        if (p.position_address_name != null && address_detailed != null) {
            address_name = p.position_address_name + "-" + address_detailed
        }
        setText(R.id.tv_address, address_name)
    }

    /**
     * Null text is skipped, so a missing value never clears what a label already shows.
     */
    internal fun setText(resId: Int, text: String?) {
        if (text != null) {
            tv(resId).text = text
        }
    }

    /**
     * No threadMode is given, so the handler runs on the posting thread. Each non-null part of the
     * event updates its own fields, so one event can change several.
     */
    @Subscribe
    fun onMessageEvent(eventsObj: EventsObj?) {
        if (eventsObj == null) return
        if (eventsObj.changeDes != null) {
            // The trim removes spaces and control characters at both ends, which matches Java's
            // String.trim.
            synopsis = eventsObj.changeDes.trim { it <= ' ' }
            tv(R.id.tv_jobdesc).text = synopsis
        }
        if (eventsObj.fulitag != null) {
            //"名称1,名称2&&code1,code2"
            val parts = eventsObj.fulitag.split("&&")
            welfare_name = parts[0]
            welfare = if (parts.size > 1) parts[1] else null
            tv(R.id.tv_fuli).text = welfare_name
        }
        // This is checked after fulitag, so an event carrying both ends with welfare cleared.
        if (eventsObj.clearful != null) {
            welfare_name = null
            welfare = null
            tv(R.id.tv_fuli).text = ""
        }
        if (eventsObj.selecAddress != null) {
            // A missing map key gives null, and checkInput then rejects the address.
            address = eventsObj.selecAddress["addresscode"]
            address_detailed = eventsObj.selecAddress["addressdetail"]
            address_name = eventsObj.selecAddress["addressname"]
            tv(R.id.tv_address).text = address_name
        }
    }

    /**
     * Checks run in a fixed order and stop at the first missing field, returning
     * ToastUtil.showerr's result. Welfare is not checked, so it may be sent as null.
     */
    internal fun checkInput(): Boolean {
        if (view!!.findViewById<EditText>(R.id.edt_jobname).text.toString().trim { it <= ' ' }.isEmpty()) {
            return ToastUtil.showerr("请填写职位名称", activity)
        }
        if (position_type == null) {
            return ToastUtil.showerr("请选择职位类别", activity)
        }
        if (salary_s == null) {
            return ToastUtil.showerr("请选择薪资范围", activity)
        }
        if (undergo_s == null) {
            return ToastUtil.showerr("请选择经验要求", activity)
        }
        if (educ == null) {
            return ToastUtil.showerr("请选择学历要求", activity)
        }
        // Here an empty string counts as missing, while the picker selections above are checked
        // only for null.
        if (synopsis.isNullOrEmpty()) {
            return ToastUtil.showerr("请填写职位描述", activity)
        }
        if (address == null || address_detailed == null) {
            return ToastUtil.showerr("请选择工作地点", activity)
        }
        return true
    }

    internal fun savedata() {
        // Validation runs first because of short-circuiting, so input errors are reported even
        // when the network check would fail.
        if (!checkInput() || !MainUtil.doBeforNet(activity)) return
        // The waiting dialog is shown before the request is queued.
        // JobPostNewFragmentSavedataClosure2 receives this fragment to handle the response.
        AlertUtil.showBaseDialog(activity!!, view!!.findViewById<View>(R.id.lin_root))
        // Arguments follow the service signature, with experience and education last rather than
        // in form order. Swapping two String arguments would still compile but send mismatched
        // data.
        NetWorkManager.getApiService().editpositioninfo(YszpConstant.TOKEN_USERTOKEN, id,
                view!!.findViewById<EditText>(R.id.edt_jobname).text.toString().trim { it <= ' ' },
                position_type, salary_s, salary_e, welfare, synopsis, address, address_detailed,
                undergo_s, undergo_e, educ).enqueue(JobPostNewFragmentSavedataClosure2(this))
    }

    /**
     * When the label has text, the popup's selection is preset from it, and the popup then opens
     * anchored to that label. Exceptions are only printed, so a failure shows nothing.
     */
    internal fun showPop(pop: ShowSelecOnItemPopuWindow?, resId: Int) {
        try {
            if (pop != null) {
                if (tv(resId).text.toString().isNotEmpty()) {
                    pop.setDeFautByString(tv(resId).text.toString())
                }
                pop.showFromBottom(tv(resId))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun realSetListener() {
        val head = view!!.findViewById<BaseHead>(R.id.base_head)
        head.leftRel.setOnClickListener(ClickProxy(View.OnClickListener { activity!!.onBackPressed() }))
        head.rightTv.setOnClickListener(ClickProxy(View.OnClickListener { savedata() }))
        view!!.findViewById<View>(R.id.lin_jobtype).setOnClickListener(ClickProxy(View.OnClickListener { showPop(type_pop, R.id.tv_jobtype) }))
        view!!.findViewById<View>(R.id.lin_salary).setOnClickListener(ClickProxy(View.OnClickListener { showPop(salary_pop, R.id.tv_salary) }))
        view!!.findViewById<View>(R.id.lin_undergo).setOnClickListener(ClickProxy(View.OnClickListener { showPop(undergo_pop, R.id.tv_undergo) }))
        view!!.findViewById<View>(R.id.lin_educ).setOnClickListener(ClickProxy(View.OnClickListener { showPop(educ_pop, R.id.tv_educ) }))
        view!!.findViewById<View>(R.id.lin_jobdesc).setOnClickListener(ClickProxy(View.OnClickListener {
            // Each sub-page is opened with the current values, when present, so it can start from
            // them.
            val bundle = Bundle()
            if (synopsis != null) {
                bundle.putString("jobdetail", synopsis)
            }
            MainUtil.goPage(JobDesEditFragment::class.java.name, bundle, activity!!)
        }))
        view!!.findViewById<View>(R.id.lin_fuli).setOnClickListener(ClickProxy(View.OnClickListener {
            val bundle = Bundle()
            // The welfare bundle is filled only when both name and code exist. A half-set state
            // opens the page empty.
            if (welfare_name != null && welfare != null) {
                bundle.putString("welfare", welfare_name)
                bundle.putString("welfare_code", welfare)
            }
            MainUtil.goPage(JobFuliFragment::class.java.name, bundle, activity!!)
        }))
        view!!.findViewById<View>(R.id.lin_address).setOnClickListener(ClickProxy(View.OnClickListener {
            val bundle = Bundle()
            // address_detailed is added even when null, so the receiving page can get a null
            // detail.
            if (address != null && address_name != null) {
                bundle.putString("addresscodeexp", address)
                bundle.putString("addressname", address_name)
                bundle.putString("addressdetail", address_detailed)
            }
            MainUtil.goPage(JobPlaceEditFragment::class.java.name, bundle, activity!!)
        }))
    }
}
