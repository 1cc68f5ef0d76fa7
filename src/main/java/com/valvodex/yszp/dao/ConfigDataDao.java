/*
 * Maps ConfigData objects to the CONFIG_DATA SQLite table for greenDAO: ten text columns with no
 * primary key, kept unique by an index on the pair DATATYPE and CODE. bindValues writes the ten
 * fields into statement parameters 1 to 10, and readEntity reads them back from cursor columns
 * offset to offset + 9 in the same order, which is also the ConfigData constructor's argument
 * order. Because the key type is Void, every key method returns null or false, so rows are found
 * only by querying column values, for example Datatype and Code through Properties.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.ConfigData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  配置数据（按类型+code唯一）
 */
public class ConfigDataDao extends AbstractDao<ConfigData, Void> {

    public static final String TABLENAME = "CONFIG_DATA";

    /**
     * Properties of entity ConfigData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every property has the primary-key flag false. Ordinals 0 to 9 fix the column order for
         * the CREATE statement, the bind indexes (ordinal + 1) and the cursor offsets. Camel-case
         * names become upper-case underscore columns, so firstLetter is stored as FIRST_LETTER.
         */
        public final static Property Code = new Property(0, String.class, "code", false, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Salary_s = new Property(2, String.class, "salary_s", false, "SALARY_S");
        public final static Property Salary_e = new Property(3, String.class, "salary_e", false, "SALARY_E");
        public final static Property Undergo_s = new Property(4, String.class, "undergo_s", false, "UNDERGO_S");
        public final static Property Undergo_e = new Property(5, String.class, "undergo_e", false, "UNDERGO_E");
        public final static Property FirstLetter = new Property(6, String.class, "firstLetter", false, "FIRST_LETTER");
        public final static Property Cityversion = new Property(7, String.class, "cityversion", false, "CITYVERSION");
        public final static Property Configversion = new Property(8, String.class, "configversion", false, "CONFIGVERSION");
        /**
         * Datatype is last in the table but first in the unique index, so the index orders rows by
         * datatype and then by code.
         */
        public final static Property Datatype = new Property(9, String.class, "datatype", false, "DATATYPE");
    }


    public ConfigDataDao(DaoConfig config) {
        super(config);
    }
    
    public ConfigDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix goes into both the CREATE TABLE and the CREATE UNIQUE
        // INDEX, so with ifNotExists false either statement fails if its object already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL. The unique index that follows rejects a second row with the same
        // datatype and code: inserting code "a" with datatype "t" twice fails on the second plain
        // insert. SQLite treats NULLs as distinct, so rows whose datatype or code is null never
        // collide.
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG_DATA\" (" + //
                "\"CODE\" TEXT," + // 0: code
                "\"NAME\" TEXT," + // 1: name
                "\"SALARY_S\" TEXT," + // 2: salary_s
                "\"SALARY_E\" TEXT," + // 3: salary_e
                "\"UNDERGO_S\" TEXT," + // 4: undergo_s
                "\"UNDERGO_E\" TEXT," + // 5: undergo_e
                "\"FIRST_LETTER\" TEXT," + // 6: firstLetter
                "\"CITYVERSION\" TEXT," + // 7: cityversion
                "\"CONFIGVERSION\" TEXT," + // 8: configversion
                "\"DATATYPE\" TEXT );"); // 9: datatype
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CONFIG_DATA_DATATYPE_CODE ON \"CONFIG_DATA\"" +
                " (\"DATATYPE\" ASC,\"CODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfigData entity) {
        // Clearing before binding keeps a null field from reusing the previous entity's value on
        // this statement; unbound parameters go in as NULL, which the unique index does not count
        // as a duplicate.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String salary_s = entity.getSalary_s();
        if (salary_s != null) {
            stmt.bindString(3, salary_s);
        }
 
        String salary_e = entity.getSalary_e();
        if (salary_e != null) {
            stmt.bindString(4, salary_e);
        }
 
        String undergo_s = entity.getUndergo_s();
        if (undergo_s != null) {
            stmt.bindString(5, undergo_s);
        }
 
        String undergo_e = entity.getUndergo_e();
        if (undergo_e != null) {
            stmt.bindString(6, undergo_e);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(7, firstLetter);
        }
 
        String cityversion = entity.getCityversion();
        if (cityversion != null) {
            stmt.bindString(8, cityversion);
        }
 
        String configversion = entity.getConfigversion();
        if (configversion != null) {
            stmt.bindString(9, configversion);
        }
 
        // Datatype is bound last, at index 10, though it leads the unique index; the bind order
        // follows the column order, not the index.
        String datatype = entity.getDatatype();
        if (datatype != null) {
            stmt.bindString(10, datatype);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfigData entity) {
        // Mirrors the DatabaseStatement overload for Android's own statement type; a change to one
        // must be copied to the other.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String salary_s = entity.getSalary_s();
        if (salary_s != null) {
            stmt.bindString(3, salary_s);
        }
 
        String salary_e = entity.getSalary_e();
        if (salary_e != null) {
            stmt.bindString(4, salary_e);
        }
 
        String undergo_s = entity.getUndergo_s();
        if (undergo_s != null) {
            stmt.bindString(5, undergo_s);
        }
 
        String undergo_e = entity.getUndergo_e();
        if (undergo_e != null) {
            stmt.bindString(6, undergo_e);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(7, firstLetter);
        }
 
        String cityversion = entity.getCityversion();
        if (cityversion != null) {
            stmt.bindString(8, cityversion);
        }
 
        String configversion = entity.getConfigversion();
        if (configversion != null) {
            stmt.bindString(9, configversion);
        }
 
        String datatype = entity.getDatatype();
        if (datatype != null) {
            stmt.bindString(10, datatype);
        }
    }

    @Override
    protected final Void updateKeyAfterInsert(ConfigData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ConfigData entity) {
        return null;
    }

    @Override
    public boolean hasKey(ConfigData entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public ConfigData readEntity(Cursor cursor, int offset) {
        ConfigData entity = new ConfigData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // salary_s
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // salary_e
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // undergo_s
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // undergo_e
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // firstLetter
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cityversion
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // configversion
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // datatype
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConfigData entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSalary_s(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSalary_e(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUndergo_s(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUndergo_e(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFirstLetter(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCityversion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setConfigversion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDatatype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

}
