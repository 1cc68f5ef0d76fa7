/*
 * Keeps form input in static fields shared by all callers, and converts ConfigData and KotlinBeans
 * lists into name arrays, name or code lists, and delimited strings. Option lists for education,
 * experience and city are read from DaoUtil by category key, and their array forms are cached in
 * static arrays after the first non-empty load. Each checkInput method checks one field and on
 * failure returns whatever ToastUtil.showerr returns. Some of them store the value into
 * YszpConstant.userinfo_jobseekers or a static field before checking it. The popup helpers only
 * construct the selection windows and hand them back.
 */
package com.valvodex.yszp.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.valvodex.yszp.beans.ConfigData;
import com.valvodex.yszp.beans.KotlinBeans;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.popwin.ShowSelecOnItemPopuWindow;
import com.valvodex.yszp.popwin.ShowSelecTowPopuWindow;

import java.util.ArrayList;
import java.util.List;

public class FormInputUtil {

	//公用的表单数据
	public static  String fphone;
	/**
	 * Of these form fields, this class itself writes only fphone and fbirthday.
	 */
	public static  String fsex;
	public static  String fname;
	public static  String fbirthday;
	public static  String faddress;
	public static  String fcity;
	public static  String feduc;
	public static  String fbestEdu;
	public static  String fexperience;
	public static  String fposition;
	public static  String fsalary_s;
	public static  String fsalary_e;
	public static  String fsalary_Name;
	public static  String fdescribe;
	public static  String fcityName;
	public static  String fpositionName;
	public static  String fbestEduSchoolName;
	public static  String fbestEduTimeS;
	public static  String fbestEduTimeE;
	public static  String fbsetEduProjectName;
	public static  String fsynopsis;

	public static  String resumeimage;// 简历头像url

	//保存label 已点亮的item
	public static ArrayList<String> alreadyon;


	//211特训营体系 相关信息
	public static  Uri furi; // 简历照片
	public static  Uri fBossUri; // 老板简历照片
	public static  String fcollegName; //大学名称
	public static  String fcollegeSizeName; // 大学规模
	public static  String fcollegeSizeCode; // 大学规模code
	public static  String fcollegeMesDetail; // 大学信息描述
	public static  String fcollegeCityName; // 大学城市
	public static  String fcollgeCityCode; // 大学城市code
	public static  String fcollegeDetailAdress; // 大学详细地址
	public static  String fcollegeAdminName; //招生管理人
	public static  String fcollegeAdminPosition; // 招生管理人职位
	public static  String fcollegeAdminTel; // 招生管理人联系方式
	public static  String fBossName;//老板名称
	public static  String fBossSys;//所属系统

	public static String[] eduArray;
	/**
	 * When set, eduList is returned as is by getEduList; this class never assigns it, so while it
	 * is null every call queries DaoUtil again.
	 */
	public static List<ConfigData> eduList;

	public static String[] undergoArray;
	/**
	 * Records which isCheck mode built undergoArray, so getUndergoArray can rebuild it when the
	 * mode changes.
	 */
	private static boolean undergoArrayCheck;
	public static List<ConfigData> undergoList;

	public static List<ConfigData> undergoListRequire;


	//城市
	public static List<ConfigData> cityList;
	public static String[] cityArray;


