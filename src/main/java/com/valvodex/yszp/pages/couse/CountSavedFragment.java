/*
 * Shows the user's collected courses, fetched in one request for page 1 of the "collect" list.
 * initdata registers with EventBus, keeps the activity and starts the fetch. The reply goes to
 * showMaindata, which either shows the no-data image or fills the list with a CountSavedAdapter
 * and opens a course's detail page on tap. Any EventsObj whose getChangeKechengshoucang() is
 * non-null starts the same fetch again, and onDestroy unregisters from EventBus.
 */
package com.valvodex.yszp.pages.couse;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.valvodex.yszp.adapters.CountSavedAdapter;
import com.valvodex.yszp.beans.CourseBean;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.ZpCouseResponse;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.BaseListFragment;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.ChangePageUtil;
import com.valvodex.yszp.util.CovertGosnUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.NetWorkManager;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountSavedFragment extends BaseListFragment {
    private Activity activity;

    @Override
    public void setArguments(@Nullable Bundle bundle) {
        super.setArguments(bundle);
    }

    @Override
    protected void setlistener() {

    }

    void getNetData() {
        NetWorkManager.getApiService().collegeMycourse(YszpConstant.TOKEN_USERTOKEN, "collect", 1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ZpCouseResponse zpResponse = CovertGosnUtil.covertCourseResponse("CountPayedFragment,collegeMycourse", response, activity);
                    if (zpResponse != null) {
                        // If the data block is missing, the exception is caught below, printed and
                        // stored under the tag "1", and the screen keeps its previous state.
                        List<CourseBean> data = zpResponse.getData().getData();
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
        });
    }

    private List<CourseBean> data;

    /**
     * A null or empty list hides the data container, shows the no-data image and returns, so the
     * code after it runs only when there is at least one row.
     */
    void showMaindata(List<CourseBean> data) {
        if (data == null || data.size() == 0) {
            rel_contains_data.setVisibility(View.GONE);
            img_nonodata.setVisibility(View.VISIBLE);
            return;
        }
        rel_contains_data.setVisibility(View.VISIBLE);
        img_nonodata.setVisibility(View.GONE);
        this.data = data;
        if (this.data != null && this.data.size() > 0) {
            listBase.setAdapter(new CountSavedAdapter(this.data, activity));

            // Reads the data field at tap time, so after a refetch each position maps to the
            // newest list.
            listBase.setOnItemClickListener(new ClickProxy(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ChangePageUtil.goDetailWithData(CountSavedFragment.this.data.get(position).getCourse_id(), activity);
                }
            }));
        } else {
            linNodatashow.setVisibility(View.VISIBLE);

        }

    }

    @Override
    protected void initdata() {
        EventBus.getDefault().register(this);
        // Keeps the activity before the fetch starts, because the callbacks read it when they run.
        activity = getActivity();
        getNetData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reloads the whole list and sets a new adapter instead of changing the old rows.
     */
    @Subscribe
    public void onMessageEvent(EventsObj events) {
        if (events != null) {
            if (events.getChangeKechengshoucang() != null) {
                getNetData();
            }

        }
    }

    @Override
    public String getFragmentTagIdStr() {
        return null;
    }
}
