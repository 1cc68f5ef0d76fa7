/*
 * Maps CityData objects to the CITY_DATA SQLite table for greenDAO, using the city string as
 * primary key and storing name and province beside it. bindValues turns an entity into statement
 * parameters for insert and update, readEntity and readKey turn cursor rows back into entities or
 * keys, and createTable and dropTable are called from DaoMaster when the schema is built or torn
 * down. The positions 0, 1 and 2 for city, name and province are repeated in every one of these
 * methods.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.CityData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  城市配置数据（城市选择）
 */
public class CityDataDao extends AbstractDao<CityData, String> {

    public static final String TABLENAME = "CITY_DATA";

    /**
     * Properties of entity CityData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 with the primary-key flag set, matching the CITY TEXT PRIMARY KEY column;
         * Province is a plain string column with no link to any other table.
         */
        public final static Property City = new Property(0, String.class, "city", true, "CITY");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Province = new Property(2, String.class, "province", false, "PROVINCE");
    }


    public CityDataDao(DaoConfig config) {
        super(config);
    }
    
    public CityDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false, it fails if the table is already there.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_DATA\" (" + //
                "\"CITY\" TEXT PRIMARY KEY NOT NULL," + // 0: city
                "\"NAME\" TEXT," + // 1: name
                "\"PROVINCE\" TEXT );"); // 2: province
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityData entity) {
        // Resets every parameter to NULL so that a field which is null on this entity, and is
        // therefore not bound, does not inherit the value bound for the previous entity.
        stmt.clearBindings();
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(1, city);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(3, province);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityData entity) {
        // Must bind exactly like the DatabaseStatement version above, at indexes 1 to 3.
        stmt.clearBindings();
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(1, city);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(3, province);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(CityData entity, long rowId) {
        return entity.getCity();
    }
    
    @Override
    public String getKey(CityData entity) {
        if(entity != null) {
            return entity.getCity();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityData entity) {
        return entity.getCity() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public CityData readEntity(Cursor cursor, int offset) {
        CityData entity = new CityData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // city
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // province
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CityData entity, int offset) {
        entity.setCity(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProvince(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