	/**
	 * 将list转成字符串
	 */
	public static String converListStringToStr(List<String> acs, String splitStr) {
		// A null or empty list, or a null separator, yields null rather than an empty string.
		if (null == acs || acs.size() == 0 || null == splitStr) {
			return null;
		} else {

			StringBuilder builder = new StringBuilder();

			for (String s : acs) {
				builder.append(s + splitStr);
			}
			String res = builder.toString();
			// Exactly one character is cut from the end, which is the trailing separator when it
			// is one character: ["a","b"] with "," builds "a,b," and returns "a,b". A null element
			// is appended as the text null.
			return res.substring(0, res.length() - 1);
		}
	}
	/**
	 * 将list的code连接成字符串
	 * 如：on_1,on_2,on_3
	 */
	public static String converListConfigToStr(List<ConfigData> acs, String splitStr) {
		if (null == acs || acs.size() == 0 || null == splitStr) {
			return null;
		} else {

			StringBuilder builder = new StringBuilder();
			for (ConfigData ac : acs) {
				builder.append(ac.getCode() + splitStr);
			}
			String res = builder.toString();
			// Cuts one trailing character, as above: codes on_1 and on_2 with "," become
			// "on_1,on_2".
			return res.substring(0, res.length() - 1);
		}
	}
	/**
	 * 将字符串转化成list
	 */
	public static List<String> converStringToList(String acs, String splitStr) {
		if (null == acs || acs.length() == 0 || null == splitStr) {
			return null;
		} else {
			// split treats splitStr as a regular expression, so separators like "." or "|" must be
			// escaped. Trailing empty pieces are dropped: "a,,b," gives [a, "", b].
			String[] ss = acs.split(splitStr);
			// Input made only of separators, such as ",,", splits to an empty array and returns
			// null.
			if (ss.length > 0) {
				List<String> rs = new ArrayList<String>();
				for (int i = 0; i < ss.length; i++) {
					rs.add(ss[i]);
				}
				return rs;
			} else {
				return null;
			}

		}
	}

	/**
	 * 将list转成名称数组
	 */
	public static String[] converConfigData2NameArray(List<ConfigData> cd) {

		if (null == cd || cd.size() == 0) {
			return null;
		} else {
			// The array has the same length as the list, and an entry whose name is null stays
			// null, so array indexes line up with list positions.
			String[] result = new String[cd.size()];
			int j = 0;
			for (ConfigData c : cd) {
				if (null != c.getName()) {
					result[j] = c.getName();
				}
				j++;
			}
			return result;
		}
	}

	/**
	 * 将list转成名称list
	 */
	public static List<String> converConfigData2NameList(List<ConfigData> cd) {

		if (null == cd || cd.size() == 0) {
			return null;
		} else {
			List<String> result = new ArrayList<String>();
			for (ConfigData c : cd) {
				// Unlike the array form, null names are skipped, so positions in the result may
				// not match positions in cd.
				if (null != c.getName()) {
					result.add(c.getName());
				}
			}
			return result;
		}
	}

	/**
	 * 将list转成名称list
	 */
	public static List<String> converConfigData2NameList2(List<KotlinBeans.BaseData> cd) {

		if (null == cd || cd.size() == 0) {
			return null;
		} else {
			List<String> result = new ArrayList<String>();
			for (KotlinBeans.BaseData c : cd) {
				if (null != c.getName()) {
					result.add(c.getName());
				}
			}
			return result;
		}
	}

	/**
	 * @Despriction: 将 List<DataWithPageBase>转化为 String list
	 * @数据示例: List[A,B,C]
	 */
	public static List<String> converConfigData2NameList3(List<KotlinBeans.DataWithPageBase> cd) {

		if (null == cd || cd.size() == 0) {
			return null;
		} else {
			List<String> result = new ArrayList<String>();
			for (KotlinBeans.DataWithPageBase c : cd) {
				if (null != c.getName()) {
					result.add(c.getName());
				}
			}
			return result;
		}
	}



	/**
	 * 将list转成code list
	 */
	public static List<String> converConfigData2CodeList(List<ConfigData> cd) {

		if (null == cd || cd.size() == 0) {
			return null;
		} else {
			List<String> result = new ArrayList<String>();
			for (ConfigData c : cd) {
				if (null != c.getName()) {
					result.add(c.getCode());
				}
			}
			return result;
		}
	}


	public static String convertSalaryCode2Name(String salary_code) {
		// Looks the code up in the salary category; an unknown code gives null.
		ConfigData salary = DaoUtil.getConfigData("salary", salary_code);
		if (salary == null) {
			return null;
		} else {
			return salary.getName();
		}

	}

	public static List<ConfigData> getEduList() {
		if (eduList == null) {
			return DaoUtil.getConfigData("educ");
		} else {
			return eduList;
		}
	}

