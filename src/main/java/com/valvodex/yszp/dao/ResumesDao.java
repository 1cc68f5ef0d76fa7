/*
 * Persists Resumes objects in the RESUMES table through greenDAO, one row per resume, with
 * thirty-three text columns keyed by USERS_ID. AbstractDao writes an entity by clearing and
 * filling a statement through one of the two bindValues overloads. It reads an entity back through
 * readEntity, either into a new object via the 33-argument constructor or into an existing one via
 * the setters. Four lists must stay aligned by position: the Property ordinals, the column order
 * in createTable, the 1-based bind indexes and the 0-based cursor offsets. Every field is a
 * nullable String except the key, whose column is declared NOT NULL.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.Resumes;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  简历
 */
public class ResumesDao extends AbstractDao<Resumes, String> {

    /**
     * Table name as a constant for callers; createTable and dropTable spell the same name out
     * literally, so all three must change together.
     */
    public static final String TABLENAME = "RESUMES";

    /**
     * Properties of entity Resumes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Users_id carries the primary-key flag, so a resume's identity, key lookups and
         * updates by key all use this column.
         */
        public final static Property Users_id = new Property(0, String.class, "users_id", true, "USERS_ID");
        public final static Property User_images = new Property(1, String.class, "user_images", false, "USER_IMAGES");
        public final static Property Position = new Property(2, String.class, "position", false, "POSITION");
        public final static Property City = new Property(3, String.class, "city", false, "CITY");
        /**
         * The salary bounds are Strings stored as TEXT, so ordering or range conditions on them
         * compare characters, not numbers: "10000" sorts before "8000" because '1' comes before
         * '8'.
         */
        public final static Property Salary_s = new Property(4, String.class, "salary_s", false, "SALARY_S");
        public final static Property Salary_e = new Property(5, String.class, "salary_e", false, "SALARY_E");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Sex = new Property(7, String.class, "sex", false, "SEX");
        /**
         * Birthday, like Updated_at, Created_at and Datatime, is a plain String; sorting by these
         * columns is chronological only if every stored value uses the same fixed-width layout.
         */
        public final static Property Birthday = new Property(8, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Educ = new Property(9, String.class, "educ", false, "EDUC");
        public final static Property Experience = new Property(10, String.class, "experience", false, "EXPERIENCE");
        public final static Property Address = new Property(11, String.class, "address", false, "ADDRESS");
        public final static Property Phone = new Property(12, String.class, "phone", false, "PHONE");
        public final static Property Describe = new Property(13, String.class, "describe", false, "DESCRIBE");
        public final static Property Synopsis = new Property(14, String.class, "synopsis", false, "SYNOPSIS");
        public final static Property Salary = new Property(15, String.class, "salary", false, "SALARY");
        public final static Property Updated_at = new Property(16, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Users_status = new Property(17, String.class, "users_status", false, "USERS_STATUS");
        public final static Property Resumes_status = new Property(18, String.class, "resumes_status", false, "RESUMES_STATUS");
        public final static Property Created_at = new Property(19, String.class, "created_at", false, "CREATED_AT");
        /**
         * Position_code through Sex_code are columns separate from Position, City, Educ,
         * Experience, Address and Sex. This DAO stores each one independently, and nothing here
         * keeps a text value and its code in step.
         */
        public final static Property Position_code = new Property(20, String.class, "position_code", false, "POSITION_CODE");
        public final static Property City_code = new Property(21, String.class, "city_code", false, "CITY_CODE");
        public final static Property Educ_code = new Property(22, String.class, "educ_code", false, "EDUC_CODE");
        public final static Property Experience_code = new Property(23, String.class, "experience_code", false, "EXPERIENCE_CODE");
        public final static Property Address_code = new Property(24, String.class, "address_code", false, "ADDRESS_CODE");
        public final static Property Sex_code = new Property(25, String.class, "sex_code", false, "SEX_CODE");
        public final static Property Detailsid = new Property(26, String.class, "detailsid", false, "DETAILSID");
        /**
         * Id is an ordinary, nullable column despite its name. The key is Users_id, so conditions
         * on Properties.Id use no index, and two rows may hold the same Id.
         */
        public final static Property Id = new Property(27, String.class, "id", false, "ID");
        public final static Property Mailingid = new Property(28, String.class, "mailingid", false, "MAILINGID");
        public final static Property Collect = new Property(29, String.class, "collect", false, "COLLECT");
        public final static Property Datatime = new Property(30, String.class, "datatime", false, "DATATIME");
        public final static Property Resumesid = new Property(31, String.class, "resumesid", false, "RESUMESID");
        /**
         * The last property is at ordinal 32, which is why the bind indexes run to 33 and
         * readEntity reads up to offset + 32. A new column goes after it at ordinal 33 and needs a
         * matching entry in every list below.
         */
        public final static Property User_images_src = new Property(32, String.class, "user_images_src", false, "USER_IMAGES_SRC");
    }


    public ResumesDao(DaoConfig config) {
        super(config);
    }
    
    public ResumesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All identifiers are double-quoted, so column names are taken literally. Only USERS_ID
        // has a constraint; every other column accepts NULL, which readEntity turns back into Java
        // null.
        db.execSQL("CREATE TABLE " + constraint + "\"RESUMES\" (" + //
                "\"USERS_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: users_id
                "\"USER_IMAGES\" TEXT," + // 1: user_images
                "\"POSITION\" TEXT," + // 2: position
                "\"CITY\" TEXT," + // 3: city
                "\"SALARY_S\" TEXT," + // 4: salary_s
                "\"SALARY_E\" TEXT," + // 5: salary_e
                "\"NAME\" TEXT," + // 6: name
                "\"SEX\" TEXT," + // 7: sex
                "\"BIRTHDAY\" TEXT," + // 8: birthday
                "\"EDUC\" TEXT," + // 9: educ
                "\"EXPERIENCE\" TEXT," + // 10: experience
                "\"ADDRESS\" TEXT," + // 11: address
                "\"PHONE\" TEXT," + // 12: phone
                "\"DESCRIBE\" TEXT," + // 13: describe
                "\"SYNOPSIS\" TEXT," + // 14: synopsis
                "\"SALARY\" TEXT," + // 15: salary
                "\"UPDATED_AT\" TEXT," + // 16: updated_at
                "\"USERS_STATUS\" TEXT," + // 17: users_status
                "\"RESUMES_STATUS\" TEXT," + // 18: resumes_status
                "\"CREATED_AT\" TEXT," + // 19: created_at
                "\"POSITION_CODE\" TEXT," + // 20: position_code
                "\"CITY_CODE\" TEXT," + // 21: city_code
                "\"EDUC_CODE\" TEXT," + // 22: educ_code
                "\"EXPERIENCE_CODE\" TEXT," + // 23: experience_code
                "\"ADDRESS_CODE\" TEXT," + // 24: address_code
                "\"SEX_CODE\" TEXT," + // 25: sex_code
                "\"DETAILSID\" TEXT," + // 26: detailsid
                "\"ID\" TEXT," + // 27: id
                "\"MAILINGID\" TEXT," + // 28: mailingid
                "\"COLLECT\" TEXT," + // 29: collect
                "\"DATATIME\" TEXT," + // 30: datatime
                "\"RESUMESID\" TEXT," + // 31: resumesid
                "\"USER_IMAGES_SRC\" TEXT );"); // 32: user_images_src
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored resume. With ifExists false, the statement fails when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESUMES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Resumes entity) {
        // Statements are reused from one entity to the next, so earlier bindings are cleared
        // first. Without this, a null field would inherit the value bound for the previous entity
        // instead of being written as NULL.
        stmt.clearBindings();
 
        // The bind index is ordinal + 1 because SQLite parameters start at 1, so Users_id at
        // ordinal 0 goes to parameter 1. If it is null, the parameter stays NULL and the NOT NULL
        // key makes the write fail.
        String users_id = entity.getUsers_id();
        if (users_id != null) {
            stmt.bindString(1, users_id);
        }
 
        String user_images = entity.getUser_images();
        if (user_images != null) {
            stmt.bindString(2, user_images);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(3, position);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }
 
        String salary_s = entity.getSalary_s();
        if (salary_s != null) {
            stmt.bindString(5, salary_s);
        }
 
        String salary_e = entity.getSalary_e();
        if (salary_e != null) {
            stmt.bindString(6, salary_e);
        }
 
        // Worked example of the index rule: Name has ordinal 6 and is at position 6 in
        // createTable, so it binds to parameter 7 and is read back at offset + 6.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
 
        String educ = entity.getEduc();
        if (educ != null) {
            stmt.bindString(10, educ);
        }
 
        String experience = entity.getExperience();
        if (experience != null) {
            stmt.bindString(11, experience);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(13, phone);
        }
 
        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(14, describe);
        }
 
