/*
 * Posts events to the default EventBus and builds a string map from two-column rows.
 */
package com.valvodex.yszp.util;

import com.valvodex.yszp.beans.EventsObj;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EventBustUtil {


    //发送eventbus消息 参数是事件类
    public static void evetnPost(Object event) {
        if (event == null)
            return;
        // Only EventsObj instances are posted; any other object is dropped without notice.
        if (event instanceof EventsObj) {
            EventsObj myevent = (EventsObj) event;
            EventBus.getDefault().post(myevent);
        }
    }


    private static Map<String, String> generateMap(String[][] data) {
        Map<String, String> map = new HashMap<>();
        if (DataUtil.checkDataEmpty(data) && data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                String[] dd = data[i];
                // Only rows of exactly two entries become a key and value; a repeated key keeps
                // the value from the last such row.
                if (DataUtil.checkDataEmpty(dd) && dd.length == 2)
                    map.put(dd[0], dd[1]);

            }
        }
        return map;
    }


}
