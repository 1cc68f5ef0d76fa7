/*
 * Gives every page fragment one shared setup path. onCreateView inflates the layout from
 * getLayoutResource, binds ButterKnife views onto this fragment, and caches the fragment manager
 * and host activity. It then calls initdata and setlistener, in that order. onViewCreated runs the
 * doforKolinInit hook, registers this fragment as current on the application object and resets the
 * shared request counter. On destroy the host activity's waiting popup is cancelled, and the
 * visibility hint is mirrored in basepagevisible.
 */
package com.valvodex.yszp.pages.mains;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.widgets.CustomViewpager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment implements Serializable{

    public Activity activity;
    protected List<String> responsekeys=new ArrayList<>();
    protected FragmentManager fm;
    protected View root;
    protected int resourceId;

    CustomViewpager customViewpager;
    protected boolean basepagevisible= false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Set before calling super, so the flag already holds the new value for anything the
        // framework triggers during this call.
        basepagevisible=isVisibleToUser;
          super.setUserVisibleHint(isVisibleToUser);
    }
    public BaseFragment(){
    }
    public BaseFragment(CustomViewpager customViewpager){
        this.customViewpager=customViewpager;
    }
    protected abstract int getLayoutResource();
    protected abstract void initdata();
    protected abstract void setlistener();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are inflated, bound and given initial data before listeners are attached, so
        // setlistener can rely on bound fields and loaded data.
        parentInit(inflater,container);
        parentListen();
        return  root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doforKolinInit();
        ((App)(getActivity().getApplication())).currentFragment=this;
        YszpConstant.requestcount=0;
    }

    /**
     * Empty hook that runs after the view exists; subclasses override it for work needing the
     * complete view.
     */
    protected void doforKolinInit() {
    }

    private void parentInit(LayoutInflater inflater, ViewGroup container){
        root = inflater.inflate(getLayoutResource(), container, false);
        // Binding must come before initdata, because subclass initdata code reads the @BindView
        // fields filled here.
        ButterKnife.bind(this, root);
        // A clickable root consumes touch events, so taps on empty parts of this page do not fall
        // through to views underneath.
        root.setClickable(true);
        fm=getFragmentManager();
        activity=getActivity();
        initdata();

    }
    private void parentListen(){
        setlistener();
    }
    public int getResource() {
        return resourceId;
    }

    @NonNull
    public View requireView() {
        View view = getView();
        if (view == null) {
            // Throws when called before onCreateView or after the view is destroyed, rather than
            // returning null like getView.
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }


    public abstract String getFragmentTagIdStr();

        // 不保存状态
        @Override
        public void onSaveInstanceState(Bundle outState) {
        }

    @Override
    public void onDestroy() {
        // Skipped when parentInit never ran, for example if the fragment is destroyed before its
        // view is created; otherwise the host must be a BaseActivity.
        if (activity != null) {
            ((BaseActivity)activity).showWaitingPopuWindow.cancel();
        }

        super.onDestroy();
    }
}
