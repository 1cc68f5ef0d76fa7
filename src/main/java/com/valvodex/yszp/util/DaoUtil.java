/*
 * Static helpers that read and write the app's local greenDAO tables: cached dictionaries,
 * regions, search history, login users, file records, resume data and configuration rows. Almost
 * every method obtains the DAO session from the App context on each call, so the class keeps no
 * state of its own; the inseartdata overloads instead receive their DAO as an argument. Batch
 * writers skip null or empty lists and upsert by primary key, and most list getters turn an empty
 * table into null. saveResumeData uses setFild to merge only the non-null fields of a new resume
 * into the stored one through reflection before updating it.
 */
package com.valvodex.yszp.util;

import com.valvodex.yszp.beans.Area;
import com.valvodex.yszp.beans.AreaData;
import com.valvodex.yszp.beans.City;
import com.valvodex.yszp.beans.CityData;
import com.valvodex.yszp.beans.ConfigData;
import com.valvodex.yszp.beans.CourseData;
import com.valvodex.yszp.beans.Educ;
import com.valvodex.yszp.beans.EducData;
import com.valvodex.yszp.beans.EducForJobData;
import com.valvodex.yszp.beans.ExpectSalaryData;
import com.valvodex.yszp.beans.Expects;
import com.valvodex.yszp.beans.FilesData;
import com.valvodex.yszp.beans.HotCityData;
import com.valvodex.yszp.beans.JobDescribeData;
import com.valvodex.yszp.beans.LoginBean;
import com.valvodex.yszp.beans.MessageSaveDaoBean;
import com.valvodex.yszp.beans.PositionTypeData;
import com.valvodex.yszp.beans.Province;
import com.valvodex.yszp.beans.ProvinceData;
import com.valvodex.yszp.beans.ReportData;
import com.valvodex.yszp.beans.Resumes;
import com.valvodex.yszp.beans.SearchWord;
import com.valvodex.yszp.beans.SelfDescribeData;
import com.valvodex.yszp.beans.Undergo;
import com.valvodex.yszp.beans.Undergo4JobSeekerData;
import com.valvodex.yszp.beans.UndergoData;
import com.valvodex.yszp.beans.WelfareData;
import com.valvodex.yszp.dao.AreaDao;
import com.valvodex.yszp.dao.AreaDataDao;
import com.valvodex.yszp.dao.CityDao;
import com.valvodex.yszp.dao.CityDataDao;
import com.valvodex.yszp.dao.ConfigDataDao;
import com.valvodex.yszp.dao.ExpectsDao;
import com.valvodex.yszp.dao.LoginBeanDao;
import com.valvodex.yszp.dao.MessageSaveDaoBeanDao;
import com.valvodex.yszp.dao.ProvinceDao;
import com.valvodex.yszp.dao.ResumesDao;
import com.valvodex.yszp.dao.SearchWordDao;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.App;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Has no fields and only static methods; the session is reached by casting App.getContext() to
 * App, so each call assumes the application context is an App instance with a ready DAO session.
 */
public class DaoUtil {

    /**
     * 批量热门课程数据
     */
    public static void insertHotCourseList(List<CourseData> data) {
	// A null or empty list is ignored, so an empty server reply leaves the cached table as it was;
	// otherwise insertOrReplaceInTx writes every row in one transaction, overwriting rows whose
	// keys already exist.
	if (data != null && data.size() > 0) {
	    ((App) App.getContext()).getDaoSession()
		    .getCourseDataDao().insertOrReplaceInTx(data);
	}
    }

    /**
     * 批量学历数据
     */
    public static void insertEducList(List<EducData> data) {
	// Nothing is deleted first, so education rows missing from data stay cached next to the ones
	// replaced by key.
	if (data != null && data.size() > 0) {
	    ((App) App.getContext()).getDaoSession().getEducDataDao()
		    .insertOrReplaceInTx(data);
	}

    }

    /**
     * 批量热门城市数据
     */
    public static void insertHotCityList(List<HotCityData> data) {
	// Same guard and upsert as the other batch writers: hot-city rows with matching keys are
	// replaced, the rest are kept.
	if (data != null && data.size() > 0) {
	    ((App) App.getContext()).getDaoSession().getHotCityDataDao()
		    .insertOrReplaceInTx(data);
	}
    }

    /**
     * 批量职位学历要求数据
     */
    public static void insertEduc4JobList(List<EducForJobData> data) {
	// Job education requirements are upserted in one transaction; an empty list changes nothing.
	if (data != null && data.size() > 0) {
	    ((App) App.getContext()).getDaoSession().getEducForJobDataDao()
		    .insertOrReplaceInTx(data);
	}
    }

