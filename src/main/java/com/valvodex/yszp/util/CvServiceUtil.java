/*
 * Posts EventsObj notices on the default EventBus so résumé screens refresh together, one method
 * per flag: changecv, changeungo, changeeduc and changeUserinfo. Each method sets a single flag,
 * and the changeeduc notice also carries the given CvbaseInfo when it is not null.
 */
package com.valvodex.yszp.util;

import com.valvodex.yszp.beans.CvbaseInfo;
import com.valvodex.yszp.beans.EventsObj;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于简历页面让不同界面数据同步刷新
 */

public class CvServiceUtil {
    public static  void telCvChange() {
        EventsObj eventsObj=new EventsObj();
        eventsObj.setChangecv("1");
        EventBus.getDefault().post(eventsObj);
    }

    public static  void telUndergoChange() {
        EventsObj eventsObj=new EventsObj();
        eventsObj.setChangeungo("1");
        EventBus.getDefault().post(eventsObj);
    }

    public static void telEducChange(CvbaseInfo cvbase) {
        EventsObj eventsObj=new EventsObj();
        eventsObj.setChangeeduc("1");
        if(cvbase!=null) {
            eventsObj.setCvbaseInfo(cvbase);
        }
        EventBus.getDefault().post(eventsObj);
    }

    public static  void telCvUserBaseChange() {
        EventsObj eventsObj=new EventsObj();
        // This flag carries "changeuserinfo" rather than "1", so listeners must compare against
        // that string.
        eventsObj.setChangeUserinfo("changeuserinfo");
        EventBus.getDefault().post(eventsObj);
    }
}
