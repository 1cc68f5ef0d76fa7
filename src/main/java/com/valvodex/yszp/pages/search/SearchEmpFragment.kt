/*
 * Screen for picking an organisation (school) by name. Typing in the input copies the text into
 * tv_recall_empname and sends a network search with it. Results fill a list. Choosing a row,
 * tapping the input row or tapping save posts an EventsObj over EventBus and closes the screen.
 * The name always comes from tv_recall_empname. The code is added only when seleEmpCode was set by
 * a row click.
 */
package com.valvodex.yszp.pages.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.EmpListAdapter
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchEmpFragment : BaseFragment() {

    /**
     * Replaced with a new adapter on every non-empty search response.
     */
    internal var adapter: EmpListAdapter? = null
    internal var outEmpName: String? = null//外部传进来的名称
    internal var seleEmpCode: String? = null//选中的学校code


    /**
     * realInit runs before realSetListener, so filling in the preset name does not fire the
     * TextWatcher or start a search.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit() {

        //调整子控件顶部高度
        WindowUtil.setTopViewGroupOffest(requireView().findViewById<LinearLayout>(R.id.lin_root))


       // A missing extra leaves outEmpName null, and both views keep their layout defaults.
       outEmpName=getActivity()!!.intent.getStringExtra("earchemp")
        if(outEmpName!=null){
            requireView().findViewById<EditText>(R.id.edt_empnameinput).setText(outEmpName)
            requireView().findViewById<TextView>(R.id.tv_recall_empname).text=outEmpName
        }
    }


    /*检查输入*/
    internal fun checkInput(): Boolean {
        val  edt_empnameinput= requireView().findViewById<EditText>(R.id.edt_empnameinput)
        // The trim drops every character up to ' ', so input of only spaces or control characters
        // counts as empty and save is blocked.
        if (edt_empnameinput.text.toString().trim { it <= ' ' }.length == 0) {
            return ToastUtil.showerr("请填写单位名称", getActivity())
        }
        return true
    }

    internal fun save() {
        if (checkInput()) {
            val eventsObj = EventsObj()
            // The name is read from tv_recall_empname, not from the EditText. It holds either the
            // typed text or the name of the clicked row.
            val selectName:String=requireView().findViewById<TextView>(R.id.tv_recall_empname).text.toString()
            eventsObj.setSelectEmpName(selectName)
            // seleEmpCode is null until a row is clicked, so a typed-only name is posted without a
            // code.
            if (seleEmpCode != null) {
                eventsObj.setSelectEmpCode(seleEmpCode)
            }
            EventBus.getDefault().post(eventsObj)
            // Posting before going back delivers the selection before the screen closes.
            getActivity()!!.onBackPressed()
        }
    }

    /*
    *展示返回的数据
    * */
    private fun showListdata(list: List<Data>?) {
        // A null or empty list returns early, so the previous results stay on screen.
        if (list == null || list.size == 0) {
            return
        }
        adapter = EmpListAdapter(activity as Context, list)
        requireView().findViewById<ListView>(R.id.list_searchdata).adapter = adapter
        requireView().findViewById<ListView>(R.id.list_searchdata).onItemClickListener = ClickProxy(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Setting the label first is what makes save() post this row's school_name rather
                // than the typed text.
                requireView().findViewById<TextView>(R.id.tv_recall_empname).text=list[position].school_name
                seleEmpCode = list[position].school_id
                save()
            }
        })
    }

    /*
     *网络请求，获取学校
     **/

    internal fun searchForCollegeFromNet() {
        // When doBeforNet returns false, no request is made.
        if (!MainUtil.doBeforNet(activity as Context)) {
            return
        }
        val apiService = NetWorkManager.getApiService()
       // The query is tv_recall_empname, which onTextChanged updates just before calling this
       // method.
       val gotString:String=requireView().findViewById<TextView>(R.id.tv_recall_empname).text.toString()
        val call =
            apiService.configGetschool(
                gotString
            )
        // The request is asynchronous and one is sent per edit, so each response that arrives with
        // data replaces the list shown.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // The list is two levels down, at bean.data.data. Any null along the way, or
                    // an empty list, leaves the screen unchanged.
                    val bean = CovertGosnUtil.covertResponse("SearchEmpFragment,configGetschool", response, getActivity()!!)
                    if (bean != null) {
                        if (bean.data != null) {
                            val getdata = bean.data
                            if (getdata != null) {
                                val datalist = getdata.data
                                if (datalist != null && datalist.size > 0) {
                                    showListdata(datalist)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Parsing or display errors are caught here and stored with the tag "1", so
                    // they do not reach the callback's caller.
                    MyExceptionHandler.saveExceptionTodb("1", e)
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CovertGosnUtil.doWithFailNet(activity as Context, call, t)
            }
        })
    }

    fun realSetListener() {
        // Tapping this row saves whatever name is typed, passing through the same checkInput gate
        // as the save button.
        requireView().findViewById<LinearLayout>(R.id.lin_selec_iput).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                save()
            }
        }))


        requireView().findViewById<RelativeLayout>(R.id.rel_save).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                save()
            }
        }))

        requireView().findViewById<EditText>(R.id.edt_empnameinput).addTextChangedListener( object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
              // Mirroring the text here keeps save() and the search reading the same value.
              requireView().findViewById<TextView>(R.id.tv_recall_empname).text=s
                if (s.length > 0) {
                    searchForCollegeFromNet()
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        requireView().findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Going back from here posts no event.
                getActivity()!!.onBackPressed()
            }
        }))



    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_searchemp
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }
    /**
     * Left empty because setup runs in doforKolinInit.
     */
    override fun initdata() {
    }
    override fun setlistener() {
    }

}
