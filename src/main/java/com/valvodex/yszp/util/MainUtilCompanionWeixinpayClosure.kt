/*
 * Turns the server's payment order reply into a WeChat PayReq. The reply text is parsed with Gson
 * into WeiXinPay, and each non-null field is copied onto the request. The package value is fixed,
 * the given id is carried as extData, and the request is sent through the IWXAPI when one is
 * present.
 */
package com.valvodex.yszp.util

import android.app.Activity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvodex.yszp.beans.WeiXinPay
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.proxys.ApiUseProxy
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI

internal class MainUtilCompanionWeixinpayClosure(
    private val id: String?, private val api: IWXAPI?,
    private val activity: Activity
) : ApiUseProxy.DoTaskListener {
    override fun callback(o: Any?) {

        val s = o!!.toString()
        try {
            val data: WeiXinPay? = Gson().fromJson(
                s,
                object : TypeToken<WeiXinPay?>() {}.type
            )
            if (data != null) {
                // Fields that are null in the reply are skipped, so this code leaves the matching
                // PayReq fields unset.
                val req = PayReq()
                if (data.appid != null) {
                    req.appId = data.appid
                }
                if (data.partnerid != null) {
                    req.partnerId = data.partnerid
                }
                if (data.prepayid != null) {
                    req.prepayId = data.prepayid
                }
                if (data.noncestr != null) {
                    req.nonceStr = data.noncestr
                }
                if (data.timestamp != null) {
                    req.timeStamp = data.timestamp
                }
                req.packageValue = "Sign=WXPay"
                if (data.sign != null) {
                    req.sign = data.sign
                }
                req.extData = id
                //微信支付入口
                if (api != null) {
                    YszpConstant.payserverid = "v"
                    api.sendReq(req)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