    /**
     * Job description templates are replaced by key; rows not present in data remain in the table.
     */
    public static void insertJobDescribeDataList(List<JobDescribeData> data) {
	if (data != null && data.size() > 0) {
	    ((App) App.getContext()).getDaoSession().getJobDescribeDataDao()
		    .insertOrReplaceInTx(data);
	}
    }

    /**
     * 批量举报数据
     */
    public static void insertReportDataList(List<ReportData> data) {
	// Report reasons are cached by key, so re-sending the same list overwrites rather than
	// duplicates.
	if (data != null && data.size() > 0) {
	    ((App) App.getContext()).getDaoSession().getReportDataDao()
		    .insertOrReplaceInTx(data);
	}
    }

    /**
     * Copies each cached position type's name into an array sized to the row count, in the order
     * loadAll returns the rows.
     */
    public static String[] getPositonTypeNames() {
	List<PositionTypeData> data = ((App) App.getContext()).getDaoSession()
		.getPositionTypeDataDao().loadAll();
	if (data != null && data.size() > 0) {
	    String[] dataNames = new String[data.size()];
	    for (int i = 0; i < data.size(); i++) {
		dataNames[i] = data.get(i).getName();
	    }
	    return dataNames;
	}
	// An empty table yields null rather than an empty array, so callers must null-check before
	// reading length.
	return null;
    }

    /**
     * 获取热门课程
     * 
     * @return List<String> 返回类型
     */
    public static List<String> getHotcourseNames() {
	List<CourseData> data = ((App) App.getContext()).getDaoSession()
		.getCourseDataDao().loadAll();
	// Builds a growable list of course names; a table with no rows returns null instead of an
	// empty list.
	if (data != null && data.size() > 0) {
	    List<String> dataNames = new ArrayList<String>();
	    for (int i = 0; i < data.size(); i++) {
		dataNames.add(data.get(i).getName());
	    }
	    return dataNames;
	}
	return null;
    }

    /**
     * 获取缓存中利益诉求
     * 
     * @return List<UndergoData> 返回类型
     */
    public static List<UndergoData> getUndergoDatas() {
	// Returns the DAO's own list when it has rows; an empty table maps to null.
	List<UndergoData> data = ((App) App.getContext()).getDaoSession()
		.getUndergoDataDao().loadAll();
	if (data != null && data.size() > 0) {
	    return data;
	}
	return null;
    }

    /**
     * 获取缓存学历要求
     * 
     * @return List<EducForJobData> 返回类型
     */
    public static List<EducForJobData> getEducForjobDatas() {
	// Empty table gives null, so a caller can tell that the cache was never filled.
	List<EducForJobData> data = ((App) App.getContext()).getDaoSession()
		.getEducForJobDataDao().loadAll();
	if (data != null && data.size() > 0) {
	    return data;
	}
	return null;
    }

    /**
     * 获取缓存中利益诉求
     * 
     * @return List<Undergo4JobSeekerData> 返回类型
     */
    public static List<Undergo4JobSeekerData> getUndergo4JobSeekerDatas() {
	// Reads the job-seeker variant of the undergo table, which is stored separately from
	// UndergoData.
	List<Undergo4JobSeekerData> data = ((App) App.getContext())
		.getDaoSession().getUndergo4JobSeekerDataDao().loadAll();
	if (data != null && data.size() > 0) {
	    return data;
	}
	return null;
    }

    /**
     * 获取本地缓存热门城市
     * 
     * @return List<HotCityData> 返回类型
     */
    public static List<HotCityData> getHotcityDatas() {
	List<HotCityData> data = ((App) App.getContext()).getDaoSession()
		.getHotCityDataDao().loadAll();
	if (data != null && data.size() > 0) {
	    return data;
	}
	return null;
    }

    /**
     * 获取缓存举报数据
     * 
     * @return List<ReportData> 返回类型
     */
    public static List<ReportData> getReportDatas() {
	List<ReportData> data = ((App) App.getContext()).getDaoSession()
		.getReportDataDao().loadAll();
	if (data != null && data.size() > 0) {
	    return data;
	}
	return null;
    }

    /**
     * 获取缓存中举报原因Name数据
     * 
     * @return List<String> 返回类型
     */
    public static List<String> getReportNameList() {
	// Maps each cached report row to its name, keeping row order, so position i in the result
	// matches position i of the list loaded here.
	List<ReportData> datas = ((App) App.getContext()).getDaoSession()
		.getReportDataDao().loadAll();
	if (datas != null && datas.size() > 0) {
	    List<String> temps = new ArrayList<String>();
	    for (ReportData data : datas) {
		temps.add(data.getName());
	    }
	    return temps;
	}
	return null;
    }

