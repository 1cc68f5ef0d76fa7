/*
 * Converts the MailingList.Sresume.Tresume.JobInnter items in objects[0] into JobBean rows. Each
 * non-null source field is copied to its display counterpart, and the rows are returned in a
 * ZpResponse with code and API status "1". Errors in getData are printed only and not passed to
 * MyExceptionHandler. The rows built before an error are still returned.
 */
package com.valvodex.yszp.tasks;

import android.content.Context;

import com.valvodex.yszp.beans.JobBean;
import com.valvodex.yszp.beans.MailingList;
import com.valvodex.yszp.beans.ZpResponse;
import com.valvodex.yszp.util.ZpBaseTask;

import java.util.ArrayList;
import java.util.List;

public class ZpTask4JobBean extends ZpBaseTask {


    public ZpTask4JobBean(Context context, TaskDoneListener taskDoneListener) {
        super(context, taskDoneListener);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The response is marked with code "1" before conversion, so it carries that status even
        // when the list is empty.
        ZpResponse zpResponse = new ZpResponse();
        zpResponse.setCode("1");
        zpResponse.setAPIStatus("1");
        try {
            List<JobBean> datalist = getData(objects);
            zpResponse.setJobBeans(datalist);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return zpResponse;
    }


    List<JobBean> getData(Object[] objects) {
        List<JobBean> datalist = new ArrayList<JobBean>();

        try {
            // objects[0] must be a List of JobInnter. Fields are renamed on the way: address
            // becomes city, school becomes college, datatime becomes date, salary becomes money,
            // name becomes title and detailsid becomes id.
            List<MailingList.Sresume.Tresume.JobInnter> sx = (List<MailingList.Sresume.Tresume.JobInnter>) objects[0];
            for (int i = 0; i < sx.size(); i++) {
                JobBean jobBean = new JobBean();
                MailingList.Sresume.Tresume.JobInnter m = sx.get(i);
                if (m.getStatus() != null) {
                    jobBean.setStatus(m.getStatus());
                }
                if (m.getAddress() != null) {
                    // Appending "" stores the address in its String form.
                    jobBean.setCity(m.getAddress() + "");
                }

                if (m.getSchool() != null) {
                    jobBean.setCollege(m.getSchool());
                }
                if (m.getDatatime() != null) {
                    jobBean.setDate(m.getDatatime());

                }

                if (m.getLogo() != null) {
                    jobBean.setLogo(m.getLogo());
                }
                if (m.getSalary() != null) {
                    jobBean.setMoney(m.getSalary());
                }
                if (m.getName() != null) {
                    jobBean.setTitle(m.getName());

                }
                if (m.getDetailsid() != null) {
                    jobBean.setId(m.getDetailsid());
                }
                // Every item is added even when all its fields were null, so the output matches
                // the input one to one up to the first failure.
                datalist.add(jobBean);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return datalist;
    }
}
