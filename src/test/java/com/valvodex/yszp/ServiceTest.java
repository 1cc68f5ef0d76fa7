package com.valvodex.yszp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.valvodex.yszp.beans.ExceptionReport;
import com.valvodex.yszp.beans.FilesData;
import com.valvodex.yszp.dao.DaoSession;
import com.valvodex.yszp.dao.ExceptionReportDao;
import com.valvodex.yszp.enumartion.NotificationMsg;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.college.CollegeInfoFragment;
import com.valvodex.yszp.pages.couse.Count4ViedoActivity;
import com.valvodex.yszp.pages.mains.App;
import com.valvodex.yszp.pages.mains.ExpandActivity;
import com.valvodex.yszp.pages.mains.SplashActivity;
import com.valvodex.yszp.pages.mains.FirstActivity;
import com.valvodex.yszp.pages.mains.TaskBigImgActivity;
import com.valvodex.yszp.pages.others.Float4WaitingActivity;
import com.valvodex.yszp.services.DownLoadFileService;
import com.valvodex.yszp.services.PlayerService;
import com.valvodex.yszp.util.AlertUtil;
import com.valvodex.yszp.util.DaoUtil;
import com.valvodex.yszp.util.DataUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs M1–M5: ServerDataService, PlayerService (beside H8), course downloads, the big-image and wait screens, crash handling. */
public class ServiceTest extends JobDetailBase {

    @After
    public void stopMediaAndCity() {
        stopMedia();
        YszpConstant.CURRENT_CITY_NAME_VALUE = "全国";
        YszpConstant.CURRENT_CITY_CODE_VALUE = "000000";
    }

    /** M1: at start the service copies the server's dictionaries and regions into greenDAO and keeps their versions; a later start fetches only what is older here. */
    @Test
    public void m1ConfigSyncByVersion() throws Exception {
        launch(FirstActivity.class, new Intent());
        startRequestedServices();
        SharedPreferences versions = app.getSharedPreferences("sharezp", 0);
        waitFor("the sync", () -> versions.getInt("classversion", 0) == 3 && versions.getInt("cityversion", 0) == 2);
        DaoSession db = app.getDaoSession();
        assertEquals(Arrays.asList(5L, 10L, 8L, 5L, 6L, 4L, 6L, 19L), Arrays.asList(db.getReportDataDao().count(), db.getPositionTypeDataDao().count(),
                db.getWelfareDataDao().count(), db.getHotCityDataDao().count(), db.getExpectSalaryDataDao().count(),
                db.getProvinceDataDao().count(), db.getCityDataDao().count(), db.getAreaDataDao().count()));

        db.getReportDataDao().deleteAll();
        db.getCityDataDao().deleteAll();
        versions.edit().putInt("cityversion", 1).apply();
        launch(FirstActivity.class, new Intent());
        startRequestedServices();
        waitFor("the regions again", () -> db.getCityDataDao().count() == 6 && versions.getInt("cityversion", 0) == 2);
        settle();
        assertEquals(0, db.getReportDataDao().count());
    }

    /**
     * M1: a location reported by the AMap client (handed to the listener the service set on it, as the SDK would; under
     * Robolectric the SDK finds none) becomes a city through configGeocoder: saved and shown on the home tab.
     * A place far from every city changes nothing.
     */
    @Test
    public void m1LocationToCity() throws Exception {
        seeker("13791000020", "M一求职者");
        Activity main = startAndLogin("13791000020");
        TextView city = main.findViewById(R.id.tv_city);
        String before = city.getText().toString();
        locate(10.0, 10.0);
        settle();
        assertEquals(before, city.getText().toString());
        assertNull(DataUtil.getResponseDataByKey(app, "locationcitykey"));

        locate(30.59, 114.30);
        waitFor("the city", () -> "武汉市".equals(city.getText().toString()));
        assertEquals("420100", DataUtil.getResponseDataByKey(app, "locationcitykey").getCitycode());
    }

