/*
 * Converts the CollegeIndex.MainClass items passed in objects[0] into CountSaved display records
 * on the background thread. It returns them in a ZpResponse whose code and API status are both set
 * to "1". doInBackground creates and marks the response before getData runs, so a failed
 * conversion still returns a response, carrying whatever records were built before the failure.
 * Price strings are parsed to floats and the purchase flag is reduced to a boolean.
 */
package com.valvodex.yszp.tasks;

import android.content.Context;

import com.valvodex.yszp.beans.CollegeIndex;
import com.valvodex.yszp.beans.CountSaved;
import com.valvodex.yszp.beans.ZpResponse;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.ZpBaseTask;

import java.util.ArrayList;
import java.util.List;

public class ZpTask4CountSaved extends ZpBaseTask {


    public ZpTask4CountSaved(Context context, TaskDoneListener taskDoneListener) {
        super(context, taskDoneListener);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The status fields are set before any conversion, so the caller sees code "1" even when
        // getData produced no records.
        ZpResponse zpResponse = new ZpResponse();
        zpResponse.setCode("1");
        zpResponse.setAPIStatus("1");
        try {
            List<CountSaved> datalist = getData(objects);
            zpResponse.setCountSaveds(datalist);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return zpResponse;
    }


    /**
     * objects[0] must be a List of CollegeIndex.MainClass. Any exception stops the loop, is saved
     * through MyExceptionHandler with code "1", and the records added so far are returned. Such
     * exceptions include a null list, a wrong element type or an unparsable price.
     */
    List<CountSaved> getData(Object[] objects) {
        List<CountSaved> datalist = new ArrayList<CountSaved>();

        try {
            List<CollegeIndex.MainClass> sx = (List<CollegeIndex.MainClass>) objects[0];
            for (int i = 0; i < sx.size(); i++) {
                CountSaved countSaved = new CountSaved();
                CollegeIndex.MainClass m = sx.get(i);
                if (m.getIsemail() != null) {
                    m.setIsemail(m.getIsemail());
                }
                if (m.getExpenses() != null) {
                    m.setExpenses(m.getExpenses());
                }
                // Every record is tagged with image type "0" before its fields are copied.
                countSaved.setTypeImge("0");
                if (m != null) {
                    if (m.getTitle() != null) {
                        countSaved.setCountTitle(m.getTitle());
                    }
                    if (m.getImages_src() != null) {
                        countSaved.setCountImg(m.getImages_src());
                    }
                    if (m.getDescribe() != null) {
                        countSaved.setAbscontent(m.getDescribe());
                    }
                    if (m.getPreferential_price() != null) {
                        // Float.parseFloat turns a price such as "99.5" into 99.5f. Text that is
                        // not a number throws and ends the whole conversion through the outer
                        // catch.
                        countSaved.setNowMoney(Float.parseFloat(m.getPreferential_price()));
                    }
                    if (m.getPrice() != null) {
                        countSaved.setOldMoney(Float.parseFloat(m.getPrice()));
                    }
                    if (m.getIsbuy() != null) {
                        countSaved.setIspayed(m.getIsbuy().equals("1") ? true : false);
                    }
                    if (m.getId() != null) {
                        countSaved.setId(m.getId());
                    }
                    if (m.getIsemail() != null) {
                        countSaved.setIsemail(m.getIsemail());
                    }
                    // This block sets the final paid flag and replaces the value chosen above. It
                    // is false when isbuy is "0" or null, and true for any other value, so "2"
                    // also counts as paid.
                    if (m.getIsbuy() != null) {
                        if (m.getIsbuy().equals("0")) {
                            countSaved.setIspayed(false);
                        } else {
                            countSaved.setIspayed(true);
                        }
                    } else {
                        countSaved.setIspayed(false);
                    }
                    if (m.getExpenses() != null) {
                        countSaved.setExpenses(m.getExpenses());//是否需要报名费

                    }
                    datalist.add(countSaved);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1", e);
        }

        return datalist;
    }
}
