/*
 * Routes navigation to college, course, job and résumé screens, and sends one refresh notice. Each
 * go method packs its arguments into a Bundle under the key the target fragment reads, then hands
 * the fragment class name, the bundle and the calling activity to MainUtil.goPage.
 * telchanged2SaveFragment instead posts an EventsObj on the default EventBus.
 */
package com.valvodex.yszp.util;

import android.app.Activity;
import android.os.Bundle;

import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.pages.college.CollegeFragment;
import com.valvodex.yszp.pages.couse.CouserMainDetailFragment;
import com.valvodex.yszp.pages.job.JobDetailFragment;
import com.valvodex.yszp.pages.resums.CvdetailsFragment;

import org.greenrobot.eventbus.EventBus;

public class ChangePageUtil {

    /**
     * 用来通知回到第一个收藏页面
     */
    public static void telchanged2SaveFragment() {
        EventsObj eventsObj = new EventsObj();
        eventsObj.setChangeKechengshoucang("1");
        EventBus.getDefault().post(eventsObj);
    }


    public static void goCollegeMain(String collegekey, Activity contexts) {
        //处理学院的各种跳转
        Bundle bundle = new Bundle();
        bundle.putString("collegekey",collegekey);
        MainUtil.Companion.goPage(CollegeFragment.class.getName(), bundle,contexts);
    }

    public static void goCollegeMainPreview(String collegekey, Activity contexts) {
        //处理学院的各种跳转
        Bundle bundle = new Bundle();
        bundle.putString("collegekey",collegekey);
        // Same bundle as goCollegeMain plus collegepreview set to "1", so the one fragment can
        // tell a preview open from a normal one.
        bundle.putString("collegepreview","1");
        MainUtil.Companion.goPage(CollegeFragment.class.getName(), bundle,contexts);
    }


    public static void goDetailWithData(String countid, Activity contexts) {
        //处理课程的各种跳转
        Bundle bundle = new Bundle();
        // The id travels under the key "countid", and that key must match what
        // CouserMainDetailFragment reads.
        bundle.putString("countid",countid);
        MainUtil.Companion.goPage(CouserMainDetailFragment.class.getName(), bundle,contexts);
    }


    //职位详情

    public static void goJobDetailWithData(String jobintendkey, Activity contexts) {
        // A null key aborts without opening anything, and joblistfrom is set to "fromuser" only on
        // this path.
        if(jobintendkey==null) return;
        Bundle bundle = new Bundle();
        bundle.putString("jobintentkey",jobintendkey);
        bundle.putString("joblistfrom","fromuser");
        MainUtil.Companion.goPage(JobDetailFragment.class.getName(), bundle,contexts);
    }


    public static void goJobDetailWithData(String jobintendkey, String recomkey,Activity contexts) {
        // Same null guard as the one-key overload, but no joblistfrom entry is added.
        if(jobintendkey==null)return;
        Bundle bundle=new Bundle();
        if(recomkey!=null) {
            bundle.putString("jobintentkey", recomkey);
        }
        bundle.putString("jobintentkey", jobintendkey);
        MainUtil.Companion.goPage(JobDetailFragment.class.getName(), bundle,contexts);
    }


    /**
     * 链接到我的简历界面
     *
     * @param basekey
     */
    public static void goCvDetailWithData(String basekey,Activity contexts) {

        Bundle bundle=new Bundle();
        // Opens CvdetailsFragment with only cvbasekey, leaving isedit unset, unlike
        // goCvDetailWithData2.
        bundle.putString("cvbasekey",basekey);
       MainUtil.Companion.goPage(CvdetailsFragment.class.getName(),bundle,contexts);
    }


    /**
     * 链接到我的简历界面
     *
     * @param basekey
     */
    public static void goCvDetailWithData2(String basekey,Activity contexts) {

        Bundle bundle=new Bundle();
        bundle.putString("cvbasekey",basekey);
        // isedit is set to false explicitly here, whereas goCvDetailWithData leaves it out of the
        // bundle.
        bundle.putBoolean("isedit",false);
        MainUtil.Companion.goPage(CvdetailsFragment.class.getName(),bundle,contexts);
    }

    public static void goCvDetailWithData3(Bundle bundle,Activity contexts) {
        // Passes a caller-built bundle through unchanged, so the caller is responsible for
        // cvbasekey and any other keys.
        MainUtil.Companion.goPage(CvdetailsFragment.class.getName(),bundle,contexts);
    }

}
