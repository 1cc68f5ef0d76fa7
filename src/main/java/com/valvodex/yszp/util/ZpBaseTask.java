/*
 * Base AsyncTask whose subclasses supply doInBackground. onPostExecute filters the result through
 * lanjieJson and calls the listener only if it passes. A "requestnettimeout" result, or a status
 * of 400000 to 400004, stops delivery. For those statuses the code toasts msg and, one second
 * later, opens login, which needs context to be an Activity. Helper methods build an encoded query
 * string and a full URL for subclasses.
 */
package com.valvodex.yszp.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvodex.yszp.beans.ZpResponse2;

import java.util.Map;

public class ZpBaseTask extends AsyncTask {
    public interface TaskDoneListener{
        public void taskDonListen(Object obj);
    }
    /**
     * Both are set once in the constructor; context is also used for toasts and is cast to
     * Activity for the login redirect.
     */
    protected  TaskDoneListener taskDoneListener;
    protected Context context;
    public ZpBaseTask(Context context,TaskDoneListener taskDoneListener){
        this.taskDoneListener=(TaskDoneListener)taskDoneListener;
        this.context=context;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    @Override
    protected Object doInBackground(Object[] params) {
        // Returns null unless overridden, and lanjieJson lets null through, so the listener would
        // then receive null.
        return null;
    }
    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // When the filter blocks a result, the caller gets no callback at all.
        if(lanjieJson(o)==true){
            taskDoneListener.taskDonListen(o);
        }
    }
    //解析返回数据
    boolean  lanjieJson(Object obj){
        // Defaults to true, so null and any text that matches no rule reach the listener.
        boolean islanjie=true;
        if(obj!=null) {
            String jsonstr = obj.toString();
            if(jsonstr!=null) {
                // Exact match only; this result is blocked silently, with no toast.
                if (jsonstr.equals("requestnettimeout")) {
                    islanjie=false;

                }else if (jsonstr.contains("\"status\":400000")||jsonstr.contains("\"status\":400001")||jsonstr.contains("\"status\":400002")||
                        jsonstr.contains("\"status\":400003")||jsonstr.contains("\"status\":400004")){
                    boolean flag=jsonstr.contains("\"status\":400000");
                    ZpResponse2 zpRe2=new Gson().fromJson(jsonstr,new TypeToken<ZpResponse2>(){}.getType());
                    if(zpRe2!=null){
                        if(zpRe2.getMsg()!=null){
                            ToastUtil.showerr(zpRe2.getMsg(),context);
                        }
                        // A no-argument Handler binds to the current thread's Looper;
                        // onPostExecute runs on the main thread, and login opens 1000 ms after the
                        // toast. If parsing yields null there is no redirect, but the result is
                        // still blocked.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MainUtil.Companion.goLogin((Activity) context);
                            }
                        }, 1000);
                    }
                    islanjie=false;

                } else {
                    islanjie=true;
                }
            }
        }
        return islanjie;
    }
    /**
     * Example: {a=1, b=x y} gives "?a=1&b=x%20y". Values are encoded but keys are not, null values
     * are skipped, and the order follows the map's iteration. i counts entries, not appended
     * pairs, so a null first value makes the result start with "&". An empty map gives "".
     */
    protected String getParmstr(Map<String, String> postParam){
        int i=0;
        StringBuilder sb=new StringBuilder();
        for (Map.Entry<String, String> param : postParam.entrySet())
        {
            Object key = param.getKey();
            Object val = param.getValue();

            if(i==0&&val!=null){
                sb.append("?" + key + "=" + Uri.encode(val.toString()));
            }else{
                if(val!=null)
                    sb.append("&" + key + "=" + Uri.encode(val.toString()));
            }
            i++;
        }
        if(sb.toString().length()>0){
            return sb.toString();
        }else{
            return "";
        }
    }
    /**
     * URLs starting with "http" are used as given; any other value is prefixed with
     * NetWorkManager.host(...). A null url throws inside the try, so the result falls back to the
     * host value alone.
     */
    protected String getUrl(String url, Map<String, String> postParam){
        String quanjUrl=null;
        try{
            boolean isnethttp=url.startsWith("http");
            if(isnethttp){
                if(postParam!=null) {
                    quanjUrl = url + getParmstr(postParam);
                }else{
                    quanjUrl =url;
                }
            }else{
                if(postParam!=null) {
                    quanjUrl = NetWorkManager.host("https://api.example/") +url + getParmstr(postParam);
                }else{
                    quanjUrl =NetWorkManager.host("https://api.example/") + url;
                }
            }
        }catch (Exception ez){
            quanjUrl=NetWorkManager.host("https://api.example/") ;
            ez.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1",ez);
        }
        return quanjUrl;
    }
    /**
     * Joins base and path with no separator, for example ("h/", "p", {k=v}) gives "h/p?k=v"; on an
     * exception it returns url alone.
     */
    protected String getUrl(String url,String camect, Map<String, String> postParam){
        String quanjUrl=null;
        try{
                if(postParam!=null) {
                    quanjUrl = url+camect + getParmstr(postParam);
                }else{
                    quanjUrl =url+camect;
                }
        }catch (Exception ez){
            quanjUrl=url;
            ez.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1",ez);
        }
        return quanjUrl;
    }
}
