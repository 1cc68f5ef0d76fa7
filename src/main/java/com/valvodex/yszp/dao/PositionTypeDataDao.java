/*
 * Maps PositionTypeData objects, a code and a name, to the POSITION_TYPE_DATA table through
 * greenDAO's AbstractDao, using the code string as primary key. bindValues writes code and name as
 * parameters 1 and 2, and readEntity and readKey read them from cursor positions offset and
 * offset+1. The code is supplied by the caller, so a plain insert with a code that already exists
 * hits the primary-key constraint.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.PositionTypeData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  职位类型
 */
public class PositionTypeDataDao extends AbstractDao<PositionTypeData, String> {

    public static final String TABLENAME = "POSITION_TYPE_DATA";

    /**
     * Properties of entity PositionTypeData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key, stored in the CODE column.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public PositionTypeDataDao(DaoConfig config) {
        super(config);
    }
    
    public PositionTypeDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CODE must be non-null and unique; NAME may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"POSITION_TYPE_DATA\" (" + //
                "\"CODE\" TEXT PRIMARY KEY NOT NULL," + // 0: code
                "\"NAME\" TEXT );"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POSITION_TYPE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PositionTypeData entity) {
        // Resets bindings so a null code or name left unbound becomes NULL rather than the last
        // value bound.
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
    protected final void bindValues(SQLiteStatement stmt, PositionTypeData entity) {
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
    protected final String updateKeyAfterInsert(PositionTypeData entity, long rowId) {
        // The row id is ignored; the key is the code the entity already holds.
        return entity.getCode();
    }
    
    @Override
    public String getKey(PositionTypeData entity) {
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PositionTypeData entity) {
        // Requires a non-null entity; true whenever code is set.
        return entity.getCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public PositionTypeData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the two columns at offset and offset+1, mapping NULL to null
        // for both.
        PositionTypeData entity = new PositionTypeData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PositionTypeData entity, int offset) {
        // Fills an existing entity from the same positions instead of creating one.
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the code at offset, or null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
