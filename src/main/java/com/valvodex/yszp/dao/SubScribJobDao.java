/*
 * Maps SubScribJob objects to rows of the SUB_SCRIB_JOB table through greenDAO's AbstractDao,
 * keyed by the text column USERID, with four nullable text columns. Writes go through bindValues,
 * which copies each field into an insert or update statement by position. Reads go through the
 * readEntity methods, which copy cursor columns back in the same order. Properties, createTable,
 * both bindValues overloads and both readEntity methods must agree on one column order, so a new
 * field needs matching edits in each.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.SubScribJob;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  订阅职位
 */
public class SubScribJobDao extends AbstractDao<SubScribJob, String> {

    /**
     * Must match the quoted table name that createTable and dropTable write inline, so a rename
     * has to change all three.
     */
    public static final String TABLENAME = "SUB_SCRIB_JOB";

    /**
     * Properties of entity SubScribJob.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position: ordinal n is bound at statement
         * index n+1 and read at cursor index offset+n, so USERID is bound at 1 and read at offset.
         * Only this property is flagged as primary key.
         */
        public final static Property Userid = new Property(0, String.class, "userid", true, "USERID");
        public final static Property Exp_job_code = new Property(1, String.class, "exp_job_code", false, "EXP_JOB_CODE");
        public final static Property Exp_job_name = new Property(2, String.class, "exp_job_name", false, "EXP_JOB_NAME");
        public final static Property Exp_city_code = new Property(3, String.class, "exp_city_code", false, "EXP_CITY_CODE");
        public final static Property Exp_city_name = new Property(4, String.class, "exp_city_name", false, "EXP_CITY_NAME");
    }


    public SubScribJobDao(DaoConfig config) {
        super(config);
    }
    
    public SubScribJobDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table leaves it
        // unchanged instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USERID is TEXT PRIMARY KEY NOT NULL, so a row needs a non-null user id and at most one
        // row can exist per id; the other four columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_SCRIB_JOB\" (" + //
                "\"USERID\" TEXT PRIMARY KEY NOT NULL," + // 0: userid
                "\"EXP_JOB_CODE\" TEXT," + // 1: exp_job_code
                "\"EXP_JOB_NAME\" TEXT," + // 2: exp_job_name
                "\"EXP_CITY_CODE\" TEXT," + // 3: exp_city_code
                "\"EXP_CITY_NAME\" TEXT );"); // 4: exp_city_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with all its rows; with ifExists false and no such table, the
        // statement fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_SCRIB_JOB\"";
        db.execSQL(sql);
    }

    /**
     * Parameters follow column order, from USERID at 1 to EXP_CITY_NAME at 5. clearBindings runs
     * first because a statement can be reused; without it, a skipped null field would keep the
     * previous entity's value. A cleared parameter stores NULL, so a null user id is rejected by
     * the NOT NULL key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SubScribJob entity) {
        stmt.clearBindings();
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }
 
        String exp_job_code = entity.getExp_job_code();
        if (exp_job_code != null) {
            stmt.bindString(2, exp_job_code);
        }
 
        String exp_job_name = entity.getExp_job_name();
        if (exp_job_name != null) {
            stmt.bindString(3, exp_job_name);
        }
 
        String exp_city_code = entity.getExp_city_code();
        if (exp_city_code != null) {
            stmt.bindString(4, exp_city_code);
        }
 
        String exp_city_name = entity.getExp_city_name();
        if (exp_city_name != null) {
            stmt.bindString(5, exp_city_name);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on a plain Android SQLiteStatement; the
     * two must stay identical or rows would differ depending on which path writes them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubScribJob entity) {
        stmt.clearBindings();
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }
 
        String exp_job_code = entity.getExp_job_code();
        if (exp_job_code != null) {
            stmt.bindString(2, exp_job_code);
        }
 
        String exp_job_name = entity.getExp_job_name();
        if (exp_job_name != null) {
            stmt.bindString(3, exp_job_name);
        }
 
        String exp_city_code = entity.getExp_city_code();
        if (exp_city_code != null) {
            stmt.bindString(4, exp_city_code);
        }
 
        String exp_city_name = entity.getExp_city_name();
        if (exp_city_name != null) {
            stmt.bindString(5, exp_city_name);
        }
    }

    /**
     * The key is the entity's own user id, so the SQLite rowId passed in is not used; the returned
     * value is what the DAO records as this entity's key after insert.
     */
    @Override
    protected final String updateKeyAfterInsert(SubScribJob entity, long rowId) {
        return entity.getUserid();
    }
    
    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(SubScribJob entity) {
        if(entity != null) {
            return entity.getUserid();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads the entity directly, so the entity must not be null; a null user
     * id counts as having no key.
     */
    @Override
    public boolean hasKey(SubScribJob entity) {
        return entity.getUserid() != null;
    }

    /**
     * Returning true lets the DAO refresh an existing object in place through the three-argument
     * readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * offset is the cursor index of USERID, so the five fields come from offset to offset+4. For
     * example, with offset 0 they are columns 0 to 4, and with offset 3 they are columns 3 to 7.
     * Each NULL column becomes a null field rather than a string.
     */
    @Override
    public SubScribJob readEntity(Cursor cursor, int offset) {
        SubScribJob entity = new SubScribJob( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // exp_job_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // exp_job_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // exp_city_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // exp_city_name
        );
        return entity;
    }
     
    /**
     * Overwrites every field of the given object from the cursor, the key included, using the same
     * offsets as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, SubScribJob entity, int offset) {
        entity.setUserid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setExp_job_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExp_job_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExp_city_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExp_city_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * Reads only the key column at offset, so a row's key can be checked without building an
     * entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
