/*
 * Static helpers used across the app: number and text formatting, input checks that show an error
 * toast and return a flag, list and array conversions, dp/sp/px conversions, ACache storage, fixed
 * region lists and date-picker labels, plus two network paths. getApiDataWithRequest sends an
 * asynchronous Retrofit call and hands the converted response to subscribers as an EventsObj on
 * the default EventBus. getSqliteCityData instead fetches sub-regions with a blocking
 * URLConnection read on the calling thread and parses the JSON itself. openNewHand resets the
 * in-memory first-run flags in YszpConstant and their stored preference copies, then broadcasts a
 * notice so each screen can refresh its own hint.
 */
package com.valvodex.yszp.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;
import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.KotlinBeans;
import com.valvodex.yszp.beans.ReqeustData;
import com.valvodex.yszp.beans.SqliteCity;
import com.valvodex.yszp.beans.ZpResponse2;
import com.valvodex.yszp.beans.ZpResponseLatest;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.interfaces.APIService;
import com.valvodex.yszp.pages.mains.BaseActivity;
import com.umeng.commonsdk.debug.UMLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 
 * @package com.valvodex.yszp.util
 *         <p>
 *         Description: 数据转换辅助类
 */

public class DataUtil {

	/**
	 * Base address for the sub-region lookup; getSqliteCityResponseData appends "?pid=" and the
	 * parent region code to it.
	 */
	public static final String API_GETSqliteCity_KF = "http://stage-api.example:30080/api_nextSqliteCity";

	/** Double 取整后转为字符串 */
	public static String getDoubleDataN(Double time1) {
		// Null input yields null; otherwise intValue truncates toward zero, so 3.9 gives "3" and
		// -3.9 gives "-3".
		String s = null;
		if (time1 != null) {
			int i = time1.intValue();
			s = String.valueOf(i);
		}
		return s;
	}

	// 保留两位小数
	public static String generDoubleSaveTwoPoint(double ss) {
		// The "0.00" pattern always prints two decimals, so 3.14159 becomes "3.14" and 2 becomes
		// "2.00"; rounding follows DecimalFormat's default HALF_EVEN mode.
		DecimalFormat fnum = new DecimalFormat("0.00");
		return fnum.format(ss);
	}

	/**
	 * 截取字符串
	 * 
	 * @param str
	 * @return
	 */
	public static String clipStringforSearchBar(String str) {
		// Strings longer than four characters keep their first four plus "...", so "abcdefg"
		// becomes "abcd..."; null and shorter strings pass through unchanged.
		if (str != null && str.length() > 4)
			return str = str.substring(0, 4) + "...";
		return str;
	}

	public static ZpResponse2 covertString(String jsonValue, Context context) {
		ZpResponse2 resultObject = null;
		try {
			// The JSON is read as a ZpResponseLatest and held through its ZpResponse2 type; any
			// non-null msg in the parsed object is shown as an error toast, and any exception in
			// parsing or showing returns null instead of propagating.
			resultObject = new Gson().fromJson(jsonValue, new TypeToken<ZpResponseLatest>() {
			}.getType());
			// 报错消息提示
			if (resultObject != null && resultObject.getMsg() != null)
				ToastUtil.showerr(resultObject.getMsg(), context);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return resultObject;
	}

	/** 弹出新手提示 */
	public static void openNewHand(Context context) {
		// 所有的新手提示开关
		final SharedPreferences settings = context.getSharedPreferences("fist_hint", Context.MODE_PRIVATE);
		// Every first-run hint flag is set back to true both in memory and under its own key in
		// the "fist_hint" preferences, so the hints show again now and after a restart.
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			YszpConstant.isfirst_1 = true;
			YszpConstant.isfirst_2 = true;
			YszpConstant.isfirst_34 = true;
			YszpConstant.isfirst_567 = true;
			YszpConstant.isfirst_8910 = true;
			YszpConstant.isfirst_111213 = true;
			YszpConstant.isfirst_14 = true;
			YszpConstant.isfirst_15 = true;
			YszpConstant.isfirst_16 = true;

			editor.putBoolean("isfirstin_1", true);
			editor.putBoolean("isfirstin_2", true);
			editor.putBoolean("isfirstin_34", true);
			editor.putBoolean("isfirstin_567", true);
			editor.putBoolean("isfirstin_8910", true);
			editor.putBoolean("isfirstin_111213", true);
			editor.putBoolean("isfirstin_jobdetail", true);
			editor.putBoolean("isfirstin_jobdetail15", true);
			editor.putBoolean("isfirstin_jobdetail16", true);
			// commit writes synchronously, so the preferences already hold the new values when the
			// "-pennewhand-" notice goes out below.
			editor.commit();

			// 发消息通知各自更新各自的新手提示
			UpdateUtil.eventsNotice("-pennewhand-");
		}
	}

