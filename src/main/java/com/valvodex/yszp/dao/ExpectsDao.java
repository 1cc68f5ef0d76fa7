/*
 * Stores Expects rows in the table EXPECTS through greenDAO, keyed by the TEXT primary key ID,
 * with twelve nullable TEXT columns. The other columns include USERS_ID, value-and-code pairs for
 * position, city, SALARY_S and SALARY_E, then CREATED_AT, UPDATED_AT and NAME. All thirteen fields
 * share one order from 0 to 12 across Properties, the CREATE TABLE text, bind indexes 1 to 13 and
 * the cursor offsets. A column added in one place must be added at the same position in all of
 * them. Because the key is the entity's own id string, an insert never changes the entity.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.Expects;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  求职期望
 */
public class ExpectsDao extends AbstractDao<Expects, String> {

    /**
     * Must match the quoted name in createTable and dropTable, which use literals rather than this
     * constant.
     */
    public static final String TABLENAME = "EXPECTS";

    /**
     * Properties of entity Expects.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (true). The other twelve map to nullable
         * TEXT columns.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * USERS_ID is an ordinary TEXT column: the DDL declares no foreign key, so nothing here
         * checks it against another table.
         */
        public final static Property Users_id = new Property(1, String.class, "users_id", false, "USERS_ID");
        public final static Property Position = new Property(2, String.class, "position", false, "POSITION");
        public final static Property Position_code = new Property(3, String.class, "position_code", false, "POSITION_CODE");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        /**
         * Citycode has no underscore in either its field name or its column name, unlike
         * Position_code and the salary code properties, so queries must use this spelling.
         */
        public final static Property Citycode = new Property(5, String.class, "citycode", false, "CITYCODE");
        /**
         * Salary values and their codes are Strings stored as TEXT, so ordering or comparing on
         * them in a query uses text order, where "9" sorts after "10".
         */
        public final static Property Salary_s = new Property(6, String.class, "salary_s", false, "SALARY_S");
        public final static Property Salary_s_code = new Property(7, String.class, "salary_s_code", false, "SALARY_S_CODE");
        public final static Property Salary_e = new Property(8, String.class, "salary_e", false, "SALARY_E");
        public final static Property Salary_e_code = new Property(9, String.class, "salary_e_code", false, "SALARY_E_CODE");
        /**
         * Created_at and Updated_at are TEXT as well, so any ordering on them is by string
         * comparison.
         */
        public final static Property Created_at = new Property(10, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(11, String.class, "updated_at", false, "UPDATED_AT");
        /**
         * Name comes last at ordinal 12, is bound at index 13 and is read from offset + 12.
         */
        public final static Property Name = new Property(12, String.class, "name", false, "NAME");
    }


    public ExpectsDao(DaoConfig config) {
        super(config);
    }
    
    public ExpectsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives a plain CREATE TABLE, which fails if EXPECTS already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EXPECTS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"USERS_ID\" TEXT," + // 1: users_id
                "\"POSITION\" TEXT," + // 2: position
                "\"POSITION_CODE\" TEXT," + // 3: position_code
                "\"CITY\" TEXT," + // 4: city
                "\"CITYCODE\" TEXT," + // 5: citycode
                "\"SALARY_S\" TEXT," + // 6: salary_s
                "\"SALARY_S_CODE\" TEXT," + // 7: salary_s_code
                "\"SALARY_E\" TEXT," + // 8: salary_e
                "\"SALARY_E_CODE\" TEXT," + // 9: salary_e_code
                "\"CREATED_AT\" TEXT," + // 10: created_at
                "\"UPDATED_AT\" TEXT," + // 11: updated_at
                "\"NAME\" TEXT );"); // 12: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPECTS\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement in column order. clearBindings is needed because the
     * statement is reused: each null field is skipped, and it must end up NULL rather than keep
     * the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Expects entity) {
        stmt.clearBindings();
 
        // Index 1 is the primary key. A null id stays unbound, so the NOT NULL constraint rejects
        // the insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String users_id = entity.getUsers_id();
        if (users_id != null) {
            stmt.bindString(2, users_id);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(3, position);
        }
 
        String position_code = entity.getPosition_code();
        if (position_code != null) {
            stmt.bindString(4, position_code);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String citycode = entity.getCitycode();
        if (citycode != null) {
            stmt.bindString(6, citycode);
        }
 
        // Each salary value and its code are bound separately, so either one can be NULL while the
        // other is set.
        String salary_s = entity.getSalary_s();
        if (salary_s != null) {
            stmt.bindString(7, salary_s);
        }
 
        String salary_s_code = entity.getSalary_s_code();
        if (salary_s_code != null) {
            stmt.bindString(8, salary_s_code);
        }
 
        String salary_e = entity.getSalary_e();
        if (salary_e != null) {
            stmt.bindString(9, salary_e);
        }
 
        String salary_e_code = entity.getSalary_e_code();
        if (salary_e_code != null) {
            stmt.bindString(10, salary_e_code);
        }
 
        // Both text timestamps are bound as given. Nothing here fills them in when they are null.
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(11, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(12, updated_at);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(13, name);
        }
    }

    /**
     * Same thirteen bindings for the raw Android statement. Any change to the other overload must
     * be copied here, or writes would differ depending on which statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Expects entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String users_id = entity.getUsers_id();
        if (users_id != null) {
            stmt.bindString(2, users_id);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(3, position);
        }
 
        String position_code = entity.getPosition_code();
        if (position_code != null) {
            stmt.bindString(4, position_code);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String citycode = entity.getCitycode();
        if (citycode != null) {
            stmt.bindString(6, citycode);
        }
 
        String salary_s = entity.getSalary_s();
        if (salary_s != null) {
            stmt.bindString(7, salary_s);
        }
 
        String salary_s_code = entity.getSalary_s_code();
        if (salary_s_code != null) {
            stmt.bindString(8, salary_s_code);
        }
 
        String salary_e = entity.getSalary_e();
        if (salary_e != null) {
            stmt.bindString(9, salary_e);
        }
 
        String salary_e_code = entity.getSalary_e_code();
        if (salary_e_code != null) {
            stmt.bindString(10, salary_e_code);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(11, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(12, updated_at);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(13, name);
        }
    }

    /**
     * Returns the entity's existing id and ignores rowId, since ID, not the rowid, identifies the
     * row.
     */
    @Override
    protected final String updateKeyAfterInsert(Expects entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * Gives null for a null entity instead of throwing.
     */
    @Override
    public String getKey(Expects entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity directly, so it needs a non-null entity. A null id means there is no key
     * to update or delete by.
     */
    @Override
    public boolean hasKey(Expects entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the second readEntity overload refresh a loaded Expects in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new Expects from thirteen columns starting at offset, turning SQL NULL into null
     * for each one. For example, with offset 5, id comes from column 5 and name from column 17.
     */
    @Override
    public Expects readEntity(Cursor cursor, int offset) {
        Expects entity = new Expects( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // users_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // position
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // position_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // citycode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // salary_s
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // salary_s_code
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // salary_e
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // salary_e_code
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // created_at
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updated_at
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // name
        );
        return entity;
    }
     
    /**
     * Overwrites all thirteen fields, the key included, from the same columns as the constructor
     * path, so both readers must change together.
     */
    @Override
    public void readEntity(Cursor cursor, Expects entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUsers_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPosition(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPosition_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCitycode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSalary_s(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSalary_s_code(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSalary_e(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSalary_e_code(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreated_at(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdated_at(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /**
     * Reads only the ID column at offset + 0, giving the key without building an entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
