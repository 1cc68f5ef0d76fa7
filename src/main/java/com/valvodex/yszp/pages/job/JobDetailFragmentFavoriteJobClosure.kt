/*
 * Handles the server reply to a favorite toggle for the job shown in JobDetailFragment. When the
 * reply converts, the status passed in ("1" favorites, "0" unfavorites) picks the icon, label and
 * toast. The new status is then recorded on position_normal, a list-change event is broadcast and
 * the position is cached. A null conversion only shows a toast, and any exception is logged.
 */
package com.valvodex.yszp.pages.job

import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.valvodex.yszp.R
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.UpdateUtil
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable

class JobDetailFragmentFavoriteJobClosure(private val fragment: JobDetailFragment, private val status: String) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            val json = CovertGosnUtil.covertResponse("JobDetailFragment,positioncollectstatus", response, fragment.getActivity())
            if (json != null) {
                // Only "1" and "0" touch the view; any other status skips the UI but is still
                // stored, broadcast and cached below.
                if (status == "1") {
                    fragment.view!!.findViewById<ImageView>(R.id.img_favortite).setImageResource(R.mipmap.ic_collection_selected)
                    fragment.view!!.findViewById<TextView>(R.id.tv_favorit).text = "已收藏"
                    ToastUtil.showerr("收藏成功", fragment.getActivity())
                } else if (status == "0") {
                    fragment.view!!.findViewById<ImageView>(R.id.img_favortite).setImageResource(R.mipmap.ic_collection_nor)
                    fragment.view!!.findViewById<TextView>(R.id.tv_favorit).text = "收藏"
                    ToastUtil.showerr("已取消收藏", fragment.getActivity())
                }
                // Set before the save is posted, so the cached copy carries the new favorite
                // status.
                fragment.position_normal!!.position_collect_status = status
                UpdateUtil.eventsNotice("-changejobsavelist-")
                val handler = Handler()
                // Runs after this callback returns, reading position_normal at that moment; the
                // key joins a fixed prefix with fragment.id.
                handler.post {
                    DataUtil.saveDataTolocal(fragment.getActivity()!!, "locationjobdetailjobseekskey" + fragment.id, fragment.position_normal as Serializable?, 60)
                }
            } else {
                ToastUtils.showLong("没获取到数据")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MyExceptionHandler.saveExceptionTodb("1", e)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

    }
}