	/** 是否在列表中 */
	public static boolean checkRequestLists(List<String> requestLists, String str) {
		// A null or empty list, or a null str, gives false; otherwise the result is List.contains,
		// which compares with equals.
		if (requestLists != null && requestLists.size() > 0) {
			if (str == null)
				return false;
			return requestLists.contains(str);
		} else
			return false;
	}

	/** 重新刷新界面 */
	public static void dosomethingwithActivity(BaseActivity activity, int what) {
		// what selects the action: 0 hides the loading dialog and reports a lost connection, 1
		// shows the dialog, 2 hides it and reports a weak signal; any other value does nothing.
		if (what == 0 && activity != null) {
			// offline at here dismis
			AlertUtil.hideBaseDialog(activity);
			ToastUtil.showerr("网络中断，请检查您的网络环境!", activity);
		} else if (what == 1 && activity != null) {
			AlertUtil.showBaseDialog(activity, activity.getCurrentFocus());
		} else if (what == 2) {
			AlertUtil.hideBaseDialog(activity);
			ToastUtil.showerr("网络信号差，请稍后再试", activity);
		}
	}

	/** 统一api接口 */
	public static void getApiDataWithRequest(final ReqeustData requestData) {
		// Returns without sending anything when the request, or any of its method, api name,
		// response key or context, is null.
		if (requestData == null)
			return;
		int baseurltype = requestData.getBaseurltype();
		String getorpost = requestData.getGetorpost();
		final String apiname = requestData.getApiname();
		final String reponsekey = requestData.getReponsekey();
		final Context context = requestData.getContext();
		if (getorpost == null || apiname == null || reponsekey == null || context == null)
			return;
		APIService apiservice = null;
		Call<ResponseBody> httpcall = null;

		// baseurltype 1, 2 or 3 picks which NetWorkManager service, and so which base address, the
		// call goes to.
		if (baseurltype == 1) {
			apiservice = NetWorkManager.getApiService();
		} else if (baseurltype == 2) {
			apiservice = NetWorkManager.getApiService2();
		} else if (baseurltype == 3) {
			apiservice = NetWorkManager.getApiService3();
		}

		// Only the exact lowercase strings "get" and "post" select a call; both pass the same head
		// map and param from the request.
		if (getorpost.equals("get")) {
			httpcall = apiservice.getapi(requestData.getHead(), apiname, requestData.getParam());
		} else if (getorpost.equals("post")) {
			httpcall = apiservice.postapi(requestData.getHead(), apiname, requestData.getParam());
		}

		httpcall.enqueue(new Callback<ResponseBody>() {

			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					// The conversion key joins the app's package code path and the api name with a
					// comma; the original request is attached to the result so EventBus
					// subscribers can tell which call it answers.
					ZpResponseLatest result = CovertGosnUtil.covertResponse(context.getPackageCodePath() + "," + apiname, response, context);
					if (result != null) {
						result.setReqeustData(requestData);
						EventsObj objevent = new EventsObj();
						objevent.setZpResponseLatest(result);
						EventBus.getDefault().post(objevent);
					}
				} catch (Exception e) {
					// Conversion errors are printed, saved through MyExceptionHandler with type
					// "1" and logged under "json_exeption"; nothing is posted for that response.
					e.printStackTrace();
					MyExceptionHandler.saveExceptionTodb("1", e);
					Log.i("json_exeption", String.valueOf(e.getMessage()));
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				// Transport-level failures go to CovertGosnUtil.doWithFailNet with the context and
				// the failed call; no EventsObj is posted in that case.
				CovertGosnUtil.doWithFailNet(context, call, t);
			}

		});
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5
		// = 28 px.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		// scaledDensity includes the user's font size setting; 14sp at 3.0 gives 42 + 0.5, cast to
		// 42 px.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		// Inverse of dip2px with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5, cast
		// to 10 dp.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
	 */
	public static int px2sp(Context context, float pxValue) {
		// 42 px at scaledDensity 3.0 gives 14 + 0.5, cast to 14 sp.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static void saveCollegeInfoTolocal(final Activity activity, Data dataSave) {
		// Stores the data under the fixed key "locationrecruitkey" with the
		// YszpConstant.LOCATION_RECRUIT_TIME expiry; getResponseDataByKey with the same key reads
		// it back.
		saveDataTolocal(activity, "locationrecruitkey", dataSave, YszpConstant.LOCATION_RECRUIT_TIME);
	}

