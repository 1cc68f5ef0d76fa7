/*
 * Handles the server reply to a request that binds a WeChat account from the settings fragment.
 * Network failures go to CovertGosnUtil.doWithFailNet. A reply is parsed by covertResponse, and a
 * non-null result leads to a toast and then a delayed follow-up closure.
 */
package com.valvodex.yszp.pages.setting

import com.valvodex.yszp.util.AppUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.ToastUtil
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingFragmentBindweixinClosure(val fragment: SettingFragment, val name: String?) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        CovertGosnUtil.doWithFailNet(fragment.activity, call, t)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            val res = CovertGosnUtil.covertResponse("SettingFragment,weiappend", response, fragment.getActivity()!!)

            // Only a non-null parsed result counts as success; on null, neither the toast nor the
            // follow-up runs.
            if (res != null) {
                ToastUtil.showerr("绑定成功", fragment.getActivity()!!)

                // The follow-up closure is handed this callback object and runs after 500 ms.
                AppUtil.doDelay(SettingFragmentBindweixinOnResponseClosure1x1(this), 500L)


            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from parsing or from the forced-non-null activity is printed and
            // stored instead of propagating.
            MyExceptionHandler.saveExceptionTodb("1", e)
        }

    }


}
