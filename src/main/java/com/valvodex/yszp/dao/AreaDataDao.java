/*
 * Maps AreaData objects to the AREA_DATA SQLite table for greenDAO, keyed by the area string.
 * createTable and dropTable manage the table, bindValues writes an entity's fields into an insert
 * or update statement, and readEntity rebuilds entities from cursor rows. The column order is
 * shared by Properties, the CREATE statement, both bindValues and both readEntity, so any column
 * change must be made in all of them together.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.AreaData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  区县配置数据（地址选择）
 */
public class AreaDataDao extends AbstractDao<AreaData, String> {

    public static final String TABLENAME = "AREA_DATA";

    /**
     * Properties of entity AreaData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0, 1 and 2 match the cursor offsets in readEntity and, plus one, the
         * bind indexes in bindValues; the true flag marks Area as the primary key.
         */
        public final static Property Area = new Property(0, String.class, "area", true, "AREA");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property City = new Property(2, String.class, "city", false, "CITY");
    }


    public AreaDataDao(DaoConfig config) {
        super(config);
    }
    
    public AreaDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AREA is a TEXT primary key declared NOT NULL, so inserting an AreaData whose area is
        // null fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"AREA_DATA\" (" + //
                "\"AREA\" TEXT PRIMARY KEY NOT NULL," + // 0: area
                "\"NAME\" TEXT," + // 1: name
                "\"CITY\" TEXT );"); // 2: city
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AreaData entity) {
        // Clearing first matters because null fields are skipped below: a reused statement would
        // otherwise keep the previous entity's value, while cleared parameters bind as NULL.
        stmt.clearBindings();
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(1, area);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AreaData entity) {
        // Same bindings as the DatabaseStatement overload, for the raw Android statement type; the
        // two must stay in step.
        stmt.clearBindings();
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(1, area);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(AreaData entity, long rowId) {
        return entity.getArea();
    }
    
    @Override
    public String getKey(AreaData entity) {
        if(entity != null) {
            return entity.getArea();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AreaData entity) {
        return entity.getArea() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public AreaData readEntity(Cursor cursor, int offset) {
        AreaData entity = new AreaData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // area
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // city
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AreaData entity, int offset) {
        entity.setArea(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
