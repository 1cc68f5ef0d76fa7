package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.college.CollegeFragment;
import com.valvodex.yszp.pages.share.JobDetailImageFragment;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs K1, K2: the share sheet (job, course, employer) and the poster. K3 (share after posting) is EmployerJobTest's F7 test. */
public class ShareTest extends JobDetailBase {

    /**
     * lastShared is static and outlives a test, so clear it first. Otherwise an earlier share
     * could satisfy a waitFor or fail the assertNull checks here.
     */
    @Before
    public void nothingShared() { ShareAction.lastShared = null; }

    /** K1: the employer's sheet (from a job) sends Moments its web page. A job's sheet (WeChat friends, the job's mini-program card) is JobDetailTest's d5Share. */
    @Test
    public void k1ShareEmployer() throws Exception {
        position(recruiter("13791000110", "K一幼儿园"), "K一保育员", "100107");
        seeker("13791000010", "K一求职者");
        Activity detail = openJob(startAndLogin("13791000010"), "K一保育员");
        wechatCanShare();
        Activity school = employerOf(detail);
        click(school, R.id.img_share);
        tap(sheet(), "微信朋友圈");
        waitFor("the share", () -> ShareAction.lastShared != null);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShared.getPlatform());
        UMWeb page = (UMWeb) ShareAction.lastShared.getMedias().get(0);
        // The page id is the collegekey extra the employer page was opened with, not anything
        // taken from the job.
        assertEquals(YszpConstant.SHARE_URL_HEAD + "type=8&id=" + school.getIntent().getStringExtra("collegekey"), page.toUrl());
        assertEquals("K一幼儿园正在园所直聘上招募小伙伴，机会难得,快去看看吧", page.getTitle());
        // Only the presence of the thumbnail's URL is checked, not its value.
        assertNotNull(page.getThumbImage().toUrl());
    }

    /** K1: a course's sheet (no poster there) sends WeChat friends the course picture and its web page. */
    @Test
    public void k1ShareCourse() throws Exception {
        Activity detail = course("13791000011");
        wechatCanShare();
        click(detail, R.id.rel_right);
        // The course sheet has five targets, one fewer than a sheet with a poster entry.
        assertEquals(5, ((RecyclerView) sheet().findViewById(R.id.recy_data)).getAdapter().getItemCount());
        tap(sheet(), "微信好友");
        waitToast("分享成功");
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared.getPlatform());
        UMImage picture = (UMImage) ShareAction.lastShared.getMedias().get(0);
        UMWeb page = (UMWeb) ShareAction.lastShared.getMedias().get(1);
        // The picture must be a .png served from the backend's files path. The URL is passed as
        // the message so a failure shows it.
        assertTrue(picture.toUrl(), picture.toUrl().matches("http://.*/files/.+\\.png"));
        assertEquals(YszpConstant.SHARE_URL_HEAD + "type=2&id=501", page.toUrl());
        assertEquals("绘本教学的五个步骤", page.getTitle());
        assertEquals("从选书到延伸活动，手把手教你上好一节绘本课。", page.getDescription());
    }

    /** K1 rules: each target needs its app on the phone (nothing reaches the share SDK otherwise); a share the SDK fails says nothing. */
    @Test
    public void shareNeedsTheTargetApp() throws Exception {
        Activity detail = course("13791000012");
        String[][] targets = {{"微信好友", "请先安装微信"}, {"QQ好友", "请先安装QQ"}, {"QQ空间", "请先安装QQ"}, {"微博", "请安装微博客户端"}};
        for (String[] t : targets) {
            click(detail, R.id.rel_right);
            tap(sheet(), t[0]);
            assertEquals(t[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the four refused taps reached the share SDK.
        assertNull(ShareAction.lastShared);

        // Registering only the QQ package lets the QQ targets through while WeChat and Weibo stay
        // refused.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        // Clear the earlier refusal toasts so the assertNull below sees only what this share
        // shows.
        ShadowToast.reset();
        click(detail, R.id.rel_right);
        tap(sheet(), "QQ好友");
        waitFor("the share", () -> ShareAction.lastShared != null);
        assertEquals(SHARE_MEDIA.QQ, ShareAction.lastShared.getPlatform());
        // Neither a success nor a failure toast follows this share.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** K2 (native graphics: the SDK's MediaStore.insertImage decodes the saved file with ImageDecoder): the employer's poster (schoolposter) is shown, saved into the phone's yszp_image folder and shared as a picture to Moments; then the page closes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void k2PosterSaveAndShare() throws Exception {
        position(recruiter("13791000113", "K二幼儿园"), "K二厨师", "100107");
        seeker("13791000013", "K二求职者");
        Activity school = employerOf(openJob(startAndLogin("13791000013"), "K二厨师"));
        click(school, R.id.img_share);
        tap(sheet(), "生成海报");
        Activity poster = open(JobDetailImageFragment.class);
        String url = poster.getIntent().getStringExtra("urlshare");
        // The poster file name is built from the employer's collegekey with the suffix -540.
        assertTrue(url, url.endsWith("/files/poster-s" + school.getIntent().getStringExtra("collegekey") + "-540.png"));
        waitFor("the poster", () -> ((ImageView) poster.findViewById(R.id.img_genearate)).getDrawable() != null);

        click(poster, R.id.lin_save_img);
        waitToast("保存成功");
        // The saved copy keeps the poster's file name, the part of the URL after the last slash.
        File saved = new File(Environment.getExternalStorageDirectory(), "yszp_image/" + url.substring(url.lastIndexOf('/') + 1));
        assertTrue(saved.length() > 0);

        wechatCanShare();
        click(poster, R.id.lin_share_wachat_circle);
        waitToast("分享成功");
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShared.getPlatform());
        // asBitmap needs the saved file decoded, which is why this test runs with native graphics.
        assertNotNull(((UMImage) ShareAction.lastShared.getMedias().get(0)).asBitmap());
        waitFor("the page to close", poster::isFinishing);
    }

    // ---- helpers ----

    private View sheet() {
        // Each share tap opens a new popup, so the latest one is the sheet just shown.
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** The employer's page, from the job's employer row. */
    private static Activity employerOf(Activity detail) throws Exception {
        click(detail, R.id.lin_emp_info);
        Activity school = open(CollegeFragment.class);
        String name = text(detail, R.id.tv_name);
        // The employer page loads on its own. Waiting for its title to equal the job's employer
        // name proves it loaded the right employer.
        waitFor("the employer", () -> text(school, R.id.tv_college_title).equals(name));
        return school;
    }

    /** A seeker opens the course 绘本教学的五个步骤 from the course tab's search (H3's path). */
    private Activity course(String phone) throws Exception {
        seeker(phone, "K课程测试");
        Activity main = startAndLogin(phone);
        click(main, R.id.rel_college);
        Activity detail = openCourse(main, "绘本");
        assertEquals("绘本教学的五个步骤", text(detail, R.id.tv_title));
        return detail;
    }
}