    /**
     * 获取缓存中所有职位类型
     * 
     * @return List<PositionTypeData> 返回类型
     */
    public static List<PositionTypeData> getPositonTypes() {
	// Full position type rows, with null standing for an empty cache.
	List<PositionTypeData> data = ((App) App.getContext()).getDaoSession()
		.getPositionTypeDataDao().loadAll();
	if (data != null && data.size() > 0) {
	    return data;
	}
	return null;
    }

    /**
     * 获取缓存中所有学历
     * 
     * @return List<EducData> 返回类型
     */
    public static List<EducData> getEducs() {
	List<EducData> data = ((App) App.getContext()).getDaoSession()
		.getEducDataDao().loadAll();
	if (data != null && data.size() > 0) {
	    return data;
	}
	return null;
    }

    /**
     * 获取缓存中利益诉求数据名称
     * 
     * @return String[] 返回类型
     */
    public static String[] getUndergoNames() {
	// Names only; the array length equals the number of cached rows.
	List<UndergoData> data = ((App) App.getContext()).getDaoSession()
		.getUndergoDataDao().loadAll();
	if (data != null && data.size() > 0) {
	    String[] dataNames = new String[data.size()];
	    for (int i = 0; i < data.size(); i++) {
		dataNames[i] = data.get(i).getName();
	    }
	    return dataNames;
	}
	return null;
    }

    /**
     * Expected salary names in load order; null when no salary rows are cached.
     */
    public static String[] getExpectSalaryNames() {
	List<ExpectSalaryData> data = ((App) App.getContext()).getDaoSession()
		.getExpectSalaryDataDao().loadAll();
	if (data != null && data.size() > 0) {
	    String[] dataNames = new String[data.size()];
	    for (int i = 0; i < data.size(); i++) {
		dataNames[i] = data.get(i).getName();
	    }
	    return dataNames;
	}
	return null;
    }

    /**
     * 获取缓存中利益诉求数据名称
     * 
     * @return String[] 返回类型
     */
    public static String[] getUndergoNames4Jobseekers() {
	// Name array for the job-seeker undergo table; null when that table is empty.
	List<Undergo4JobSeekerData> data = ((App) App.getContext())
		.getDaoSession().getUndergo4JobSeekerDataDao().loadAll();
	if (data != null && data.size() > 0) {
	    String[] dataNames = new String[data.size()];
	    for (int i = 0; i < data.size(); i++) {
		dataNames[i] = data.get(i).getName();
	    }
	    return dataNames;
	}
	return null;
    }

    /**
     * 获取缓存中学历数据名称
     * 
     * @return String[] 返回类型
     */
    public static String[] getEducNames() {
	// Education names from the cached EducData table, null when empty.
	List<EducData> data = ((App) App.getContext()).getDaoSession()
		.getEducDataDao().loadAll();
	if (data != null && data.size() > 0) {
	    String[] dataNames = new String[data.size()];
	    for (int i = 0; i < data.size(); i++) {
		dataNames[i] = data.get(i).getName();
	    }
	    return dataNames;
	}
	return null;
    }

    /**
     * 获取缓存中职位学历要求数据名称
     * 
     * @return String[] 返回类型
     */
    public static String[] getEducForJobNames() {
	// Same projection for job education requirements.
	List<EducForJobData> data = ((App) App.getContext()).getDaoSession()
		.getEducForJobDataDao().loadAll();
	if (data != null && data.size() > 0) {
	    String[] dataNames = new String[data.size()];
	    for (int i = 0; i < data.size(); i++) {
		dataNames[i] = data.get(i).getName();
	    }
	    return dataNames;
	}
	return null;
    }

    /**
     * 获取缓存中福利类型
     * 
     * @return List<WelfareData> 返回类型
     */
    public static List<WelfareData> getWelfares() {
	// Welfare rows as loaded, or null for an empty table.
	List<WelfareData> data = ((App) App.getContext()).getDaoSession()
		.getWelfareDataDao().loadAll();
	if (data != null && data.size() > 0) {
	    return data;
	}
	return null;
    }

    /**
     * 获取缓存中福利类型(Code)
     * 
     * @return List<String> 返回类型
     */
    public static List<String> getWelfareCodes() {
	// Projects codes, not names, so the list can be compared with codes stored elsewhere.
	List<WelfareData> data = ((App) App.getContext()).getDaoSession()
		.getWelfareDataDao().loadAll();
	if (data != null && data.size() > 0) {
	    List<String> dataCodes = new ArrayList<String>();
	    for (int i = 0; i < data.size(); i++) {
		dataCodes.add(data.get(i).getCode());
	    }
	    return dataCodes;
	}
	return null;
    }

