/*
 * Stores MessageSaveDaoBean objects in the MESSAGE_SAVE_DAO_BEAN table through greenDAO's
 * AbstractDao, keyed by a Long that SQLite generates. Each entity carries four nullable strings
 * and a primitive long timeStame; bindValues writes them with the id as parameters 1 to 6, and the
 * readEntity pair reads them from cursor positions offset to offset+5. After an insert,
 * updateKeyAfterInsert writes the generated row id into the entity, so an entity inserted with a
 * null id comes back with one.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.MessageSaveDaoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  系统消息
 */
public class MessageSaveDaoBeanDao extends AbstractDao<MessageSaveDaoBean, Long> {

    public static final String TABLENAME = "MESSAGE_SAVE_DAO_BEAN";

    /**
     * Properties of entity MessageSaveDaoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0, mapped to the "_id" column rather than one called ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Identity = new Property(2, String.class, "identity", false, "IDENTITY");
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
        public final static Property Images = new Property(4, String.class, "images", false, "IMAGES");
        /**
         * TimeStame is a primitive long, so it is always written and its column is NOT NULL.
         */
        public final static Property TimeStame = new Property(5, long.class, "timeStame", false, "TIME_STAME");
    }


    public MessageSaveDaoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MessageSaveDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only TIME_STAME is NOT NULL; the four text columns accept NULL, matching the null checks
        // in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_SAVE_DAO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"PHONE\" TEXT," + // 1: phone
                "\"IDENTITY\" TEXT," + // 2: identity
                "\"TEXT\" TEXT," + // 3: text
                "\"IMAGES\" TEXT," + // 4: images
                "\"TIME_STAME\" INTEGER NOT NULL );"); // 5: timeStame
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_SAVE_DAO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageSaveDaoBean entity) {
        // Because each null string is skipped rather than bound, clearing first keeps values from
        // the previously bound message from leaking into this one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound and reaches the AUTOINCREMENT column as NULL, which makes
            // SQLite generate the id.
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(3, identity);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(5, images);
        }
        // Always bound as parameter 6, even when 0.
        stmt.bindLong(6, entity.getTimeStame());
    }

    /**
     * Must bind the same six parameters in the same order as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageSaveDaoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(3, identity);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(5, images);
        }
        stmt.bindLong(6, entity.getTimeStame());
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageSaveDaoBean entity, long rowId) {
        // Stores the generated key in the entity, e.g. rowId 42 sets id to 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageSaveDaoBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageSaveDaoBean entity) {
        // Needs a non-null entity; an id of null counts as no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public MessageSaveDaoBean readEntity(Cursor cursor, int offset) {
        // Position order must match the columns in CREATE TABLE: id at offset, phone at offset+1,
        // up to timeStame at offset+5, which is read without an isNull check since the column is
        // NOT NULL.
        MessageSaveDaoBean entity = new MessageSaveDaoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // identity
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // text
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // images
            cursor.getLong(offset + 5) // timeStame
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageSaveDaoBean entity, int offset) {
        // Overwrites every field of an existing entity from the same positions, so an entity can
        // be refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIdentity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImages(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimeStame(cursor.getLong(offset + 5));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns only the key, or null when "_id" is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
