/*
 * Shows an image whose URL comes from the hosting activity's intent, scaled to the window width,
 * with buttons to save it or send it to WeChat moments or a WeChat friend. doforKolinInit runs
 * realInit and then realSetListener. realInit registers with EventBus, reads the URL and loads it
 * with Glide. The save and share listeners are attached only once the bitmap is ready, and each
 * captures that bitmap. onMessageEvent turns posted oversaveImg text into toasts until onDestroy
 * unregisters.
 */
package com.valvodex.yszp.pages.share

import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.KotlinUtils
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.ShareUtil
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class JobDetailImageFragment : BaseFragment() {

    /**
     * Starts empty and is set from the "urlshare" extra in realInit.
     */
    var url: String = ""

    override fun getLayoutResource(): Int {
        return R.layout.page_jobdetailimg
    }

    override fun initdata() {
    }

    /**
     * Both steps read view!!, so this hook must run after the fragment's view exists.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * Receives every EventsObj posted to the default bus between realInit's register and
     * onDestroy's unregister; events without oversaveImg are ignored.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response != null && response.oversaveImg != null) {
            if (response.oversaveImg != null) {
                ToastUtil.showerr(response.oversaveImg, getActivity()!!)
            }
        }
    }

    fun realInit() {
        WindowUtil.setTopViewGroupOffest(view!!.findViewById(R.id.rel_root))
        EventBus.getDefault().register(this)
        url = getActivity()!!.intent.getStringExtra("urlshare")
        // The saved image is named after the last path segment of the URL
        var filename = url.substring(url.lastIndexOf("/") + 1, url.length)
        // The buttons get listeners only inside onResourceReady, so taps before the load finishes
        // do nothing.
        Glide.with(context).load(url).asBitmap().into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                view!!.findViewById<ImageView>(R.id.img_genearate).setImageBitmap(resource)
                val heightt = resource.height
                val width = resource.width
                // Scale the height so the image fills the window width
                val h = heightt * WindowUtil.getWindowWith(getActivity()) / width
                val lp = view!!.findViewById<ImageView>(R.id.img_genearate).layoutParams
                // This cast requires the ImageView's parent in page_jobdetailimg to be a
                // RelativeLayout.
                val rllll = lp as RelativeLayout.LayoutParams
                rllll.height = h
                view!!.findViewById<ImageView>(R.id.img_genearate).layoutParams = rllll
                // Saves the already loaded bitmap under the name taken from the URL, so nothing is
                // downloaded again.
                view!!.findViewById<LinearLayout>(R.id.lin_save_img).setOnClickListener(ClickProxy(View.OnClickListener {
                    KotlinUtils.saveBitmap(resource, getActivity()!!, filename)
                }))
                view!!.findViewById<LinearLayout>(R.id.lin_share_wachat_circle).setOnClickListener(ClickProxy(View.OnClickListener {
                    // The share runs only when doBeforNet returns true and WeChat is installed;
                    // otherwise only the install toast can appear.
                    if (MainUtil.doBeforNet(activity)) {
                        if (ShareUtil.isWechatInstalled(getActivity()!!)) {
                            ShareUtil.shareWeChatCircleJustPic(getActivity()!!, resource, object : UMShareListener {
                                override fun onStart(p0: SHARE_MEDIA?) {
                                }

                                // After the success toast, the activity closes 1000 ms later; ?.
                                // skips finish if getActivity() is null by then.
                                override fun onResult(p0: SHARE_MEDIA?) {
                                    ToastUtil.showerr("分享成功", getActivity())
                                    Handler().postDelayed(Runnable {
                                        getActivity()?.finish()
                                    }, 1000)
                                }

                                override fun onCancel(p0: SHARE_MEDIA?) {
                                    ToastUtil.showerr("取消分享", getActivity())
                                }

                                override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                                }
                            })
                        } else {
                            ToastUtil.showerr("请先安装微信", getActivity()!!)
                        }
                    }
                }))
                // Same flow as the moments button, but it calls shareWeChatJustPic.
                view!!.findViewById<LinearLayout>(R.id.lin_share_wachat_friend).setOnClickListener(ClickProxy(View.OnClickListener {
                    if (MainUtil.doBeforNet(activity)) {
                        if (ShareUtil.isWechatInstalled(getActivity()!!)) {
                            ShareUtil.shareWeChatJustPic(getActivity()!!, resource, object : UMShareListener {
                                override fun onStart(p0: SHARE_MEDIA?) {
                                }

                                override fun onResult(p0: SHARE_MEDIA?) {
                                    ToastUtil.showerr("分享成功", getActivity())
                                    Handler().postDelayed(Runnable {
                                        getActivity()?.finish()
                                    }, 1000)
                                }

                                override fun onCancel(p0: SHARE_MEDIA?) {
                                    ToastUtil.showerr("取消分享", getActivity())
                                }

                                override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                                }
                            })
                        } else {
                            ToastUtil.showerr("请先安装微信", getActivity()!!)
                        }
                    }
                }))
            }
        })
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register call in realInit.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun setlistener() {
    }

    fun realSetListener() {
        // The close button defers to the activity's back handling rather than finishing the
        // activity directly.
        view!!.findViewById<RelativeLayout>(R.id.rel_close).setOnClickListener(ClickProxy(View.OnClickListener {
            getActivity()!!.onBackPressed()
        }))
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }
}
