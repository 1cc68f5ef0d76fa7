/*
 * Retrofit callback whose success branch only logs a fixed message without reading the response
 * body, and whose failure branch does nothing.
 */
package com.valvodex.yszp.util

import android.util.Log
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainUtilCompanionSaveProcessToServerClosure : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        Log.i("json-->", "执行，MainUtil,collegeCoursesectionschedule，未解析")
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
    }

}
