/*
 * Turns Retrofit responses into strings or beans and applies the app-wide side effects of each
 * call. Readers take the success body when present, otherwise the error body, and return null when
 * neither exists or anything throws. covertResponse also resets the request count, hides the
 * BaseActivity waiting popup, refreshes the stored token from response headers and passes error
 * codes to AlertUtil.errAlert; covertCourseResponse only parses and reports errors. Each body is
 * read with OkHttp's string(), which consumes it, so one response can go through only one of these
 * methods.
 */
package com.valvodex.yszp.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvodex.yszp.beans.ZpCouseResponse;
import com.valvodex.yszp.beans.ZpResponseLatest;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.BaseActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class CovertGosnUtil {

    public static  String getJSON(Response<ResponseBody> response) {
        try {
            String json = null;

            ResponseBody body = response.body();
            ResponseBody errbody = response.errorBody();
            if (body != null) {
                json = body.string();
                return json;
            } else if (errbody != null) {
                json = errbody.string();
                return json;
            }
        }catch (Exception e) {
            e.printStackTrace();

        }
            // Reached when both bodies are null or reading throws.
            return null;
    }

    /**
     * 获取返回的字符串
     *
     * @param url
     * @param response
     */
    public static String covertResponseString(String url, Response<ResponseBody> response, Activity contexts) {
        String json = null;
        try {
            Gson gson = new Gson();

            ResponseBody body = response.body();
            ResponseBody errbodu = response.errorBody();

            // 当服务器给我返回的数据可以解析为 成功实体的时候 会进入

            if (body != null) {
                json = body.string();

                // Unlike getJSON, this logs the URL together with the payload.
                Log.i("json-->", url + "==\n" + json);
            } else if (errbodu != null) {
                gson = new Gson();

                json = errbodu.string();

               Log.i("errjson-->", url + "==\n" + json);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return json;
    }


    /**
     * 网络请求失败时的统一处理
     * @param call
     * @param t
     */
    public static void doWithFailNet(Context context, Call<ResponseBody> call, Throwable t) {
        // The toast, the popup hide and the -closerefreshorloadmore- notice happen only for
        // Activity contexts; any other non-null context is only logged.
        if(context!=null&&context instanceof Activity) {
            ToastUtil.showerr("网络信号差，请稍后再试",context);
            AlertUtil.hideBaseDialog((Activity)context);
            UpdateUtil.eventsNotice("-closerefreshorloadmore-");
        }

        if (context != null) {
            Log.i("json_fail",context.getClass().getName());
        }

    }

    /**
     * 把服务器返回的结果封装成一个bean
     *
     * @param url
     * @param response
     */
    public static ZpResponseLatest covertResponse(String url, Response<ResponseBody> response, Context contexts) {
        // Reset before any parsing, so it happens even when a later step fails.
        MainUtil.Companion.setRequestcount(0);
        try {
            String json = null;
            Gson gson = new Gson();
            // The waiting popup is hidden only for BaseActivity contexts, and before the body is
            // examined.
            if (contexts instanceof BaseActivity) {
                AlertUtil.hideBaseDialog((Activity)contexts);
            }
            ZpResponseLatest jsnoObj = null;
            //获取更新后的时间和token
            String tokenres=response.headers().get("Authorization");
            String tokentime=response.headers().get("token_time");
            // A refresh needs a logged-in user and both headers, and happens only when the header
            // time is strictly newer: stored 100 with header 150 updates, header 100 does not.
            if(YszpConstant.baseUser!=null&&tokenres!=null&&tokentime!=null) {
                // A non-numeric token_time makes parseLong throw; the catch then returns null
                // before either body is read.
                if(YszpConstant.baseUser.getTime()<Long.parseLong(tokentime)) {
                    // The stored form is TOKEN_HEAD, a space, then the raw header value; the
                    // updated user is then written through DaoUtil.
                    YszpConstant.TOKEN_USERTOKEN=YszpConstant.TOKEN_HEAD+ " "+tokenres;
                    YszpConstant.baseUser.setToken(YszpConstant.TOKEN_USERTOKEN);
                    YszpConstant.baseUser.setTime(Long.parseLong(tokentime));
                    DaoUtil.insertUserLoginBean(YszpConstant.baseUser);

                    Log.i("token=updatetime===\n",tokentime+"");
                }
            }

            ResponseBody body = response.body();
            ResponseBody errbodu = response.errorBody();
            // 当服务器给我返回的数据可以解析为 成功实体的时候 会进入
            if (body != null) {
                json = body.string();
                Log.i("json-->", url + "==\n" + json);
                jsnoObj = gson.fromJson(json, new TypeToken<ZpResponseLatest>() {
                }.getType());
                // The raw JSON is kept on the bean, so callers receive both the parsed fields and
                // the source text.
                jsnoObj.setJson(json);
                if (jsnoObj != null) {
                    return jsnoObj;
                }
            } else if (errbodu != null) {
                gson = new Gson();
                json = errbodu.string();
                // Error bodies are parsed only to pull out the code for errAlert; the method still
                // returns null, so callers get null for any error response.
                ZpResponseLatest errObjcet = gson.fromJson(json, new TypeToken<ZpResponseLatest>() {
                }.getType());

                if (errObjcet != null) {
                    if (errObjcet.getCode() != null) {
                        AlertUtil.errAlert(contexts, errObjcet.getCode());
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * 把服务器返回的结果封装成一个bean
     *
     * @param url
     * @param response
     */
    public static ZpCouseResponse covertCourseResponse(String url, Response<ResponseBody> response, Context contexts) {
        // Course responses skip the request-count reset, token refresh and popup hiding that
        // covertResponse performs.
        try {

            String json = null;
            Gson gson = new Gson();
            ResponseBody body = response.body();
            ResponseBody errbodu = response.errorBody();
            // 当服务器给我返回的数据可以解析为 成功实体的时候 会进入
            if (body != null) {
                json = body.string();
                Log.i("json-->", url + "==\n" + json);
                ZpCouseResponse jsnoObj = gson.fromJson(json, new TypeToken<ZpCouseResponse>() {
                }.getType());
                if (jsnoObj != null) {
                    return jsnoObj;
                }
            } else if (errbodu != null) {
                gson = new Gson();
                json = errbodu.string();
                Log.i("errjson-->", url + "==\n" + json);
                // As in covertResponse, an error body only feeds its code to errAlert, and the
                // method returns null.
                ZpResponseLatest oresponse = gson.fromJson(json, new TypeToken<ZpCouseResponse>() {
                }.getType());
                if (oresponse != null) {
                    if (oresponse.getCode() != null) {
                        AlertUtil.errAlert(contexts, oresponse.getCode());

                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

}
