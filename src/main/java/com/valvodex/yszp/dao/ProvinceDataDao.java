/*
 * Maps ProvinceData objects to rows of the PROVINCE_DATA table through greenDAO. The province
 * string is the primary key and the name is a nullable text value. AbstractDao drives every step:
 * it fills insert and update statements with bindValues, learns an entity's identity from getKey,
 * hasKey and updateKeyAfterInsert, and turns cursor rows back into objects with readEntity and
 * readKey. Each of these addresses columns by position, not by name, so the Property ordinals, the
 * column order in createTable, the bind indexes and the cursor offsets must stay in the same
 * order.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.ProvinceData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  省份配置数据（城市选择）
 */
public class ProvinceDataDao extends AbstractDao<ProvinceData, String> {

    /**
     * Public name for callers; createTable and dropTable spell the same name out literally, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "PROVINCE_DATA";

    /**
     * Properties of entity ProvinceData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's position, so Province at 0 is bound at parameter 1 and read
         * at offset + 0.
         */
        public final static Property Province = new Property(0, String.class, "province", true, "PROVINCE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public ProvinceDataDao(DaoConfig config) {
        super(config);
    }
    
    public ProvinceDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false,
        // creating a table that already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROVINCE_DATA\" (" + //
                "\"PROVINCE\" TEXT PRIMARY KEY NOT NULL," + // 0: province
                "\"NAME\" TEXT );"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROVINCE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProvinceData entity) {
        // Statements can be reused from one entity to the next, so earlier bindings are cleared
        // first; otherwise a null field would keep the previous entity's value instead of being
        // written as NULL.
        stmt.clearBindings();
 
        String province = entity.getProvince();
        // A null province leaves parameter 1 unbound, which SQLite treats as NULL, and the NOT
        // NULL key column then rejects the row.
        if (province != null) {
            stmt.bindString(1, province);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProvinceData entity) {
        // Same binding as the DatabaseStatement overload, but on Android's own statement type; any
        // column change must be made in both.
        stmt.clearBindings();
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(1, province);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(ProvinceData entity, long rowId) {
        // The key is the province string, not the SQLite rowid, so rowId is ignored and the key
        // the entity already holds is returned.
        return entity.getProvince();
    }
    
    @Override
    public String getKey(ProvinceData entity) {
        if(entity != null) {
            return entity.getProvince();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProvinceData entity) {
        return entity.getProvince() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public ProvinceData readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the same reader
        // works for plain queries (offset 0) and for rows where these columns follow another
        // table's.
        ProvinceData entity = new ProvinceData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // province
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProvinceData entity, int offset) {
        // Refills an existing object in place; a NULL column sets the field to null rather than
        // keeping the old value.
        entity.setProvince(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column so greenDAO can look for an already loaded instance before
        // building a new one.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