	public static String[] getEduArray() {
		// The array is built once from the first non-empty list. If the list is null or empty,
		// eduArray stays null and the next call tries again.
		if (eduArray == null) {
			List<ConfigData> edus = getEduList();
			if (edus != null) {
				if (edus.size() > 0) {
					eduArray = new String[edus.size()];
					for (int i = 0; i < edus.size(); i++) {
						eduArray[i] = edus.get(i).getName();
					}
				}
			}
		}
		return eduArray;
	}

	public static List<ConfigData> getUndergoList(boolean isCheck) {
		// When undergoList is set it is returned for either mode, and isCheck is ignored.
		if (undergoList == null) {
			if(isCheck){
				return DaoUtil.getConfigData("undergo");
			}else {
				List<ConfigData> undergoList=  DaoUtil.getConfigData("undergo");
				// With isCheck false, the first record of a freshly loaded list is removed before
				// it is returned.
				undergoList.remove(0);
				return  undergoList;
			}

		} else {
			return undergoList;
		}
	}

	public static List<ConfigData> getUndergoRequrieList(boolean isCheck) {
		// Same as getUndergoList but for the undergo_require category and the undergoListRequire
		// field.
		if (undergoListRequire == null) {
			if(isCheck){
				return DaoUtil.getConfigData("undergo_require");
			}else {
				List<ConfigData> undergoList=  DaoUtil.getConfigData("undergo_require");
				undergoList.remove(0);
				return  undergoList;
			}

		} else {
			return undergoListRequire;
		}
	}

	public static String[] getUndergoArray(boolean isCheck) {
		// Rebuilds when no array exists or the mode differs from the last build. For example, a
		// call with true then one with false gives two builds, and a second call with false reuses
		// the array.
		if (undergoArray == null || undergoArrayCheck != isCheck) {
			// Cleared first, so an empty or null list leaves null instead of the array from the
			// other mode.
			undergoArray = null;
			undergoArrayCheck = isCheck;
			List<ConfigData> edus = getUndergoList(isCheck);
			if (edus != null) {
				if (edus.size() > 0) {
					undergoArray = new String[edus.size()];
					for (int i = 0; i < edus.size(); i++) {
						undergoArray[i] = edus.get(i).getName();
					}
				}
			}
		}
		return undergoArray;
	}


	public static List<ConfigData> getCityList() {
		if (cityList == null) {
			return DaoUtil.getConfigData("city");
		} else {
			return cityList;
		}
	}

	public static String[] getCityArray() {
		// Cached like eduArray: it is built once from the first non-empty city list and retried
		// while still null.
		if (cityArray == null) {
			List<ConfigData> edus = getCityList();
			if (edus != null) {
				if (edus.size() > 0) {
					cityArray = new String[edus.size()];
					for (int i = 0; i < edus.size(); i++) {
						cityArray[i] = edus.get(i).getName();
					}
				}
			}
		}
		return cityArray;
	}


	/**
	 * 初始化含一个item的pop
	 */
	public static ShowSelecOnItemPopuWindow quicInitOneItemPop(final Activity context,
			final TextView author, String[] data1) {
		
		ShowSelecOnItemPopuWindow showSelecOnItemPopuWindow = 
				new ShowSelecOnItemPopuWindow(context, context.getLayoutInflater(), data1,
						author);

		return showSelecOnItemPopuWindow;
	}

	/**
	 * 初始化含两个item的pop
	 */
	public static ShowSelecTowPopuWindow quicInitTwoItemPop(final Activity context,
			final TextView author, List<String> data1, List<String> data) {

		ShowSelecTowPopuWindow showSelecOnItemPopuWindow =  new ShowSelecTowPopuWindow(context, context.getLayoutInflater(), data1,
						data);
		return showSelecOnItemPopuWindow;
	}

	//--------------------employee_jobseeker_information--------------

	public static boolean checkInput_name(String name, Context context) {
		// The name is stored before the check, so an empty name is saved as well. name must not be
		// null, as with the other unguarded checks below.
		YszpConstant.userinfo_jobseekers.setResume_name(name);
		if (name.length() > 0) {
			return true;
		} else {
			return ToastUtil.showerr("请填写姓名", context);
		}
	}