    /**
     * 获取本地自我描述数据
     * 
     * @return List<SelfDescribeData> 返回类型
     */
    public static List<SelfDescribeData> getSelfDescribeDatas() {
	// Self-description templates as loaded; null when none were saved.
	List<SelfDescribeData> datas = ((App) App.getContext()).getDaoSession()
		.getSelfDescribeDataDao().loadAll();
	if (datas != null && datas.size() > 0) {
	    return datas;
	}
	return null;
    }

    /**
     * 获取本地职位描述数据
     * 
     * @return List<JobDescribeData> 返回类型
     */
    public static List<JobDescribeData> getJobDescribeDatas() {
	// Job description templates as loaded; null when none were saved.
	List<JobDescribeData> datas = ((App) App.getContext()).getDaoSession()
		.getJobDescribeDataDao().loadAll();
	if (datas != null && datas.size() > 0) {
	    return datas;
	}
	return null;
    }

    /**
     * 批量保存职位类型数据
     */
    public static void insertPositionTypeDataList(
	    List<PositionTypeData> positionTypeDatas) {
	// Position types are upserted in one transaction; a null list is a no-op.
	if (positionTypeDatas != null && positionTypeDatas.size() > 0) {
	    ((App) App.getContext()).getDaoSession().getPositionTypeDataDao()
		    .insertOrReplaceInTx(positionTypeDatas);
	}
    }

    /**
     * 批量保存期望薪资数据
     */
    public static void insertExectSalaryDataList(
	    List<ExpectSalaryData> exectSalaryDatas) {
	// Expected salary rows are upserted in one transaction; an empty list changes nothing.
	if (exectSalaryDatas != null && exectSalaryDatas.size() > 0) {
	    ((App) App.getContext()).getDaoSession().getExpectSalaryDataDao()
		    .insertOrReplaceInTx(exectSalaryDatas);
	}
    }

    /**
     * 批量保存自我描述数据
     */
    public static void insertSelfDescribeDataList(
	    List<SelfDescribeData> selfDescribeDatas) {
	// Self-description rows are upserted by key in one transaction.
	if (selfDescribeDatas != null && selfDescribeDatas.size() > 0) {
	    ((App) App.getContext()).getDaoSession().getSelfDescribeDataDao()
		    .insertOrReplaceInTx(selfDescribeDatas);
	}
    }

    /**
     * 批量保存利益诉求
     */
    public static void insertundergoDataList(List<UndergoData> undergoDatas) {
	// Undergo dictionary rows are replaced by key; rows absent from the list stay cached.
	if (undergoDatas != null && undergoDatas.size() > 0) {
	    ((App) App.getContext()).getDaoSession().getUndergoDataDao()
		    .insertOrReplaceInTx(undergoDatas);
	}
    }

    /**
     * 批量保存利益诉求
     */
    public static void insertundergo4JobseekerDataList(
	    List<Undergo4JobSeekerData> undergoDatas) {
	// Writes to the job-seeker undergo table, not the one used by insertundergoDataList.
	if (undergoDatas != null && undergoDatas.size() > 0) {
	    ((App) App.getContext()).getDaoSession()
		    .getUndergo4JobSeekerDataDao().insertOrReplaceInTx(undergoDatas);
	}
    }

    /**
     * 批量保存福利数据
     */
    public static void insertwelfareDataList(
	    List<WelfareData> welfareDatas) {
	// Welfare rows are upserted by key in one transaction.
	if (welfareDatas != null && welfareDatas.size() > 0) {
	    ((App) App.getContext()).getDaoSession().getWelfareDataDao()
		    .insertOrReplaceInTx(welfareDatas);
	}
    }

    // //////////////////////////////Province City
    // Area/////////////////////////////////

    public static List<ProvinceData> getAllProvince() {
	// Unlike the cached getters above, the loadAll list is returned unchanged, so an empty table
	// gives an empty list, not null.
	return ((App) App.getContext()).getDaoSession().getProvinceDataDao()
		.loadAll();
    }

    public static List<CityData> getCitysByProviceCode(String provinceCode) {

	// Filters city rows on their Province column; a province code with no cities gives an empty
	// list.
	return ((App) App.getContext()).getDaoSession().getCityDataDao()
		.queryBuilder()
		.where(CityDataDao.Properties.Province.eq(provinceCode)).list();
    }

    public static List<AreaData> getAreasBycityCode(String cityCode) {

	// Filters area rows on their City column; an unknown city code returns an empty list.
	return ((App) App.getContext()).getDaoSession().getAreaDataDao()
		.queryBuilder().where(AreaDataDao.Properties.City.eq(cityCode))
		.list();
    }

    /**
     * Provinces are upserted in one transaction when the list has rows.
     */
    public static void insertProviceList(List<ProvinceData> provinces) {
	if (provinces != null && provinces.size() > 0) {
	    ((App) App.getContext()).getDaoSession().getProvinceDataDao()
		    .insertOrReplaceInTx(provinces);
	}
    }

