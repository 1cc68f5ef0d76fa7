/*
 * Stores SearchWord entries in the SEARCH_WORD table through greenDAO, with a String key in ID and
 * a mandatory numeric TIME. Unlike tables where the key comes first, ID is the last column, at
 * ordinal 6. Key handling therefore binds parameter 7 and reads position 6, while the other fields
 * fill positions 0 to 5. Writes pass through bindValues and reads through readEntity and readKey.
 * All of them locate columns by position, so the Property ordinals, the order in createTable, the
 * bind indexes and the cursor offsets must stay aligned.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.SearchWord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  搜索记录
 */
public class SearchWordDao extends AbstractDao<SearchWord, String> {

    /**
     * Table name for callers; createTable and dropTable spell it out literally, so a rename
     * touches all three.
     */
    public static final String TABLENAME = "SEARCH_WORD";

    /**
     * Properties of entity SearchWord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Type through Useridentity have no constraints, so rows with the same name, code and user
         * are allowed as long as their ID differs.
         */
        public final static Property Type = new Property(0, String.class, "type", false, "TYPE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property User = new Property(3, String.class, "user", false, "USER");
        public final static Property Useridentity = new Property(4, String.class, "useridentity", false, "USERIDENTITY");
        /**
         * Time is a primitive long, so it is never null. It is stored as INTEGER and, unlike the
         * text columns, sorts numerically: 900 comes before 1000.
         */
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
        /**
         * The key flag sits on the last property: Id, not Type or Code, identifies a row.
         */
        public final static Property Id = new Property(6, String.class, "id", true, "ID");
    }


    public SearchWordDao(DaoConfig config) {
        super(config);
    }
    
    public SearchWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME is the one numeric column, and ID, the key, comes last. A column added here after
        // ID takes ordinal 7; inserting one elsewhere shifts every position-based index below.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_WORD\" (" + //
                "\"TYPE\" TEXT," + // 0: type
                "\"NAME\" TEXT," + // 1: name
                "\"CODE\" TEXT," + // 2: code
                "\"USER\" TEXT," + // 3: user
                "\"USERIDENTITY\" TEXT," + // 4: useridentity
                "\"TIME\" INTEGER NOT NULL," + // 5: time
                "\"ID\" TEXT PRIMARY KEY NOT NULL );"); // 6: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_WORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchWord entity) {
        // Cleared so that a null field is written as NULL rather than keeping a value bound for an
        // earlier entity.
        stmt.clearBindings();
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(4, user);
        }
 
        String useridentity = entity.getUseridentity();
        if (useridentity != null) {
            stmt.bindString(5, useridentity);
        }
        // Bound unconditionally with bindLong because a primitive has no null case; a time of 0 is
        // stored as 0, not NULL.
        stmt.bindLong(6, entity.getTime());
 
        // Id goes to parameter 7 because its ordinal is 6. A null Id leaves that parameter NULL,
        // and the NOT NULL key rejects the row.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(7, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchWord entity) {
        // Must match the DatabaseStatement overload exactly, including the unconditional time
        // binding and the key at parameter 7.
        stmt.clearBindings();
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(4, user);
        }
 
        String useridentity = entity.getUseridentity();
        if (useridentity != null) {
            stmt.bindString(5, useridentity);
        }
        stmt.bindLong(6, entity.getTime());
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(7, id);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(SearchWord entity, long rowId) {
        // The key is the Id string, not the SQLite rowid, so rowId is ignored.
        return entity.getId();
    }
    
    @Override
    public String getKey(SearchWord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchWord entity) {
        // True only when Id is set; the entity's other fields, even a nonzero time, do not count
        // as a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public SearchWord readEntity(Cursor cursor, int offset) {
        // Time is read with getLong without an isNull check because its column is NOT NULL; every
        // other field maps SQL NULL to Java null.
        SearchWord entity = new SearchWord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // useridentity
            cursor.getLong(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchWord entity, int offset) {
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUseridentity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Sets time directly from the cursor, as in the constructor path; the other setters
        // overwrite their fields with null when a column is NULL.
        entity.setTime(cursor.getLong(offset + 5));
        entity.setId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from offset + 6, not offset + 0, since ID is the seventh column. With
        // offset 0, the key is cursor column 6; reading column 0 would return the type instead.
        return cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
    }

}
