/*
 * Lists the courses the user has paid for. initdata captures the activity and calls getNetData.
 * When MainUtil.doBeforNet allows it, getNetData sends an asynchronous Retrofit request for page 1
 * of "payed" courses using the stored user token. A successful response is converted by
 * CovertGosnUtil and its nested course list goes to showMaindata, which switches between the list
 * and the no-data image and makes each row open that course's detail. Network failures go to
 * CovertGosnUtil.doWithFailNet, and exceptions thrown while handling the response are logged.
 */
package com.valvodex.yszp.pages.couse;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.valvodex.yszp.adapters.CountPayedAdapter;
import com.valvodex.yszp.beans.CourseBean;
import com.valvodex.yszp.beans.ZpCouseResponse;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.BaseListFragment;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.ChangePageUtil;
import com.valvodex.yszp.util.CovertGosnUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.NetWorkManager;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountPayedFragment extends BaseListFragment {
    /**
     * Kept in a field so the click listener can find the course at the tapped position.
     */
    private List<CourseBean> data;
    /**
     * Captured in initdata and used later by the asynchronous callbacks for conversion, error
     * handling and the adapter.
     */
    private Activity activity;


    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);

    }

    @Override
    public String getFragmentTagIdStr() {
        return null;
    }

    @Override
    protected void initdata() {
        activity = this.getActivity();
        getNetData();
    }

    @Override
    protected void setlistener() {

    }


    void getNetData() {

        if (MainUtil.Companion.doBeforNet(activity)) {
            // Only page 1 is requested, so the list shows just the first page of results.
            Call<ResponseBody> call = NetWorkManager.getApiService().collegeMycourse(YszpConstant.TOKEN_USERTOKEN, "payed", 1);

            final Callback<ResponseBody> callback = new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        ZpCouseResponse bean = CovertGosnUtil.covertCourseResponse(
                                "CountPayedFragment,collegeMycourse", response, activity);

                        // A null bean leaves the screen unchanged. If the outer getData() is null,
                        // the resulting NullPointerException is caught and logged.
                        if (bean != null) {
                            List<CourseBean> data = bean.getData().getData();
                            showMaindata(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyExceptionHandler.saveExceptionTodb("1", e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    CovertGosnUtil.doWithFailNet(activity, call, t);
                }
            };
            call.enqueue(callback);

        }
    }


    void showMaindata(List<CourseBean> data) {
        //显示
        if (data == null || data.size() == 0) {
            rel_contains_data.setVisibility(View.GONE);
            img_nonodata.setVisibility(View.VISIBLE);
            return;
        }
        rel_contains_data.setVisibility(View.VISIBLE);
        img_nonodata.setVisibility(View.GONE);

        this.data = data;
        if (data != null && data.size() > 0) {
            listBase.setAdapter(new CountPayedAdapter(data, activity));
            //点击查看详情
            listBase.setOnItemClickListener(new ClickProxy(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The id of the tapped course is passed with the activity to open its detail
                    // page.
                    ChangePageUtil.goDetailWithData(CountPayedFragment.this.data.get(position).getId(),activity);
                }
            }));
        } else {
            linNodatashow.setVisibility(View.VISIBLE);
        }
    }


}