	public static boolean checkInput_sex(String sex, Context context) {
		boolean fl = false;
		// The label 男 is stored as code 1 and 女 as code 2; any other value stores nothing and
		// reports an error.
		if (sex.equals("男")) {
			YszpConstant.userinfo_jobseekers.setResume_sex("1");
			fl = true;
		} else if (sex.equals("女")) {
			YszpConstant.userinfo_jobseekers.setResume_sex("2");
			fl = true;
		} else {
			fl = ToastUtil.showerr("请选择性别", context);
		}
		return fl;
	}


	public static boolean checkInput_birth(String birth, Context context) {
		// Only emptiness is checked here; the format is handled by checkInput_birthday.
		if (birth.length() == 0) {
			return ToastUtil.showerr("请选择出生年月", context);
		} else {
			return true;
		}
	}


	public static boolean checkInput_educ(String school, Context context){
		if(school.length()>0){
			return true;
		}else{
			return ToastUtil.showerr("请选择最高学历", context);
		}
	}

	public static boolean checkInput_experience(String experience, Context context){
		if(experience.length()>0){
			return true;
		}else{
			return ToastUtil.showerr("请选择工作经验", context);
		}
	}



	public static boolean checkInput_address(String address, Context context) {
		boolean m = false;
		if (address.length() > 0) {
			return true;
		} else {
			m = ToastUtil.showerr("请选择所在地区", context);
		}
		return m;
	}

	public static boolean checkInpt_position(String position, Context context) {
		// These position and describe checks treat null like an empty string, unlike the name,
		// sex, birth, educ, experience and address checks.
		if (position == null || position.length() == 0) {
			return ToastUtil.showerr("请填写当前职位", context);
		}
		return true;
	}

	public static boolean checkInpt_position2(String position, Context context) {
		if (position == null || position.length() == 0) {
			return ToastUtil.showerr("请填写你的职位", context);
		}
		return true;
	}



	public static boolean checkInput_describe(String describe, Context context) {
		if (describe == null || describe.length() == 0) {
			return ToastUtil.showerr("请填写自我描述", context);
		}
		return true;
	}

	public static boolean checkInput_phone(String phone) {
		// Stores the number and always succeeds, with no format check.
		fphone = phone;
		return true;
	}



	public static boolean checkInput_phone2(String phone,  Activity activity) {
		// fphone is assigned before validation, so an empty or malformed number is still kept.
		fphone = phone;
		if (phone == null || phone.length() == 0) {
			return ToastUtil.showerr("请填写联系方式", activity);
		}
		// Format checking is delegated to DataUtil.isPhone.
		if (!DataUtil.isPhone(phone, activity)) {
			return ToastUtil.showerr("请填写正确的手机号", activity);
		}
		return true;
	}



	// 将 "yyyy年M月" 转为 "yyyy-MM-01 00:00:00"
	public static boolean checkInput_birthday(String birthday,
			Context context) {
		boolean m = true;
		fbirthday = birthday;
		// Input shorter than six characters is rejected, and fbirthday keeps the raw text assigned
		// above.
		if (birthday.length() < 6) {
			m = ToastUtil.showerr("请选择出生年月", context);
		} else {
			// Expects the form yyyy年M月. For example, "1990年5月" splits into ["1990", "5月"].
			String[] ss = birthday.split("年");
			// The month is the text before 月, "5" in the example. Input without 年 leaves no second
			// piece to read.
			String stmp = ss[1].split("月")[0];
			int itmp = Integer.parseInt(stmp);
			// Months under ten get a leading zero: "1990年5月" becomes "1990-05-01 00:00:00" and
			// "1990年12月" becomes "1990-12-01 00:00:00". A written "05" is parsed to 5 and padded
			// again.
			if (itmp < 10) {
				fbirthday = ss[0] + "-0" + itmp + "-01 00:00:00";
			} else {
				fbirthday = ss[0] + "-" + itmp + "-01 00:00:00";
			}
		}
		return m;
	}



}
