/*
 * Maps UserBean objects to the USER_BEAN table through greenDAO's AbstractDao: twenty-two text
 * columns, with ID as primary key and the rest nullable. Saving runs a bindValues overload, which
 * copies the getters into statement parameters 1 to 22. Loading runs readEntity, which copies
 * cursor columns offset to offset+21 into the constructor or the setters. Each field's position is
 * fixed by its Property ordinal, so Properties, the CREATE TABLE list, both binders and both
 * readers must keep one order, and a change to one of them must be repeated in the others.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  用户信息
 */
public class UserBeanDao extends AbstractDao<UserBean, String> {

    /**
     * Used where code names the table; createTable and dropTable write the same name inline, so a
     * rename must change all three.
     */
    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property marked as primary key; its column ID is bound at index 1
         * and read at cursor offset+0.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Identity = new Property(2, String.class, "identity", false, "IDENTITY");
        /**
         * GARTEN_ID here and GARTEN at ordinal 9 are separate columns, each written and read on
         * its own; nothing in this class keeps them consistent with each other.
         */
        public final static Property Garten_id = new Property(3, String.class, "garten_id", false, "GARTEN_ID");
        public final static Property Resume_id = new Property(4, String.class, "resume_id", false, "RESUME_ID");
        /**
         * USER_IMAGES at ordinal 5 and USER_IMAGES_SRC at ordinal 21 are likewise independent text
         * columns.
         */
        public final static Property User_images = new Property(5, String.class, "user_images", false, "USER_IMAGES");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Sex = new Property(7, String.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(8, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Garten = new Property(9, String.class, "garten", false, "GARTEN");
        public final static Property Job = new Property(10, String.class, "job", false, "JOB");
        public final static Property Email = new Property(11, String.class, "email", false, "EMAIL");
        /**
         * CREATED_AT and UPDATED_AT are declared as String, so they are stored as text exactly as
         * the entity holds them; nothing in this class sets or changes them.
         */
        public final static Property Created_at = new Property(12, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(13, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Address = new Property(14, String.class, "address", false, "ADDRESS");
        public final static Property Weiname = new Property(15, String.class, "weiname", false, "WEINAME");
        public final static Property School_address = new Property(16, String.class, "school_address", false, "SCHOOL_ADDRESS");
        public final static Property School_address_name = new Property(17, String.class, "school_address_name", false, "SCHOOL_ADDRESS_NAME");
        public final static Property School_address_detailed = new Property(18, String.class, "school_address_detailed", false, "SCHOOL_ADDRESS_DETAILED");
        /**
         * The field collegeadminName maps to the column COLLEGEADMIN_NAME, and collegadminPhone on
         * the next line to COLLEGADMIN_PHONE. The two spellings differ, so raw SQL and queries
         * must use each column name exactly as written here.
         */
        public final static Property CollegeadminName = new Property(19, String.class, "collegeadminName", false, "COLLEGEADMIN_NAME");
        public final static Property CollegadminPhone = new Property(20, String.class, "collegadminPhone", false, "COLLEGADMIN_PHONE");
        /**
         * Last property, ordinal 21: bound at parameter 22 and read at offset+21, so a new
         * property would take ordinal 22, parameter 23 and offset+22.
         */
        public final static Property User_images_src = new Property(21, String.class, "user_images_src", false, "USER_IMAGES_SRC");
    }


    /**
     * The single-argument form passes no session, while the two-argument form also hands the
     * DaoSession to AbstractDao.
     */
    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix ends in a space so it joins the quoted table name correctly; an empty prefix
        // gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order is the row layout every other method in the class relies on. ID is
        // TEXT PRIMARY KEY NOT NULL, so two users cannot share an id and none can lack one.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"PHONE\" TEXT," + // 1: phone
                "\"IDENTITY\" TEXT," + // 2: identity
                "\"GARTEN_ID\" TEXT," + // 3: garten_id
                "\"RESUME_ID\" TEXT," + // 4: resume_id
                "\"USER_IMAGES\" TEXT," + // 5: user_images
                "\"NAME\" TEXT," + // 6: name
                "\"SEX\" TEXT," + // 7: sex
                "\"BIRTHDAY\" TEXT," + // 8: birthday
                "\"GARTEN\" TEXT," + // 9: garten
                "\"JOB\" TEXT," + // 10: job
                "\"EMAIL\" TEXT," + // 11: email
                "\"CREATED_AT\" TEXT," + // 12: created_at
                "\"UPDATED_AT\" TEXT," + // 13: updated_at
                "\"ADDRESS\" TEXT," + // 14: address
                "\"WEINAME\" TEXT," + // 15: weiname
                "\"SCHOOL_ADDRESS\" TEXT," + // 16: school_address
                "\"SCHOOL_ADDRESS_NAME\" TEXT," + // 17: school_address_name
                "\"SCHOOL_ADDRESS_DETAILED\" TEXT," + // 18: school_address_detailed
                "\"COLLEGEADMIN_NAME\" TEXT," + // 19: collegeadminName
                "\"COLLEGADMIN_PHONE\" TEXT," + // 20: collegadminPhone
                "\"USER_IMAGES_SRC\" TEXT );"); // 21: user_images_src
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no table present, the DROP statement fails; with true, it does
        // nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds parameters in column order, from 1 for ID through 22 for USER_IMAGES_SRC, each only
     * when its getter returns non-null.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // A cached statement keeps earlier bindings, so clearing first makes each skipped null
        // field go in as NULL instead of the last entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which the NOT NULL primary key rejects, so a
        // UserBean needs an id before it is saved.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(3, identity);
        }
 
        String garten_id = entity.getGarten_id();
        if (garten_id != null) {
            stmt.bindString(4, garten_id);
        }
 
        String resume_id = entity.getResume_id();
        if (resume_id != null) {
            stmt.bindString(5, resume_id);
        }
 
        String user_images = entity.getUser_images();
        if (user_images != null) {
            stmt.bindString(6, user_images);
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
 
        String garten = entity.getGarten();
        if (garten != null) {
            stmt.bindString(10, garten);
        }
 
        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(11, job);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(12, email);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(13, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(14, updated_at);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(15, address);
        }
 
        String weiname = entity.getWeiname();
        if (weiname != null) {
            stmt.bindString(16, weiname);
        }
 
        String school_address = entity.getSchool_address();
        if (school_address != null) {
            stmt.bindString(17, school_address);
        }
 
        String school_address_name = entity.getSchool_address_name();
        if (school_address_name != null) {
            stmt.bindString(18, school_address_name);
        }
 
        String school_address_detailed = entity.getSchool_address_detailed();
        if (school_address_detailed != null) {
            stmt.bindString(19, school_address_detailed);
        }
 
        String collegeadminName = entity.getCollegeadminName();
        if (collegeadminName != null) {
            stmt.bindString(20, collegeadminName);
        }
 
        String collegadminPhone = entity.getCollegadminPhone();
        if (collegadminPhone != null) {
            stmt.bindString(21, collegadminPhone);
        }
 
        // Index 22 is the highest parameter, matching the twenty-two columns. For example, a
        // UserBean with only id and phone set binds parameters 1 and 2 and leaves 3 to 22 as NULL.
        String user_images_src = entity.getUser_images_src();
        if (user_images_src != null) {
            stmt.bindString(22, user_images_src);
        }
    }

    /**
     * Repeats the DatabaseStatement version for a plain Android SQLiteStatement; the two must bind
     * the same getters at the same indices, or rows would differ depending on which path saved
     * them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Cleared for the same reason as in the other overload: a reused statement would otherwise
        // carry old values into null fields.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(3, identity);
        }
 
        String garten_id = entity.getGarten_id();
        if (garten_id != null) {
            stmt.bindString(4, garten_id);
        }
 
        String resume_id = entity.getResume_id();
        if (resume_id != null) {
            stmt.bindString(5, resume_id);
        }
 
        String user_images = entity.getUser_images();
        if (user_images != null) {
            stmt.bindString(6, user_images);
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
 
        String garten = entity.getGarten();
        if (garten != null) {
            stmt.bindString(10, garten);
        }
 
        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(11, job);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(12, email);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(13, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(14, updated_at);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(15, address);
        }
 
        String weiname = entity.getWeiname();
        if (weiname != null) {
            stmt.bindString(16, weiname);
        }
 
        String school_address = entity.getSchool_address();
        if (school_address != null) {
            stmt.bindString(17, school_address);
        }
 
        String school_address_name = entity.getSchool_address_name();
        if (school_address_name != null) {
            stmt.bindString(18, school_address_name);
        }
 
        String school_address_detailed = entity.getSchool_address_detailed();
        if (school_address_detailed != null) {
            stmt.bindString(19, school_address_detailed);
        }
 
        String collegeadminName = entity.getCollegeadminName();
        if (collegeadminName != null) {
            stmt.bindString(20, collegeadminName);
        }
 
        String collegadminPhone = entity.getCollegadminPhone();
        if (collegadminPhone != null) {
            stmt.bindString(21, collegadminPhone);
        }
 
        String user_images_src = entity.getUser_images_src();
        if (user_images_src != null) {
            stmt.bindString(22, user_images_src);
        }
    }

    /**
     * The id comes from the entity itself, so the SQLite rowId is not used; the returned id
     * becomes the entity's key after insert.
     */
    @Override
    protected final String updateKeyAfterInsert(UserBean entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public String getKey(UserBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * No null check on the entity; returns false only when its id is null.
     */
    @Override
    public boolean hasKey(UserBean entity) {
        return entity.getId() != null;
    }

    /**
     * True lets the DAO reload an existing UserBean in place with the setter form of readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new UserBean from the 22 columns starting at offset. With offset 0, ID comes from
     * column 0 and USER_IMAGES_SRC from column 21; if the cursor's first five columns hold other
     * data, offset 5 shifts these to columns 5 to 26. Each NULL column becomes a null field.
     */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // The arguments follow ordinal order exactly, so the UserBean constructor's parameter
        // order must match the column order.
        UserBean entity = new UserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // identity
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // garten_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // resume_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // user_images
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // birthday
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // garten
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // job
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // email
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // created_at
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // updated_at
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // address
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // weiname
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // school_address
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // school_address_name
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // school_address_detailed
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // collegeadminName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // collegadminPhone
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // user_images_src
        );
        return entity;
    }
     
    /**
     * Sets every field, the key included, on an existing object; the offsets match the constructor
     * form, so both paths read identical values from the same row.
     */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // The id is overwritten too, so the object ends up keyed by whatever this row holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIdentity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGarten_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResume_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUser_images(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBirthday(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGarten(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setJob(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEmail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreated_at(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdated_at(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWeiname(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSchool_address(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSchool_address_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSchool_address_detailed(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCollegeadminName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCollegadminPhone(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // The final column, offset+21, must stay in step with the constructor form and with
        // parameter 22 in both binders.
        entity.setUser_images_src(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /**
     * Reads just the ID column at offset, giving the key, or null when the column is NULL, without
     * building a UserBean.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
