/*
 * Drives the job seeker's browsing screens end to end under Robolectric. Each test first creates
 * accounts and data (resumes, schools, jobs, saved jobs, invitations, resume views) through the
 * backend's HTTP API, as other clients would. It then logs a seeker in through the app and walks
 * the screens with taps, pulls and typed searches. Checks read the texts the view trees show,
 * often split at the "-为你推荐-" marker row so the city's own results and the recommendations under
 * them are judged apart. Waits go through waitFor and settle so server answers are handled first,
 * and some clears are confirmed against the backend or the local DaoUtil tables.
 */
package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvodex.yszp.pages.mains.IndexFragmentnew;
import com.valvodex.yszp.util.DaoUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs C1–C7: the job seeker's home feed, city, search, hot employers, employer page, saved jobs and who viewed the resume. */
@Config(qualifiers = "h10000dp")
public class BrowseTest extends AppTestBase {

    /** C1: the home feed of the chosen city pages through its jobs, then recommends others; a pull refreshes it. */
    @Test
    public void c1HomeFeed() throws Exception {
        // Four Beijing recruiters with three jobs each give twelve "C1岗位" jobs, more than the
        // first page shows; r = 1 gives phone 13730000101.
        for (int r = 1; r <= 4; r++) {
            String boss = recruiter("1373000010" + r, "C1北京幼儿园" + r, "110000,110100,110105");
            for (int j = 1; j <= 3; j++) position(boss, "C1岗位" + r + j, "100101", "4000", "6000", "200003", "100001", "100003", "110000,110100,110105");
        }
        serverSeeker("13730000110", "C1求职者");
        Activity main = startAndLogin("13730000110");
        View home = home(main);
        chooseCity(main, null, "北京市");
        RecyclerView list = home.findViewById(R.id.recy_main);
        // Ten of the twelve jobs show before any load-more, so the feed's first page holds ten
        // rows.
        waitFor("the Beijing jobs", () -> count(texts(list), "C1岗位") == 10);
        // The banner's first child is its ViewPager, and the test expects an adapter of two pages
        // from the backend's data.
        assertEquals(2, ((ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());

        // false drags upward, asking for the next page; the feed appends the remaining two jobs
        // and then the recommendation block.
        pull(home.findViewById(R.id.refreshLayout), false);
        waitFor("page 2 and the recommendations", () -> texts(list).contains("-为你推荐-"));
        // recommended is a view of rows from the marker itself to the end, so the marker row
        // counts there but matches neither "元/月" nor "北京市-".
        List<String> rows = texts(list), recommended = rows.subList(rows.indexOf("-为你推荐-"), rows.size());
        assertEquals(12, count(before(rows, "-为你推荐-"), "C1岗位"));
        // Recommended rows must carry salaries yet none may show a Beijing address, so they come
        // from other cities.
        assertTrue(recommended.toString(), count(recommended, "元/月") > 0 && count(recommended, "北京市-") == 0);

        // A fifth recruiter in another Beijing district posts a job after the feed loaded; "C1新岗位"
        // does not contain "C1岗位", so the earlier counts are unaffected.
        position(recruiter("13730000105", "C1北京幼儿园5", "110000,110100,110108"), "C1新岗位", "100102", "3000", "4000", "200000", "100000", "200000", "110000,110100,110108");
        pull(home.findViewById(R.id.refreshLayout), true);
        // firstWith takes the first row containing "岗位"; after the downward pull the newest job
        // must lead the refreshed feed.
        waitFor("the new job on top", () -> firstWith(texts(list), "岗位").equals("C1新岗位"));
    }

    /** C2: hot cities, provinces and their cities come from the tables configAddress filled; the pick changes the feed and is remembered. */
    @Test
    public void c2PickCity() throws Exception {
        serverSeeker("13730000210", "C2求职者");
        Activity main = startAndLogin("13730000210");
        View home = home(main);
        // The picker fills its lists from these local tables, so opening it before they hold rows
        // would show empty lists.
        waitFor("the city tables", () -> !DaoUtil.getHotcityDatas().isEmpty() && !DaoUtil.getAllProvince().isEmpty());
        click(home.findViewById(R.id.lin_right_city));
        Activity picker = follow(main);
        assertEquals(Arrays.asList("北京市", "上海市", "广州市", "深圳市", "武汉市"), texts(picker.findViewById(R.id.city_hot_city)));
        // No city has been picked yet, so the recent-cities block stays hidden.
        assertEquals(View.GONE, picker.findViewById(R.id.lin_latest).getVisibility());
        tap(picker.findViewById(R.id.recy_left), "湖北省");
        assertEquals(Arrays.asList("武汉市", "宜昌市"), texts(picker.findViewById(R.id.city_data)));
        tapItem(picker.findViewById(R.id.city_data), "宜昌市");
        RecyclerView list = home.findViewById(R.id.recy_main);
        // Yichang has no jobs: the feed must show its empty message and still list salary rows
        // from the recommendations under it.
        waitFor("the Yichang feed", () -> texts(list).contains("暂时没有符合条件的职位") && count(texts(list), "元/月") > 0);
        assertEquals("宜昌市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        // Job rows show hyphenated addresses, so the first text with a "-" being the marker proves
        // no job row comes before it.
        assertEquals("-为你推荐-", firstWith(texts(list), "-"));

        click(home.findViewById(R.id.lin_right_city));
        picker = follow(main);
        // The second visit lists the earlier pick as the only recent city.
        assertEquals(Arrays.asList("宜昌市"), texts(picker.findViewById(R.id.city_latest_city)));
        tapItem(picker.findViewById(R.id.city_hot_city), "武汉市");
        // The Wuhan rows are not known by name here, so the test waits for the app's calls to
        // finish instead of for a text.
        settle();
        assertEquals("武汉市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        assertTrue(count(before(texts(list), "-为你推荐-"), "元/月") > 0);
        // Every address row above the marker must lie in Wuhan, Hubei.
        for (String where : before(texts(list), "-为你推荐-")) if (where.contains("省-")) assertTrue(where, where.startsWith("湖北省-武汉市-"));
    }

    /** C3: search by keyword from the home bar, then narrow by city, area, position, education and experience, salary; the server filters. */
    @Test
    public void c3SearchWithFilters() throws Exception {
        // Xuhui and Pudong are two districts of Shanghai; the four jobs below differ in district,
        // type, salary, education and experience so that each filter drops some of them.
        String a = recruiter("13730000301", "C3徐汇幼儿园", "310000,310100,310104"), b = recruiter("13730000302", "C3浦东幼儿园", "310000,310100,310115");
        position(a, "晨星A", "100101", "4000", "6000", "200003", "100001", "100003", "310000,310100,310104");
        position(a, "晨星B", "100105", "8000", "12000", "200004", "100003", "100005", "310000,310100,310104");
        position(a, "晨星C", "100101", "6500", "8000", "200004", "100005", "200000", "310000,310100,310104");
        position(b, "晨星D", "100101", "4000", "6000", "200003", "100001", "100003", "310000,310100,310115");
        serverSeeker("13730000310", "C3求职者");
        Activity main = startAndLogin("13730000310");
        click(home(main).findViewById(R.id.lin_left_search));
        Activity search = follow(main);
        // The hot words are fetched straight from the backend without a token, so the expectation
        // follows whatever it serves.
        Map<?, ?> hot = api("config/hotschoolposition", null, "city", "000000");
        // The size check waits for the list to fill; the next line then demands the same order.
        waitFor("the hot words", () -> texts(search.findViewById(R.id.recycler_hotjob)).size() == ((List<?>) hot.get("hotposition")).size());
        assertEquals(names(hot, "hotposition", "position_type_name"), texts(search.findViewById(R.id.recycler_hotjob)));
        // Only containment is checked for the hot employers, as the page may show other texts
        // beside their names.
        assertTrue(texts(search.findViewById(R.id.recycler_hotcollege)).containsAll(names(hot, "hotschool", "school_name")));
        EditText box = search.findViewById(R.id.auto_search);
        box.setText("晨星");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = follow(search);
        View list = result.findViewById(R.id.list_base);
        expect(list, "晨星A", "晨星B", "晨星C", "晨星D");

        click(result, R.id.lin_addr);
        click(result, R.id.lin_chage_city);
        // All four jobs are in Shanghai, so switching the city to Shanghai must leave the result
        // unchanged.
        tapItem(follow(result).findViewById(R.id.city_hot_city), "上海市");
        expect(list, "晨星A", "晨星B", "晨星C", "晨星D");
        click(result, R.id.lin_addr);
        tap(result.findViewById(R.id.recycle_addr), "徐汇区");
        // Only D is in Pudong, so the Xuhui district drops it.
        expect(list, "晨星A", "晨星B", "晨星C");
        click(result, R.id.lin_job);
        tap(result.findViewById(R.id.recycle_job), "幼儿教师");
        // B has a different job type from A and C, so it drops out.
        expect(list, "晨星A", "晨星C");
        click(result, R.id.lin_more);
        tap(result.findViewById(R.id.grid_edu), "本科");
        tap(result.findViewById(R.id.grid_undergo), "5年以上");
        click(result, R.id.tv_select_more_confirm);
        // Of A and C only C has the higher education and experience values, so it alone remains.
        expect(list, "晨星C");
        click(result, R.id.lin_salary);
        tap(result.findViewById(R.id.recycle_salary), "3千-5千");
        // C pays 6500 to 8000, outside the 3千-5千 range, so no 晨星 row may remain.
        expect(list);
        assertTrue(texts(list).toString(), texts(list).contains("暂时没有符合条件的职位"));
        // The salary label shows its pick cut to "3千-5...", and the "more" label shows the
        // education picked.
        assertEquals(Arrays.asList("徐汇区", "幼儿教师", "3千-5...", "本科"), Arrays.asList(text(result, R.id.tv_addr), text(result, R.id.tv_job), text(result, R.id.tv_salary), text(result, R.id.tv_more)));
        assertEquals(0, count(before(texts(list), "-为你推荐-"), "晨星"));

        click(home(main).findViewById(R.id.lin_left_search));
        Activity again = follow(main);
        // A fresh search page reads the history again and must hold the one keyword searched.
        waitFor("the history", () -> texts(again.findViewById(R.id.recycler_history)).equals(Arrays.asList("晨星")));
    }

    /** C4: the hot employers of the chosen city by open jobs, then the recommended ones; an entry opens the employer page. */
    @Test
    public void c4HotEmployers() throws Exception {
        String x = recruiter("13730000401", "C4广州甲幼儿园", "440000,440100,440106"), y = recruiter("13730000402", "C4广州乙幼儿园", "440000,440100,440103");
        position(y, "C4岗位1", "100101", "4000", "6000", "200003", "100001", "100003", "440000,440100,440103");
        position(x, "C4岗位2", "100101", "4000", "6000", "200003", "100001", "100003", "440000,440100,440106");
        position(x, "C4岗位3", "100102", "3000", "4000", "200000", "100000", "200000", "440000,440100,440106");
        serverSeeker("13730000410", "C4求职者");
        Activity main = startAndLogin("13730000410");
        chooseCity(main, null, "广州市");
        click(home(main).findViewById(R.id.lin_hot_college));
        Activity hot = follow(main);
        View list = hot.findViewById(R.id.recycle_base);
        settle();
        List<String> rows = texts(list), recommended = rows.subList(rows.indexOf("-为你推荐-"), rows.size());
        // The order is checked: 甲 with two open jobs comes before 乙 with one.
        assertEquals(Arrays.asList("C4广州甲幼儿园", "C4广州乙幼儿园"), onlyWith(before(rows, "-为你推荐-"), "幼儿园"));
        // Each employer row is followed by its open-job count.
        assertEquals("在招职位2个", rows.get(rows.indexOf("C4广州甲幼儿园") + 1));
        // The recommended employers must come from outside the Guangzhou ones seeded here.
        assertTrue(rows.toString(), count(recommended, "幼儿园") > 0 && count(recommended, "C4广州") == 0);
        tap(list, "C4广州乙幼儿园");
        Activity page = follow(hot);
        waitFor("the employer page", () -> texts(page.getWindow().getDecorView()).contains("C4广州乙幼儿园"));
    }

    /** C5: the employer page from a job: header, base info with the principal's intro, open jobs and interview reviews. */
    @Test
    public void c5EmployerPage() throws Exception {
        String boss = recruiter("13730000501", "C5福田幼儿园", "440000,440300,440304");
        api("editprincipalinfo", boss, "principal_name", "周园长", "principal_synopsis", "从教十五年的省级骨干教师。");
        String job = position(boss, "C5主班老师", "100101", "6000", "8000", "200004", "100003", "100005", "440000,440300,440304");
        position(boss, "C5配班老师", "100101", "4000", "6000", "200003", "100001", "100003", "440000,440300,440304");
        String[] fan = serverSeeker("13730000502", "C5求职者");
        // fan[1] is the seeker's resume id; invite answers the delivery id that the review below
        // attaches to.
        String deliver = invite(boss, fan[1], job, "福华路1号");
        // The invited seeker reviews the interview with ranks 5, 4 and 3 and a text the employer
        // page must show once.
        api("schoolpositioncomment", fan[0], "id", deliver, "performance_rank", "5", "feel_rank", "4", "environment_rank", "3", "evaluate_text", "C5面试很顺利");

        serverSeeker("13730000510", "C5浏览者");
        Activity main = startAndLogin("13730000510");
        chooseCity(main, null, "深圳市");
        View feed = home(main).findViewById(R.id.recy_main);
        waitFor("the Shenzhen jobs", () -> texts(feed).contains("C5主班老师"));
        tap(feed, "C5主班老师");
        Activity detail = follow(main);
        waitFor("the job", () -> texts(detail.getWindow().getDecorView()).contains("C5福田幼儿园"));
        click(detail, R.id.lin_emp_info);
        Activity page = follow(detail);
        View root = page.getWindow().getDecorView();
        waitFor("the employer", () -> texts(root).contains("C5福田幼儿园"));
        List<String> shown = texts(root);
        // "6个班" and the street "长安街1号" come from the school profile serverRecruiter sets; the
        // district comes from the address passed here.
        for (String s : new String[]{"广东省-深圳市-福田区", "6个班", "周园长", "广东省-深圳市-福田区-长安街1号"}) assertTrue(s + " in " + shown, shown.contains(s));
        tap(root, "在招职位");
        waitFor("the open jobs", () -> texts(root).contains("C5配班老师") && texts(root).contains("C5主班老师"));
        tap(root, "面试评价");
        waitFor("the review", () -> count(texts(root), "C5面试很顺利") == 1);
        tap(root, "周园长");
        Activity intro = follow(page);
        // The intro page shows the principal name and synopsis set through editprincipalinfo.
        assertTrue(texts(intro.getWindow().getDecorView()).containsAll(Arrays.asList("周园长", "从教十五年的省级骨干教师。")));
    }

    /** C6: the jobs the server keeps as saved, listed; clearing them after a confirm empties the server's list. */
    @Test
    public void c6SavedJobs() throws Exception {
        String boss = recruiter("13730000601", "C6江岸幼儿园", "420000,420100,420102");
        String[] me = serverSeeker("13730000602", "C6求职者");
        for (String name : new String[]{"C6收藏甲", "C6收藏乙"})
            api("positioncollectstatus", me[0], "id", position(boss, name, "100101", "4000", "6000", "200003", "100001", "100003", "420000,420100,420102"), "status", "1");
        Activity main = startAndLogin("13730000602");
        click(main, R.id.rel_me);
        click(main, R.id.lin_mysave);
        Activity saved = follow(main);
        View root = saved.getWindow().getDecorView();
        // sorted puts 乙 (U+4E59) before 甲 (U+7532), so the expected list is in code-point order,
        // not creation order.
        waitFor("the saved jobs", () -> sorted(onlyWith(texts(root), "C6收藏")).equals(Arrays.asList("C6收藏乙", "C6收藏甲")));
        tap(root, "清空");
        confirmPopup();
        waitFor("the empty list", () -> texts(root).contains("职位收藏夹是空的，好工作都在等着你呢，快去看看吧"));
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        // api answers the response's data map, and the saved list sits under its own "data" key
        // inside it.
        assertEquals(0, ((List<?>) api("jobseekers/positioncollect", me[0]).get("data")).size());
    }

    /** C7: employers who opened the resume are listed (Me tab and message tab); an entry opens the employer page; clearing empties the list. */
    @Test
    public void c7WhoViewedMe() throws Exception {
        String boss = recruiter("13730000701", "C7江汉幼儿园", "420000,420100,420103");
        position(boss, "C7岗位", "100101", "4000", "6000", "200003", "100001", "100003", "420000,420100,420103");
        String[] me = serverSeeker("13730000702", "C7求职者");
        // The recruiter reading the resume by id is what the viewed-me lists below expect to show.
        api("resumeinfo", boss, "id", me[1]);
        Activity main = startAndLogin("13730000702");
        click(main, R.id.rel_message);
        // The message tab's view is searched from the window's root, since its list lives outside
        // the tab button.
        waitFor("the message tab's viewed-me list", () -> texts(main.findViewById(R.id.rel_message).getRootView()).contains("刚刚看了你"));
        click(main, R.id.rel_me);
        click(main, R.id.lin_seeme);
        Activity seeme = follow(main);
        View root = seeme.getWindow().getDecorView();
        waitFor("the viewed-me list", () -> texts(root).containsAll(Arrays.asList("C7江汉幼儿园", "在招职位1个", "刚刚看了你")));
        tap(root, "C7江汉幼儿园");
        Activity page = follow(seeme);
        waitFor("the employer page", () -> texts(page.getWindow().getDecorView()).contains("湖北省-武汉市-江汉区"));
        // root is still the viewed-me page's window, so the clear acts there after the employer
        // page was started on top of it.
        tap(root, "清空");
        confirmPopup();
        waitFor("the empty list", () -> texts(root).contains("还没有人看过你"));
        assertEquals(0, ((List<?>) api("jobseekers/checkresume", me[0]).get("data")).size());
    }

    /** C3 rules: an empty keyword is refused, the keyword is trimmed, and the history can be cleared. */
    @Test
    public void searchKeywordRulesAndHistoryClear() throws Exception {
        serverSeeker("13730000810", "搜索规则求职者");
        Activity main = startAndLogin("13730000810");
        click(home(main).findViewById(R.id.lin_left_search));
        Activity search = follow(main);
        EditText box = search.findViewById(R.id.auto_search);
        box.setText("   ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        // A blank keyword must start no result page.
        assertEquals(null, shadowOf(search).getNextStartedActivity());
        box.setText("  保育员 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = follow(search);
        // The result page receives the keyword with its surrounding spaces removed.
        assertEquals("保育员", ((EditText) result.findViewById(R.id.auto_search)).getText().toString());

        click(home(main).findViewById(R.id.lin_left_search));
        Activity again = follow(main);
        waitFor("the history", () -> texts(again.findViewById(R.id.recycler_history)).equals(Arrays.asList("保育员")));
        click(again, R.id.rel_del);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, again.findViewById(R.id.recycler_history).getVisibility());
        // The history is stored locally under "searchposition" for this phone; reading up to ten
        // entries must find none.
        assertTrue(DaoUtil.getSearchWord("searchposition", 10, "13730000810").isEmpty());
    }

    /** The empty states: a city without employers still recommends others; no saved jobs means nothing to clear; nobody viewed the resume yet. */
    @Test
    public void emptyListsRules() throws Exception {
        serverSeeker("13730000820", "空列表求职者");
        Activity main = startAndLogin("13730000820");
        chooseCity(main, "湖北省", "宜昌市");
        click(home(main).findViewById(R.id.lin_hot_college));
        Activity hot = follow(main);
        View list = hot.findViewById(R.id.recycle_base);
        settle();
        // With no employers in Yichang, the first two rows are the empty message and the marker,
        // and employers recommended from elsewhere follow.
        assertEquals(Arrays.asList("该城市暂时没有园所", "-为你推荐-"), texts(list).subList(0, 2));
        assertTrue(count(texts(list), "幼儿园") > 0);

        click(main, R.id.rel_me);
        click(main, R.id.lin_mysave);
        Activity saved = follow(main);
        waitFor("the empty saved jobs", () -> texts(saved.getWindow().getDecorView()).contains("看看新机会"));
        tap(saved.getWindow().getDecorView(), "清空");
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        // With nothing saved, "清空" must not bring up the confirm popup; no popup at all also
        // passes.
        assertTrue(pop == null || !pop.isShowing());
        // The Me tab is still shown from the earlier tap, so its viewed-me entry can be tapped
        // directly.
        click(main, R.id.lin_seeme);
        Activity seeme = follow(main);
        waitFor("nobody yet", () -> texts(seeme.getWindow().getDecorView()).contains("还没有人看过你"));
    }

    // ---- the app ----

    /** The home tab's page. */
    private View home(Activity main) throws Exception {
        View home = fragment(main, IndexFragmentnew.class).getView();
        // The feed's adapter is set only once the fragment has built the list, so callers wait for
        // it before reading rows.
        waitFor("the home feed", () -> ((RecyclerView) home.findViewById(R.id.recy_main)).getAdapter() != null);
        return home;
    }

    /** Opens the city picker from the home header and taps a hot city, or a city of a province. */
    private void chooseCity(Activity main, String province, String city) throws Exception {
        // The picker's hot and province lists read these tables, so the pick waits for them to be
        // filled.
        waitFor("the city tables", () -> !DaoUtil.getHotcityDatas().isEmpty() && !DaoUtil.getAllProvince().isEmpty());
        click(home(main).findViewById(R.id.lin_right_city));
        Activity picker = follow(main);
        if (province != null) tap(picker.findViewById(R.id.recy_left), province);
        // A null province picks from the hot list; otherwise the province is tapped on the left
        // first and the city is taken from its list.
        tapItem(picker.findViewById(province == null ? R.id.city_hot_city : R.id.city_data), city);
    }

    /** Taps the item of a list or grid that shows {@code text}. */
    private static void tapItem(AdapterView<?> v, String text) throws Exception {
        for (int i = 0; i < v.getAdapter().getCount(); i++) {
            // Each item's view is built fresh from the adapter, so items not laid out on screen
            // are found too; the first match is tapped.
            if (texts(v.getAdapter().getView(i, null, v)).contains(text)) {
                tapItem(v, i);
                return;
            }
        }
        throw new AssertionError("no item " + text + " in " + texts(v));
    }

    /** Once the server has answered, the job rows before the recommendations are exactly these. */
    private static void expect(View list, String... jobs) throws Exception {
        settle();
        // Only 晨星 rows above the marker are compared, sorted, so recommendations and row order do
        // not matter; no arguments expect none.
        assertEquals(texts(list).toString(), Arrays.asList(jobs), sorted(onlyWith(before(texts(list), "-为你推荐-"), "晨星")));
    }

    private static List<String> before(List<String> texts, String mark) {
        // The sublist ends just before the marker and is a view of the given list; without a
        // marker the whole list is answered.
        return texts.contains(mark) ? texts.subList(0, texts.indexOf(mark)) : texts;
    }

    private static List<String> onlyWith(List<String> texts, String part) {
        List<String> out = new ArrayList<>();
        for (String s : texts) if (s.contains(part)) out.add(s);
        return out;
    }

    private static List<String> sorted(List<String> l) {
        // Sorts the given list in place and answers it; callers pass fresh lists from onlyWith, so
        // no view tree data is reordered.
        Collections.sort(l);
        return l;
    }

    private static String firstWith(List<String> texts, String part) {
        // Fails with IndexOutOfBoundsException when no text contains part.
        return onlyWith(texts, part).get(0);
    }

    private static List<String> names(Map<?, ?> data, String list, String key) {
        List<String> out = new ArrayList<>();
        for (Object o : (List<?>) data.get(list)) out.add((String) ((Map<?, ?>) o).get(key));
        return out;
    }

    private static int count(List<String> texts, String part) {
        return onlyWith(texts, part).size();
    }

    // ---- the other side, through the backend's HTTP API ----

    /** A recruiter with a complete school profile at {@code address}; answers its token. */
    private static String recruiter(String phone, String school, String address) throws Exception {
        // Keeps only the token of the token and school id that serverRecruiter answers.
        return serverRecruiter(phone, school, address)[0];
    }

    private static String position(String token, String name, String type, String salaryS, String salaryE, String educ, String undergoS, String undergoE,
                                   String address) throws Exception {
        // Unlike the base helper, this sets salary, education and the experience range from its
        // arguments; welfare is always "1,2".
        return String.valueOf(api("editpositioninfo", token, "position_name", name, "position_type", type, "position_salary_s", salaryS,
                "position_salary_e", salaryE, "position_educ", educ, "position_undergo_s", undergoS, "position_undergo_e", undergoE,
                "position_address", address, "position_welfare", "1,2").get("position_id"));
    }
}
