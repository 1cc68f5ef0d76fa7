/*
 * Maps Filedownlog objects to rows of the FILEDOWNLOG table for greenDAO's AbstractDao, keyed by a
 * Long that SQLite generates. createTable and dropTable manage the schema, both bindValues
 * overloads copy an entity into statement parameters, and the readEntity and readKey methods
 * rebuild objects and keys from a cursor row. Column order must agree everywhere: Properties
 * ordinal n, CREATE TABLE column n, cursor position offset+n and bind index n+1, since statement
 * parameters count from 1.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.Filedownlog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  文件下载记录
 */
public class FiledownlogDao extends AbstractDao<Filedownlog, Long> {

    public static final String TABLENAME = "FILEDOWNLOG";

    /**
     * Properties of entity Filedownlog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key, stored in the "_id" column, so raw SQL must use "_id"
         * rather than "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
    }


    public FiledownlogDao(DaoConfig config) {
        super(config);
    }
    
    public FiledownlogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "FILEDOWNLOG", so
        // it does nothing on an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILEDOWNLOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"TIME\" INTEGER NOT NULL );"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILEDOWNLOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Filedownlog entity) {
        // Needed because a null id or url is left unbound: without the reset that parameter would
        // keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id reaches the AUTOINCREMENT column as NULL, so SQLite picks the new row
            // id on insert.
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Filedownlog entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final Long updateKeyAfterInsert(Filedownlog entity, long rowId) {
        // Writes the generated id back into the entity, e.g. rowId 5 sets id to 5 and returns 5 as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Filedownlog entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Filedownlog entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Filedownlog readEntity(Cursor cursor, int offset) {
        // Reads positions offset to offset+2, so the entity may sit partway along a wider cursor
        // row; time skips the isNull check because its column is NOT NULL.
        Filedownlog entity = new Filedownlog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.getLong(offset + 2) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Filedownlog entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
