/*
 * Stores ExceptionReport rows in the table EXCEPTION_REPORT, and SQLite assigns each row's key.
 * _id is an INTEGER PRIMARY KEY AUTOINCREMENT, which SQLite makes an alias of the rowid, and
 * updateKeyAfterInsert writes the new key back into an entity inserted with a null id. PHONE and
 * MESSAGE are nullable TEXT. TIME is a NOT NULL INTEGER held in a primitive long, so bindValues
 * and readEntity handle it without a null check.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.ExceptionReport;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  异常记录
 */
public class ExceptionReportDao extends AbstractDao<ExceptionReport, Long> {

    public static final String TABLENAME = "EXCEPTION_REPORT";

    /**
     * Properties of entity ExceptionReport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column name is _id, not ID. Time uses primitive long.class, which is why it has no
         * null branch anywhere below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }


    public ExceptionReportDao(DaoConfig config) {
        super(config);
    }
    
    public ExceptionReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // AUTOINCREMENT means SQLite never reuses an id, even after the row with the highest id is
        // deleted.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EXCEPTION_REPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"PHONE\" TEXT," + // 1: phone
                "\"MESSAGE\" TEXT," + // 2: message
                "\"TIME\" INTEGER NOT NULL );"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXCEPTION_REPORT\"";
        db.execSQL(sql);
    }

    /**
     * With a null id, index 1 stays NULL after clearBindings and SQLite picks the next id on
     * insert. A non-null id is inserted as given.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ExceptionReport entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
        // Always bound, because the getter returns a primitive and the column is NOT NULL.
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExceptionReport entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
        stmt.bindLong(4, entity.getTime());
    }

    /**
     * Copies the new rowid into the entity and returns it as the key. For example, if SQLite
     * assigns 42, entity.getId() then returns 42; since _id aliases the rowid, the two are the
     * same value.
     */
    @Override
    protected final Long updateKeyAfterInsert(ExceptionReport entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Gives null for a null entity instead of throwing.
     */
    @Override
    public Long getKey(ExceptionReport entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity whose id is null has no key until an insert assigns one. The entity itself must be
     * non-null here.
     */
    @Override
    public boolean hasKey(ExceptionReport entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Columns 0 to 2 map SQL NULL to null. Time at offset + 3 is read with getLong directly,
     * matching its NOT NULL column.
     */
    @Override
    public ExceptionReport readEntity(Cursor cursor, int offset) {
        ExceptionReport entity = new ExceptionReport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // message
            cursor.getLong(offset + 3) // time
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place, id included, from the same four columns.
     */
    @Override
    public void readEntity(Cursor cursor, ExceptionReport entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
     }
    
    /**
     * Reads only _id at offset + 0 as a Long, or null if that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
