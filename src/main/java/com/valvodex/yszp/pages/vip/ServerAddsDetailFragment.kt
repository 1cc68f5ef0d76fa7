/*
 * Shows one of three kinds of paid service package in a list and lets the user buy one. The kind
 * is an int extra on the host activity's intent. doforKolinInit runs realInit and then
 * realSetListener. realInit registers with EventBus, reads showType, styles the header and
 * requests the list through getdataFromNet. getdataFromNet replaces listData and serverAddapter
 * when a non-empty list arrives, and the buy click reads both to open the payment page. A
 * payment-success event re-fetches the list, and onDestroy unregisters from EventBus.
 */
package com.valvodex.yszp.pages.vip

import android.app.Activity
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.ServerAddapter
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.ZpResponseLatest
import com.valvodex.yszp.enumartion.YszpConstant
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
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ServerAddsDetailFragment : BaseFragment() {
    /**
     * Stays 0 until realInit reads the intent extra. It picks the style code sent to the server,
     * the unit in the remaining-count text and the package name prefix.
     */
    var showType = 0
    /**
     * Null until the first non-empty response. The buy click treats null as nothing selected.
     */
    var serverAddapter: ServerAddapter? = null
    /**
     * Replaced by the server list on each non-empty response. It is indexed with the adapter's
     * selectPostion, so it must be the same list the adapter was built from.
     */
    var listData: ArrayList<Data> = ArrayList<Data>()


    /**
     * Runs only for events whose getPaysuccess is non-null, and re-requests the current kind so
     * the list and remaining count refresh. With no threadMode set, EventBus calls this on the
     * posting thread.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response != null && response.getPaysuccess() != null) {
            if (showType == YszpConstant.SHOW_TYPE_RESUME) {
                getdataFromNet("1")
            } else if (showType == YszpConstant.SHOW_TYPE_INVITE) {
                getdataFromNet("2")
            } else if (showType == YszpConstant.SHOW_TYPE_MAILING) {
                getdataFromNet("3")
            } else {
                // Any showType other than the three known kinds falls back to style "1" here.
                getdataFromNet("1")
            }
        }
    }


    override fun getLayoutResource(): Int {
        return R.layout.page_servers_add_sub
    }

    override fun initdata() {}
    override fun setlistener() {}
    override fun getFragmentTagIdStr(): String? =
        null

    /**
     * realInit must run before realSetListener. Both dereference view!!, so this must run after
     * the fragment's view exists.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * Each known kind sets the header image, both titles, the hint and the buy button colour, then
     * fetches its own style, for example SHOW_TYPE_INVITE fetches "2". The final branch only sets
     * the texts: it makes no request and leaves the button colour unchanged.
     */
    fun realInit() {
        WindowUtil.setTopViewGroupOffest(view!!.findViewById<LinearLayout>(R.id.lin_root))
        // EventBus throws if the same subscriber registers twice, so this must run once per
        // instance. It pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        val rel_rightimg = view!!.findViewById<RelativeLayout>(R.id.rel_rightimg)
        rel_rightimg.setVisibility(View.GONE)
        val tv_mid_title = view!!.findViewById<TextView>(R.id.tv_mid_title)
        tv_mid_title.setText("增值服务")
        // The extra defaults to 0 when absent. getActivity()!! requires the fragment to be
        // attached.
        showType = getActivity()!!.getIntent().getIntExtra(YszpConstant.SERVER_SHOW_TYPE, 0)
        if (showType == YszpConstant.SHOW_TYPE_RESUME) {
            view!!.findViewById<ImageView>(R.id.img_head_bg)
                    .setImageResource(R.mipmap.image_resumepackage)
            val tv_title = view!!.findViewById<TextView>(R.id.tv_title)
            tv_title.setText("简历套餐")
            val tv_mid_title1 = view!!.findViewById<TextView>(R.id.tv_mid_title)
            tv_mid_title1.setText("简历套餐")
            val tv_title_hint = view!!.findViewById<TextView>(R.id.tv_title_hint)
            tv_title_hint.setText("坐等人才上门不如主动出击，海量幼教人才简历任性看")
            view!!.findViewById<TextView>(R.id.tv_goumai)
                    .setBackgroundColor(Color.parseColor("#4de4ad"))
            getdataFromNet("1")
        } else if (showType == YszpConstant.SHOW_TYPE_INVITE) {
            view!!.findViewById<ImageView>(R.id.img_head_bg)
                    .setImageResource(R.mipmap.image_interviewmessage)
            val tv_title = view!!.findViewById<TextView>(R.id.tv_title)
            tv_title.setText("面试提醒")
            val tv_mid_title1 = view!!.findViewById<TextView>(R.id.tv_mid_title)
            tv_mid_title1.setText("面试提醒")
            val tv_title_hint = view!!.findViewById<TextView>(R.id.tv_title_hint)
            tv_title_hint.setText("当您发送面试邀请时，系统将向求职者手机发送一条通知短信，确保邀请通知到求职者")
            getdataFromNet("2")
            view!!.findViewById<TextView>(R.id.tv_goumai)
                    .setBackgroundColor(Color.parseColor("#78abf4"))
        } else if (showType == YszpConstant.SHOW_TYPE_MAILING) {
            view!!.findViewById<ImageView>(R.id.img_head_bg)
                    .setImageResource(R.mipmap.image_resumedeliverymessage)
            val tv_title = view!!.findViewById<TextView>(R.id.tv_title)
            tv_title.setText("投递提醒")
            val tv_mid_title1 = view!!.findViewById<TextView>(R.id.tv_mid_title)
            tv_mid_title1.setText("投递提醒")
            val tv_title_hint = view!!.findViewById<TextView>(R.id.tv_title_hint)
            tv_title_hint.setText("当求职者投递您的职位时，您将收到一条短信提醒，避免错过优秀人才")
            getdataFromNet("3")
            view!!.findViewById<TextView>(R.id.tv_goumai)
                    .setBackgroundColor(Color.parseColor("#ffc325"))
        } else {
            view!!.findViewById<ImageView>(R.id.img_head_bg)
                    .setImageResource(R.mipmap.image_resumepackage)
            val tv_title = view!!.findViewById<TextView>(R.id.tv_title)
            tv_title.setText("简历套餐")
            val tv_mid_title1 = view!!.findViewById<TextView>(R.id.tv_mid_title)
            tv_mid_title1.setText("简历套餐")
            val tv_title_hint = view!!.findViewById<TextView>(R.id.tv_title_hint)
            tv_title_hint.setText("等人才上门不如主动出击，海量幼教人才简历任性看")
        }
    }

    /**
     * Unregisters before super.onDestroy so no further payment events reach this fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Sends the request only when MainUtil.doBeforNet(activity) returns true, passing the stored
     * token and the style code. The call is asynchronous, so results arrive later in onResponse or
     * onFailure.
     */
    internal fun getdataFromNet(style: String) {
        if (MainUtil.doBeforNet(activity)) {
            val call: Call<ResponseBody> = NetWorkManager.getApiService().recruitersServelist(
                    YszpConstant.TOKEN_USERTOKEN, style
            )
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val serverResponse: ZpResponseLatest? =
                                CovertGosnUtil.covertResponse(
                                        "ServerAddsDetailFragment,recruitersServelist", response, getActivity()!!)
                        // A null response, null data or an empty list leaves the current list,
                        // adapter and remaining text unchanged.
                        if (serverResponse != null && serverResponse.data != null) {
                            if (serverResponse.data.data.size > 0) {
                                // Casts the server list to ArrayList and sets the first entry's
                                // selected flag to 1 before the adapter is built from it.
                                listData = serverResponse.data!!.data as ArrayList<Data>
                                listData.get(0).setSelected(1)
                                // Creates a new layout manager and adapter on every successful
                                // fetch, so a refresh after payment replaces the old adapter and
                                // its selection.
                                val linearLayoutManager = LinearLayoutManager(getContext())
                                linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
                                val recy_data = view!!.findViewById<RecyclerView>(R.id.recy_data)
                                recy_data.setLayoutManager(linearLayoutManager)
                                serverAddapter = ServerAddapter(listData, showType)
                                val recy_data1 = view!!.findViewById<RecyclerView>(R.id.recy_data)
                                recy_data1.setAdapter(serverAddapter)
                                // The remaining count uses serve_num with a unit: 份 for resumes, 条
                                // for the two message kinds. For example, serve_num 5 on the
                                // resume kind shows "剩余5份". Other kinds leave the text untouched.
                                if (showType == YszpConstant.SHOW_TYPE_RESUME) {
                                    val tv_remains = view!!.findViewById<TextView>(R.id.tv_remains)
                                    tv_remains.setText("剩余" + serverResponse.data.serve_num + "份")
                                } else if (showType == YszpConstant.SHOW_TYPE_MAILING) {
                                    val tv_remains = view!!.findViewById<TextView>(R.id.tv_remains)
                                    tv_remains.setText("剩余" + serverResponse.data.serve_num + "条")
                                } else if (showType == YszpConstant.SHOW_TYPE_INVITE) {
                                    val tv_remains = view!!.findViewById<TextView>(R.id.tv_remains)
                                    tv_remains.setText("剩余" + serverResponse.data.serve_num + "条")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while parsing or binding is printed and saved through
                        // MyExceptionHandler with code "1" instead of escaping the callback.
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1", e)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    /** 这里是失败原因处理  */
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        }
    }

    /**
     * Both clicks go through ClickProxy. The buy click needs an adapter with selectPostion other
     * than -1; otherwise it shows an error toast.
     */
    fun realSetListener() {
        view!!.findViewById<TextView>(R.id.tv_goumai).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (serverAddapter != null && serverAddapter!!.selectPostion != -1) {
                    var packageNames = ""
                    if (showType == YszpConstant.SHOW_TYPE_RESUME) {
                        // The name combines a prefix, the selected entry's getNum and a unit. For
                        // example, num 20 on the resume kind gives "简历20份". An unknown kind leaves
                        // the name empty.
                        packageNames = "简历" + listData.get(serverAddapter!!.selectPostion).getNum() + "份"
                    } else if (showType == YszpConstant.SHOW_TYPE_MAILING) {
                        packageNames = "短信" + listData.get(serverAddapter!!.selectPostion).getNum() + "条"
                    } else if (showType == YszpConstant.SHOW_TYPE_INVITE) {
                        packageNames = "短信" + listData.get(serverAddapter!!.selectPostion).getNum() + "条"
                    }
                    val id = listData.get(serverAddapter!!.selectPostion).getId()
                    // The price is prefixed with ¥, so a price of 99 becomes "¥99".
                    val packagePrice = "¥" + listData.get(serverAddapter!!.selectPostion).getPrice()
                    // Passes "0", the package id, name, price and "yszp_serve" to the payment
                    // page. It casts context to Activity, which holds only while the fragment is
                    // attached to an activity.
                    WindowUtil.gotoSelectPayPayge(
                            "0", id, packageNames,
                            packagePrice, "yszp_serve", context as Activity
                    )
                } else {
                    ToastUtil.showerr("请选择购买种类", getActivity())
                }
            }
        }))
        view!!.findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Back is delegated to the host activity's onBackPressed.
                getActivity()!!.onBackPressed()
            }
        }))

    }
}
