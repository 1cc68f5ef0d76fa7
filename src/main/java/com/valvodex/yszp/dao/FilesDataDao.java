/*
 * Stores FilesData objects in the FILES_DATA table through greenDAO's AbstractDao, keyed by the
 * fileurlkey string the caller supplies. The static methods create or drop the table, bindValues
 * writes the four fields as parameters 1 to 4, and readEntity and readKey read them back from
 * cursor positions offset to offset+3. Because the database never generates this key, an entity
 * must carry a non-null fileurlkey before it is inserted.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.FilesData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  已下载文件
 */
public class FilesDataDao extends AbstractDao<FilesData, String> {

    public static final String TABLENAME = "FILES_DATA";

    /**
     * Properties of entity FilesData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key; the column keeps the name FILEURLKEY, so this table has
         * no "_id" column.
         */
        public final static Property Fileurlkey = new Property(0, String.class, "fileurlkey", true, "FILEURLKEY");
        public final static Property AbsolutePath = new Property(1, String.class, "absolutePath", false, "ABSOLUTE_PATH");
        /**
         * Totolsize and Times are primitive longs, so they can never be null and map to NOT NULL
         * columns.
         */
        public final static Property Totolsize = new Property(2, long.class, "totolsize", false, "TOTOLSIZE");
        public final static Property Times = new Property(3, long.class, "times", false, "TIMES");
    }


    public FilesDataDao(DaoConfig config) {
        super(config);
    }
    
    public FilesDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column is NOT NULL, so an insert that leaves parameter 1 unbound because
        // fileurlkey is null is rejected by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"FILES_DATA\" (" + //
                "\"FILEURLKEY\" TEXT PRIMARY KEY NOT NULL," + // 0: fileurlkey
                "\"ABSOLUTE_PATH\" TEXT," + // 1: absolutePath
                "\"TOTOLSIZE\" INTEGER NOT NULL," + // 2: totolsize
                "\"TIMES\" INTEGER NOT NULL );"); // 3: times
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILES_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FilesData entity) {
        // Clears old values first, since a null key or path is skipped rather than bound and would
        // otherwise inherit the previous entity's value.
        stmt.clearBindings();
 
        String fileurlkey = entity.getFileurlkey();
        if (fileurlkey != null) {
            stmt.bindString(1, fileurlkey);
        }
 
        String absolutePath = entity.getAbsolutePath();
        if (absolutePath != null) {
            stmt.bindString(2, absolutePath);
        }
        // Both longs are bound unconditionally; a size of 0 is stored as 0, not NULL.
        stmt.bindLong(3, entity.getTotolsize());
        stmt.bindLong(4, entity.getTimes());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FilesData entity) {
        stmt.clearBindings();
 
        String fileurlkey = entity.getFileurlkey();
        if (fileurlkey != null) {
            stmt.bindString(1, fileurlkey);
        }
 
        String absolutePath = entity.getAbsolutePath();
        if (absolutePath != null) {
            stmt.bindString(2, absolutePath);
        }
        stmt.bindLong(3, entity.getTotolsize());
        stmt.bindLong(4, entity.getTimes());
    }

    @Override
    protected final String updateKeyAfterInsert(FilesData entity, long rowId) {
        // The rowId is ignored and nothing is written back: the key is the string already held by
        // the entity.
        return entity.getFileurlkey();
    }
    
    @Override
    public String getKey(FilesData entity) {
        if(entity != null) {
            return entity.getFileurlkey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FilesData entity) {
        // True as soon as fileurlkey is set, whether or not a row with that key exists; the entity
        // must not be null.
        return entity.getFileurlkey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public FilesData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from four columns starting at offset; the two text columns map NULL
        // to null, while the two long columns are read as they are.
        FilesData entity = new FilesData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // fileurlkey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // absolutePath
            cursor.getLong(offset + 2), // totolsize
            cursor.getLong(offset + 3) // times
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FilesData entity, int offset) {
        entity.setFileurlkey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAbsolutePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTotolsize(cursor.getLong(offset + 2));
        entity.setTimes(cursor.getLong(offset + 3));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
