/*
 * Stores EducData rows in the table EDUC_DATA as code-to-name pairs: CODE is the TEXT primary key
 * and NAME is a nullable TEXT column. Property ordinals 0 and 1 line up with bind indexes 1 and 2
 * and with cursor columns offset and offset + 1. The key is always the entity's own code string,
 * so an insert never assigns or changes it.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.EducData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  学历
 */
public class EducDataDao extends AbstractDao<EducData, String> {

    public static final String TABLENAME = "EDUC_DATA";

    /**
     * Properties of entity EducData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Code is the primary key property, and its ordinal 0 is also the column readKey reads.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public EducDataDao(DaoConfig config) {
        super(config);
    }
    
    public EducDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives a plain CREATE TABLE, which fails if EDUC_DATA already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EDUC_DATA\" (" + //
                "\"CODE\" TEXT PRIMARY KEY NOT NULL," + // 0: code
                "\"NAME\" TEXT );"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EDUC_DATA\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings comes first so that a null code or name goes to SQLite as NULL, not as a value
     * left from the previous row. A null code then fails the NOT NULL primary key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EducData entity) {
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

    /**
     * Mirror of the DatabaseStatement overload for the raw Android statement. Keep the two
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EducData entity) {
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

    /**
     * Returns the existing code and ignores rowId, because CODE identifies the row, not the rowid.
     */
    @Override
    protected final String updateKeyAfterInsert(EducData entity, long rowId) {
        return entity.getCode();
    }
    
    /**
     * Gives null for a null entity rather than throwing.
     */
    @Override
    public String getKey(EducData entity) {
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity without a null check, so the entity must be non-null.
     */
    @Override
    public boolean hasKey(EducData entity) {
        return entity.getCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Column offset holds code and offset + 1 holds name. For example, with offset 2 they are
     * columns 2 and 3.
     */
    @Override
    public EducData readEntity(Cursor cursor, int offset) {
        EducData entity = new EducData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /**
     * Refreshes both fields of an existing entity in place, which isEntityUpdateable returning
     * true permits.
     */
    @Override
    public void readEntity(Cursor cursor, EducData entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * Reads just the code column, so the key is available without building an entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