    /**
     * Cities are upserted in one transaction; existing keys are overwritten.
     */
    public static void insertCityList(List<CityData> citys) {
	if (citys != null && citys.size() > 0) {
	    ((App) App.getContext()).getDaoSession().getCityDataDao()
		    .insertOrReplaceInTx(citys);
	}
    }

    /**
     * Areas are upserted in one transaction; a null list is skipped.
     */
    public static void insertAreaList(List<AreaData> areas) {
	if (areas != null && areas.size() > 0) {
	    ((App) App.getContext()).getDaoSession().getAreaDataDao()
		    .insertOrReplaceInTx(areas);
	}
    }

    // //////////////////////////////Province City
    // Area/////////////////////////////////

    // /////////////////////////////搜索关键词//////////////////////////////////

    /**
     * 删除某用户所有的搜索记录.
     */
    public static void delSearchWordByUser(String user) {
	// Only rows that match both the user and the USER_SELECT_IDENTITY constant are selected, so
	// the same user's rows saved under other identities remain.
	SearchWordDao searchWordDao = ((App) App.getContext()).getDaoSession()
		.getSearchWordDao();
	List<SearchWord> searchWords = searchWordDao
		.queryBuilder()
		.where(SearchWordDao.Properties.User.eq(user),
			SearchWordDao.Properties.Useridentity
				.eq(YszpConstant.USER_SELECT_IDENTITY))
		.build().list();
	if (searchWords != null && searchWords.size() > 0) {
	    // Each matching row is removed with its own delete call instead of one batch statement.
	    for (SearchWord searchWord : searchWords) {
		searchWordDao.delete(searchWord);
	    }
	}
    }

    /**
     * 插入搜索记录.
     * 
     * @param user
     * @param category
     * @param type
     * @param fullname
     */
    public static void insertSearchWord(String user, String category,
	    String type, String fullname) {
	SearchWordDao searchWordDao = ((App) App.getContext()).getDaoSession()
		.getSearchWordDao();
	// Looks up an existing row by the key user followed by USER_SELECT_IDENTITY; when found, only
	// its time is refreshed and the row is rewritten, keeping its other fields.
	SearchWord searchWord = (SearchWord) searchWordDao.load(user
		+ YszpConstant.USER_SELECT_IDENTITY);
	if (searchWord != null) {
	    searchWord.setTime(System.currentTimeMillis());
	    searchWordDao.insertOrReplace(searchWord);
	} else {
	    // A new row gets the current time and the key type + user + USER_SELECT_IDENTITY; with
	    // type "job" and user "u1" the key is "jobu1" followed by the identity constant.
	    searchWordDao.insertOrReplace(new SearchWord(fullname, user,
		    category, type, YszpConstant.USER_SELECT_IDENTITY,
		    System.currentTimeMillis(), type + user
			    + YszpConstant.USER_SELECT_IDENTITY));
	}
    }

    /**
     * 获取搜索记录.
     * 
     * @param type
     * @param limit
     * @param user
     * @return List<SearchWord>
     */
    public static List<SearchWord> getSearchWord(String type, int limit,
	    String user) {

	// All three conditions must match; rows are sorted by time with the newest first and cut to
	// limit, so a limit of 10 yields at most the ten latest searches of that type.
	return ((App) App.getContext()).getDaoSession().getSearchWordDao()
		.queryBuilder()
		.where(SearchWordDao.Properties.Type.eq(type),
			SearchWordDao.Properties.User.eq(user),
			SearchWordDao.Properties.Useridentity
				.eq(YszpConstant.USER_SELECT_IDENTITY))
		.orderDesc(SearchWordDao.Properties.Time).limit(limit).build()
		.list();
    }

    // /////////////////////////////搜索关键词//////////////////////////////////

    /**
     * getFilesDataWithKey:(根据id获取FilesData).
     */
    public static FilesData getFilesDataWithKey(String id) {
	// Loads by primary key; greenDAO's load returns null when no row has this id.
	return ((App) App.getContext()).getDaoSession().getFilesDataDao()
		.load(id);
    }

    /**
     * deleteFilesDataWithKey:删除文件信息.
     */
    public static void deleteFilesDataWithKey(FilesData filesData) {
	((App) App.getContext()).getDaoSession().getFilesDataDao()
		.delete(filesData);
    }

    /**
     * insertFileData:(插入).
     */
    public static void insertFileData(FilesData filesData) {
	((App) App.getContext()).getDaoSession().getFilesDataDao()
		.insertOrReplace(filesData);
    }

