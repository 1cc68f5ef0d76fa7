/*
 * Opens a job's detail page by handing the id and the calling activity straight to
 * ChangePageUtil.goJobDetailWithData.
 */
package com.valvodex.yszp.proxys;

import android.app.Activity;

import com.valvodex.yszp.util.ChangePageUtil;

public class ChangeActivityProxy {

    /**
     * 根据职位 id 打开职位详情
     */
    public static void getJobDetailById(String id, Activity activity) {
        ChangePageUtil.goJobDetailWithData(id, activity);
    }
}
