/*
 * Builds and holds the greenDAO data access objects for every entity class imported here, and all
 * of them share the one Database handle passed to the base session. The constructor takes a
 * prototype DaoConfig for each DAO class from the supplied map and clones it. It gives the clone
 * an identity scope of the requested type, creates the matching DAO around that clone with this
 * session as owner, and registers the DAO under its entity class. Configs stay in fields so
 * clear() can later empty each identity scope, and the getters hand out the same DAO objects for
 * the life of the session. Generic operations in the base session reach the right DAO through that
 * class registration.
 */
package com.valvodex.yszp.dao;

import com.valvodex.yszp.beans.Area;
import com.valvodex.yszp.beans.AreaData;
import com.valvodex.yszp.beans.City;
import com.valvodex.yszp.beans.CityData;
import com.valvodex.yszp.beans.ConfigData;
import com.valvodex.yszp.beans.CourseData;
import com.valvodex.yszp.beans.Educ;
import com.valvodex.yszp.beans.EducData;
import com.valvodex.yszp.beans.EducForJobData;
import com.valvodex.yszp.beans.ExceptionReport;
import com.valvodex.yszp.beans.ExpectSalaryData;
import com.valvodex.yszp.beans.Expects;
import com.valvodex.yszp.beans.Filedownlog;
import com.valvodex.yszp.beans.FilesData;
import com.valvodex.yszp.beans.HotCityData;
import com.valvodex.yszp.beans.JobDescribeData;
import com.valvodex.yszp.beans.LoginBean;
import com.valvodex.yszp.beans.Mailing;
import com.valvodex.yszp.beans.MessageSaveDaoBean;
import com.valvodex.yszp.beans.Position;
import com.valvodex.yszp.beans.PositionTypeData;
import com.valvodex.yszp.beans.Province;
import com.valvodex.yszp.beans.ProvinceData;
import com.valvodex.yszp.beans.ReportData;
import com.valvodex.yszp.beans.Resumes;
import com.valvodex.yszp.beans.SearchWord;
import com.valvodex.yszp.beans.SelfDescribeData;
import com.valvodex.yszp.beans.SubScribJob;
import com.valvodex.yszp.beans.Undergo;
import com.valvodex.yszp.beans.Undergo4JobSeekerData;
import com.valvodex.yszp.beans.UndergoData;
import com.valvodex.yszp.beans.UserBean;
import com.valvodex.yszp.beans.WelfareData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One config per entity, each a private clone of the prototype from the constructor map. Each
     * carries this session's identity scope for that entity, and clear() empties that scope
     * through these fields, so they are kept alongside the DAOs built from them.
     */
    private final DaoConfig educDaoConfig;
    private final DaoConfig undergoDataDaoConfig;
    private final DaoConfig welfareDataDaoConfig;
    private final DaoConfig expectsDaoConfig;
    private final DaoConfig positionTypeDataDaoConfig;
    private final DaoConfig mailingDaoConfig;
    private final DaoConfig hotCityDataDaoConfig;
    private final DaoConfig undergo4JobSeekerDataDaoConfig;
    private final DaoConfig configDataDaoConfig;
    private final DaoConfig filedownlogDaoConfig;
    private final DaoConfig educDataDaoConfig;
    private final DaoConfig messageSaveDaoBeanDaoConfig;
    private final DaoConfig expectSalaryDataDaoConfig;
    private final DaoConfig loginBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;
    private final DaoConfig exceptionReportDaoConfig;
    private final DaoConfig searchWordDaoConfig;
    private final DaoConfig positionDaoConfig;
    private final DaoConfig provinceDaoConfig;
    private final DaoConfig jobDescribeDataDaoConfig;
    private final DaoConfig filesDataDaoConfig;
    private final DaoConfig cityDataDaoConfig;
    private final DaoConfig areaDaoConfig;
    private final DaoConfig areaDataDaoConfig;
    private final DaoConfig courseDataDaoConfig;
    private final DaoConfig reportDataDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig undergoDaoConfig;
    private final DaoConfig educForJobDataDaoConfig;
    private final DaoConfig resumesDaoConfig;
    private final DaoConfig selfDescribeDataDaoConfig;
    private final DaoConfig provinceDataDaoConfig;
    private final DaoConfig subScribJobDaoConfig;

    /**
     * One DAO per entity, created once in the constructor and never reassigned. Each is built from
     * the config field of the same entity and holds a reference back to this session.
     */
    private final EducDao educDao;
    private final UndergoDataDao undergoDataDao;
    private final WelfareDataDao welfareDataDao;
    private final ExpectsDao expectsDao;
    private final PositionTypeDataDao positionTypeDataDao;
    private final MailingDao mailingDao;
    private final HotCityDataDao hotCityDataDao;
    private final Undergo4JobSeekerDataDao undergo4JobSeekerDataDao;
    private final ConfigDataDao configDataDao;
    private final FiledownlogDao filedownlogDao;
    private final EducDataDao educDataDao;
    private final MessageSaveDaoBeanDao messageSaveDaoBeanDao;
    private final ExpectSalaryDataDao expectSalaryDataDao;
    private final LoginBeanDao loginBeanDao;
    private final UserBeanDao userBeanDao;
    private final ExceptionReportDao exceptionReportDao;
    private final SearchWordDao searchWordDao;
    private final PositionDao positionDao;
    private final ProvinceDao provinceDao;
    private final JobDescribeDataDao jobDescribeDataDao;
    private final FilesDataDao filesDataDao;
    private final CityDataDao cityDataDao;
    private final AreaDao areaDao;
    private final AreaDataDao areaDataDao;
    private final CourseDataDao courseDataDao;
    private final ReportDataDao reportDataDao;
    private final CityDao cityDao;
    private final UndergoDao undergoDao;
    private final EducForJobDataDao educForJobDataDao;
    private final ResumesDao resumesDao;
    private final SelfDescribeDataDao selfDescribeDataDao;
    private final ProvinceDataDao provinceDataDao;
    private final SubScribJobDao subScribJobDao;

    /**
     * Precondition: daoConfigMap must hold an entry for every DAO class read below, or get returns
     * null and the clone call throws NullPointerException before the session exists. The map's
     * prototypes are cloned rather than changed, so one map can seed several sessions, each with
     * its own identity scope. type sets the caching mode for all entities at once; this
     * constructor offers no choice per entity.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the Database handle and the class-to-DAO registry that the
        // registerDao calls fill in at the end of this constructor.
        super(db);

        // Cloning before initIdentityScope keeps the cache off the shared prototype; initialising
        // the prototype directly would put the DAOs of every session built from that map on one
        // config object and one cache. With IdentityScopeType.None no scope is created, so each
        // read builds fresh objects and clear() has nothing to empty for this entity.
        educDaoConfig = daoConfigMap.get(EducDao.class).clone();
        educDaoConfig.initIdentityScope(type);

        undergoDataDaoConfig = daoConfigMap.get(UndergoDataDao.class).clone();
        undergoDataDaoConfig.initIdentityScope(type);

        welfareDataDaoConfig = daoConfigMap.get(WelfareDataDao.class).clone();
        welfareDataDaoConfig.initIdentityScope(type);

        expectsDaoConfig = daoConfigMap.get(ExpectsDao.class).clone();
        expectsDaoConfig.initIdentityScope(type);

        positionTypeDataDaoConfig = daoConfigMap.get(PositionTypeDataDao.class).clone();
        positionTypeDataDaoConfig.initIdentityScope(type);

        mailingDaoConfig = daoConfigMap.get(MailingDao.class).clone();
        mailingDaoConfig.initIdentityScope(type);

        hotCityDataDaoConfig = daoConfigMap.get(HotCityDataDao.class).clone();
        hotCityDataDaoConfig.initIdentityScope(type);

        undergo4JobSeekerDataDaoConfig = daoConfigMap.get(Undergo4JobSeekerDataDao.class).clone();
        undergo4JobSeekerDataDaoConfig.initIdentityScope(type);

        configDataDaoConfig = daoConfigMap.get(ConfigDataDao.class).clone();
        configDataDaoConfig.initIdentityScope(type);

        filedownlogDaoConfig = daoConfigMap.get(FiledownlogDao.class).clone();
        filedownlogDaoConfig.initIdentityScope(type);

        educDataDaoConfig = daoConfigMap.get(EducDataDao.class).clone();
        educDataDaoConfig.initIdentityScope(type);

        messageSaveDaoBeanDaoConfig = daoConfigMap.get(MessageSaveDaoBeanDao.class).clone();
        messageSaveDaoBeanDaoConfig.initIdentityScope(type);

        expectSalaryDataDaoConfig = daoConfigMap.get(ExpectSalaryDataDao.class).clone();
        expectSalaryDataDaoConfig.initIdentityScope(type);

        loginBeanDaoConfig = daoConfigMap.get(LoginBeanDao.class).clone();
        loginBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        exceptionReportDaoConfig = daoConfigMap.get(ExceptionReportDao.class).clone();
        exceptionReportDaoConfig.initIdentityScope(type);

        searchWordDaoConfig = daoConfigMap.get(SearchWordDao.class).clone();
        searchWordDaoConfig.initIdentityScope(type);

        positionDaoConfig = daoConfigMap.get(PositionDao.class).clone();
        positionDaoConfig.initIdentityScope(type);

        provinceDaoConfig = daoConfigMap.get(ProvinceDao.class).clone();
        provinceDaoConfig.initIdentityScope(type);

        jobDescribeDataDaoConfig = daoConfigMap.get(JobDescribeDataDao.class).clone();
        jobDescribeDataDaoConfig.initIdentityScope(type);

        filesDataDaoConfig = daoConfigMap.get(FilesDataDao.class).clone();
        filesDataDaoConfig.initIdentityScope(type);

        cityDataDaoConfig = daoConfigMap.get(CityDataDao.class).clone();
        cityDataDaoConfig.initIdentityScope(type);

        areaDaoConfig = daoConfigMap.get(AreaDao.class).clone();
        areaDaoConfig.initIdentityScope(type);

        areaDataDaoConfig = daoConfigMap.get(AreaDataDao.class).clone();
        areaDataDaoConfig.initIdentityScope(type);

        courseDataDaoConfig = daoConfigMap.get(CourseDataDao.class).clone();
        courseDataDaoConfig.initIdentityScope(type);

        reportDataDaoConfig = daoConfigMap.get(ReportDataDao.class).clone();
        reportDataDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        undergoDaoConfig = daoConfigMap.get(UndergoDao.class).clone();
        undergoDaoConfig.initIdentityScope(type);

        educForJobDataDaoConfig = daoConfigMap.get(EducForJobDataDao.class).clone();
        educForJobDataDaoConfig.initIdentityScope(type);

        resumesDaoConfig = daoConfigMap.get(ResumesDao.class).clone();
        resumesDaoConfig.initIdentityScope(type);

        selfDescribeDataDaoConfig = daoConfigMap.get(SelfDescribeDataDao.class).clone();
        selfDescribeDataDaoConfig.initIdentityScope(type);

        provinceDataDaoConfig = daoConfigMap.get(ProvinceDataDao.class).clone();
        provinceDataDaoConfig.initIdentityScope(type);

        // Every entity follows the same pattern. Adding one means adding its config field, this
        // clone-and-init pair, a DAO field and its construction, a registerDao call, a
        // clearIdentityScope call and a getter. Skipping a step leaves that entity out of caching,
        // registration or clearing.
        subScribJobDaoConfig = daoConfigMap.get(SubScribJobDao.class).clone();
        subScribJobDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, because each DAO takes
        // its config as it stands at construction. Passing this gives each DAO a reference to its
        // owning session. Every DAO field is assigned in this block with new, so once the
        // constructor returns every getter returns a non-null DAO.
        educDao = new EducDao(educDaoConfig, this);
        undergoDataDao = new UndergoDataDao(undergoDataDaoConfig, this);
        welfareDataDao = new WelfareDataDao(welfareDataDaoConfig, this);
        expectsDao = new ExpectsDao(expectsDaoConfig, this);
        positionTypeDataDao = new PositionTypeDataDao(positionTypeDataDaoConfig, this);
        mailingDao = new MailingDao(mailingDaoConfig, this);
        hotCityDataDao = new HotCityDataDao(hotCityDataDaoConfig, this);
        undergo4JobSeekerDataDao = new Undergo4JobSeekerDataDao(undergo4JobSeekerDataDaoConfig, this);
        configDataDao = new ConfigDataDao(configDataDaoConfig, this);
        filedownlogDao = new FiledownlogDao(filedownlogDaoConfig, this);
        educDataDao = new EducDataDao(educDataDaoConfig, this);
        messageSaveDaoBeanDao = new MessageSaveDaoBeanDao(messageSaveDaoBeanDaoConfig, this);
        expectSalaryDataDao = new ExpectSalaryDataDao(expectSalaryDataDaoConfig, this);
        loginBeanDao = new LoginBeanDao(loginBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        exceptionReportDao = new ExceptionReportDao(exceptionReportDaoConfig, this);
        searchWordDao = new SearchWordDao(searchWordDaoConfig, this);
        positionDao = new PositionDao(positionDaoConfig, this);
        provinceDao = new ProvinceDao(provinceDaoConfig, this);
        jobDescribeDataDao = new JobDescribeDataDao(jobDescribeDataDaoConfig, this);
        filesDataDao = new FilesDataDao(filesDataDaoConfig, this);
        cityDataDao = new CityDataDao(cityDataDaoConfig, this);
        areaDao = new AreaDao(areaDaoConfig, this);
        areaDataDao = new AreaDataDao(areaDataDaoConfig, this);
        courseDataDao = new CourseDataDao(courseDataDaoConfig, this);
        reportDataDao = new ReportDataDao(reportDataDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        undergoDao = new UndergoDao(undergoDaoConfig, this);
        educForJobDataDao = new EducForJobDataDao(educForJobDataDaoConfig, this);
        resumesDao = new ResumesDao(resumesDaoConfig, this);
        selfDescribeDataDao = new SelfDescribeDataDao(selfDescribeDataDaoConfig, this);
        provinceDataDao = new ProvinceDataDao(provinceDataDaoConfig, this);
        subScribJobDao = new SubScribJobDao(subScribJobDaoConfig, this);

        // Registration maps each entity class to its DAO in the base session. The base class's
        // generic calls, such as insert, update, delete or load on an entity object, can then pick
        // the DAO from the object's class. An entity class left unregistered makes those generic
        // calls fail for it, while its typed getter still works.
        registerDao(Educ.class, educDao);
        registerDao(UndergoData.class, undergoDataDao);
        registerDao(WelfareData.class, welfareDataDao);
        registerDao(Expects.class, expectsDao);
        registerDao(PositionTypeData.class, positionTypeDataDao);
        registerDao(Mailing.class, mailingDao);
        registerDao(HotCityData.class, hotCityDataDao);
        registerDao(Undergo4JobSeekerData.class, undergo4JobSeekerDataDao);
        registerDao(ConfigData.class, configDataDao);
        registerDao(Filedownlog.class, filedownlogDao);
        registerDao(EducData.class, educDataDao);
        registerDao(MessageSaveDaoBean.class, messageSaveDaoBeanDao);
        registerDao(ExpectSalaryData.class, expectSalaryDataDao);
        registerDao(LoginBean.class, loginBeanDao);
        registerDao(UserBean.class, userBeanDao);
        registerDao(ExceptionReport.class, exceptionReportDao);
        registerDao(SearchWord.class, searchWordDao);
        registerDao(Position.class, positionDao);
        registerDao(Province.class, provinceDao);
        registerDao(JobDescribeData.class, jobDescribeDataDao);
        registerDao(FilesData.class, filesDataDao);
        registerDao(CityData.class, cityDataDao);
        registerDao(Area.class, areaDao);
        registerDao(AreaData.class, areaDataDao);
        registerDao(CourseData.class, courseDataDao);
        registerDao(ReportData.class, reportDataDao);
        registerDao(City.class, cityDao);
        registerDao(Undergo.class, undergoDao);
        registerDao(EducForJobData.class, educForJobDataDao);
        registerDao(Resumes.class, resumesDao);
        registerDao(SelfDescribeData.class, selfDescribeDataDao);
        registerDao(ProvinceData.class, provinceDataDao);
        // Each call adds one class-to-DAO entry, so the order of these calls has no effect on
        // lookups. Registering the same class a second time would replace the DAO stored for it
        // the first time.
        registerDao(SubScribJob.class, subScribJobDao);
    }
    
    /**
     * Empties the identity scope of every config, so later reads build new entity objects from the
     * database instead of returning cached instances. Objects already handed out keep their
     * current field values but are no longer the instances the session returns. Database rows are
     * not touched. Under IdentityScopeType.None a config has no scope, and clearIdentityScope then
     * does nothing for it.
     */
    public void clear() {
        educDaoConfig.clearIdentityScope();
        undergoDataDaoConfig.clearIdentityScope();
        welfareDataDaoConfig.clearIdentityScope();
        expectsDaoConfig.clearIdentityScope();
        positionTypeDataDaoConfig.clearIdentityScope();
        mailingDaoConfig.clearIdentityScope();
        hotCityDataDaoConfig.clearIdentityScope();
        undergo4JobSeekerDataDaoConfig.clearIdentityScope();
        configDataDaoConfig.clearIdentityScope();
        filedownlogDaoConfig.clearIdentityScope();
        educDataDaoConfig.clearIdentityScope();
        messageSaveDaoBeanDaoConfig.clearIdentityScope();
        expectSalaryDataDaoConfig.clearIdentityScope();
        loginBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
        exceptionReportDaoConfig.clearIdentityScope();
        searchWordDaoConfig.clearIdentityScope();
        positionDaoConfig.clearIdentityScope();
        provinceDaoConfig.clearIdentityScope();
        jobDescribeDataDaoConfig.clearIdentityScope();
        filesDataDaoConfig.clearIdentityScope();
        cityDataDaoConfig.clearIdentityScope();
        areaDaoConfig.clearIdentityScope();
        areaDataDaoConfig.clearIdentityScope();
        courseDataDaoConfig.clearIdentityScope();
        reportDataDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
        undergoDaoConfig.clearIdentityScope();
        educForJobDataDaoConfig.clearIdentityScope();
        resumesDaoConfig.clearIdentityScope();
        selfDescribeDataDaoConfig.clearIdentityScope();
        provinceDataDaoConfig.clearIdentityScope();
        // This list must name every config field. One left out keeps serving cached entities after
        // clear() while the others reload from the database.
        subScribJobDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the DAO instances created in the constructor and never build new ones, so
     * callers may keep them for as long as the session lives. Reads through a DAO use this
     * session's identity scope for its entity.
     */
    public EducDao getEducDao() {
        return educDao;
    }

    public UndergoDataDao getUndergoDataDao() {
        return undergoDataDao;
    }

    public WelfareDataDao getWelfareDataDao() {
        return welfareDataDao;
    }

    public ExpectsDao getExpectsDao() {
        return expectsDao;
    }

    public PositionTypeDataDao getPositionTypeDataDao() {
        return positionTypeDataDao;
    }

    public MailingDao getMailingDao() {
        return mailingDao;
    }

    public HotCityDataDao getHotCityDataDao() {
        return hotCityDataDao;
    }

    public Undergo4JobSeekerDataDao getUndergo4JobSeekerDataDao() {
        return undergo4JobSeekerDataDao;
    }

    public ConfigDataDao getConfigDataDao() {
        return configDataDao;
    }

    public FiledownlogDao getFiledownlogDao() {
        return filedownlogDao;
    }

    public EducDataDao getEducDataDao() {
        return educDataDao;
    }

    public MessageSaveDaoBeanDao getMessageSaveDaoBeanDao() {
        return messageSaveDaoBeanDao;
    }

    public ExpectSalaryDataDao getExpectSalaryDataDao() {
        return expectSalaryDataDao;
    }

    /**
     * LoginBean and UserBean have separate DAOs and separate configs, so an object cached through
     * one DAO is never returned by the other.
     */
    public LoginBeanDao getLoginBeanDao() {
        return loginBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    public ExceptionReportDao getExceptionReportDao() {
        return exceptionReportDao;
    }

    public SearchWordDao getSearchWordDao() {
        return searchWordDao;
    }

    public PositionDao getPositionDao() {
        return positionDao;
    }

    /**
     * Province and ProvinceData are distinct entity classes, each with its own DAO, config and
     * identity scope, and so are City and CityData, Area and AreaData, Educ and EducData, and
     * Undergo and UndergoData. Nothing in this session links the members of each pair.
     */
    public ProvinceDao getProvinceDao() {
        return provinceDao;
    }

    public JobDescribeDataDao getJobDescribeDataDao() {
        return jobDescribeDataDao;
    }

    public FilesDataDao getFilesDataDao() {
        return filesDataDao;
    }

    public CityDataDao getCityDataDao() {
        return cityDataDao;
    }

    public AreaDao getAreaDao() {
        return areaDao;
    }

    public AreaDataDao getAreaDataDao() {
        return areaDataDao;
    }

    public CourseDataDao getCourseDataDao() {
        return courseDataDao;
    }

    public ReportDataDao getReportDataDao() {
        return reportDataDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public UndergoDao getUndergoDao() {
        return undergoDao;
    }

    public EducForJobDataDao getEducForJobDataDao() {
        return educForJobDataDao;
    }

    public ResumesDao getResumesDao() {
        return resumesDao;
    }

    public SelfDescribeDataDao getSelfDescribeDataDao() {
        return selfDescribeDataDao;
    }

    public ProvinceDataDao getProvinceDataDao() {
        return provinceDataDao;
    }

    /**
     * Like every getter here, this one returns a DAO that stays valid after clear(), because
     * clear() only drops cached entities and does not replace DAOs.
     */
    public SubScribJobDao getSubScribJobDao() {
        return subScribJobDao;
    }

}
