/*
 * Builds a vertical list of a course's sections from the course object that
 * CouserMainDetailFragment.Companion.getMainClass() returns, without making any request of its
 * own. newInstance stores the course id in the arguments. initdata calls getNetDataFrom, which
 * reads that id and copies the course image, title, expenses and buy count into fields. It also
 * publishes the description to YszpConstant.COUNT_DES, then hands the section list to initbigpics,
 * which attaches a CountListAdapter to the RecyclerView.
 */
package com.valvodex.yszp.pages.couse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.adapters.CountListAdapter;
import com.valvodex.yszp.beans.CourseBean;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.BaseFragment;

import java.util.List;

public class CounSimpleListFragment3 extends BaseFragment {

    public static final String TAG = CounSimpleListFragment3.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public List<CourseBean> data;
    private CountListAdapter adapter;
    private LinearLayoutManager mLayoutMgr;

    String detailsid;
    String countimg;
    String counttitle;
    String expenses;
    String isbuy;


    /**
     * index is not stored; only countId goes into the arguments under "countid", the key
     * getNetDataFrom reads back.
     */
    public static Fragment newInstance(int index, String countId) {
        Fragment fragment = new CounSimpleListFragment3();
        Bundle b = new Bundle();
        b.putString("countid",countId);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public String getFragmentTagIdStr() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected void initdata() {
        getNetDataFrom();
    }
    @Override
    protected void setlistener() {

    }

    /**
     * getArguments() is dereferenced directly, so the fragment must be created through newInstance
     * or this throws a NullPointerException.
     */
    void getNetDataFrom(){
        //取出
        detailsid = getArguments().getString("countid");

        CourseBean course = CouserMainDetailFragment.Companion.getMainClass();
        if(course!=null){
            // Each field is assigned only when its getter is non-null, so a missing value leaves
            // the field as it was (null on the first run).
            if(course.getCourse_img()!=null)
            countimg = course.getCourse_img();
            if(course.getCourse_title()!=null)
            counttitle = course.getCourse_title();

            if(course.getExpenses()!=null)
                expenses = course.getExpenses();
            if(course.getCourse_buy_count()!=null)
                isbuy = course.getCourse_buy_count();


            List<CourseBean> list = course.getSection();
            if(course.getCourse_describe()!=null)
                YszpConstant.COUNT_DES=course.getCourse_describe();

            initbigpics(list);
        }
    }

    private void initbigpics(List<CourseBean> data) {
        // With no sections or no course title nothing is bound and the RecyclerView stays empty;
        // for example, a course with 3 sections but a null title shows no list.
        if(data==null||data.size()==0||counttitle==null){
           return;
        }else{
            mLayoutMgr = new LinearLayoutManager(getActivity());
            mLayoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLayoutMgr);
            // Every row of the adapter receives the same course-level id, image, title, expenses
            // and buy count along with the section list.
            adapter = new CountListAdapter(data, getActivity(),detailsid,countimg,counttitle,expenses,isbuy);
            recyclerView.setAdapter(adapter);
        }
    }
}
