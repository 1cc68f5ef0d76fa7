/*
 * Converts the School items in objects[0] into JobBeanSeeMe rows. Each row holds the address,
 * name, time, logo, detail id and vip flag, and the rows are returned in a ZpResponse with code
 * and API status "1". A conversion error is saved through MyExceptionHandler with code "1", and
 * the task then returns the rows built so far.
 */
package com.valvodex.yszp.tasks;

import android.content.Context;

import com.valvodex.yszp.beans.JobBeanSeeMe;
import com.valvodex.yszp.beans.School;
import com.valvodex.yszp.beans.ZpResponse;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.ZpBaseTask;

import java.util.ArrayList;
import java.util.List;

public class ZpTask4JobBeanSeeMe extends ZpBaseTask {


    public ZpTask4JobBeanSeeMe(Context context, TaskDoneListener taskDoneListener) {
        super(context, taskDoneListener);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        ZpResponse zpResponse = new ZpResponse();
        zpResponse.setCode("1");
        zpResponse.setAPIStatus("1");
        try {
            List<JobBeanSeeMe> datalist = getData(objects);
            zpResponse.setJobBeanSeeMes(datalist);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return zpResponse;
    }


    List<JobBeanSeeMe> getData(Object[] objects) {
        List<JobBeanSeeMe> datalist = new ArrayList<JobBeanSeeMe>();

        try {
            // objects[0] must be a List of School. A null list or a wrong element type throws and
            // ends up in the catch below.
            List<School> sx = (List<School>) objects[0];
            for (int i = 0; i < sx.size(); i++) {
                JobBeanSeeMe jobBeanSeeMe = new JobBeanSeeMe();
                School m = sx.get(i);
                if (m.getAddress() != null) {
                    jobBeanSeeMe.setCity(m.getAddress());
                }
                if (m.getName() != null) {
                    jobBeanSeeMe.setCollege(m.getName());
                }
                if (m.getDatatime() != null) {
                    jobBeanSeeMe.setDate(m.getDatatime());
                }
                // A logo value of "0" is treated as no logo, and the row's logo stays unset.
                if (m.getLogo_src() != null && !m.getLogo_src().equals("0")) {
                    jobBeanSeeMe.setLogo(m.getLogo_src());
                }
                if (m.getDetailsid() != null) {
                    jobBeanSeeMe.setId(m.getDetailsid());
                }
                if (m.getUservip() != null) {
                    jobBeanSeeMe.setUservip(m.getUservip());
                }
                // Rows are added in input order, with one row per source item.
                datalist.add(jobBeanSeeMe);

            }

        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1", e);
        }

        return datalist;
    }
}
