/*
 * Loads province, city and area lists from DaoUtil into three cascading LoopView wheels. The
 * starting point is a comma-separated code string in objects[0], holding province, city and area
 * in that order. doInBackground fills the name lists, finds the index of each given code and
 * returns both in a six-slot array. When the wheels were set before the task runs, it also
 * attaches listeners: picking a province reloads cities and then areas for the first city, and
 * picking a city reloads areas. The getSelect...Code getters read the current DAO list at each
 * wheel's selected index, so they depend on the lists those listeners replace.
 */
package com.valvodex.yszp.tasks;

import android.content.Context;

import com.valvodex.yszp.beans.AreaData;
import com.valvodex.yszp.beans.CityData;
import com.valvodex.yszp.beans.ProvinceData;
import com.valvodex.yszp.dao.AreaDao;
import com.valvodex.yszp.dao.CityDao;
import com.valvodex.yszp.dao.ProvinceDao;
import com.valvodex.yszp.util.DaoUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.PopwinUtil;
import com.valvodex.yszp.util.ZpBaseTask;
import com.valvodex.yszp.widgets.wheelview.LoopView;
import com.valvodex.yszp.widgets.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class ZpTask4InitCityData extends ZpBaseTask {

    /**
     * Holds the three codes split from objects[0]. codes[2] is used only to choose the initial
     * area index.
     */
    private String[] codes;
    private LoopView lpv_province;
    private LoopView lpv_city;
    private LoopView lpv_aera;

    ProvinceDao provinceDao;
    CityDao cityDao;
    AreaDao areaDao;

    public void setLpv_province(LoopView lpv_province) {
        this.lpv_province = lpv_province;
    }



    public void setLpv_city(LoopView lpv_city) {
        this.lpv_city = lpv_city;
    }
    public void setLpv_aera(LoopView lpv_aera) {
        this.lpv_aera = lpv_aera;
    }

    /**
     * Hold the raw DAO results for the current selection. Each reload replaces the list, and the
     * getters below index into it.
     */
    List<ProvinceData> provinces;
    List<CityData> cities;
    List<AreaData> areas;

    public String getSelectProvinceCode() {
        // This is valid only after doInBackground has loaded provinces. The wheel's selected index
        // must lie within the province list.
        return provinces.get(lpv_province.getSelectedItem()).getProvince();
    }

    public String getSelectCityCode() {
        return cities.get(lpv_city.getSelectedItem()).getCity();
    }

    public String getSelectAreaeCode() {
        return areas.get(lpv_aera.getSelectedItem()).getArea();
    }

    public ZpTask4InitCityData(Context context, TaskDoneListener taskDoneListener) {
        super(context, taskDoneListener);
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        // Result layout: slots 0 to 2 hold the province, city and area name lists, and slots 3 to
        // 5 hold the initial selected index in each. If a step throws, every slot from that step
        // on stays null.
        Object[] res=new Object[6];
        try {
            // For example, "p1,c1,a1" gives codes "p1", "c1" and "a1". A string with fewer than
            // three parts throws when the missing code is read.
            codes = objects[0].toString().split(",");//获取省市区code
            initProvince();
            // Cities must load before selectcity runs, and areas before selectAare, because those
            // methods scan the lists fetched here.
            initCityWithProvinceCode(codes[0]);
            initArWithCityCode(codes[1]);
            /*设置默认数据到view*/
            res[0] = data_province;
            res[1] = data_city;
            res[2] = data_area;
            res[3] = selectprovince(codes[0]);
            res[4] = selectcity(codes[1]);
            res[5] = selectAare(codes[2]);

            // Listeners are attached only when lpv_province is set. lpv_city and lpv_aera are then
            // used without a null check.
            if (lpv_province != null) {
                lpv_province.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        try {
                            initCityWithProvinceCode(provinces.get(index).getProvince());
                            PopwinUtil.setLoopView(data_city, lpv_city, 17.3f, 9, 0);
                            // After a province change, the areas always follow the first city of
                            // the new list.
                            initArWithCityCode(cities.get(0).getCity());
                            PopwinUtil.setLoopView(data_area, lpv_aera, 17.3f, 9, 0);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                lpv_city.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        try {
                            initArWithCityCode(cities.get(index).getCity());
                            PopwinUtil.setLoopView(data_area, lpv_aera, 17.3f, 9, 0);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }

        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1",e);
        }

        return res;
    }

    /**
     * These name lists are filled in place. The lists returned in res are therefore the same
     * objects that the listeners later refill and pass to PopwinUtil.
     */
    private List<String> data_province = new ArrayList<String>();
    private List<String> data_city = new ArrayList<String>();
    private List<String> data_area = new ArrayList<String>();



    /**
     * Appends without clearing, so it relies on running once per task instance.
     */
    private void initProvince() {
        provinces = DaoUtil.getAllProvince();
        for (ProvinceData p : provinces) {
            data_province.add(p.getName());
        }
    }

    private void initCityWithProvinceCode(String code) {
        // A null or empty result still replaces cities but leaves data_city holding the previous
        // names.
        cities = DaoUtil.getCitysByProviceCode(code);
        if (cities != null && cities.size() > 0) {
            data_city.clear();
            for (CityData c : cities) {
                data_city.add(c.getName());
            }
        }
    }

    private void initArWithCityCode(String code) {
        areas = DaoUtil.getAreasBycityCode(code);
        if (areas != null && areas.size() > 0) {
            data_area.clear();
            for (AreaData a : areas) {
                data_area.add(a.getName());
            }
        }
    }

    /**
     * Linear scan in which the last match wins and 0 is returned when nothing matches. For
     * example, a code found at positions 2 and 5 gives 5.
     */
    private int selectprovince(String provincecode) {
        int index = 0;
        for (int i = 0; i < provinces.size(); i++) {
            ProvinceData provinceData = provinces.get(i);
            if (provinceData.getProvince().equals(provincecode)) {
                index = i;
            }

        }

        return index;
    }
    /**
     * Same scan as selectprovince, applied to the currently loaded areas.
     */
    private int selectAare(String areacode) {
        int index = 0;
        for (int i = 0; i < areas.size(); i++) {
            AreaData areaData = areas.get(i);
            if (areaData.getArea().equals(areacode)) {
                index = i;
            }

        }

        return index;
    }

    /**
     * Same scan as selectprovince, applied to the currently loaded cities.
     */
    private int selectcity(String citycode) {
        int index = 0;
        for (int i = 0; i < cities.size(); i++) {
            CityData cityData = cities.get(i);
            if (cityData.getCity().equals(citycode)) {
                index = i;
            }

        }

        return index;
    }
}
