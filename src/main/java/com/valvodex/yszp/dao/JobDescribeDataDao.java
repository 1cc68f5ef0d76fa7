/*
 * Persists JobDescribeData objects, each holding a title and a message, in the JOB_DESCRIBE_DATA
 * table through greenDAO's AbstractDao, keyed by a Long that SQLite assigns on insert. bindValues
 * fills statement parameters 1 to 3 from the entity, updateKeyAfterInsert copies the new row id
 * back, and the readEntity pair and readKey rebuild objects or keys from cursor positions starting
 * at offset. All three fields are nullable objects, so each is bound or read only after a null
 * check.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.JobDescribeData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  职位描述示例
 */
public class JobDescribeDataDao extends AbstractDao<JobDescribeData, Long> {

    public static final String TABLENAME = "JOB_DESCRIBE_DATA";

    /**
     * Properties of entity JobDescribeData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
    }


    public JobDescribeDataDao(DaoConfig config) {
        super(config);
    }
    
    public JobDescribeDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only "_id" is constrained; TITLE and MESSAGE accept NULL, so an entity with both fields
        // null still inserts as a row holding just its id.
        db.execSQL("CREATE TABLE " + constraint + "\"JOB_DESCRIBE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"MESSAGE\" TEXT );"); // 2: message
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOB_DESCRIBE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JobDescribeData entity) {
        // Required because every field may be skipped when null; the reset makes a skipped field
        // NULL instead of the value from the last bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload; the two must keep the same parameter order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JobDescribeData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(JobDescribeData entity, long rowId) {
        // Sets the entity's id to the row id SQLite produced, e.g. 12, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(JobDescribeData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JobDescribeData entity) {
        // Requires a non-null entity; an entity whose id is still null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public JobDescribeData readEntity(Cursor cursor, int offset) {
        JobDescribeData entity = new JobDescribeData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // message
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place, reading the same positions as the constructor form
     * above.
     */
    @Override
    public void readEntity(Cursor cursor, JobDescribeData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the "_id" column at offset is NULL, otherwise its long value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
