/*
 * Hosts one fragment, chosen by class name from the launching intent, and wraps it with exit,
 * back-key and notification handling. initdata creates the fragment by reflection inside
 * frame_base. The exitEventString extra then sets the give-up alert text, how onBackPressed
 * behaves, and which EventBus exit requests close the screen. Push messages that arrive through
 * onNewIntent are routed to job, college, resume or web pages by their style or message type. Back
 * presses reach onKeyDown first, where a FragmentBackListener can take them over while
 * interception is on.
 */
package com.valvodex.yszp.pages.mains;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.interfaces.FragmentBackListener;
import com.valvodex.yszp.pages.college.CollegeJobManageFragment;
import com.valvodex.yszp.pages.couse.CouserMainDetailFragment;
import com.valvodex.yszp.pages.resums.CvdetailsFragment;
import com.valvodex.yszp.popwin.ShowAlertPopuWindow;
import com.valvodex.yszp.services.DownLoadSoundFileService;
import com.valvodex.yszp.services.PlayerService;
import com.valvodex.yszp.util.ChangePageUtil;
import com.valvodex.yszp.util.FormInputUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.UpdateUtil;
import com.valvodex.yszp.util.WindowUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExpandActivity extends BaseActivity {
    FrameLayout layout;

    public ServiceConnection mConnection;


    /**
     * Callback for observers that see each touch event before normal dispatch; dispatchTouchEvent
     * ignores the boolean they return.
     */
    public interface ExpandTouchListener {
        boolean onTouchEvent(MotionEvent ev);
    }

    /**
     * 表示该拦截方法是否返回true
     * 否则系统会调用backPress（）方法,意味着点击返回键则放弃编辑
     */
    private boolean isInterception = false;

    /**
     * Consulted only by onKeyDown, and only while isInterception is true; if either is unset, the
     * back key follows the normal path.
     */
    private FragmentBackListener backListener;


    public FragmentBackListener getBackListener() {
        return backListener;
    }

    public void setBackListener(FragmentBackListener backListener) {
        this.backListener = backListener;
    }







    public boolean isInterception() {
        return isInterception;
    }

    /**
     * Turning this on while a backListener is set makes onKeyDown hand the back key to that
     * listener instead of the activity.
     */
    public void setInterception(boolean interception) {
        isInterception = interception;
    }


    public DownLoadSoundFileService.DownloadBinder mBinder;



    @Override
    protected void onPause() {
        // dialog belongs to the base activity; it is dismissed on any pause that is not caused by
        // finishing.
        if (dialog != null && !isFinishing()) {
            dialog.dismiss();
        }
        super.onPause();
    }



    private ArrayList<ExpandTouchListener> myTouchListeners = new ArrayList<ExpandTouchListener>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every listener sees the event first, but their results are discarded, so they can
        // observe it and never consume it; the event always continues to the normal dispatch.
        for (ExpandTouchListener listener : myTouchListeners) {
            listener.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so the layout id is already in place during the
        // base class's creation step.
        resouceId = R.layout.activity_expand;
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; onMessageEvent receives posts only while
        // registered.
        EventBus.getDefault().register(this);
        layout = (FrameLayout) findViewById(R.id.frame_base);
        view_bg = findViewById(R.id.view_bg);
        // exitEventString is assigned in initdata; if it is still null here, intAlertPopWin only
        // attaches view_bg and leaves the alert texts and left-button action unset.
        intAlertPopWin(exitEventString);
    }

    /**
     * Class name of the hosted fragment, kept so onBackPressed can recognise the college job
     * management host.
     */
    public String fragmentname;
    public View view_bg;

    /**
     * Code from the exitEventString extra. It picks the alert wording, the back behaviour, and
     * which exit requests in onMessageEvent close this activity. Values handled here are "1",
     * "1-1", "2", "2-2", "gopageindex" and a fragment class name.
     */
    public String exitEventString;

    @Override
    protected void onNewIntent(Intent intent) {
        // 收到消息后跳转到推送的内容页面
        boolean isFront=intent.getBooleanExtra("isfront",false);
        String style=intent.getStringExtra("messagestylekey");
        String styledata=intent.getStringExtra("messagestyledatakey");
        String title=intent.getStringExtra("titlekey");
        String messageTpye=intent.getStringExtra("messagetype");
        String resumeid=intent.getStringExtra("resumeid");
        String deliver_status=intent.getStringExtra("deliver_status");
        String deliver_id=intent.getStringExtra("deliver_id");
        String position_id=intent.getStringExtra("position_id");
        // A system notice needs both style and its data. The message type is checked only when
        // that pair is incomplete, so an intent carrying both kinds is handled as a system notice.
        if (style != null&&styledata!=null) {
            dealWithSysNotice(style, styledata, title,isFront);
        } else if(messageTpye!=null){
            dealWithNormalNotice(messageTpye,resumeid,deliver_status,deliver_id,position_id);
        }
        super.onNewIntent(intent);
    }

    /**
     * messageTpye is non-null because onNewIntent checks it first; types other than the two below
     * are ignored.
     */
    void  dealWithNormalNotice(String messageTpye,String resume_id,
                               String deliver_status,String deliver_id,String position_id){
        if(messageTpye.equals("ResumeDeliver")){
            // Only extras that were present go into the bundle, so the resume details page finds
            // absent keys missing rather than holding null.
            Bundle bundle =new Bundle();
            if (resume_id!=null) {
                bundle.putString("cvbasekey", resume_id);
            }
          if (deliver_status!=null) {
              bundle.putString("cvtype", deliver_status);
          }if (position_id!=null) {
              bundle.putString("cvpositionid", position_id);
          }
            MainUtil.Companion.goPage(CvdetailsFragment.class.getName(),bundle,this);
        }else if(messageTpye.equals("InviteResume")){
            MainUtil.Companion.goJobseekerDelivery(deliver_id,this);
        }
    }

    /**
     * 处理特殊推送消息
     */
    void dealWithSysNotice(String style, String data, String title,boolean isFront) {

      // Style "1" opens a job detail and "3" a detail page, both built from data. "2" opens the
      // college page. "4" and "5" open WebActivity with title as sectiontitle and data as weburl.
      // Any other style does nothing.
      if(style.equals("1")){
          ChangePageUtil.goJobDetailWithData(data,this);

        }else if(style.equals("2")){
          ChangePageUtil.goCollegeMain(data, this);

        }else if(style.equals("3")){
          ChangePageUtil.goDetailWithData(data,this);

        }else if(style.equals("4")||style.equals("5")){
          Bundle bundle1 = new Bundle();
          bundle1.putString("sectiontitle", title);
          bundle1.putString("weburl", data);
          WindowUtil.goToActivityWithBundle(bundle1, this, WebActivity.class, false);
        }

    }

    @Override
    protected void initdata(Bundle savedInstanceState) {
        // When state is being restored, the fragment manager re-creates the earlier fragment
        // itself; adding one here as well would put a second copy in frame_base.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            String name=getIntent().getStringExtra("showpage");
            // exitEventString is read only when showpage is present.
            if (name!=null) {
                fragmentname=name;
                exitEventString=getIntent().getStringExtra("exitEventString");
            }
            // The named class must be a Fragment with a public no-argument constructor. If
            // reflection fails, the error is printed and the transaction is committed with no
            // fragment added.
            try {
                ft.add(R.id.frame_base, (Fragment) Class.forName(name).newInstance());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            ft.commit();
        }

    }

    @Override
    protected void setlistener() {

    }

    private void intAlertPopWin(String exitEvent) {
        // view_bg is attached to both popups before the null check, so it is set even when no exit
        // event was supplied.
        showAlertPopuWindow.viewmeng =view_bg;
        showAlertPopuWindow2.viewmeng =view_bg;
        if(exitEvent==null){
            return;
        }
        // These default button texts remain for "1" and "2". The "1-1" and "2-2" branches
        // overwrite them and also configure the second popup, which the other codes leave
        // untouched.
        showAlertPopuWindow.setLeftTvText("放弃");
        showAlertPopuWindow.setRightTvText("继续填写");
        if(exitEvent.equals("1")){
            showAlertPopuWindow.setAlertStr("确定要放弃填写吗?");
        }else if(exitEvent.equals("1-1")){
            showAlertPopuWindow.setAlertStr("继续完善简历可大幅提升\n求职效率哦！");
            showAlertPopuWindow.setLeftTvText("不填了");
            showAlertPopuWindow.setRightTvText("继续完善");
            showAlertPopuWindow2.setAlertStr("继续完善简历可大幅提升\n求职效率哦！");
            showAlertPopuWindow2.setLeftTvText("跳过");
            showAlertPopuWindow2.setRightTvText("继续完善");
        }else if(exitEvent.equals("2")){
            showAlertPopuWindow.setAlertStr("园所信息完善后才可正常使用\n招聘功能！");
        }else if(exitEvent.equals("2-2")){
            showAlertPopuWindow.setAlertStr("继续完善相关信息可大幅提高对\n求职者的吸引力！");
            showAlertPopuWindow2.setAlertStr("继续完善相关信息可大幅提高对\n求职者的吸引力！");
            showAlertPopuWindow2.setLeftTvText("跳过");
            showAlertPopuWindow2.setRightTvText("继续完善");
            showAlertPopuWindow.setLeftTvText("不填了");
            showAlertPopuWindow.setRightTvText("继续完善");
        }
        // Only the first popup gets a left action here: it broadcasts "-closepage-", closes the
        // popup and wipes the shared form values through clearAttr.
        showAlertPopuWindow.setLeftDoListner(new ShowAlertPopuWindow.LeftDoListner() {
            @Override
            public void leftTextDo() {
                UpdateUtil.eventsNotice("-closepage-");
                showAlertPopuWindow.cancel();
                clearAttr();

            }
        });
    }


    @Subscribe
    public void onMessageEvent(EventsObj eventsobj) {
       // Example: with exitEventString "1-1", a request of "1-1" finishes this activity and posts
       // closefloatActivty "1". With exitEventString "2", a non-matching request such as "1" still
       // finishes it, but without that extra post.
       if(eventsobj!=null&&eventsobj.getExitResumRequest()!=null){
           if(exitEventString!=null&&exitEventString.equals(eventsobj.getExitResumRequest())){
               finish();
               EventsObj eventsObj =new EventsObj();
               eventsObj.setClosefloatActivty("1");
               EventBus.getDefault().post(eventsObj);
           }else if(exitEventString!=null&&(exitEventString.equals("2")||exitEventString.equals("2-2"))){
               finish();
           }
       }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed on every back press, including the branches that then ignore the
        // press.
        WindowUtil.closeKeybord2(this);
        if (exitEventString!=null) {
            // For the course detail host, a player that is currently playing triggers a
            // playmusicBackground "1" event before the normal back action.
            if (exitEventString.equals(CouserMainDetailFragment.class.getName())) {
                if (PlayerService.mediaPlayer!=null&&PlayerService.mediaPlayer.isPlaying()) {
                    EventsObj eventsobj = new EventsObj();
                    eventsobj.setPlaymusicBackground("1");
                    EventBus.getDefault().post(eventsobj);
                }
                super.onBackPressed();
            }else if(exitEventString.equals("gopageindex")){
                // "gopageindex" replaces back navigation with a jump to MainFragment; this branch
                // does not call super, so the default back handling does not run.
                MainUtil.Companion.goPage(MainFragment.class.getName(),new Bundle(),activity);

            }else{
                super.onBackPressed();
            }
        }else if(CollegeJobManageFragment.class.getName().equals(fragmentname)){

            }else if(getIntent().getStringExtra("hideback")!=null){

            }else{
               super.onBackPressed();
            }
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The second popup is cancelled and the reference dropped; the EventBus unregister above
        // mirrors the register in onCreate.
        if(showAlertPopuWindow2!=null){
            showAlertPopuWindow2.cancel();
            showAlertPopuWindow2=null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听键盘，处理点击事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super keeps the back key from being tracked, so the
            // activity's own back handling does not follow; the listener alone decides what
            // happens.
            if (isInterception() && backListener != null) {
                backListener.onbackForward();
                return false;
            } else {
                WindowUtil.closeKeybord2(this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


     /**
      * Static and reached from the first popup's left action. It sets the form values held in
      * FormInputUtil's static fields to null, so a later form does not start with the abandoned
      * input.
      */
     static void clearAttr(){
         FormInputUtil.fname=null;
         FormInputUtil.fsex=null;
         FormInputUtil.fbirthday=null;
         FormInputUtil.feduc=null;
         FormInputUtil.fexperience=null;
         FormInputUtil.faddress=null;
         FormInputUtil.fdescribe=null;
         FormInputUtil.fphone=null;
         FormInputUtil.fposition=null;
         FormInputUtil.fpositionName=null;
         FormInputUtil.fcity=null;
         FormInputUtil.fcityName=null;
         FormInputUtil.fsalary_s=null;
         FormInputUtil.fsalary_Name=null;
         FormInputUtil.fsalary_e=null;
         FormInputUtil.fsynopsis=null;
         FormInputUtil.fbestEduSchoolName=null;
         FormInputUtil.fbsetEduProjectName=null;
         FormInputUtil.fbestEduTimeS=null;
         FormInputUtil.fbestEduTimeE=null;
         FormInputUtil.fbestEdu=null;
         FormInputUtil.furi=null;
         FormInputUtil.fBossUri=null;
         FormInputUtil.fcollegName=null;
         FormInputUtil.fcollegeDetailAdress=null;
         FormInputUtil.fcollegeMesDetail=null;
         FormInputUtil.fcollegeSizeCode=null;
         FormInputUtil.fcollegeSizeName=null;
         FormInputUtil.fcollgeCityCode=null;
         FormInputUtil.fcollegeCityName=null;
         FormInputUtil.fcollegeAdminName=null;
         FormInputUtil.fcollegeAdminTel=null;
         FormInputUtil.fcollegeAdminPosition=null;
         FormInputUtil.fBossName=null;
         FormInputUtil.fBossSys=null;
         FormInputUtil.alreadyon=null;
     }

    /**
     * 处理分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on to the share SDK so that its pending share callbacks are
        // delivered.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
