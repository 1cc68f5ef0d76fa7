/*
 * Builds a GET request URL and fetches it through ZpHttpUtil with the task's context. The path
 * comes from objects[1], an optional parameter map from objects[0] and an optional extra argument
 * from objects[2]. The result of the fetch is returned, or null when the request throws. The type
 * flag sent with the request is "1" only when objects[2] is present, and "0" otherwise.
 */
package com.valvodex.yszp.tasks;

import android.content.Context;

import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.ZpBaseTask;
import com.valvodex.yszp.util.ZpHttpUtil;

import java.util.Map;

public class ZpTask4Get extends ZpBaseTask {


    public ZpTask4Get(Context context, TaskDoneListener taskDoneListener) {
        super(context, taskDoneListener);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The argument array needs at least three slots, because objects[0] and objects[2] are
        // both read even when they hold null.
        String  path = String.valueOf(objects[1]);
        String type = "0";
        String requesturl="";
        if (objects[0] != null) {
            if (objects[2] != null) {
                requesturl = getUrl(objects[2].toString(),path,(Map<String, String>) objects[0]);
                type = "1";
            } else {
                requesturl = getUrl(path,(Map<String, String>) objects[0]);
            }
        } else {
            if (objects[2] != null) {
                requesturl = getUrl(objects[2].toString(),path,null);
                type = "1";
            } else {
                requesturl = getUrl(path,null);
            }
        }
        try {
           // Failures are saved through MyExceptionHandler with code "1", and the task then
           // returns null.
           return  ZpHttpUtil.getDataFromNetworkWithContext(requesturl, context, type);
        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1",e);
        }
        return null;
    }
}