    /**
     * 通过code获取Province名称.
     */
    public static String getProvinceByCode(String provinceCode) {

	// unique() returns null when no province has this code and expects codes to be unique in the
	// table.
	Province province = ((App) App.getContext()).getDaoSession()
		.getProvinceDao().queryBuilder()
		.where(ProvinceDao.Properties.Code.eq(provinceCode)).build()
		.unique();
	if (province != null) {
	    return province.getName();
	} else {
	    return null;
	}
    }

    /**
     * 通过code获取city名称.
     * 
     * @param cityCode
     * @return String
     */
    public static String getCityByCode(String cityCode) {
	// Code-to-name lookup on the City table; a missing code gives null.
	City city = ((App) App.getContext()).getDaoSession().getCityDao()
		.queryBuilder().where(CityDao.Properties.Code.eq(cityCode))
		.build().unique();
	if (city != null) {
	    return city.getName();
	} else {
	    return null;
	}
    }

    /**
     * getCityByName:通过城市的名字查询到城市code
     * 
     * @param displayCityName
     * @return String 返回类型
     */
    public static String getCityByName(String displayCityName) {
	// displayCityName must be non-null and at least two characters long, or substring throws.
	CityDao cityDao = ((App) App.getContext()).getDaoSession().getCityDao();
	// Only the first two characters are matched as a prefix, so a four-character display name
	// searches for Name LIKE its first two characters followed by %.
	String name = displayCityName.substring(0, 2);
	List<City> citys = cityDao.queryBuilder()
		.where(CityDao.Properties.Name.like(name + "%")).build()
		.list();
	if (citys != null && citys.size() > 0) {
	    // When several cities share that prefix, the first row in query order supplies the code.
	    return citys.get(0).getCode();
	}
	return null;
    }

    /**
     * 通过code获取Area名称.
     */
    public static String getAreaByCode(String areaCode) {
	// Code-to-name lookup on the Area table, null when absent.
	Area area = ((App) App.getContext()).getDaoSession().getAreaDao()
		.queryBuilder().where(AreaDao.Properties.Code.eq(areaCode))
		.build().unique();
	if (area != null) {
	    return area.getName();
	} else {
	    return null;
	}
    }

    // ////////////////////////////////////////期望部分Expects
    // begin//////////////////////////////

    public static Expects getExpects() {
	// Expects is read as a single-record table: only the first loaded row is returned, and an
	// empty table gives null.
	ExpectsDao expectsDao = ((App) App.getContext()).getDaoSession()
		.getExpectsDao();
	List<Expects> expects = expectsDao.loadAll();
	if (expects != null && expects.size() > 0) {
	    return expectsDao.loadAll().get(0);
	} else {
	    return null;
	}
    }

    // ////////////////////////////////////////期望部分Expects
    // end//////////////////////////////

    // ////////////////////////////////////////学历部分Educ
    // begin//////////////////////////////
    public static Educ getEduc(String id) {
	// Primary-key load; returns null if no education record has this id.
	return ((App) App.getContext()).getDaoSession().getEducDao().load(id);
    }

    /**
     * Deleting an id with no row leaves the table unchanged.
     */
    public static void delEduc(String id) {
	((App) App.getContext()).getDaoSession().getEducDao().deleteByKey(id);
    }

    // ////////////////////////////////////////学历部分Educ
    // end//////////////////////////////

    // /////////////////////////////用户登录////////////////////////////////////
    /**
     * 保存用户信息.
     */
    public static void insertUserLoginBean(LoginBean loginBean) {
	// The DAO null check skips the write when the session provides no LoginBean DAO; otherwise a
	// row with the same key is replaced.
	LoginBeanDao loginBeanDao = ((App) App.getContext()).getDaoSession()
		.getLoginBeanDao();
	if (loginBeanDao != null) {
	    loginBeanDao.insertOrReplace(loginBean);
	}
    }

    /**
     * 删除某用户的系统消息.
     */
    public static void clearSysMessageByUser(String phone, String identity) {
	MessageSaveDaoBeanDao messageSaveDaoBeanDao = ((App) App.getContext())
		.getDaoSession().getMessageSaveDaoBeanDao();
	// Matches rows whose Phone equals phone and whose Identity is either the given identity or
	// "0"; greenDAO combines the where condition and the whereOr group with AND.
	List<MessageSaveDaoBean> messageSaveDaoBeans = messageSaveDaoBeanDao
		.queryBuilder()
		.where(MessageSaveDaoBeanDao.Properties.Phone.eq(phone))
		.whereOr(
			MessageSaveDaoBeanDao.Properties.Identity
				.eq(identity),
			MessageSaveDaoBeanDao.Properties.Identity.eq("0"))
		.build().list();
	if (messageSaveDaoBeans != null && messageSaveDaoBeans.size() > 0) {
	    for (MessageSaveDaoBean bean : messageSaveDaoBeans) {
		messageSaveDaoBeanDao.delete(bean);
	    }
	    // Listeners are notified through AnsynDataUtil.telMessageChange only when at least one
	    // message was deleted.
	    AnsynDataUtil.telMessageChange();
	}
    }

