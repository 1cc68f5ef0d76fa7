/*
 * Saves LoginBean objects in the LOGIN_BEAN table through greenDAO's AbstractDao, with the user
 * string as primary key. Six fields map to six columns in one fixed order shared by the CREATE
 * TABLE statement, the bind indexes 1 to 6 and the cursor positions offset to offset+5. The
 * islogin flag is the one field that changes form, written as the integer 1 or 0 and read back as
 * true for any nonzero value. Since user is supplied by the caller rather than generated, it must
 * be set before an insert.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.LoginBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  登录用户
 */
public class LoginBeanDao extends AbstractDao<LoginBean, String> {

    public static final String TABLENAME = "LOGIN_BEAN";

    /**
     * Properties of entity LoginBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property User = new Property(0, String.class, "user", true, "USER");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        /**
         * Islogin is a Java boolean but its column is INTEGER, since SQLite has no separate
         * boolean storage type.
         */
        public final static Property Islogin = new Property(3, boolean.class, "islogin", false, "ISLOGIN");
        public final static Property ExpeCityName = new Property(4, String.class, "expeCityName", false, "EXPE_CITY_NAME");
        public final static Property ExpeCityCode = new Property(5, String.class, "expeCityCode", false, "EXPE_CITY_CODE");
    }


    public LoginBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LoginBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER is TEXT PRIMARY KEY NOT NULL, so inserting an entity whose user is null fails on
        // the constraint; TIME and ISLOGIN are NOT NULL because their Java fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_BEAN\" (" + //
                "\"USER\" TEXT PRIMARY KEY NOT NULL," + // 0: user
                "\"TOKEN\" TEXT," + // 1: token
                "\"TIME\" INTEGER NOT NULL," + // 2: time
                "\"ISLOGIN\" INTEGER NOT NULL," + // 3: islogin
                "\"EXPE_CITY_NAME\" TEXT," + // 4: expeCityName
                "\"EXPE_CITY_CODE\" TEXT );"); // 5: expeCityCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginBean entity) {
        // Resets parameters so a null token or city field left unbound becomes NULL rather than
        // the previous entity's value.
        stmt.clearBindings();
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(1, user);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        stmt.bindLong(3, entity.getTime());
        // Encodes the flag as an integer: true binds 1, false binds 0.
        stmt.bindLong(4, entity.getIslogin() ? 1L: 0L);
 
        String expeCityName = entity.getExpeCityName();
        if (expeCityName != null) {
            stmt.bindString(5, expeCityName);
        }
 
        String expeCityCode = entity.getExpeCityCode();
        if (expeCityCode != null) {
            stmt.bindString(6, expeCityCode);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload; any change to order or encoding must be made in
     * both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginBean entity) {
        stmt.clearBindings();
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(1, user);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getIslogin() ? 1L: 0L);
 
        String expeCityName = entity.getExpeCityName();
        if (expeCityName != null) {
            stmt.bindString(5, expeCityName);
        }
 
        String expeCityCode = entity.getExpeCityCode();
        if (expeCityCode != null) {
            stmt.bindString(6, expeCityCode);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(LoginBean entity, long rowId) {
        // Ignores rowId and returns the user string already in the entity, which is the key.
        return entity.getUser();
    }
    
    @Override
    public String getKey(LoginBean entity) {
        if(entity != null) {
            return entity.getUser();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginBean entity) {
        // Needs a non-null entity; true once user is set, regardless of whether the row exists.
        return entity.getUser() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public LoginBean readEntity(Cursor cursor, int offset) {
        // Builds a LoginBean from positions offset to offset+5; islogin becomes true for any
        // nonzero stored value, so 1 gives true and 0 gives false.
        LoginBean entity = new LoginBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.getLong(offset + 2), // time
            cursor.getShort(offset + 3) != 0, // islogin
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // expeCityName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // expeCityCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoginBean entity, int offset) {
        entity.setUser(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        // Decodes the flag the same way as the constructor form: nonzero is true.
        entity.setIslogin(cursor.getShort(offset + 3) != 0);
        entity.setExpeCityName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExpeCityCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the user key at offset, or null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
