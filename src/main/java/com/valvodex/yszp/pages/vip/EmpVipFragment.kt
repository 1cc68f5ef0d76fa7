/*
 * Builds the VIP membership page and routes the user from it to payment, invitation or a QR-code
 * popup. realInit runs first: it offsets the root layout, registers with EventBus, sets the
 * header, and reads the "yaoqinma" intent extra into yaoqingcode, which controls whether the
 * lin_show_about_vip section is shown. realSetListener then wires the click handlers, most wrapped
 * in ClickProxy. Whether yaoqingcode is present decides the pay type that toPayPage sends to
 * VipPayFragment, and the code itself travels there as "datakey". Invite clicks forward
 * myyaoqingmacode to InviteFriendFragment under the same key.
 */
package com.valvodex.yszp.pages.vip

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.popwin.ShowAlertErWeiMaPopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.WindowUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class EmpVipFragment :BaseFragment() {
    /**
     * Null when the launching intent has no "yaoqinma" extra; set once in realInit and read again
     * by the section visibility and by toPayPage.
     */
    var yaoqingcode:String?=null
    /**
     * Sent to InviteFriendFragment as "datakey" only when non-null; otherwise the bundle goes
     * without that key.
     */
    var myyaoqingmacode:String?=null
    /**
     * Stays null until initPop runs at the end of realInit, so the consult click checks for null
     * before showing it.
     */
    internal var showAlertErWeiMaPopuWindow: ShowAlertErWeiMaPopuWindow?=null

    internal fun initPop(){
        showAlertErWeiMaPopuWindow= ShowAlertErWeiMaPopuWindow(activity,layoutInflater)
    }


    /**
     * realInit must run before realSetListener because both look views up through requireView(),
     * and the popup should exist before the consult handler can fire.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit(){
        WindowUtil.setTopViewGroupOffest(requireView().findViewById(R.id.lin_root))
        // Paired with the unregister in onDestroy so the bus stops delivering EventsObj to this
        // fragment once it is destroyed.
        EventBus.getDefault().register(this)
        var textparam=requireView().findViewById<TextView>(R.id.tv_mid_title)
        textparam.setText("招聘VIP会员")
        var textparam1=requireView().findViewById<RelativeLayout>(R.id.rel_rightimg)
        textparam1.visibility= View.GONE

        // activity!! throws if the fragment is detached; getStringExtra returns null when the
        // extra is absent.
        yaoqingcode=activity!!.intent.getStringExtra("yaoqinma")
        getDataFromNet()

        if (yaoqingcode!=null){
            var lin_show_about_vip=requireView().findViewById<LinearLayout>(R.id.lin_show_about_vip)
            lin_show_about_vip.visibility=View.VISIBLE
            }else{
            var lin_show_about_vip=requireView().findViewById<LinearLayout>(R.id.lin_show_about_vip)
            // INVISIBLE hides the section but keeps its layout space, unlike the GONE used for the
            // right-hand image above.
            lin_show_about_vip.visibility=View.INVISIBLE
        }

        //初始化弹窗
        initPop()
    }

    /**
     * EventBus calls this for each posted EventsObj. Only an event whose updatevipemp field is
     * non-null triggers a refresh.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?){
        if(response==null){
            return
        }
        if (response!!.updatevipemp!=null){
            getDataFromNet()
        }

    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun realSetListener(){

        // Both invite rows behave the same: they open InviteFriendFragment with the same optional
        // "datakey".
        requireView().findViewById<RelativeLayout>(R.id.rel_invite_friend2). setOnClickListener(ClickProxy(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                    var datatransfer = Bundle()
                    if (myyaoqingmacode!=null) {
                        datatransfer.putString("datakey", myyaoqingmacode)
                    }
                    // The fragment's class name acts as the page path that MainUtil.goPage opens.
                    var pagepath= InviteFriendFragment::class.java.name as String

                    MainUtil.goPage(pagepath,datatransfer,activity!!)

            }

        }))
        requireView().findViewById<RelativeLayout>(R.id.rel_invite_friend). setOnClickListener(ClickProxy(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                var datatransfer = Bundle()
                if (myyaoqingmacode!=null) {
                    datatransfer.putString("datakey", myyaoqingmacode)
                }
                var pagepath= InviteFriendFragment::class.java.name as String

                MainUtil.goPage(pagepath,datatransfer,activity!!)


            }

        }))
        requireView().findViewById<RelativeLayout>(R.id.rel_back). setOnClickListener(ClickProxy(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                activity!!.onBackPressed()

            }

        }))
        // The bottom bar chooses the pay type from the invite code. With a code, it calls
        // toPayPage(false), giving type 0; without one, it calls toPayPage(true), giving type 1.
        requireView().findViewById<RelativeLayout>(R.id.rel_bottom_nopay). setOnClickListener(ClickProxy(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                if (yaoqingcode!=null){
                    toPayPage(false)
                }else{
                    toPayPage(true)
                }

            }

        }))
        // The continue button always asks for pay type 0, whether or not an invite code is
        // present.
        requireView().findViewById<TextView>(R.id.tv_money_continue). setOnClickListener(ClickProxy(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                toPayPage(false)

            }

        }))
        requireView().findViewById<LinearLayout>(R.id.lin_zixun). setOnClickListener(ClickProxy(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // A failure while showing the popup is only printed, so the click never crashes
                // the page.
                try {
                    if (showAlertErWeiMaPopuWindow!=null){
                        showAlertErWeiMaPopuWindow!!.showInScreenCenter(requireView().findViewById<LinearLayout>(R.id.lin_zixun))
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

        }))
    }
    /**
     * Maps showtype to VIP_PAY_TYPE (true gives 1, false gives 0) and adds yaoqingcode as
     * "datakey" when present. For example, opened without "yaoqinma", the bottom bar sends type 1
     * and no datakey.
     */
    fun toPayPage(showtype:Boolean){
        var datatransfer=Bundle()
        if (showtype){
            datatransfer.putInt(YszpConstant.VIP_PAY_TYPE,1)
        }else{
            datatransfer.putInt(YszpConstant.VIP_PAY_TYPE,0)
        }

        if (yaoqingcode!=null){
            datatransfer.putString("datakey",yaoqingcode)
        }

        var pagepath= VipPayFragment::class.java.name as String

        MainUtil.goPage(pagepath,datatransfer,activity!!)
    }
   fun getDataFromNet(){
   }

    override fun setlistener() {

    }

    override fun initdata() {

    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
        return R.layout.page_empvip
    }
}