    /**
     * getLatestLoginUser:获取最近一次登录用户的信息.
     */
    public static LoginBean getLatestLoginUser() {
	// Returns the first row flagged Islogin; there is no ordering clause, so if several rows are
	// flagged the database's row order decides which one comes back.
	List<LoginBean> loginBeans = ((App) App.getContext()).getDaoSession()
		.getLoginBeanDao().queryBuilder()
		.where(LoginBeanDao.Properties.Islogin.eq(true)).build().list();
	if (loginBeans != null && loginBeans.size() > 0) {
	    return loginBeans.get(0);
	} else {
	    return null;
	}

    }

    /**
     * 获取所有Undergo记录.
     */
    public static List<Undergo> getUndergo() {
	// All Undergo rows as loaded, possibly an empty list, never converted to null.
	return ((App) App.getContext()).getDaoSession().getUndergoDao()
		.loadAll();
    }
    
    
    /**
     * 根据id删除Undergo记录.
     * 
     * @param undergoId
     */
     public static void delUndergoById(String undergoId){
    	 ((App) App.getContext()).getDaoSession().getUndergoDao()
 	.deleteByKey(undergoId);
     }

    /**
     * 保存Undergo记录.
     * 
     * @param undergo
     */
    public static void saveUndergo(Undergo undergo) {
	((App) App.getContext()).getDaoSession().getUndergoDao()
		.insertOrReplace(undergo);
    }

    /**
     * The caller's object is modified: its users_id is forced to "resumeid", so the table holds a
     * single resume under that fixed key.
     */
    public static void saveResumeData(Resumes resumes) {
	resumes.setUsers_id("resumeid");
	ResumesDao resumesDao = ((App) App.getContext()).getDaoSession()
		.getResumesDao();
	Resumes resume = resumesDao.load("resumeid");
	// With no stored resume, the new object is inserted whole, including its null fields.
	if (resume == null) {
	    resumesDao.insertOrReplace(resumes);
	} else {
	    // With a stored resume, the non-null fields of resumes are copied onto it and it is
	    // updated, so fields the caller left null keep their saved values.
	    resumesDao.update((Resumes)setFild(resumes, resume));
	}

    }

    /**
     * 这是数据库保存的地方，是更新某个值，对象中不为空的才替换到原有的值
     * 
     * @param data
     *            新数据
     * @param preferData
     *            原有数据
     * @return 更新后的原有数据
     */
    public static Object setFild(Object data, Object preferData) {
	// preferData's field array is indexed with data's counter, so both objects are expected to be
	// the same class with the same declared field order.
	Field[] fs = data.getClass().getDeclaredFields();
	Field[] fsNew = preferData.getClass().getDeclaredFields();
	try {
	    for (int i = 0; i < fs.length; i++) {
		fs[i].setAccessible(true);
		fsNew[i].setAccessible(true);
		String name = fs[i].getName();
		// Builds accessor names by upper-casing the first letter: the field users_id gives
		// getUsers_id and setUsers_id.
		String name1 = (name.substring(0, 1)).toUpperCase()
			+ name.substring(1);
		// Only fields declared exactly as String, Integer, Boolean or Date are copied; primitive
		// fields report types such as "int" and are skipped, as are lists and any other type.
		String type = fs[i].getGenericType().toString();
		if (type.equals("class java.lang.String")) {
		    Method m = data.getClass().getMethod("get" + name1);
		    String value = (String) m.invoke(data);
		    // A null value is taken to mean unset, so the existing value in preferData is kept.
		    if (value != null) {
			Method mNew = preferData.getClass().getMethod(
				"set" + name1, String.class);
			mNew.invoke(preferData, value);
		    }
		}
		if (type.equals("class java.lang.Integer")) {
		    Method m = data.getClass().getMethod("get" + name1);
		    Integer value = (Integer) m.invoke(data);
		    if (value != null) {
			Method mNew = preferData.getClass().getMethod(
				"set" + name1, Integer.class);
			mNew.invoke(preferData, value);
		    }
		}
		if (type.equals("class java.lang.Boolean")) {
		    Method m = data.getClass().getMethod("get" + name1);
		    Boolean value = (Boolean) m.invoke(data);
		    if (value != null) {
			Method mNew = preferData.getClass().getMethod(
				"set" + name1, Boolean.class);
			mNew.invoke(preferData, value);
		    }
		}
		if (type.equals("class java.util.Date")) {
		    Method m = data.getClass().getMethod("get" + name1);
		    Date value = (Date) m.invoke(data);
		    if (value != null) {
			Method mNew = preferData.getClass().getMethod(
				"set" + name1, Date.class);
			mNew.invoke(preferData, value);
		    }
		}
	    }
	    // The loop has copied every supported non-null field, and the updated preferData is
	    // returned.
	    return preferData;
	} catch (NoSuchMethodException e) {
	    // On any reflection error the stack trace is printed and the loop stops; preferData is
	    // still returned, holding the fields copied before the failure.
	    e.printStackTrace();
	} catch (SecurityException e) {
	    e.printStackTrace();
	} catch (IllegalAccessException e) {
	    e.printStackTrace();
	} catch (IllegalArgumentException e) {
	    e.printStackTrace();
	} catch (InvocationTargetException e) {
	    e.printStackTrace();
	}
	return preferData;
    }