        String synopsis = entity.getSynopsis();
        if (synopsis != null) {
            stmt.bindString(15, synopsis);
        }
 
        // Salary at ordinal 15 binds to parameter 16. It is a column of its own, written
        // independently of Salary_s and Salary_e.
        String salary = entity.getSalary();
        if (salary != null) {
            stmt.bindString(16, salary);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(17, updated_at);
        }
 
        String users_status = entity.getUsers_status();
        if (users_status != null) {
            stmt.bindString(18, users_status);
        }
 
        String resumes_status = entity.getResumes_status();
        if (resumes_status != null) {
            stmt.bindString(19, resumes_status);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(20, created_at);
        }
 
        String position_code = entity.getPosition_code();
        if (position_code != null) {
            stmt.bindString(21, position_code);
        }
 
        String city_code = entity.getCity_code();
        if (city_code != null) {
            stmt.bindString(22, city_code);
        }
 
        String educ_code = entity.getEduc_code();
        if (educ_code != null) {
            stmt.bindString(23, educ_code);
        }
 
        String experience_code = entity.getExperience_code();
        if (experience_code != null) {
            stmt.bindString(24, experience_code);
        }
 
        String address_code = entity.getAddress_code();
        if (address_code != null) {
            stmt.bindString(25, address_code);
        }
 
