/*
 * Handles the server reply to a request that unbinds the WeChat account. Network failures go to
 * CovertGosnUtil.doWithFailNet. A non-null result from covertResponse shows a toast and, 500 ms
 * later, resets the global WEIXIN flag to "0" and refreshes the fragment's WeChat display.
 * Exceptions are printed and stored through MyExceptionHandler.
 */
package com.valvodex.yszp.pages.setting

import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.util.AppUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.ToastUtil
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingFragmentUnbindweixinClosure(val fragment: SettingFragment) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        CovertGosnUtil.doWithFailNet(fragment.activity, call, t)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

        try {
            val res = CovertGosnUtil.covertResponse("SettingFragment,weiremove", response, fragment.getActivity()!!)

            // A null parsed result leaves both the flag and the display unchanged.
            if (res != null) {
                ToastUtil.showerr("解绑成功", fragment.getActivity()!!)

                AppUtil.doDelay(object : AppUtil.DelayListener {
                    override fun delay() {
                        // The flag is reset first, so the next click on the bind row takes the "0"
                        // bind branch.
                        YszpConstant.WEIXIN = "0"
                        fragment.getWeixinshow("0", null)
                    }
                }, 500L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MyExceptionHandler.saveExceptionTodb("1", e)
        }

    }

}