    /**
     * 删除用户
     * 
     * @param username
     */
    public static void delLoginBeanByPhone(String username) {
	((App) App.getContext()).getDaoSession().getLoginBeanDao()
		.deleteByKey(username);
    }

    /**
     * 获取数据
     * 
     * @param typeCity
     * @param code
     * @return ConfigData 返回类型
     */
    public static ConfigData getConfigData(String typeCity, String code) {
	// Both datatype and code must match; unique() returns null when no row does.
	return ((App) App.getContext()).getDaoSession().getConfigDataDao()
		.queryBuilder()
		.where(ConfigDataDao.Properties.Datatype.eq(typeCity),
			ConfigDataDao.Properties.Code.eq(code)).build()
		.unique();
    }

    /**
     * 根据类型和名称获取配置数据的code
     * 
     * @param typeCity
     * @param str
     * @return String
     */
    public static String getConfigDataByString(String typeCity, String str) {

	// Reverse lookup from a display name to its code within one datatype; an unknown name gives
	// null.
	ConfigData configData = ((App) App.getContext()).getDaoSession()
		.getConfigDataDao().queryBuilder()
		.where(ConfigDataDao.Properties.Datatype.eq(typeCity),
			ConfigDataDao.Properties.Name.eq(str)).build().unique();
	if (configData != null) {
	    return configData.getCode();
	} else {
	    return null;
	}
    }

    /**
     * Returns the loadAll list directly, so an empty table gives an empty list here, unlike
     * getExpectSalaryNames.
     */
    public static List<ExpectSalaryData> getExpectSalaryDatas() {
	return ((App) App.getContext()).getDaoSession()
		.getExpectSalaryDataDao().loadAll();
    }

    /**
     * 获取数据
     * 
     * @param datatype
     * @return List<ConfigData> 返回类型
     */
    public static List<ConfigData> getConfigData(String datatype) {
	// Every config row of one datatype, unordered; an unknown datatype gives an empty list.
	return ((App) App.getContext()).getDaoSession().getConfigDataDao()
		.queryBuilder()
		.where(ConfigDataDao.Properties.Datatype.eq(datatype)).build()
		.list();
    }

    // ///////////////////////////////////////配置表所有数据//////////////////////////
    /**
     * inseartdata:插入城市.省.区配置数据.
     */
    public static void inseartdata(List<ConfigData> configDatas,
	    ConfigDataDao dataDao, String datatype, String cityversion,
	    String version) {
	// A null argument leaves that field of each row as it came in; the rows are written one at a
	// time with insertOrReplace, outside any transaction.
	if (configDatas != null && configDatas.size() > 0 && dataDao != null) {
	    for (ConfigData configData : configDatas) {
		if (datatype != null) {
		    configData.setDatatype(datatype);
		}
		if (cityversion != null) {
		    configData.setCityversion(cityversion);
		}
		if (version != null) {
		    configData.setConfigversion(version);
		}
		dataDao.insertOrReplace(configData);
	    }
	}
    }

    /**
     * inseartdata:插入公司行业配置数据.
     */
    public static void inseartdata(List<ConfigData> configDatas,
	    ConfigDataDao dataDao, String datatype, String firststring,
	    String cityversion, String version) {

	// Same as the overload above, plus firststring, which is written to every row in the list
	// alike when it is non-null.
	if (configDatas != null && configDatas.size() > 0 && dataDao != null) {
	    for (ConfigData configData : configDatas) {
		if (datatype != null) {
		    configData.setDatatype(datatype);
		}
		if (firststring != null) {
		    configData.setFirstLetter(firststring);
		}

		if (cityversion != null) {
		    configData.setCityversion(cityversion);
		}
		if (version != null) {
		    configData.setConfigversion(version);
		}
		dataDao.insertOrReplace(configData);
	    }
	}
    }

}
