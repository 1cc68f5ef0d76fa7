/*
 * Stores Undergo4JobSeekerData objects as code and name pairs in the UNDERGO4_JOB_SEEKER_DATA
 * table through greenDAO's AbstractDao, keyed by the text column CODE. bindValues writes CODE to
 * parameter 1 and NAME to parameter 2. The readEntity methods read them back from cursor offset
 * and offset+1, so both sides depend on the same column order.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.Undergo4JobSeekerData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  求职者工作经验
 */
public class Undergo4JobSeekerDataDao extends AbstractDao<Undergo4JobSeekerData, String> {

    public static final String TABLENAME = "UNDERGO4_JOB_SEEKER_DATA";

    /**
     * Properties of entity Undergo4JobSeekerData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is CODE, the primary key; this ordinal also fixes bind index 1 and cursor
         * index offset+0, and NAME follows at ordinal 1.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public Undergo4JobSeekerDataDao(DaoConfig config) {
        super(config);
    }
    
    public Undergo4JobSeekerDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CODE is TEXT PRIMARY KEY NOT NULL, so each code appears at most once and cannot be NULL;
        // NAME may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"UNDERGO4_JOB_SEEKER_DATA\" (" + //
                "\"CODE\" TEXT PRIMARY KEY NOT NULL," + // 0: code
                "\"NAME\" TEXT );"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNDERGO4_JOB_SEEKER_DATA\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings comes first so that a null name on a reused statement stores NULL instead of
     * the previous entity's value. A null code leaves parameter 1 unbound, which the NOT NULL key
     * rejects.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Undergo4JobSeekerData entity) {
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a plain SQLiteStatement; both must bind the same
     * getters at the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Undergo4JobSeekerData entity) {
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /**
     * The code comes from the entity rather than the database, so rowId is not used as the key.
     */
    @Override
    protected final String updateKeyAfterInsert(Undergo4JobSeekerData entity, long rowId) {
        return entity.getCode();
    }
    
    @Override
    public String getKey(Undergo4JobSeekerData entity) {
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity and returns false only when its code is null.
     */
    @Override
    public boolean hasKey(Undergo4JobSeekerData entity) {
        return entity.getCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Column offset holds CODE and offset+1 holds NAME; for example, offset 4 reads columns 4 and
     * 5. NULL columns become null fields.
     */
    @Override
    public Undergo4JobSeekerData readEntity(Cursor cursor, int offset) {
        Undergo4JobSeekerData entity = new Undergo4JobSeekerData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /**
     * Overwrites both fields of an existing object, the code included, with the same offsets as
     * the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, Undergo4JobSeekerData entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * Reads only the key column, giving the code or null, without building an entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
