/*
 * Posts EventBus notifications built from a fresh EventsObj, sends form data by POST through
 * ApiUseProxy and reacts to the raw response text, and turns a three-part area code into a joined
 * place name through DaoUtil lookups. The notify methods set one or two fields on the event, so
 * subscribers tell events apart by which field is filled. The save methods share one flow: they
 * test the response string for a `"status":1` substring. On success they notify or toast and then
 * navigate back. On failure they parse the body to get an error message and toast it. All members
 * are static and share no state.
 */
package com.valvodex.yszp.util;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.KotlinBeans;
import com.valvodex.yszp.beans.ReqeustData;
import com.valvodex.yszp.beans.ZpResponse2;
import com.valvodex.yszp.proxys.ApiUseProxy;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 本地更新数据帮助类
 */
public class UpdateUtil {
    public interface Callback{
        void getdata();
    }

    /**
     * Attaches a ReqeustData that carries only the context, with every other argument null or 0,
     * so subscribers to this event can reach a Context alongside the string.
     */
    public static void eventsNoticeUpdatCity(String ojb, final Context context){
        EventsObj eo=new EventsObj();
        eo.setOjbdata(ojb);
        eo.setReqeustData(new ReqeustData(context,null,null,null,0,null));
        EventBus.getDefault().post(eo);
    }


    /**
     * Same event as above but with no ReqeustData, so subscribers get only the string.
     */
    public static void eventsNotice(String ojb){
        EventsObj eo=new EventsObj();
        eo.setOjbdata(ojb);
        EventBus.getDefault().post(eo);
    }

    /**
     * Each of these three methods posts an event with exactly one field set to "1" and every other
     * field as a new EventsObj leaves it.
     */
    public static void telConllegeChange(){
        EventsObj eo=new EventsObj();
        eo.setChangeCollegeInfo("1");
        EventBus.getDefault().post(eo);
    }

    public static void telupImgSuccess(){
        EventsObj eo=new EventsObj();
        eo.setUpImgeSuccess("1");
        EventBus.getDefault().post(eo);
    }

    public static void telConllegeIndexChange(){
        EventsObj eo=new EventsObj();
        eo.setChangeIndex("1");
        EventBus.getDefault().post(eo);
    }
    /**
     * POSTs params to api/usergarten; all handling happens in the callback on the result object.
     */
    public static void saveSchoolData(Map<String,String> params, final Activity a){
        ApiUseProxy.task("post", "api/usergarten", params, a, new ApiUseProxy.DoTaskListener() {
            @Override
            public void callback(Object obj) {
                if(obj!=null){
                    String str=obj.toString();
                    try{
                        // Success is decided by a substring match on the raw text, so the JSON
                        // must be written without a space after the colon to count as success.
                        if(str.contains("\"status\":1")){
                            EventsObj eo=new EventsObj();
                            eo.setChangeCollegeInfo("1");
                            EventBus.getDefault().post(eo);
                            // The change event is posted before backLastWithSaveDate is called, so
                            // subscribers hear of the change on the success path.
                            KotlinUtils.Companion.backLastWithSaveDate(a);
                        }else{
                            // On any other status the body is parsed as OutData1, and its data
                            // field is what the user sees as the error text.
                            KotlinBeans.OutData1 outData=new Gson().fromJson(str,new TypeToken<KotlinBeans.OutData1>(){}.getType());
                            AlertUtil.hideBaseDialogNoDelay(a);
                            ToastUtil.showerr(outData.getData(),a);
                        }

                    }catch (Exception ex){
                        ex.printStackTrace();
                        MyExceptionHandler.saveExceptionTodb("1",ex);
                    }
                }else{
                    AlertUtil.hideBaseDialogNoDelay(a);
                    ToastUtil.showerr("没获取到数据",a);
                }
                // hideBaseDialog runs on every path, including after the no-delay hide in the
                // failure branches.
                AlertUtil.hideBaseDialog(a);
            }
        });
    }

    /**
     * Same flow as saveSchoolData, but the params go to api/school.
     */
    public static void saveSchoolData2(Map<String,String> params, final Activity a){
        ApiUseProxy.task("post", "api/school", params, a, new ApiUseProxy.DoTaskListener() {
            @Override
            public void callback(Object obj) {
                if(obj!=null){
                    String str=obj.toString();
                    try{
                        if(str.contains("\"status\":1")){
                            EventsObj eo=new EventsObj();
                            eo.setChangeCollegeInfo("1");
                            EventBus.getDefault().post(eo);
                            KotlinUtils.Companion.backLastWithSaveDate(a);
                        }else{
                            KotlinBeans.OutData1 outData=new Gson().fromJson(str,new TypeToken<KotlinBeans.OutData1>(){}.getType());
                            AlertUtil.hideBaseDialogNoDelay(a);
                            ToastUtil.showerr(outData.getData(),a);
                        }

                    }catch (Exception ex){
                        ex.printStackTrace();
                        MyExceptionHandler.saveExceptionTodb("1",ex);
                    }
                }else{
                    AlertUtil.hideBaseDialogNoDelay(a);
                    ToastUtil.showerr("没获取到数据",a);
                }
                AlertUtil.hideBaseDialog(a);
            }
        });
    }


    /**
     * Posts to api/usergarten like saveSchoolData. On success it toasts and calls
     * WindowUtil.backLastActivity with this activity's class, posting no event and never touching
     * the dialog. On failure it reads msg from ZpResponse2.
     */
    public static void saveUsergartenData(Map<String,String> params, final Activity a){
        ApiUseProxy.task("post", "api/usergarten", params, a, new ApiUseProxy.DoTaskListener() {
            @Override
            public void callback(Object obj) {
                if(obj!=null){
                    String str=obj.toString();
                    try{
                        if(str.contains("\"status\":1")){
                            ToastUtil.showerr("保存成功",a);
                            WindowUtil.backLastActivity(a,a.getClass());
                        }else{
                            ZpResponse2 zpRe2=new Gson().fromJson(str,new TypeToken<ZpResponse2>(){}.getType());
                            ToastUtil.showerr(zpRe2.getMsg(),a);
                        }

                    }catch (Exception ex){
                        ex.printStackTrace();
                        MyExceptionHandler.saveExceptionTodb("1",ex);
                    }
                }else{
                    ToastUtil.showerr("没获取到数据",a);
                }
            }
        });
    }

    /**
     * Example: "p,c,d" is looked up as province p, city c and area d, and the three names are
     * joined with no separator. areacode must be non-null, because split is called on it directly.
     */
    public static String convertAddressCodeToName(String areacode){
        String rtstr = null;
        String[] areas= null;
        areas = areacode.split(",");
        // Returns null unless there are exactly three parts; split drops trailing empty strings,
        // so "p,c," gives two parts and also returns null.
        if(areas.length != 3){
            return rtstr;
        }
        String str1 =areas[0];
        String str2=areas[1];
        String str3=areas[2];

        String provinceName = DaoUtil.getProvinceByCode(str1);
        String CityName = DaoUtil.getCityByCode(str2);
        String DistName = DaoUtil.getAreaByCode(str3);

        // If any of the three lookups finds nothing, the result is null rather than a partial
        // name.
        if(provinceName!=null&&CityName!=null&&DistName!=null){
            rtstr= provinceName + CityName + DistName;
        }
        return rtstr;
    }


}