        String sex_code = entity.getSex_code();
        if (sex_code != null) {
            stmt.bindString(26, sex_code);
        }
 
        String detailsid = entity.getDetailsid();
        if (detailsid != null) {
            stmt.bindString(27, detailsid);
        }
 
        // Id binds to parameter 28 as a plain value; unlike Users_id, it may be null without
        // failing the write.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(28, id);
        }
 
        String mailingid = entity.getMailingid();
        if (mailingid != null) {
            stmt.bindString(29, mailingid);
        }
 
        String collect = entity.getCollect();
        if (collect != null) {
            stmt.bindString(30, collect);
        }
 
        String datatime = entity.getDatatime();
        if (datatime != null) {
            stmt.bindString(31, datatime);
        }
 
        String resumesid = entity.getResumesid();
        if (resumesid != null) {
            stmt.bindString(32, resumesid);
        }
 
        // The final bind at 33 matches the statement's 33 columns. A shifted index stores a value
        // under another column without complaint, and an index past the last placeholder makes the
        // bind fail.
        String user_images_src = entity.getUser_images_src();
        if (user_images_src != null) {
            stmt.bindString(33, user_images_src);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Resumes entity) {
        // Mirrors the DatabaseStatement overload field for field on Android's SQLiteStatement. The
        // two must stay identical, because greenDAO uses this one when it holds the framework
        // statement directly.
        stmt.clearBindings();
 
        String users_id = entity.getUsers_id();
        if (users_id != null) {
            stmt.bindString(1, users_id);
        }
 
        String user_images = entity.getUser_images();
        if (user_images != null) {
            stmt.bindString(2, user_images);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(3, position);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }
 
        String salary_s = entity.getSalary_s();
        if (salary_s != null) {
            stmt.bindString(5, salary_s);
        }
 
        String salary_e = entity.getSalary_e();
        if (salary_e != null) {
            stmt.bindString(6, salary_e);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
 
        String educ = entity.getEduc();
        if (educ != null) {
            stmt.bindString(10, educ);
        }
 
        String experience = entity.getExperience();
        if (experience != null) {
            stmt.bindString(11, experience);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(13, phone);
        }
 
        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(14, describe);
        }
 
        String synopsis = entity.getSynopsis();
        if (synopsis != null) {
            stmt.bindString(15, synopsis);
        }
 
        String salary = entity.getSalary();
        if (salary != null) {
            stmt.bindString(16, salary);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(17, updated_at);
        }
 
        String users_status = entity.getUsers_status();
        if (users_status != null) {
            stmt.bindString(18, users_status);
        }
 
        String resumes_status = entity.getResumes_status();
        if (resumes_status != null) {
            stmt.bindString(19, resumes_status);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(20, created_at);
        }
 
        String position_code = entity.getPosition_code();
        if (position_code != null) {
            stmt.bindString(21, position_code);
        }
 
        String city_code = entity.getCity_code();
        if (city_code != null) {
            stmt.bindString(22, city_code);
        }
 
        String educ_code = entity.getEduc_code();
        if (educ_code != null) {
            stmt.bindString(23, educ_code);
        }
 
        String experience_code = entity.getExperience_code();
        if (experience_code != null) {
            stmt.bindString(24, experience_code);
        }
 
        String address_code = entity.getAddress_code();
        if (address_code != null) {
            stmt.bindString(25, address_code);
        }
 
        String sex_code = entity.getSex_code();
        if (sex_code != null) {
            stmt.bindString(26, sex_code);
        }
 
        String detailsid = entity.getDetailsid();
        if (detailsid != null) {
            stmt.bindString(27, detailsid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(28, id);
        }
 
        String mailingid = entity.getMailingid();
        if (mailingid != null) {
            stmt.bindString(29, mailingid);
        }
 
        String collect = entity.getCollect();
        if (collect != null) {
            stmt.bindString(30, collect);
        }
 
        String datatime = entity.getDatatime();
        if (datatime != null) {
            stmt.bindString(31, datatime);
        }
 
        String resumesid = entity.getResumesid();
        if (resumesid != null) {
            stmt.bindString(32, resumesid);
        }
 
        String user_images_src = entity.getUser_images_src();
        if (user_images_src != null) {
            stmt.bindString(33, user_images_src);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(Resumes entity, long rowId) {
        // The key is the Users_id string, not the SQLite rowid, so rowId is ignored and the key
        // already on the entity is returned unchanged.
        return entity.getUsers_id();
    }
    
    @Override
    public String getKey(Resumes entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUsers_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Resumes entity) {
        // True only when Users_id is set; an entity without it cannot be stored, since the key
        // column is NOT NULL.
        return entity.getUsers_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO treat the entity as mutable, so after an insert it applies
        // updateKeyAfterInsert, which here just hands back the existing Users_id.
        return true;
    }
    
    @Override
    public Resumes readEntity(Cursor cursor, int offset) {
        // Builds a fresh object from one cursor row. Columns are read by position from offset, the
        // index of this entity's first column, so the same reader serves plain queries (offset 0)
        // and rows where these columns follow another table's. Each isNull check keeps SQL NULL as
        // Java null, and the constructor's argument order must match the ordinals.
        Resumes entity = new Resumes( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // users_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_images
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // position
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // city
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // salary_s
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // salary_e
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // birthday
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // educ
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // experience
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // address
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // phone
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // describe
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // synopsis
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // salary
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // updated_at
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // users_status
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // resumes_status
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // created_at
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // position_code
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // city_code
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // educ_code
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // experience_code
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // address_code
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // sex_code
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // detailsid
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // id
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // mailingid
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // collect
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // datatime
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // resumesid
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // user_images_src
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Resumes entity, int offset) {
        // Refills an existing instance in place. Every field, the key included, is overwritten,
        // and a NULL column sets the field to null rather than leaving the old value.
        entity.setUsers_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_images(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPosition(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSalary_s(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSalary_e(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBirthday(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEduc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExperience(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPhone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDescribe(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSynopsis(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSalary(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUpdated_at(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUsers_status(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setResumes_status(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCreated_at(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPosition_code(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCity_code(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setEduc_code(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setExperience_code(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAddress_code(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSex_code(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDetailsid(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Column 27 is the non-key ID field; the key itself was restored by setUsers_id from
        // offset + 0.
        entity.setId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMailingid(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCollect(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDatatime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setResumesid(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setUser_images_src(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, so greenDAO can find an already loaded instance
        // for this Users_id before building a new one from the full row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
