/*
 * Keeps Mailing objects in the MAILING table through greenDAO's AbstractDao, where each row is
 * nothing but its string ID, which is also the primary key. Binding and reading therefore touch a
 * single column: parameter 1 on write and cursor position offset on read. The ID comes from the
 * caller, never from the database.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.Mailing;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  投递记录
 */
public class MailingDao extends AbstractDao<Mailing, String> {

    public static final String TABLENAME = "MAILING";

    /**
     * Properties of entity Mailing.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property, ordinal 0 and primary key, stored in a column named ID rather than
         * "_id".
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }


    public MailingDao(DaoConfig config) {
        super(config);
    }
    
    public MailingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so an entity without an id cannot be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"MAILING\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAILING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Mailing entity) {
        // Clears the earlier binding so a null id stays unbound as NULL instead of reusing the
        // last value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Mailing entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(Mailing entity, long rowId) {
        // rowId is not used: the string id the entity already has is its key.
        return entity.getId();
    }
    
    @Override
    public String getKey(Mailing entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Mailing entity) {
        // Requires a non-null entity; true whenever its id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Mailing readEntity(Cursor cursor, int offset) {
        // Reads the single column at offset, mapping NULL to null.
        Mailing entity = new Mailing( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Mailing entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