    /** M2 (beside H8): PlayerService takes the audio focus; unplugged headphones and a call pause it; a section played to its end is saved as done and the next one plays; the last one's end stops. */
    @Test
    public void m2PlayerServiceRules() throws Exception {
        seeker("13791000021", "M二求职者");
        Activity main = startAndLogin("13791000021");
        click(main, R.id.rel_college);
        Activity detail = openCourse(main, "班级常规");
        Activity sound = listen(detail, 0);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, shadowOf(audio).getLastAudioFocusRequest().durationHint);
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PlayerService.mediaPlayer.isPlaying());
        click(sound, R.id.img_isstop);
        assertTrue(PlayerService.mediaPlayer.isPlaying());
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PlayerService.mediaPlayer.isPlaying());
        click(sound, R.id.img_isstop);
        assertTrue(PlayerService.mediaPlayer.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitFor("the next section", () -> "午睡与离园".equals(PlayerService.music_title) && PlayerService.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertFalse(PlayerService.mediaPlayer.isPlaying());
        assertEquals(1, PlayerService.currentIndex);
        settle();
        Activity again = launch(ExpandActivity.class, detail.getIntent());
        RecyclerView rows = syllabus(again);
        assertEquals(2, rows.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) assertTrue(texts(row(rows, i)).toString(), texts(row(rows, i)).contains("完成度:100%"));
        app.sendBroadcast(new Intent(NotificationMsg.NOTIFICATION_EXIT)); // the notification's exit
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * M3: a bought video plays from the server; 5 s later DownLoadFileService (bound as the system would) saves it under
     * DEFAULT_CACHE_DIR_2 and records it in FilesData, the player moves to the file, and the next visit plays the file.
     */
    @Test
    public void m3VideoDownload() throws Exception {
        String token = seeker("13791000022", "M三求职者");
        assertTrue(backend.markOrderPaid(String.valueOf(api("pay/order", token, "style", "yszp_course", "id", "503").get("orderid"))));
        Activity main = startAndLogin("13791000022");
        click(main, R.id.rel_college);
        Activity detail = openCourse(main, "招生");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownLoadFileService.class),
                Robolectric.buildService(DownLoadFileService.class).create().get().onBind(null));
        View section = syllabus(detail).getChildAt(0).findViewById(R.id.lin_contains);
        click(section);
        Activity video = open(Count4ViedoActivity.class);
        JzvdStd player = video.findViewById(R.id.jzplayer);
        String online = player.jzDataSource.getCurrentUrl().toString();
        assertTrue(online, online.matches("http://.*/files/\\d+\\.mp4\\?e=\\d+"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String key = online.substring(0, online.indexOf('?'));
        waitFor("the download", () -> DaoUtil.getFilesDataWithKey(key) != null);
        FilesData saved = DaoUtil.getFilesDataWithKey(key);
        File file = new File(saved.getAbsolutePath());
        assertEquals(new File(YszpConstant.DEFAULT_CACHE_DIR_2, key.substring(key.lastIndexOf('/') + 1)), file);
        try (InputStream in = new URL(online).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        waitFor("the player on the file", () -> new File(player.jzDataSource.getCurrentUrl().toString()).getCanonicalFile().equals(file.getCanonicalFile()));

        video.onBackPressed();
        click(section);
        Activity again = open(Count4ViedoActivity.class);
        assertEquals(file.getPath(), ((JzvdStd) again.findViewById(R.id.jzplayer)).jzDataSource.getCurrentUrl().toString());
    }

    /** M4: a photo of the employer's profile hub opens the big-image viewer at that photo; paging moves the count; a tap closes it. */
    @Test
    public void m4BigImage() throws Exception {
        String phone = "13791000123", token = recruiter(phone, "M四幼儿园");
        api("editschoolimages", token, "school_banner", upload(token, "m4a") + "," + upload(token, "m4b"));
        Activity main = startAndLogin(phone);
        click(main, R.id.rel_me);
        click(main, R.id.lin_hit_head_left);
        Activity hub = open(CollegeInfoFragment.class);
        RecyclerView photos = hub.findViewById(R.id.rel_cycle);
        waitFor("the photos", () -> photos.getChildCount() == 2);
        click(photos.getChildAt(1).findViewById(R.id.img_logo));
        Activity big = open(TaskBigImgActivity.class);
        assertEquals("2/2", text(big, R.id.tv_title));
        ViewPager pager = big.findViewById(R.id.big_img_vp);
        waitFor("the pictures", () -> pager.getChildCount() == 2
                && ((ImageView) pager.getChildAt(0).findViewById(R.id.flaw_img)).getDrawable() != null
                && ((ImageView) pager.getChildAt(1).findViewById(R.id.flaw_img)).getDrawable() != null);
        pager.setCurrentItem(0);
        assertEquals("1/2", text(big, R.id.tv_title));
        PhotoView shown = (PhotoView) pager.getChildAt(0).findViewById(R.id.flaw_img);
        click(shown);
        assertTrue(big.isFinishing());
    }

    /** M4: the wait overlay (AlertUtil.showAlert; no page of this build calls it) shows over a page and closes on the app's close event, here the login's. */
    @Test
    public void m4WaitingOverlay() throws Exception {
        String phone = "13791000024";
        Activity login = follow(launch(FirstActivity.class, new Intent()));
        startRequestedServices();
        enterCode(login, phone);
        Activity overlay = backend.holding(() -> { // the server answers once the overlay is up
            click(login, R.id.tv_login);
            AlertUtil.showAlert(login);
            return follow(login);
        });
        assertTrue(overlay instanceof Float4WaitingActivity);
        assertEquals("请稍候…", text(overlay, R.id.tv_waiting_show));
        waitFor("the overlay to close", overlay::isFinishing);
        assertEquals(phone, DaoUtil.getLatestLoginUser().getUser());
    }

    /** M5: the app hands uncaught exceptions to MyExceptionHandler, which records one ExceptionReport (phone "0", the stack) and restarts the app: an alarm opens SplashActivity. */
    @Test
    public void m5CrashHandlerRecordsAndRestarts() throws Exception {
        launch(FirstActivity.class, new Intent());
        shadowOf(app).clearNextStartedActivities();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof MyExceptionHandler);
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("crash in a background thread");
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        List<ExceptionReport> crashes = app.getDaoSession().getExceptionReportDao().queryBuilder()
                .where(ExceptionReportDao.Properties.Message.like("%crash in a background thread%")).list();
        assertEquals(1, crashes.size());
        assertEquals("0", crashes.get(0).getPhone());
        assertTrue(crashes.get(0).getMessage(), crashes.get(0).getMessage().startsWith("java.lang.IllegalStateException: crash in a background thread"));
        PendingIntent restart = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation;
        assertEquals(SplashActivity.class.getName(), shadowOf(restart).getSavedIntent().getComponent().getClassName());
    }

    // ---- helpers ----

    /** The AMap client's listeners (the SDK keeps them in its location manager) get the location a device would report. */
    @SuppressWarnings("unchecked")
    private static void locate(double lat, double lng) throws Exception {
        Field b = AMapLocationClient.class.getDeclaredField("b");
        b.setAccessible(true);
        Object manager = b.get(App.mLocationClient);
        Field d = manager.getClass().getDeclaredField("d");
        d.setAccessible(true);
        waitFor("the service's listener", () -> d.get(manager) != null && !((List<?>) d.get(manager)).isEmpty());
        AMapLocation at = new AMapLocation("gps");
        at.setLatitude(lat);
        at.setLongitude(lng);
        for (AMapLocationListener l : new ArrayList<>((List<AMapLocationListener>) d.get(manager))) l.onLocationChanged(at);
    }

    /** A photo uploaded as the app's UploadUtil does (aliupload); answers its address. */
    private static String upload(String token, String name) throws Exception {
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), Files.readAllBytes(new File(photo(name)).toPath()));
        Request req = new Request.Builder().url(System.getProperty("yszp.server") + "aliupload").header("Authorization", token)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", name + ".png", png).build()).build();
        try (Response r = new OkHttpClient().newCall(req).execute()) {
            return (String) ((Map<?, ?>) new Gson().fromJson(r.body().string(), Map.class).get("data")).get("url");
        }
    }
}
