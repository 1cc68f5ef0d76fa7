/*
 * Lets the user pick a region from a bottom popup and type a detail address of at most 50
 * characters, then returns both to the caller. On start it reads the previous page's intent extras
 * into the city label, the three region codes and the detail field, and only then builds the popup
 * from the code string, so that order must hold. The save button validates both inputs and copies
 * the popup's three codes into the fields. It then posts an EventsObj carrying a map through
 * EventBus and also returns the same codes and detail as an activity result.
 */
package com.valvodex.yszp.pages.job

import android.view.View

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.popwin.ShowSelecCityPopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_college_baseedit_address.*

import org.greenrobot.eventbus.EventBus

class JobPlaceEditFragment : BaseFragment() {

    /**
     * The three region codes, kept in this order. They are replaced by the intent codes when those
     * split into exactly three parts, and by the popup's selection on save.
     */
    private var shencode: String? = "420000"
    private var shicode: String? = "420100"
    private var qucode: String? = ""
    internal var address_name: String? = null
    internal var address_codes: String? = null
    internal var address_detail: String? = null
    private var showSelecCityPopuWindow: ShowSelecCityPopuWindow? = null

    /**
     * Request code passed back with the result when saving.
     */
    internal val REQUST_ADDR = 120
    /**
     * Detail length limit, shown in the counter as "n/50".
     */
    internal var max = 50

    override fun getLayoutResource(): Int {
        return R.layout.activity_college_baseedit_address
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * realInit must run before realSetListener because the click listeners read the popup that
     * initpop creates.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit() {
        WindowUtil.setTopViewGroupOffest(rel_root)
        showLastPageData()
        initpop()
    }

    //展示上级页面数据
    internal fun showLastPageData() {
        //选择地址
        val intent = getActivity()!!.intent
        address_name = intent.getStringExtra("addressname")
        if (address_name != null) {
            // The name has the form "<region>-<detail>", as built on save. The label keeps the
            // text before the last '-', so "A-B-Room 3" shows "A-B".
            val index1 = address_name!!.lastIndexOf("-")
            tv_city.text = address_name!!.substring(0, index1)
        }
        address_codes = intent.getStringExtra("addresscodeexp")
        if (address_codes == null) {
            // The fallback means address_codes is never null after this point, so initpop always
            // creates the popup.
            address_codes = "420000,420100,420111"
        }
        // dropLastWhile removes trailing empty pieces, so "a,b,c," still gives three parts. Any
        // other count keeps the current codes.
        val dzs = address_codes!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (dzs.size == 3) {
            shencode = dzs[0]
            shicode = dzs[1]
            qucode = dzs[2]
        }

        address_detail = intent.getStringExtra("addressdetail")

        if (address_detail != null) {
            edt_addr_des.setText(address_detail)
            // Puts the cursor at the end of the restored text.
            edt_addr_des.setSelection(address_detail!!.length)
            tv_num.text = address_detail!!.length.toString() + "/" + max
        }
    }

    //初始化pop
    internal fun initpop() {
        if (address_codes != null) {
            showSelecCityPopuWindow = ShowSelecCityPopuWindow(activity, layoutInflater,
                    tv_city, address_codes)
        }
    }

    //检查输入的合法性
    internal fun checkInput(): Boolean {
        //检查城市输入
        if (tv_city.text.toString().trim { it <= ' ' }.length == 0) {
            // The result of showerr becomes the result of the check.
            return ToastUtil.showerr("请选择城市", getActivity())
        }
        //检查详细地址输入
        if (edt_addr_des.text.toString().trim { it <= ' ' }.length == 0) {
            return ToastUtil.showerr("请填写详细地址", getActivity())
        }
        //获取pop的id
        if (showSelecCityPopuWindow != null) {
            shencode = showSelecCityPopuWindow!!.provincecode
            shicode = showSelecCityPopuWindow!!.citycode
            qucode = showSelecCityPopuWindow!!.areacode
        }
        return true
    }

    override fun setlistener() {

    }

    override fun initdata() {

    }

    fun realSetListener() {
        // Keeps tv_num showing the current length against max as the user types.
        WindowUtil.listenEditChangeNume(edt_addr_des, max, tv_num)
        lin_select_city.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    if (showSelecCityPopuWindow != null) {
                        // Reseeds the popup with its own current codes before showing it, so it
                        // opens on the last selection.
                        showSelecCityPopuWindow!!.sedDefaultCodes(showSelecCityPopuWindow!!.provincecode + "," + showSelecCityPopuWindow!!.citycode + "," + showSelecCityPopuWindow!!.areacode)
                        showSelecCityPopuWindow!!.showFromBottom(lin_select_city)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }))

        base_head.rightTv.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    if (checkInput()) {
                        // A null code ends the save quietly, with no message shown.
                        if (shencode == null) {
                            return
                        }
                        if (shicode == null) {
                            return
                        }
                        if (qucode == null) {
                            return
                        }

                        if (edt_addr_des.text.toString().trim { it <= ' ' } != null) {
                            //给EventBus发送值
                            val hashMap = HashMap<String, String>()
                            // Codes are comma-joined in the same order that showLastPageData
                            // splits them.
                            hashMap["addresscode"] = shencode + "," + shicode + "," + qucode
                            hashMap["addressdetail"] = edt_addr_des.text.toString()
                            // Builds the "<region>-<detail>" form that showLastPageData parses
                            // when this page is opened again.
                            hashMap["addressname"] = tv_city.text.toString() + "-" + edt_addr_des.text.toString()
                            val eventsObj = EventsObj()
                            eventsObj.selecAddress = hashMap
                            EventBus.getDefault().post(eventsObj)
                            WindowUtil.closeKeybord(edt_addr_des, activity)
                            // The result string is the codes, then "@@@@@@", then the detail, for
                            // example "a,b,c@@@@@@Room 3".
                            WindowUtil.backlasetActivityWithResult(activity, REQUST_ADDR,
                                    shencode + "," + shicode + "," + qucode + "@@@@@@" + edt_addr_des.text.toString())

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }))

        base_head.leftRel.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    getActivity()!!.onBackPressed()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }))
    }

}
