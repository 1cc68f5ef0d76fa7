/*
 * Builds and opens the app's greenDAO database at schema version 1. createAllTables and
 * dropAllTables call each DAO's createTable or dropTable, the constructor registers the same DAO
 * classes in the same order, and newSession hands the resulting config map to a DaoSession.
 * OpenHelper creates every table when the database file is first made, and DevOpenHelper, on a
 * version increase, drops every table and creates them again. A new DAO must be added to both
 * static lists and to the constructor, or its table or its config will be missing.
 */
package com.valvodex.yszp.dao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
*  数据库：建表、打开、DaoSession
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the helper and AbstractDaoMaster; raising it sends an existing database
     * through onUpgrade, which in DevOpenHelper deletes all stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The tables are created independently, so the order only decides which table comes first.
        // ifNotExists is forwarded to every createTable, and ConfigDataDao also applies it to its
        // index.
        EducDao.createTable(db, ifNotExists);
        UndergoDataDao.createTable(db, ifNotExists);
        WelfareDataDao.createTable(db, ifNotExists);
        ExpectsDao.createTable(db, ifNotExists);
        PositionTypeDataDao.createTable(db, ifNotExists);
        MailingDao.createTable(db, ifNotExists);
        HotCityDataDao.createTable(db, ifNotExists);
        Undergo4JobSeekerDataDao.createTable(db, ifNotExists);
        ConfigDataDao.createTable(db, ifNotExists);
        FiledownlogDao.createTable(db, ifNotExists);
        EducDataDao.createTable(db, ifNotExists);
        MessageSaveDaoBeanDao.createTable(db, ifNotExists);
        ExpectSalaryDataDao.createTable(db, ifNotExists);
        LoginBeanDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
        ExceptionReportDao.createTable(db, ifNotExists);
        SearchWordDao.createTable(db, ifNotExists);
        PositionDao.createTable(db, ifNotExists);
        ProvinceDao.createTable(db, ifNotExists);
        JobDescribeDataDao.createTable(db, ifNotExists);
        FilesDataDao.createTable(db, ifNotExists);
        CityDataDao.createTable(db, ifNotExists);
        AreaDao.createTable(db, ifNotExists);
        AreaDataDao.createTable(db, ifNotExists);
        CourseDataDao.createTable(db, ifNotExists);
        ReportDataDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        UndergoDao.createTable(db, ifNotExists);
        EducForJobDataDao.createTable(db, ifNotExists);
        ResumesDao.createTable(db, ifNotExists);
        SelfDescribeDataDao.createTable(db, ifNotExists);
        ProvinceDataDao.createTable(db, ifNotExists);
        SubScribJobDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, the first missing table throws and the remaining tables are left in
        // place.
        EducDao.dropTable(db, ifExists);
        UndergoDataDao.dropTable(db, ifExists);
        WelfareDataDao.dropTable(db, ifExists);
        ExpectsDao.dropTable(db, ifExists);
        PositionTypeDataDao.dropTable(db, ifExists);
        MailingDao.dropTable(db, ifExists);
        HotCityDataDao.dropTable(db, ifExists);
        Undergo4JobSeekerDataDao.dropTable(db, ifExists);
        ConfigDataDao.dropTable(db, ifExists);
        FiledownlogDao.dropTable(db, ifExists);
        EducDataDao.dropTable(db, ifExists);
        MessageSaveDaoBeanDao.dropTable(db, ifExists);
        ExpectSalaryDataDao.dropTable(db, ifExists);
        LoginBeanDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
        ExceptionReportDao.dropTable(db, ifExists);
        SearchWordDao.dropTable(db, ifExists);
        PositionDao.dropTable(db, ifExists);
        ProvinceDao.dropTable(db, ifExists);
        JobDescribeDataDao.dropTable(db, ifExists);
        FilesDataDao.dropTable(db, ifExists);
        CityDataDao.dropTable(db, ifExists);
        AreaDao.dropTable(db, ifExists);
        AreaDataDao.dropTable(db, ifExists);
        CourseDataDao.dropTable(db, ifExists);
        ReportDataDao.dropTable(db, ifExists);
        CityDao.dropTable(db, ifExists);
        UndergoDao.dropTable(db, ifExists);
        EducForJobDataDao.dropTable(db, ifExists);
        ResumesDao.dropTable(db, ifExists);
        SelfDescribeDataDao.dropTable(db, ifExists);
        ProvinceDataDao.dropTable(db, ifExists);
        SubScribJobDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        // The database is wrapped with its version, then each registerDaoClass adds that DAO's
        // config to daoConfigMap, which both newSession overloads read.
        super(db, SCHEMA_VERSION);
        registerDaoClass(EducDao.class);
        registerDaoClass(UndergoDataDao.class);
        registerDaoClass(WelfareDataDao.class);
        registerDaoClass(ExpectsDao.class);
        registerDaoClass(PositionTypeDataDao.class);
        registerDaoClass(MailingDao.class);
        registerDaoClass(HotCityDataDao.class);
        registerDaoClass(Undergo4JobSeekerDataDao.class);
        registerDaoClass(ConfigDataDao.class);
        registerDaoClass(FiledownlogDao.class);
        registerDaoClass(EducDataDao.class);
        registerDaoClass(MessageSaveDaoBeanDao.class);
        registerDaoClass(ExpectSalaryDataDao.class);
        registerDaoClass(LoginBeanDao.class);
        registerDaoClass(UserBeanDao.class);
        registerDaoClass(ExceptionReportDao.class);
        registerDaoClass(SearchWordDao.class);
        registerDaoClass(PositionDao.class);
        registerDaoClass(ProvinceDao.class);
        registerDaoClass(JobDescribeDataDao.class);
        registerDaoClass(FilesDataDao.class);
        registerDaoClass(CityDataDao.class);
        registerDaoClass(AreaDao.class);
        registerDaoClass(AreaDataDao.class);
        registerDaoClass(CourseDataDao.class);
        registerDaoClass(ReportDataDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(UndergoDao.class);
        registerDaoClass(EducForJobDataDao.class);
        registerDaoClass(ResumesDao.class);
        registerDaoClass(SelfDescribeDataDao.class);
        registerDaoClass(ProvinceDataDao.class);
        registerDaoClass(SubScribJobDao.class);
    }

    public DaoSession newSession() {
        // Uses the Session identity scope, under which greenDAO caches entities by key within the
        // session, so loading the same keyed row twice yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None to skip
        // caching.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // name is the database file name; the version given here is what the platform compares
            // with the stored version to choose between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means plain CREATE statements. onCreate runs only for a new, empty database,
            // so an existing table makes it throw rather than being skipped.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the drop succeed even if some tables are missing; onCreate then
            // rebuilds all of them empty, so moving from version 1 to 2 keeps no rows.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
