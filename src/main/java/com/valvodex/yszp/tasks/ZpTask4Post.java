/*
 * Posts the parameter map in objects[0] to the address in objects[1] through ZpHttpUtil with type
 * "0", and returns the network result. When the call throws an Exception, the error is saved and
 * the fixed string "requestnettimeout" is returned instead, so callers must check for that text.
 */
package com.valvodex.yszp.tasks;

import android.content.Context;

import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.ZpBaseTask;
import com.valvodex.yszp.util.ZpHttpUtil;

import java.util.HashMap;
import java.util.Map;

public class ZpTask4Post extends ZpBaseTask {


    public ZpTask4Post(Context context, TaskDoneListener taskDoneListener) {
        super(context, taskDoneListener);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        Map<String, String> map = new HashMap<String, String>();
        // A null objects[0] leaves an empty map, so the request is posted without parameters.
        if (objects[0] != null) {
            map = (Map<String, String>) objects[0];
        }
        // Addresses already starting with "http" are used as given. Any other path is appended to
        // the host returned by NetWorkManager.host, so "user/login" becomes that host plus
        // "user/login".
        String url = objects[1].toString().startsWith("http")?objects[1].toString():com.valvodex.yszp.util.NetWorkManager.host("https://api.example/")+objects[1].toString();
        String name = Thread.currentThread().getName();
        String res="";
        try {
            try {
                return ZpHttpUtil.postDataFromNetworkWithContext(url, map, context, "0");

            } catch (Exception e) {
                e.printStackTrace();
                res="requestnettimeout";
                MyExceptionHandler.saveExceptionTodb("1",e);
                return "requestnettimeout";
            }
        } catch (Throwable e) {
            // Throwables that are not Exceptions are caught here and res is returned in their
            // place.
            return res;
        }

    }
}
