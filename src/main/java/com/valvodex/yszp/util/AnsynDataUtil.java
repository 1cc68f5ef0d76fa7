/*
 * Posts an EventsObj with its update-message flag set to "1" on the default EventBus, so message
 * screens reload.
 */
package com.valvodex.yszp.util;

import com.valvodex.yszp.beans.EventsObj;

import org.greenrobot.eventbus.EventBus;

public class AnsynDataUtil {
    /**
     * 通知消息界面刷新数据
     */
    public static void telMessageChange() {
        EventsObj eventsObj = new EventsObj();
        eventsObj.setUpdateMessage("1");
        EventBus.getDefault().post(eventsObj);
    }
}
