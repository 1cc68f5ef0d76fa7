/*
 * Converts the Position items in objects[0] into JobBeanManage rows. Each non-null field is copied
 * under its display name, and the rows are returned in a ZpResponse whose code and API status are
 * "1". A conversion error is saved through MyExceptionHandler with code "1". The rows added before
 * the error are kept.
 */
package com.valvodex.yszp.tasks;

import android.content.Context;

import com.valvodex.yszp.beans.JobBeanManage;
import com.valvodex.yszp.beans.Position;
import com.valvodex.yszp.beans.ZpResponse;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.ZpBaseTask;

import java.util.ArrayList;
import java.util.List;

public class ZpTask4JobBeanManage extends ZpBaseTask {


    public ZpTask4JobBeanManage(Context context, TaskDoneListener taskDoneListener) {
        super(context, taskDoneListener);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The response is marked with code "1" before conversion, so the caller gets this status
        // even when getData returns an empty list.
        ZpResponse zpResponse = new ZpResponse();
        zpResponse.setCode("1");
        zpResponse.setAPIStatus("1");
        try {
            List<JobBeanManage> datalist = getData(objects);
            zpResponse.setJobBeanManages(datalist);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return zpResponse;
    }


    List<JobBeanManage> getData(Object[] objects) {
        List<JobBeanManage> datalist = new ArrayList<JobBeanManage>();

        try {
            // objects[0] must be a List of Position. A null list or a wrong element type throws
            // and ends up in the catch below.
            List<Position> sx = (List<Position>) objects[0];
            for (int i = 0; i < sx.size(); i++) {
                JobBeanManage jobBeanManage = new JobBeanManage();
                Position m = sx.get(i);
                // Both detailsid and id write the same target, and id is applied second. For
                // example, detailsid "7" with id "9" yields id "9", while a null id keeps "7".
                if (m.getDetailsid() != null) {
                    jobBeanManage.setId(m.getDetailsid());
                }
                if (m.getId() != null) {
                    jobBeanManage.setId(m.getId());
                }
                if (m.getName() != null) {
                    jobBeanManage.setTitle(m.getName());
                }
                if (m.getStatus() != null) {
                    jobBeanManage.setStatus(m.getStatus());
                }
                if (m.getAddress() != null) {
                    jobBeanManage.setCity(m.getAddress());

                }
                // undergo is stored as work experience and educ as education, alongside salary as
                // money.
                if (m.getUndergo() != null) {
                    jobBeanManage.setWorkexp(m.getUndergo());

                }
                if (m.getSalary() != null) {
                    jobBeanManage.setMoney(m.getSalary());

                }
                if (m.getEduc() != null) {
                    jobBeanManage.setEduexp(m.getEduc());


                }
                if (m.getDatatime() != null) {
                    jobBeanManage.setDate(m.getDatatime());
                }
                // Each source item yields exactly one row, even if all of its fields are null.
                datalist.add(jobBeanManage);

            }

        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1",e );
        }

        return datalist;
    }
}
