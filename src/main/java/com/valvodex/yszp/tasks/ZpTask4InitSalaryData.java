/*
 * Builds two salary wheels from the "salary" config entries in DaoUtil. The left list holds every
 * name except "2万", and the right list holds the entries that follow the chosen left index.
 * doInBackground returns both lists. If lpv_left is set, it also attaches a listener that rebuilds
 * the right list and redraws lpv_right on each left selection. orgindata keeps all names except
 * the last and is the source for every rebuild.
 */
package com.valvodex.yszp.tasks;

import android.content.Context;

import com.valvodex.yszp.beans.ConfigData;
import com.valvodex.yszp.util.DaoUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.PopwinUtil;
import com.valvodex.yszp.util.ZpBaseTask;
import com.valvodex.yszp.widgets.wheelview.LoopView;
import com.valvodex.yszp.widgets.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class ZpTask4InitSalaryData extends ZpBaseTask {
    private LoopView lpv_left;
    private LoopView lpv_right;


    public void setLpv_left(LoopView lpv_left) {
        this.lpv_left = lpv_left;
    }

    public void setLpv_right(LoopView lpv_right) {
        this.lpv_right = lpv_right;
    }

    public ZpTask4InitSalaryData(Context context, TaskDoneListener taskDoneListener) {
        super(context, taskDoneListener);

    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // res stays null when loading throws before the array is created, and the caller then
        // receives null.
        Object[] res=null;
        try {
            initleftdata();
            res = new Object[2];
            res[0] = data_left;
            // The initial right list uses left index 1, so it starts from the third stored name.
            initRightWithLeft(1);
            res[1] = data_right;
            if (lpv_left != null) {
                lpv_left.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {

                        initRightWithLeft(index);
                        PopwinUtil.setLoopView(data_right, lpv_right, 17.3f, 9, 0);

                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1",e);
        }
        return res;
    }

    private List<String> data_left = new ArrayList<String>();
    private List<String> data_right = new ArrayList<String>();
    /**
     * Holds every config name except the last, which is removed in initleftdata.
     */
    List<String> orgindata = new ArrayList<String>();

    private void initleftdata() {

        List<ConfigData> configDatas = DaoUtil.getConfigData("salary");
        for (ConfigData c : configDatas) {
            if (!c.getName().equals("2万")) {
                data_left.add(c.getName());
            }
            // Before any rebuild, the right list holds every name, including "2万".
            data_right.add(c.getName());
            orgindata.add(c.getName());
        }
        // Dropping the last name keeps it out of every rebuilt right list. On an empty config list
        // this throws, and doInBackground's catch saves the error.
        orgindata.remove(orgindata.size() - 1);
    }

    /**
     * Example with orgindata [a, b, c, d]: left 1 gives [c, d], and left 0 gives an empty list
     * because of the left != 0 check. Left -1 leaves the current list untouched.
     */
    private void initRightWithLeft(int left) {
        if (left == -1) {
            return;
        }
        data_right.clear();
        try {
            for (int i = left + 1; i < orgindata.size(); i++) {
                if (left != 0) {
                    data_right.add(orgindata.get(i));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1",e);
        }
    }

}