	public static Data getResponseDataByKey(Context context, String key) {
		Data data = null;
		// A null from getAsObject yields null; a stored object that is not a Data makes the cast
		// throw ClassCastException.
		final Object obj = ACache.get(context).getAsObject(key);
		if (obj != null)
			data = (Data) obj;
		return data;
	}

	public static void saveDataTolocal(Context context, String key, Serializable values, int time) {
		ACache.get(context).put(key, values, time);
	}

	/** 转换 */
	public static <T> List<T> covertArrayToList(T[] t) {
		// An empty array gives null rather than an empty list; otherwise elements keep their
		// order.
		if (t.length == 0)
			return null;
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < t.length; i++)
			list.add(t[i]);
		return list;
	}

	/** 数值累加 */
	public static int countList(List<Integer> nums) {
		int result = 0;
		// Null or empty input sums to 0; otherwise the values are added as int.
		if (nums == null || nums.size() == 0)
			return result;
		for (int i : nums) {
			result += i;
		}
		return result;
	}

	public static String nonull(String str) {
		if (str == null)
			return "";
		return str;
	}

	public static boolean checkDataEmpty(Object t) {
		// Returns true for any non-null object, including empty strings and collections, and false
		// only for null.
		if (t == null)
			return false;
		return true;
	}

	public static boolean isAvailableCode(String code, Context context) {
		// Only a code of exactly four characters passes; anything else shows "验证码错误" and returns
		// whatever ToastUtil.showerr returns.
		if (code != null && code.length() != 0 && code.length() == 4)
			return true;
		return ToastUtil.showerr("验证码错误", context);
	}

	public static boolean isAvailablePassword(String oldpwd, Context context) {
		// Length bounds are inclusive: 6 and 18 characters pass, 5 or 19 show the length message;
		// on failure the returned flag is ToastUtil.showerr's result.
		if (oldpwd == null || oldpwd.length() == 0)
			return ToastUtil.showerr("请输入密码", context);
		else if (oldpwd.length() < 6 || oldpwd.length() > 18)
			return ToastUtil.showerr("密码需为6-18位", context);
		else
			return true;
	}

	/**
	 * 判断手机格式是否正确
	 * 
	 * @param phone
	 * @param activity
	 *            验证电话号码
	 * @return
	 */
	public static boolean isPhone(String phone, Activity activity) {
		// The length check runs first, so a 10-digit number gets the toast without reaching the
		// pattern; an 11-digit number must then match the pattern, which tests the first three
		// digits against a set of mobile prefixes and requires eight more digits.
		if (phone.length() != 11) {
			ToastUtil.showerr("请填写正确的手机号", activity);
			return false;
		} else {
			String regex = "^((13[0-9])|(14[5,6,7,8,9])|(15([0-3]|[5-9]))|(16[6])|(17[0,1,2,3,4,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$"; // 按号段校验
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(phone);
			boolean isMatch = m.matches();
			if (!isMatch)
				ToastUtil.showerr("请填写正确的手机号", activity);
			return isMatch;
		}
	}

	public static String[] converListString2ArrayString(List<String> list) {
		// Null or empty list gives null; otherwise a new array of the same size in the same order.
		if (list == null || list.size() == 0)
			return null;
		String[] array = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			array[i] = list.get(i);
		}
		return array;
	}

	public static int converStringtoNum(String str1) {
		int studytimefinal = 0;
		// Null gives 0, and a string Integer.parseInt rejects, such as "12a" or " 5", also gives 0
		// after the stack trace is printed.
		if (str1 == null)
			return studytimefinal;

		try {
			studytimefinal = Integer.parseInt(str1);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return studytimefinal;
	}

	public static List<String> converArray2List(String[] strings) {
		// Null or empty array gives null; otherwise a new list in array order.
		if (strings == null || strings.length == 0)
			return null;
		final List<String> list = new ArrayList<String>();
		for (int i = 0; i < strings.length; i++)
			list.add(strings[i]);
		return list;
	}

	public static List<String> convertListWords2liststr(List<KotlinBeans.BaseData> baseDataList) {
		// Null or empty input gives null; entries whose name is null are skipped, so the result
		// can be shorter than the input.
		final List<String> list = new ArrayList<String>();
		if (baseDataList == null || baseDataList.size() == 0)
			return null;
		for (KotlinBeans.BaseData basedata : baseDataList) {
			if (basedata.getName() != null)
				list.add(basedata.getName());
		}
		return list;
	}

	/**
	 * 根据姓名判断姓氏 ,获取汉字的拼音的首字母
	 */
	public static String getfireLetterByName(String name) {
		try {
			// getShortPinyin yields the pinyin initials of the name and the first one is
			// uppercased, so "北京" gives "bj" and then "B"; a PinyinException gives "#".
			name = PinyinHelper.getShortPinyin(name);
			return String.valueOf(name.charAt(0)).toUpperCase();
		} catch (PinyinException e) {
			e.printStackTrace();
			return "#";
		}
	}

	/**
	 * Gets the number of cores available in this device, across all processors.
	 * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
	 * 
	 * @return The number of cores, or 1 if failed to get result
	 */
	public static int getNumCores() {
		// Private Class to display only CPU devices in the directory listing
		class CpuFilter implements FileFilter {
			/**
			 * Only names cpu0 to cpu9 are accepted, so entries such as cpufreq or cpu10 are not
			 * counted.
			 */
			@Override
			public boolean accept(File pathname) {
				// Check if filename is "cpu", followed by a single digit number
				if (Pattern.matches("cpu[0-9]", pathname.getName())) {
					return true;
				}
				return false;
			}
		}
		// listFiles returns null when the directory cannot be listed, so files.length throws and
		// the catch reports one core.
		try {
			// Get directory containing CPU info
			File dir = new File("/sys/devices/system/cpu/");
			// Filter to only list the devices we care about
			File[] files = dir.listFiles(new CpuFilter());
			// Return the number of cores (virtual CPU devices)
			return files.length;
		} catch(Exception e) { //Default to return 1 core
			return 1;
		}
	}

	/** 在数组前插入一个字符串 */
	public static String[] addString(String[] array, String time) {
		// Null array or null string gives null; otherwise a new array with the string first, e.g.
		// {"a","b"} and "x" give {"x","a","b"}.
		if (array == null || time == null)
			return null;
		List<String> list = new ArrayList<>();
		list.add(time);
		for (int i = 0; i < array.length; i++) {
			list.add(array[i]);
		}
		return list.toArray(new String[0]);
	}

	/** 电话脱敏处理 */
	public static String piPhont(String phone2) {
		String phone = null;
		if (phone2 == null)
			return phone;
		// Only an 11-character string is masked, keeping characters 0-2 and 7-10, so "12345678901"
		// becomes "123****8901"; null and any other length return null.
		if (phone2.length() == 11)
			phone = phone2.substring(0, 3) + "****" + phone2.substring(7, 11);
		return phone;
	}

	public static List<String> getYears() {
		List<String> yearList = null;
		// The first four characters of TimeUtils.getNowString in its default pattern are the year;
		// the list holds that year and the next two, each suffixed with "年", and a parse failure
		// is recorded and returns null.
		final String nowtime = TimeUtils.getNowString();
		final String now = nowtime.substring(0, 4);

		try {
			int n = Integer.parseInt(now);
			yearList = new ArrayList<>();
			// 增加三个年份 今年 & 未来两年
			for (int i = 0; i < 3; i++) {
				yearList.add(n + i + "年");
			}
		} catch (Exception e) {
			e.printStackTrace();
			MyExceptionHandler.saveExceptionTodb("1", e);
			UMLog.aq(R.layout.selectthree_popuwindow, e.getMessage(), e.getLocalizedMessage());
		}

		return yearList;
	}

	/** 截取年份和月份 */
	public static String[] getYearAndMonth(String startime_send) {
		// An empty string, or any string of six characters or fewer, gives the fallback
		// {"1990","1"}; a longer yyyy-MM... string gives its year and its month with one leading
		// zero removed, so month "05" becomes "5".
		if (startime_send.length() == 0)
			return new String[] { "1990", "1" };
		if (startime_send.length() > 6) {
			return new String[] { startime_send.substring(0, 4), rmFirstZero(startime_send.substring(5, 7)) };
		} else {
			return new String[] { "1990", "1" };
		}
	}

	public static List<String> getMonth() {
		List<String> monthList = new ArrayList<>();
		int n = 0;
		// n is incremented before the test, so the labels run "01月" to "12月" with a zero pad below
		// 10.
		for (int i = 0; i < 12; i++) {
			if (++n < 10) {
				monthList.add("0" + n + "月");
			} else {
				monthList.add("" + n + "月");
			}
		}

		return monthList;
	}

	public static String rmFirstZero(String string) {
		// Removes one leading zero from strings of two or more characters: "05" becomes "5", "005"
		// becomes "05", and "0" stays "0".
		if (string == null)
			return string;
		if (string.length() > 1) {
			String substring = string.substring(0, 1);
			if (substring.equals("0"))
				return string.substring(1, string.length());
		}
		return string;
	}

	public static List<String> getDays() {
		List<String> daysList = new ArrayList<>();
		int n = 0;
		// Always 31 labels, "01号" to "31号", whatever the month.
		for (int i = 0; i < 31; i++) {
			if (++n < 10) {
				daysList.add("0" + n + "号");
			} else {
				daysList.add("" + n + "号");
			}
		}

		return daysList;

	}

	/** 24小时 */
	public static List<String> getHours() {
		List<String> hoursList = new ArrayList<>();
		int n1 = 0;
		// The counter starts at 0 and increments after use, giving "00时" through "23时".
		for (int i = 0; i < 24; i++) {
			if (n1 < 10) {
				hoursList.add("0" + n1 + "时");
			} else {
				hoursList.add("" + n1 + "时");
			}
			++n1;
		}

		return hoursList;
	}

	/** 分钟 */
	public static List<String> getMinutes() {
		List<String> minutesList = new ArrayList<>();
		int n2 = 0;
		// Same scheme as getHours, giving "00分" through "59分".
		for (int i = 0; i < 60; i++) {
			if (n2 < 10) {
				minutesList.add("0" + n2 + "分");
			} else {
				minutesList.add("" + n2 + "分");
			}
			++n2;
		}

		return minutesList;
	}

	public static List<SqliteCity> getProvince() {
		// The list opens with two entries that are not regions: id 0 for the whole country and id
		// -1 for the hot-city group; the province-level entries follow with their fixed ids in
		// display order.
		List<SqliteCity> list = new ArrayList<SqliteCity>();
		try {
			SqliteCity city = new SqliteCity();
			city.setRegionId(0);
			city.setRegionName("全国");
			list.add(city);

			city = new SqliteCity();
			city.setRegionId(-1);
			city.setRegionName("热门城市");
			list.add(city);

			city = new SqliteCity();
			city.setRegionId(111);
			city.setRegionName("北京");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(112);
			city.setRegionName("天津");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(113);
			city.setRegionName("河北");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(114);
			city.setRegionName("山西");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(115);
			city.setRegionName("内蒙古");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(121);
			city.setRegionName("辽宁");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(122);
			city.setRegionName("吉林");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(123);
			city.setRegionName("黑龙江");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(131);
			city.setRegionName("上海");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(132);
			city.setRegionName("江苏");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(133);
			city.setRegionName("浙江");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(134);
			city.setRegionName("安徽");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(135);
			city.setRegionName("福建");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(136);
			city.setRegionName("江西");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(137);
			city.setRegionName("山东");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(141);
			city.setRegionName("河南");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(142);
			city.setRegionName("湖北");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(143);
			city.setRegionName("湖南");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(144);
			city.setRegionName("广东");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(145);
			city.setRegionName("广西");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(146);
			city.setRegionName("海南");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(150);
			city.setRegionName("重庆");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(151);
			city.setRegionName("四川");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(152);
			city.setRegionName("贵州");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(153);
			city.setRegionName("云南");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(154);
			city.setRegionName("西藏");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(161);
			city.setRegionName("陕西");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(162);
			city.setRegionName("甘肃");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(163);
			city.setRegionName("青海");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(164);
			city.setRegionName("宁夏");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(165);
			city.setRegionName("新疆");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(171);
			city.setRegionName("台湾");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(172);
			city.setRegionName("香港");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(173);
			city.setRegionName("澳门");
			list.add(city);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/** 热门城市 */
	public static List<SqliteCity> gethotSqliteCityData() {
		// hot cites
		List<SqliteCity> list = new ArrayList<SqliteCity>();
		try {

			// These ids follow their own numbering, different from getProvince's, e.g. 北京 is 1
			// here and 111 there.
			SqliteCity city = new SqliteCity();
			city.setRegionId(1);
			city.setRegionName("北京");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(3);
			city.setRegionName("上海");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(7);
			city.setRegionName("深圳");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(5);
			city.setRegionName("广州");
			list.add(city);
			city = new SqliteCity();
			city.setRegionId(16);
			city.setRegionName("武汉");
			list.add(city);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/** 根据选定的地区 读出下级地区的信息 */
	public static List<SqliteCity> getSqliteCityData(int code) {
		List<SqliteCity> list = null;
		// The fetch blocks the calling thread; on a connection error it returns an error JSON
		// object, not an array, so parsing fails with JsonSyntaxException, which is recorded, and
		// null is returned.
		String result = getSqliteCityResponseData(code);
		if (result != null) {
			try {
				list = new Gson().fromJson(result, new TypeToken<List<SqliteCity>>() {
				}.getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				MyExceptionHandler.saveExceptionTodb("1", e);
			}
		}
		return list;
	}

	private static String getSqliteCityResponseData(int code) {
		return getResponseData(API_GETSqliteCity_KF + "?pid=" + code);
	}

	private static String getResponseData(String urlstr) {
		String result = "";
		URL url = null;
		URLConnection connection = null;
		try {
			url = new URL(urlstr);
			connection = url.openConnection();
			// The connect timeout is 5 seconds; lines are concatenated without their line breaks.
			connection.setConnectTimeout(5000);
			connection.connect();
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				result += line;
			}
			String complevel = connection.getHeaderField("complevel");
			// A complevel header is spliced into the JSON by dropping the body's last character,
			// expected to be "}", and appending the field, so {"a":1} with complevel 3 becomes
			// {"a":1,"complevel":"3"}.
			if (complevel != null) {
				result = result.substring(0, result.length() - 1);
				result += ",\"complevel\":\"" + complevel + "\"}";
			}
			in.close();
			return result;
		} catch (Exception e) {
			// Any failure, including a bad URL or a read error, returns the fixed object with code
			// "-1" instead of throwing.
			Log.d("initVale", "internet connection error");
			result = "{\"code\":\"-1\",\"data\":\"no data\"}";
		}
		return result;
	}

}
