/*
 * Maps ReportData objects to REPORT_DATA rows through greenDAO: the code string is the primary key
 * and name is an optional text value. When writing, AbstractDao fills statements with bindValues.
 * It takes the entity's identity from getKey, hasKey and updateKeyAfterInsert, and it builds or
 * refills objects from cursor rows with readEntity and readKey. Each of those methods locates
 * columns by position, so the order CODE then NAME has to match the Property ordinals everywhere.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.ReportData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  举报原因
 */
public class ReportDataDao extends AbstractDao<ReportData, String> {

    /**
     * Exposed for callers; createTable and dropTable write the same name literally rather than
     * using this constant.
     */
    public static final String TABLENAME = "REPORT_DATA";

    /**
     * Properties of entity ReportData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Code carries the key flag, so loads and updates by key match on CODE. Name can be used
         * in query conditions, but no index is created for it.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public ReportDataDao(DaoConfig config) {
        super(config);
    }
    
    public ReportDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CODE is constrained; a row with a null name is stored as NULL and read back as
        // null.
        db.execSQL("CREATE TABLE " + constraint + "\"REPORT_DATA\" (" + //
                "\"CODE\" TEXT PRIMARY KEY NOT NULL," + // 0: code
                "\"NAME\" TEXT );"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReportData entity) {
        // Cleared because the statement may still carry values from the previous entity, which an
        // unbound null field would otherwise keep.
        stmt.clearBindings();
 
        String code = entity.getCode();
        // Code at ordinal 0 binds to parameter 1. For a null code the parameter stays NULL, and
        // the key column refuses it.
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReportData entity) {
        // Must bind exactly as the DatabaseStatement overload does, field for field, since
        // greenDAO may write through either statement type.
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

    @Override
    protected final String updateKeyAfterInsert(ReportData entity, long rowId) {
        // rowId is unused because the key is the code string, which the entity already holds
        // before the insert.
        return entity.getCode();
    }
    
    @Override
    public String getKey(ReportData entity) {
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReportData entity) {
        // True only when a code is set, since an entity without one cannot be stored under the NOT
        // NULL key.
        return entity.getCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public ReportData readEntity(Cursor cursor, int offset) {
        // Reads by position from offset; the constructor's argument order must match the ordinals,
        // or code and name would be swapped.
        ReportData entity = new ReportData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReportData entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns only the CODE value at offset + 0, used to find an existing instance for the
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
