package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.abouts.JubaoFragment;
import com.valvodex.yszp.pages.job.JobDetailFragment;
import com.valvodex.yszp.pages.job.MysaveJobFragment;
import com.valvodex.yszp.pages.share.JobDetailImageFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs D1, D3, D4, D5: job detail, save, report, share. Employers (and the seekers' resumes) are made through the backend's HTTP API. */
public class JobDetailTest extends JobDetailBase {

    /** D1: a seeker taps a job in the home feed; the detail shows the job, its employer, welfare tags and similar jobs, and a similar job opens its own detail. */
    @Test
    public void d1JobDetail() throws Exception {
        // Each test uses its own phone numbers and school, so data made through the backend does
        // not leak between tests.
        String boss = recruiter("13740000900", "D一测试幼儿园");
        position(boss, "D一厨师甲", "100107");
        position(boss, "D一厨师乙", "100107");
        seeker("13740000001", "D一求职者");
        // Two jobs share one employer and code, so opening 乙 leaves 甲 to appear among the similar
        // jobs.
        Activity detail = openJob(startAndLogin("13740000001"), "D一厨师乙");
        assertEquals("4000-6000元/月", text(detail, R.id.tv_salary));
        assertEquals("D一测试幼儿园", text(detail, R.id.tv_name));
        // Counts both jobs posted by this school.
        assertEquals("在招职位2个", text(detail, R.id.tv_address_count));
        assertEquals("[包吃, 包住]", texts(detail.findViewById(R.id.recy_fulilist)).toString());
        assertTrue(texts(detail.findViewById(R.id.list_job_listdata)).contains("D一厨师甲"));
        assertEquals("投递简历", text(detail, R.id.tv_sencv));
        ListView similar = detail.findViewById(R.id.list_job_listdata);
        View other = scrollTo(similar, "D一厨师甲");
        // The list's item listener is driven by position, so the position is taken from the row
        // actually shown.
        similar.performItemClick(other, similar.getPositionForView(other), 0);
        Activity next = open(JobDetailFragment.class);
        waitFor("the similar job", () -> "D一厨师甲".equals(text(next, R.id.tv_jobname)));
    }

    /** D3: save a job from its detail, find it in the saved jobs (C6), unsave it there through the detail. */
    @Test
    public void d3SaveAndUnsave() throws Exception {
        String boss = recruiter("13740000901", "D三测试幼儿园");
        position(boss, "D三园长", "100103");
        seeker("13740000003", "D三求职者");
        Activity main = startAndLogin("13740000003");
        Activity detail = openJob(main, "D三园长");
        click(detail, R.id.lin_favorite);
        waitFor("saved", () -> "已收藏".equals(text(detail, R.id.tv_favorit)));

        click(main, R.id.rel_me);
        click(main, R.id.lin_mysave);
        Activity saved = open(MysaveJobFragment.class);
        ListView list = saved.findViewById(R.id.list_base);
        View item = scrollTo(list, "D三园长");
        list.performItemClick(item, list.getPositionForView(item), 0);
        Activity again = open(JobDetailFragment.class);
        waitFor("the job", () -> "已收藏".equals(text(again, R.id.tv_favorit)));
        click(again, R.id.lin_favorite);
        waitFor("unsaved", () -> "收藏".equals(text(again, R.id.tv_favorit)));
        // The saved-jobs page is still alive behind the detail; unsaving there must refresh it to
        // its empty state.
        waitFor("the empty list", () -> saved.findViewById(R.id.lin_nodata).getVisibility() == View.VISIBLE);
    }

    /** D4: report a job with a reason from the report dictionary, a text and a screenshot; an empty reason or text is refused. */
    @Test
    public void d4Report() throws Exception {
        String boss = recruiter("13740000902", "D四测试幼儿园");
        position(boss, "D四财务", "100108");
        seeker("13740000004", "D四求职者");
        Activity detail = openJob(startAndLogin("13740000004"), "D四财务");
        click(detail, R.id.rel_right);
        PopupWindow more = shadowOf(app).getLatestPopupWindow();
        // Sends a real down/up pair at the left part of the row instead of calling click().
        touch(more.getContentView().findViewById(R.id.rel_jubao), 1);
        Activity report = open(JubaoFragment.class);
        View reasons = report.findViewById(R.id.recycle_type);
        waitFor("the reasons", () -> texts(reasons).contains("收取求职者费用"));
        click(report, R.id.tv_post_jubao);
        // The reason is checked before the text, so with both empty only the reason prompt shows.
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        tap(reasons, "收取求职者费用");
        click(report, R.id.tv_post_jubao);
        assertEquals("请填写举报理由", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the server: no report is stored.
        assertEquals("[]", backend.userState("13740000004").get("reports").toString());

        ((EditText) report.findViewById(R.id.edit_desc)).setText("面试要交报名费");
        click(report.findViewById(R.id.recycle_photo).findViewById(R.id.lin_showadtlast));
        pick(photo("d4"));
        click(report, R.id.tv_post_jubao);
        waitToast("举报成功");
        String reports = backend.userState("13740000004").get("reports").toString();
        // "/files/" in the stored report shows the screenshot was uploaded and its URL sent with
        // the report.
        assertTrue(reports, reports.contains("type=2") && reports.contains("details=面试要交报名费") && reports.contains("/files/"));
    }

    /** D5 (and K1's job share): the share sheet reaches the share stand-in (once WeChat is on the phone): WeChat friends get the job's mini-program card; it makes the poster, shown in JobDetailImageFragment. */
    @Test
    public void d5Share() throws Exception {
        String boss = recruiter("13740000903", "D五测试幼儿园");
        String job = position(boss, "D五行政", "100109");
        seeker("13740000005", "D五求职者");
        Activity detail = openJob(startAndLogin("13740000005"), "D五行政");
        click(detail, R.id.lin_share);
        tap(shadowOf(app).getLatestPopupWindow().getContentView(), "微信好友");
        // Until wechatCanShare, WeChat counts as not installed: the sheet only toasts and shares
        // nothing.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // From here the share sheet reaches ShareAction, whose last share the asserts below read.
        wechatCanShare();
        click(detail, R.id.lin_share);
        tap(shadowOf(app).getLatestPopupWindow().getContentView(), "微信好友");
        waitToast("分享成功");
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared.getPlatform());
        UMMin card = (UMMin) ShareAction.lastShared.getMedias().get(0);
        // The mini-program path and the web fallback URL both carry the job id returned by
        // position().
        assertEquals("/pages/job-desc/index?id=" + job, card.getPath());
        assertEquals(YszpConstant.SHARE_URL_HEAD + "type=0&id=" + job, card.toUrl());
        assertEquals("D五测试幼儿园正在招聘【D五行政】, 快来看看吧！", card.getTitle());
        // The thumbnail is the poster the server renders for this job: "/files/poster-p" + id +
        // "-500.png".
        assertTrue(card.getThumbImage().toUrl(), card.getThumbImage().toUrl().endsWith("/files/poster-p" + job + "-500.png"));

        click(detail, R.id.lin_share);
        tap(shadowOf(app).getLatestPopupWindow().getContentView(), "生成海报");
        Activity poster = open(JobDetailImageFragment.class);
        assertTrue(poster.getIntent().getStringExtra("urlshare").contains("/files/poster-p"));
        ImageView image = poster.findViewById(R.id.img_genearate);
        waitFor("the poster", () -> image.getDrawable() != null);
        assertEquals(540, image.getDrawable().getIntrinsicWidth());
    }
}
