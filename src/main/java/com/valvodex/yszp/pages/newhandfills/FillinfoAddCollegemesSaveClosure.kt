/*
 * Handles the server reply to saving the user's college details. When CovertGosnUtil turns the
 * reply into a non-null result, the shared college userinfo is marked complete and given the
 * returned school_id. An EventsObj is then posted on the EventBus so listeners refresh user and
 * college data. A delayed task hides the dialog and opens FillinfoUploadCollegepic with
 * exitEventString "2-2" in its bundle, while collegemes.clearAttr() runs at once. Network failures
 * go to CovertGosnUtil.doWithFailNet.
 */
package com.valvodex.yszp.pages.newhandfills

import android.os.Bundle
import android.os.Handler
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FillinfoAddCollegemesSaveClosure(
    private val collegemes: FillinfoAddCollegemes,
) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            val frCX = collegemes.getActivity()!!
            val latestResponse =
                CovertGosnUtil.covertResponse("FillinfoAddCollegemes,editschoolinfo", response,
                    frCX)
            // A null result ends here, with no event, no navigation and no dialog hiding in this
            // method.
            if (latestResponse != null ) {
                val bundle = Bundle()
                bundle.putString("exitEventString", "2-2")
                try{
                    // The inner catch keeps a null userinfo_college or missing data from stopping
                    // the event and the jump.
                    YszpConstant.userinfo_college!!.school_complete = "1"
                    YszpConstant.userinfo_college.school_id = latestResponse.data.school_id
                }catch (ex:Exception){
                    ex.printStackTrace()
                }
                var obj=EventsObj()
                obj.changeUserinfo="changeuserinfo"
                obj.changeCollegeInfo="1"
                EventBus.getDefault().post(obj)
                val handler = Handler()
                // 延迟跳转到上传学校图片页面
                handler.postDelayed({
                    AlertUtil.hideBaseDialog(collegemes.activity)
                    // The activity is read again after 1500 ms, and the jump is skipped if it is
                    // gone by then.
                    val context = collegemes.getActivity() ?: return@postDelayed
                    MainUtil.goPage(FillinfoUploadCollegepic::class.java.getName(),
                        bundle, context)
                }, 1500L)
                collegemes.clearAttr()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AlertUtil.hideBaseDialog(collegemes.activity)
            MyExceptionHandler.saveExceptionTodb("1", e)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        CovertGosnUtil.doWithFailNet(collegemes.activity, call, t)
    }
}
