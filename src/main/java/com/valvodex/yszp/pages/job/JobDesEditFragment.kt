/*
 * A fragment for editing a job description. On startup it adjusts the top layout, binds a
 * character counter to the editor, loads example descriptions from local storage and pre-fills the
 * editor from the "jobdetail" intent extra. The header's right button validates the text, trims it
 * and returns it to the previous screen with request code 119, then posts it on EventBus. The
 * example panel cycles through the stored examples with btn_next, and btn_use copies the one being
 * shown into the editor.
 */
package com.valvodex.yszp.pages.job

import android.view.View

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.JobDescribeData
import com.valvodex.yszp.pages.mains.BaseActivity
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.DaoUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil

import kotlinx.android.synthetic.main.activity_jobdesc.*

import org.greenrobot.eventbus.EventBus

class JobDesEditFragment : BaseFragment() {
    override fun setlistener() {

    }

    override fun initdata() {

    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_jobdesc
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }
    /**
     * Tap counter for btn_next; the example index is derived from it modulo the list size.
     */
    private var i = 0

    internal var jobdes: String? = null
    private var list_demo: List<JobDescribeData>? = null
    /**
     * Index of the example currently displayed; btn_use reads it.
     */
    internal var show: Int = 0

    /**
     * Limit handed to WindowUtil.listenEditChangeNume together with tv_num.
     */
    internal var max = 500

    internal val REQUST_DES = 119 //职位描述的值

    /**
     * Fails when the raw text is empty or under 20 characters, returning whatever
     * ToastUtil.showerr returns; leading and trailing spaces count toward the 20.
     */
    internal fun checkInput(): Boolean {
        if (edt_content.text.toString().isEmpty()) {
            return ToastUtil.showerr("请填写职位描述", getActivity())
        } else if (edt_content.text.toString().length < 20) {
            return ToastUtil.showerr("至少20个字", getActivity())
        }
        return true
    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }
    fun realInit() {
        WindowUtil.setTopViewGroupOffest(rel_root)
        //        适应刘海屏
        //        给输入框设置输入的字数
        WindowUtil.listenEditChangeNume(edt_content, max, tv_num)

        // The extra may be absent, leaving jobdes null and the editor empty.
        this.jobdes = getActivity()!!.intent.getStringExtra("jobdetail")
        // 获取数据库中的数据
        list_demo = DaoUtil.getJobDescribeDatas()
        // Only the first example is shown at first, which matches the initial show of 0.
        if (list_demo != null && !list_demo!!.isEmpty()) {
            tv_sys_lizi.text = list_demo!![0].message
            tv_title_role.text = list_demo!![0].title
        }
        if (jobdes != null) {
            edt_content.setText(jobdes)
            // The counter is set here because the text is pre-filled directly; setSelection then
            // places the cursor after it.
            tv_num.text = "" + jobdes!!.length + "/500"
            edt_content.setSelection(jobdes!!.length)
        }
    }
    fun realSetListener() {
        (getActivity() as BaseActivity).controlKeyboardLayout(lin_root, rel_bottom, edt_content)
        WindowUtil.setAnimsview(tv_lookother, lin_pop)
        base_head.leftRel.setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                WindowUtil.backLastActivity(activity, ExpandActivity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))
        base_head.rightTv.setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                if (checkInput() && MainUtil.doBeforNet(activity)) {
                    val currentActivity = activity
                    val requestCode = REQUST_DES
                    val res = edt_content.text.toString()
                    // This loop is a manual trim that drops characters at or below U+0020 from
                    // both ends. It advances st to the first non-blank character, then steps en
                    // back. For "  ab " it gives st=2 and en=3, so the result is "ab". For text
                    // that is all spaces, st ends at the length and the result is empty.
                    var st = 0
                    var en = res.length - 1
                    var readyStart = false
                    // 去掉首尾空白字符
                    while (st <= en) {
                        val cr = res[if (!readyStart) st else en]
                        val isBlank = cr <= '\u0020'
                        if (!readyStart) {
                            if (!isBlank) {
                                readyStart = true
                            } else {
                                st++
                            }
                        } else {
                            if (!isBlank) {
                                break
                            }
                            en--
                        }
                    }

                    WindowUtil.backlasetActivityWithResult(currentActivity, requestCode, res.subSequence(st, en + 1).toString())
                    val eventsObj = EventsObj()
                    // The event carries the untrimmed editor text, unlike the result returned at
                    // 118.
                    eventsObj.changeDes = edt_content.text.toString()
                    EventBus.getDefault().post(eventsObj)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))
//        使用当前示例
        btn_use.setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                // If the example load gave null, list_demo!! throws here and the catch below
                // handles it.
                edt_content.setText(list_demo!![show].message)
                WindowUtil.setOtherSee(lin_pop)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))

//        替换

        btn_next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    i = i + 1
                    if (list_demo != null) {
                        if (!list_demo!!.isEmpty()) {
                            // For example, with 3 examples, successive taps give i=1,2,3 and
                            // show=1,2,0.
                            show = i % list_demo!!.size
                            tv_sys_lizi.text = list_demo!![show].message
                            tv_title_role.text = list_demo!![show].title
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
    }

}
