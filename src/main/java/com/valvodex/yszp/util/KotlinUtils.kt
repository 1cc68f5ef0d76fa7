/*
 * Stateless helpers, reached through a companion object, for closing a dialog and going back,
 * checking whether WeChat is installed, saving a bitmap, and posting UI events. saveBitmap and
 * tellCanScroll report back only by posting an EventsObj on the default EventBus, so results reach
 * only subscribers registered at that moment. saveBitmap does its file writing and gallery
 * insertion on the calling thread.
 */
package com.valvodex.yszp.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

import org.greenrobot.eventbus.EventBus

class KotlinUtils {

    companion object {
        /**
         * 带保存数据进行回退操作
         */
        fun backLastWithSaveDate(activity: Activity) {

            // The dialog is dismissed first, and then the back press is forwarded to the activity.
            AlertUtil.hideBaseDialogNoDelay(activity)//取消
            activity.onBackPressed()
        }

        // 再次检查微信是否安装
        fun isWeChatAppInstalled(context: Context): Boolean {
            //先判断是否安装
            val api = WXAPIFactory.createWXAPI(context, YszpConstant.WECHAT_APPID)
            // The WeChat SDK check is tried first. If it reports WeChat as missing, the installed
            // package list is scanned for the WeChat package name, ignoring case.
            if (api.isWXAppInstalled) {
                return true
            }
            var sinfo: List<PackageInfo>? = null
            sinfo = context.packageManager.getInstalledPackages(0)
            if (sinfo != null) {
                val sinfosize = sinfo!!.size
                for (i in 0..sinfosize - 1) {
                    if (sinfo!!.get(i).packageName.equals("com.tencent.mm", ignoreCase = true)) {
                        return true
                    }
                }
            }


            return false
        }

        fun saveBitmap(bitmap: Bitmap, context: Context, fileName: String) {

            // Images are stored in a "yszp_image" folder at the root of external storage. mkdir
            // creates only that one directory level.
            val sdCardDir = File(Environment.getExternalStorageDirectory(), "yszp_image")
            if (!sdCardDir.exists()) {
                sdCardDir.mkdir()
            }
            var file = File(sdCardDir, fileName)
            var oversaveImg = ""
            // Both branches write a JPEG at quality 100. When a file with the same name exists, it
            // is deleted first so that the new image replaces it.
            if (!file.exists()) {
                try {
                    val out = FileOutputStream(file)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                    out.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // insertImage adds the saved file to the system gallery. The status text records
                // success or failure for the event posted below. Exceptions other than
                // FileNotFoundException are not caught here and leave the method.
                try {
                    MediaStore.Images.Media.insertImage(context.contentResolver, file!!.absolutePath, fileName, null)
                    oversaveImg = "保存成功"
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    oversaveImg = "文件插入系统图库异常"
                }

            } else {
                file.delete()
                val file_ = File(sdCardDir, fileName)
                try {
                    val out = FileOutputStream(file_)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                    out.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    MediaStore.Images.Media.insertImage(context.contentResolver, file!!.absolutePath, fileName, null)
                    oversaveImg = "保存成功"
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    oversaveImg = "文件插入系统图库异常"
                }

            }

            // Subscribers read oversaveImg from this event to learn whether the gallery insertion
            // succeeded.
            val eventsObj = EventsObj()
            eventsObj.oversaveImg = oversaveImg
            EventBus.getDefault().post(eventsObj)
            // After the event is posted, this broadcast asks the media scanner to scan the fixed
            // file URI shown.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/namecard/")))
        }

        /**
         * Posts an EventsObj with only the scroll flag set, so subscribers can switch scrolling on
         * or off.
         */
        fun tellCanScroll(iscroll: Boolean) {
            var eventsObj = EventsObj()
            eventsObj.setIsscroll(iscroll);
            EventBus.getDefault().post(eventsObj)
        }

    }
}
