/*
 * Persists Undergo records in the UNDERGO table through greenDAO's AbstractDao: seven text columns
 * keyed by UNDERGO_ID, plus a boolean IS_OPEN kept as an INTEGER. Text fields are written only
 * when non-null, while IS_OPEN is always written as 1 or 0, and reading turns any non-zero value
 * back into true. Properties, createTable, both bindValues overloads and both readEntity methods
 * share one column order, so adding or moving a field means editing all of them the same way.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.Undergo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  工作经历
 */
public class UndergoDao extends AbstractDao<Undergo, String> {

    public static final String TABLENAME = "UNDERGO";

    /**
     * Properties of entity Undergo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, UNDERGO_ID, is the primary key; each ordinal n matches bind index n+1 and
         * cursor index offset+n.
         */
        public final static Property Undergo_id = new Property(0, String.class, "undergo_id", true, "UNDERGO_ID");
        public final static Property Undergo_name = new Property(1, String.class, "undergo_name", false, "UNDERGO_NAME");
        public final static Property Undergo_position = new Property(2, String.class, "undergo_position", false, "UNDERGO_POSITION");
        public final static Property Undergo_synopsis = new Property(3, String.class, "undergo_synopsis", false, "UNDERGO_SYNOPSIS");
        public final static Property Undergo_time_s = new Property(4, String.class, "undergo_time_s", false, "UNDERGO_TIME_S");
        public final static Property Undergo_time_e = new Property(5, String.class, "undergo_time_e", false, "UNDERGO_TIME_E");
        public final static Property User = new Property(6, String.class, "user", false, "USER");
        /**
         * Declared with primitive boolean, so the field never holds null, and its column is
         * declared NOT NULL.
         */
        public final static Property Is_open = new Property(7, boolean.class, "is_open", false, "IS_OPEN");
    }


    public UndergoDao(DaoConfig config) {
        super(config);
    }
    
    public UndergoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A true flag adds IF NOT EXISTS, so creating the table again on a database that already
        // has it is a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only UNDERGO_ID and IS_OPEN carry NOT NULL. The remaining six columns are plain TEXT, so
        // values such as the two time fields are stored exactly as the entity's strings, with no
        // conversion.
        db.execSQL("CREATE TABLE " + constraint + "\"UNDERGO\" (" + //
                "\"UNDERGO_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: undergo_id
                "\"UNDERGO_NAME\" TEXT," + // 1: undergo_name
                "\"UNDERGO_POSITION\" TEXT," + // 2: undergo_position
                "\"UNDERGO_SYNOPSIS\" TEXT," + // 3: undergo_synopsis
                "\"UNDERGO_TIME_S\" TEXT," + // 4: undergo_time_s
                "\"UNDERGO_TIME_E\" TEXT," + // 5: undergo_time_e
                "\"USER\" TEXT," + // 6: user
                "\"IS_OPEN\" INTEGER NOT NULL );"); // 7: is_open
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes the table along with every row; without IF EXISTS, dropping a table that is not
        // there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNDERGO\"";
        db.execSQL(sql);
    }

    /**
     * Binds eight parameters in column order after clearBindings, which stops values from an
     * earlier use of the statement leaking into null text fields, which stay NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Undergo entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which the NOT NULL primary key rejects, so the
        // entity needs an id before it is written.
        String undergo_id = entity.getUndergo_id();
        if (undergo_id != null) {
            stmt.bindString(1, undergo_id);
        }
 
        String undergo_name = entity.getUndergo_name();
        if (undergo_name != null) {
            stmt.bindString(2, undergo_name);
        }
 
        String undergo_position = entity.getUndergo_position();
        if (undergo_position != null) {
            stmt.bindString(3, undergo_position);
        }
 
        String undergo_synopsis = entity.getUndergo_synopsis();
        if (undergo_synopsis != null) {
            stmt.bindString(4, undergo_synopsis);
        }
 
        String undergo_time_s = entity.getUndergo_time_s();
        if (undergo_time_s != null) {
            stmt.bindString(5, undergo_time_s);
        }
 
        String undergo_time_e = entity.getUndergo_time_e();
        if (undergo_time_e != null) {
            stmt.bindString(6, undergo_time_e);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(7, user);
        }
        // IS_OPEN is bound without a null check because the value is a primitive; true becomes 1
        // and false becomes 0, which fits the INTEGER NOT NULL column.
        stmt.bindLong(8, entity.getIs_open() ? 1L: 0L);
    }

    /**
     * Must bind exactly as the DatabaseStatement overload does, including the 1/0 mapping of
     * IS_OPEN at index 8.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Undergo entity) {
        stmt.clearBindings();
 
        String undergo_id = entity.getUndergo_id();
        if (undergo_id != null) {
            stmt.bindString(1, undergo_id);
        }
 
        String undergo_name = entity.getUndergo_name();
        if (undergo_name != null) {
            stmt.bindString(2, undergo_name);
        }
 
        String undergo_position = entity.getUndergo_position();
        if (undergo_position != null) {
            stmt.bindString(3, undergo_position);
        }
 
        String undergo_synopsis = entity.getUndergo_synopsis();
        if (undergo_synopsis != null) {
            stmt.bindString(4, undergo_synopsis);
        }
 
        String undergo_time_s = entity.getUndergo_time_s();
        if (undergo_time_s != null) {
            stmt.bindString(5, undergo_time_s);
        }
 
        String undergo_time_e = entity.getUndergo_time_e();
        if (undergo_time_e != null) {
            stmt.bindString(6, undergo_time_e);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(7, user);
        }
        stmt.bindLong(8, entity.getIs_open() ? 1L: 0L);
    }

    /**
     * Returns the entity's own undergo id; the rowId SQLite assigned is not used as the key.
     */
    @Override
    protected final String updateKeyAfterInsert(Undergo entity, long rowId) {
        return entity.getUndergo_id();
    }
    
    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public String getKey(Undergo entity) {
        if(entity != null) {
            return entity.getUndergo_id();
        } else {
            return null;
        }
    }

    /**
     * Calls the getter directly, so a null entity is not accepted; returns true whenever
     * undergo_id is non-null.
     */
    @Override
    public boolean hasKey(Undergo entity) {
        return entity.getUndergo_id() != null;
    }

    /**
     * True allows an already loaded Undergo to be refreshed in place by the setter form of
     * readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Fields come from offset through offset+7; for example, offset 0 reads UNDERGO_ID at column 0
     * and IS_OPEN at column 7. NULL text columns become null, and IS_OPEN is true for any non-zero
     * value, so stored 1 and 2 both read as true and 0 reads as false.
     */
    @Override
    public Undergo readEntity(Cursor cursor, int offset) {
        Undergo entity = new Undergo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // undergo_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // undergo_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // undergo_position
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // undergo_synopsis
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // undergo_time_s
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // undergo_time_e
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // user
            cursor.getShort(offset + 7) != 0 // is_open
        );
        return entity;
    }
     
    /**
     * Refreshes every field of an existing object, the key included, with the same column mapping
     * as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, Undergo entity, int offset) {
        entity.setUndergo_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUndergo_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUndergo_position(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUndergo_synopsis(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUndergo_time_s(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUndergo_time_e(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUser(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Uses the same non-zero test as the constructor form, so both read paths agree on
        // IS_OPEN.
        entity.setIs_open(cursor.getShort(offset + 7) != 0);
     }
    
    /**
     * Reads only the UNDERGO_ID column at offset, returning null when it is NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
