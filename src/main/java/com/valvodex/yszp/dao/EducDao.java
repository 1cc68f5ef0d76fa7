/*
 * Stores Educ records in the SQLite table EDUC through greenDAO, keyed by the TEXT primary key
 * EDUC_ID, with seven more nullable TEXT columns. The Properties ordinals, the column order in the
 * CREATE TABLE text, the 1-based bind indexes in bindValues and the cursor offsets in readEntity
 * all follow one order from 0 to 7. Adding or moving a column therefore means changing all four
 * places together. Writes go through bindValues, and reads go through readEntity and readKey. The
 * key is the entity's own educ_id every time, never the rowid SQLite assigns.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.Educ;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  教育经历
 */
public class EducDao extends AbstractDao<Educ, String> {

    /**
     * Must match the quoted table name in createTable and dropTable, because those build their SQL
     * from string literals and not from this constant.
     */
    public static final String TABLENAME = "EDUC";

    /**
     * Properties of entity Educ.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Educ_id is flagged as the primary key (true). Each Property's first argument is its
         * ordinal, which is also its cursor column after the offset and its bind index minus one.
         */
        public final static Property Educ_id = new Property(0, String.class, "educ_id", true, "EDUC_ID");
        public final static Property Educ_school = new Property(1, String.class, "educ_school", false, "EDUC_SCHOOL");
        public final static Property Educ_type = new Property(2, String.class, "educ_type", false, "EDUC_TYPE");
        public final static Property Educ_rank = new Property(3, String.class, "educ_rank", false, "EDUC_RANK");
        public final static Property Educ_rank_name = new Property(4, String.class, "educ_rank_name", false, "EDUC_RANK_NAME");
        public final static Property Educ_date_s = new Property(5, String.class, "educ_date_s", false, "EDUC_DATE_S");
        public final static Property Educ_date_e = new Property(6, String.class, "educ_date_e", false, "EDUC_DATE_E");
        public final static Property User = new Property(7, String.class, "user", false, "USER");
    }


    public EducDao(DaoConfig config) {
        super(config);
    }
    
    public EducDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty, so a plain CREATE TABLE runs and fails if
        // EDUC already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EDUC\" (" + //
                "\"EDUC_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: educ_id
                "\"EDUC_SCHOOL\" TEXT," + // 1: educ_school
                "\"EDUC_TYPE\" TEXT," + // 2: educ_type
                "\"EDUC_RANK\" TEXT," + // 3: educ_rank
                "\"EDUC_RANK_NAME\" TEXT," + // 4: educ_rank_name
                "\"EDUC_DATE_S\" TEXT," + // 5: educ_date_s
                "\"EDUC_DATE_E\" TEXT," + // 6: educ_date_e
                "\"USER\" TEXT );"); // 7: user
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EDUC\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement from the entity. clearBindings runs first because the
     * statement can be reused: a field that is null now is skipped, and without clearing it would
     * keep the previous entity's value instead of going to SQLite as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Educ entity) {
        stmt.clearBindings();
 
        // Index 1 is the primary key. If educ_id is null it stays unbound, which SQLite treats as
        // NULL, so the NOT NULL constraint rejects the insert.
        String educ_id = entity.getEduc_id();
        if (educ_id != null) {
            stmt.bindString(1, educ_id);
        }
 
        String educ_school = entity.getEduc_school();
        if (educ_school != null) {
            stmt.bindString(2, educ_school);
        }
 
        String educ_type = entity.getEduc_type();
        if (educ_type != null) {
            stmt.bindString(3, educ_type);
        }
 
        String educ_rank = entity.getEduc_rank();
        if (educ_rank != null) {
            stmt.bindString(4, educ_rank);
        }
 
        String educ_rank_name = entity.getEduc_rank_name();
        if (educ_rank_name != null) {
            stmt.bindString(5, educ_rank_name);
        }
 
        String educ_date_s = entity.getEduc_date_s();
        if (educ_date_s != null) {
            stmt.bindString(6, educ_date_s);
        }
 
        String educ_date_e = entity.getEduc_date_e();
        if (educ_date_e != null) {
            stmt.bindString(7, educ_date_e);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(8, user);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but on the raw Android statement. The two
     * must stay identical, or rows would differ depending on which statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Educ entity) {
        stmt.clearBindings();
 
        String educ_id = entity.getEduc_id();
        if (educ_id != null) {
            stmt.bindString(1, educ_id);
        }
 
        String educ_school = entity.getEduc_school();
        if (educ_school != null) {
            stmt.bindString(2, educ_school);
        }
 
        String educ_type = entity.getEduc_type();
        if (educ_type != null) {
            stmt.bindString(3, educ_type);
        }
 
        String educ_rank = entity.getEduc_rank();
        if (educ_rank != null) {
            stmt.bindString(4, educ_rank);
        }
 
        String educ_rank_name = entity.getEduc_rank_name();
        if (educ_rank_name != null) {
            stmt.bindString(5, educ_rank_name);
        }
 
        String educ_date_s = entity.getEduc_date_s();
        if (educ_date_s != null) {
            stmt.bindString(6, educ_date_s);
        }
 
        String educ_date_e = entity.getEduc_date_e();
        if (educ_date_e != null) {
            stmt.bindString(7, educ_date_e);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(8, user);
        }
    }

    /**
     * The key is the entity's own text id, so the rowid SQLite assigned is ignored and the entity
     * is left unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(Educ entity, long rowId) {
        return entity.getEduc_id();
    }
    
    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(Educ entity) {
        if(entity != null) {
            return entity.getEduc_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so it expects a non-null entity.
     */
    @Override
    public boolean hasKey(Educ entity) {
        return entity.getEduc_id() != null;
    }

    /**
     * Returning true lets the second readEntity overload refresh an already loaded Educ in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new Educ from the eight columns starting at offset, and SQL NULL becomes Java null
     * in each of them. For example, with offset 3, as when these columns follow three others in a
     * joined query, educ_id is read from column 3 and user from column 10.
     */
    @Override
    public Educ readEntity(Cursor cursor, int offset) {
        Educ entity = new Educ( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // educ_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // educ_school
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // educ_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // educ_rank
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // educ_rank_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // educ_date_s
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // educ_date_e
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // user
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, the key included, from the same columns the
     * constructor path reads.
     */
    @Override
    public void readEntity(Cursor cursor, Educ entity, int offset) {
        entity.setEduc_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEduc_school(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEduc_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEduc_rank(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEduc_rank_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEduc_date_s(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEduc_date_e(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUser(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Reads only the key column at offset + 0, so a caller can get the key without building an
     * entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
