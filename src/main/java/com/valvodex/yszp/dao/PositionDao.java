/*
 * Maps the Position entity to and from a SQLite table named POSITION through greenDAO's
 * AbstractDao, with a String primary key. The schema has 34 columns: 32 nullable TEXT columns, one
 * nullable INTEGER column for uservip, and a TEXT ID primary key in the last position. One
 * ordering ties every part together: Property ordinals, the column order in createTable, statement
 * bind indices (ordinal plus one) and cursor offsets (offset plus ordinal). Adding, removing or
 * reordering a field means changing all of these places in the same way, including both bindValues
 * overloads and both readEntity methods.
 */
package com.valvodex.yszp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvodex.yszp.beans.Position;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
*  职位信息
 */
public class PositionDao extends AbstractDao<Position, String> {

    /**
     * Table name exposed to the base class and callers. createTable and dropTable write the quoted
     * name "POSITION" directly instead of reading this constant, so a rename must be made in all
     * three places.
     */
    public static final String TABLENAME = "POSITION";

    /**
     * Properties of entity Position.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * In each Property, the first argument is the column ordinal, the second is the Java type,
         * the third is the entity field name, the fourth is the primary-key flag and the fifth is
         * the SQL column name. Name has ordinal 0, so it is bound at statement index 1 and read
         * from cursor column offset + 0.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Typename = new Property(2, String.class, "typename", false, "TYPENAME");
        public final static Property Salary_s = new Property(3, String.class, "salary_s", false, "SALARY_S");
        public final static Property Salary_e = new Property(4, String.class, "salary_e", false, "SALARY_E");
        public final static Property Welfare = new Property(5, String.class, "welfare", false, "WELFARE");
        public final static Property Synopsis = new Property(6, String.class, "synopsis", false, "SYNOPSIS");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property Addresscode = new Property(8, String.class, "addresscode", false, "ADDRESSCODE");
        public final static Property Address_detailed = new Property(9, String.class, "address_detailed", false, "ADDRESS_DETAILED");
        public final static Property Undergo_s = new Property(10, String.class, "undergo_s", false, "UNDERGO_S");
        public final static Property Undergo_e = new Property(11, String.class, "undergo_e", false, "UNDERGO_E");
        public final static Property Salary = new Property(12, String.class, "salary", false, "SALARY");
        public final static Property Undergo = new Property(13, String.class, "undergo", false, "UNDERGO");
        public final static Property Educ = new Property(14, String.class, "educ", false, "EDUC");
        public final static Property Educcode = new Property(15, String.class, "educcode", false, "EDUCCODE");
        public final static Property Users_id = new Property(16, String.class, "users_id", false, "USERS_ID");
        public final static Property Updated_at = new Property(17, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Created_at = new Property(18, String.class, "created_at", false, "CREATED_AT");
        public final static Property Status = new Property(19, String.class, "status", false, "STATUS");
        public final static Property Educ_name = new Property(20, String.class, "educ_name", false, "EDUC_NAME");
        public final static Property Detailsid = new Property(21, String.class, "detailsid", false, "DETAILSID");
        public final static Property Datatime = new Property(22, String.class, "datatime", false, "DATATIME");
        public final static Property Logo = new Property(23, String.class, "logo", false, "LOGO");
        public final static Property Schoolname = new Property(24, String.class, "schoolname", false, "SCHOOLNAME");
        public final static Property Schooladdress = new Property(25, String.class, "schooladdress", false, "SCHOOLADDRESS");
        public final static Property Count = new Property(26, String.class, "count", false, "COUNT");
        public final static Property School = new Property(27, String.class, "school", false, "SCHOOL");
        public final static Property Schoolid = new Property(28, String.class, "schoolid", false, "SCHOOLID");
        public final static Property Welfarename = new Property(29, String.class, "welfarename", false, "WELFARENAME");
        public final static Property Logo_src = new Property(30, String.class, "logo_src", false, "LOGO_SRC");
        public final static Property Positionstatus = new Property(31, String.class, "positionstatus", false, "POSITIONSTATUS");
        /**
         * Uservip is the only non-String property. Its column is declared INTEGER, it is written
         * with bindLong and it is read with getInt, so the Java type here, the column type and
         * both read and write paths must change together.
         */
        public final static Property Uservip = new Property(32, Integer.class, "uservip", false, "USERVIP");
        /**
         * Id is the last property and the only one whose primary-key flag is true. Ordinal 33
         * means it is bound at index 34 and read back by readKey from offset + 33.
         */
        public final static Property Id = new Property(33, String.class, "id", true, "ID");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session attached.
     */
    public PositionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with the DaoSession that owns it, as the session's generated setup passes it.
     */
    public PositionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts with CREATE TABLE IF NOT EXISTS "POSITION",
        // so it does nothing when the table is already there. With false, SQLite raises an error
        // if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list must stay in Property ordinal order, because the bind and read code
        // address columns by position. ID is TEXT PRIMARY KEY NOT NULL, so inserting a row whose
        // id is null fails in SQLite. The other 33 columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"POSITION\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"TYPE\" TEXT," + // 1: type
                "\"TYPENAME\" TEXT," + // 2: typename
                "\"SALARY_S\" TEXT," + // 3: salary_s
                "\"SALARY_E\" TEXT," + // 4: salary_e
                "\"WELFARE\" TEXT," + // 5: welfare
                "\"SYNOPSIS\" TEXT," + // 6: synopsis
                "\"ADDRESS\" TEXT," + // 7: address
                "\"ADDRESSCODE\" TEXT," + // 8: addresscode
                "\"ADDRESS_DETAILED\" TEXT," + // 9: address_detailed
                "\"UNDERGO_S\" TEXT," + // 10: undergo_s
                "\"UNDERGO_E\" TEXT," + // 11: undergo_e
                "\"SALARY\" TEXT," + // 12: salary
                "\"UNDERGO\" TEXT," + // 13: undergo
                "\"EDUC\" TEXT," + // 14: educ
                "\"EDUCCODE\" TEXT," + // 15: educcode
                "\"USERS_ID\" TEXT," + // 16: users_id
                "\"UPDATED_AT\" TEXT," + // 17: updated_at
                "\"CREATED_AT\" TEXT," + // 18: created_at
                "\"STATUS\" TEXT," + // 19: status
                "\"EDUC_NAME\" TEXT," + // 20: educ_name
                "\"DETAILSID\" TEXT," + // 21: detailsid
                "\"DATATIME\" TEXT," + // 22: datatime
                "\"LOGO\" TEXT," + // 23: logo
                "\"SCHOOLNAME\" TEXT," + // 24: schoolname
                "\"SCHOOLADDRESS\" TEXT," + // 25: schooladdress
                "\"COUNT\" TEXT," + // 26: count
                "\"SCHOOL\" TEXT," + // 27: school
                "\"SCHOOLID\" TEXT," + // 28: schoolid
                "\"WELFARENAME\" TEXT," + // 29: welfarename
                "\"LOGO_SRC\" TEXT," + // 30: logo_src
                "\"POSITIONSTATUS\" TEXT," + // 31: positionstatus
                "\"USERVIP\" INTEGER," + // 32: uservip
                "\"ID\" TEXT PRIMARY KEY NOT NULL );"); // 33: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "POSITION", which is harmless when
        // the table is missing. With false, dropping a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POSITION\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into a greenDAO DatabaseStatement in column order. Field k
     * of the entity goes to parameter k + 1, because SQLite parameters are 1-based while Property
     * ordinals start at 0.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Position entity) {
        // Null fields are skipped rather than bound. Clearing first makes every skipped parameter
        // NULL, so a statement reused for another entity cannot carry over the previous entity's
        // value into a field that is now null.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String typename = entity.getTypename();
        if (typename != null) {
            stmt.bindString(3, typename);
        }
 
        String salary_s = entity.getSalary_s();
        if (salary_s != null) {
            stmt.bindString(4, salary_s);
        }
 
        String salary_e = entity.getSalary_e();
        if (salary_e != null) {
            stmt.bindString(5, salary_e);
        }
 
        String welfare = entity.getWelfare();
        if (welfare != null) {
            stmt.bindString(6, welfare);
        }
 
        String synopsis = entity.getSynopsis();
        if (synopsis != null) {
            stmt.bindString(7, synopsis);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
 
        String addresscode = entity.getAddresscode();
        if (addresscode != null) {
            stmt.bindString(9, addresscode);
        }
 
        String address_detailed = entity.getAddress_detailed();
        if (address_detailed != null) {
            stmt.bindString(10, address_detailed);
        }
 
        String undergo_s = entity.getUndergo_s();
        if (undergo_s != null) {
            stmt.bindString(11, undergo_s);
        }
 
        String undergo_e = entity.getUndergo_e();
        if (undergo_e != null) {
            stmt.bindString(12, undergo_e);
        }
 
        String salary = entity.getSalary();
        if (salary != null) {
            stmt.bindString(13, salary);
        }
 
        String undergo = entity.getUndergo();
        if (undergo != null) {
            stmt.bindString(14, undergo);
        }
 
        String educ = entity.getEduc();
        if (educ != null) {
            stmt.bindString(15, educ);
        }
 
        String educcode = entity.getEduccode();
        if (educcode != null) {
            stmt.bindString(16, educcode);
        }
 
        String users_id = entity.getUsers_id();
        if (users_id != null) {
            stmt.bindString(17, users_id);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(18, updated_at);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(19, created_at);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(20, status);
        }
 
        String educ_name = entity.getEduc_name();
        if (educ_name != null) {
            stmt.bindString(21, educ_name);
        }
 
        String detailsid = entity.getDetailsid();
        if (detailsid != null) {
            stmt.bindString(22, detailsid);
        }
 
        String datatime = entity.getDatatime();
        if (datatime != null) {
            stmt.bindString(23, datatime);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(24, logo);
        }
 
        String schoolname = entity.getSchoolname();
        if (schoolname != null) {
            stmt.bindString(25, schoolname);
        }
 
        String schooladdress = entity.getSchooladdress();
        if (schooladdress != null) {
            stmt.bindString(26, schooladdress);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(27, count);
        }
 
        String school = entity.getSchool();
        if (school != null) {
            stmt.bindString(28, school);
        }
 
        String schoolid = entity.getSchoolid();
        if (schoolid != null) {
            stmt.bindString(29, schoolid);
        }
 
        String welfarename = entity.getWelfarename();
        if (welfarename != null) {
            stmt.bindString(30, welfarename);
        }
 
        String logo_src = entity.getLogo_src();
        if (logo_src != null) {
            stmt.bindString(31, logo_src);
        }
 
        String positionstatus = entity.getPositionstatus();
        if (positionstatus != null) {
            stmt.bindString(32, positionstatus);
        }
 
        // The Integer is unboxed and widened to long for bindLong. A null value leaves parameter
        // 33 cleared, so it is stored as SQL NULL rather than 0.
        Integer uservip = entity.getUservip();
        if (uservip != null) {
            stmt.bindLong(33, uservip);
        }
 
        // The key is bound last, at 34, matching the ID column's position. If id is null the
        // parameter stays NULL and the insert hits the NOT NULL constraint on ID.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(34, id);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the Android SQLiteStatement type.
     * The two must stay identical field by field, or rows written through one path would differ
     * from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Position entity) {
        // Clearing resets all 34 parameters to NULL first, for the same reason as in the other
        // overload: skipped null fields must not keep values from an earlier use of the statement.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String typename = entity.getTypename();
        if (typename != null) {
            stmt.bindString(3, typename);
        }
 
        String salary_s = entity.getSalary_s();
        if (salary_s != null) {
            stmt.bindString(4, salary_s);
        }
 
        String salary_e = entity.getSalary_e();
        if (salary_e != null) {
            stmt.bindString(5, salary_e);
        }
 
        String welfare = entity.getWelfare();
        if (welfare != null) {
            stmt.bindString(6, welfare);
        }
 
        String synopsis = entity.getSynopsis();
        if (synopsis != null) {
            stmt.bindString(7, synopsis);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
 
        String addresscode = entity.getAddresscode();
        if (addresscode != null) {
            stmt.bindString(9, addresscode);
        }
 
        String address_detailed = entity.getAddress_detailed();
        if (address_detailed != null) {
            stmt.bindString(10, address_detailed);
        }
 
        String undergo_s = entity.getUndergo_s();
        if (undergo_s != null) {
            stmt.bindString(11, undergo_s);
        }
 
        String undergo_e = entity.getUndergo_e();
        if (undergo_e != null) {
            stmt.bindString(12, undergo_e);
        }
 
        String salary = entity.getSalary();
        if (salary != null) {
            stmt.bindString(13, salary);
        }
 
        String undergo = entity.getUndergo();
        if (undergo != null) {
            stmt.bindString(14, undergo);
        }
 
        String educ = entity.getEduc();
        if (educ != null) {
            stmt.bindString(15, educ);
        }
 
        String educcode = entity.getEduccode();
        if (educcode != null) {
            stmt.bindString(16, educcode);
        }
 
        String users_id = entity.getUsers_id();
        if (users_id != null) {
            stmt.bindString(17, users_id);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(18, updated_at);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(19, created_at);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(20, status);
        }
 
        String educ_name = entity.getEduc_name();
        if (educ_name != null) {
            stmt.bindString(21, educ_name);
        }
 
        String detailsid = entity.getDetailsid();
        if (detailsid != null) {
            stmt.bindString(22, detailsid);
        }
 
        String datatime = entity.getDatatime();
        if (datatime != null) {
            stmt.bindString(23, datatime);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(24, logo);
        }
 
        String schoolname = entity.getSchoolname();
        if (schoolname != null) {
            stmt.bindString(25, schoolname);
        }
 
        String schooladdress = entity.getSchooladdress();
        if (schooladdress != null) {
            stmt.bindString(26, schooladdress);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(27, count);
        }
 
        String school = entity.getSchool();
        if (school != null) {
            stmt.bindString(28, school);
        }
 
        String schoolid = entity.getSchoolid();
        if (schoolid != null) {
            stmt.bindString(29, schoolid);
        }
 
        String welfarename = entity.getWelfarename();
        if (welfarename != null) {
            stmt.bindString(30, welfarename);
        }
 
        String logo_src = entity.getLogo_src();
        if (logo_src != null) {
            stmt.bindString(31, logo_src);
        }
 
        String positionstatus = entity.getPositionstatus();
        if (positionstatus != null) {
            stmt.bindString(32, positionstatus);
        }
 
        // Unboxed to long for bindLong, as in the other overload. Null is left unbound and becomes
        // SQL NULL.
        Integer uservip = entity.getUservip();
        if (uservip != null) {
            stmt.bindLong(33, uservip);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(34, id);
        }
    }

    /**
     * The key is the entity's own String id, so the SQLite rowId passed in is ignored and no
     * generated value is written back into the entity.
     */
    @Override
    protected final String updateKeyAfterInsert(Position entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * Returns the String id that identifies the row. A null entity yields null instead of
     * throwing.
     */
    @Override
    public String getKey(Position entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether an id has been set. Only null counts as missing, so an empty string is
     * treated as a key.
     */
    @Override
    public boolean hasKey(Position entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that update operations and refreshing an existing object
     * from the database are allowed for Position.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new Position from one cursor row. offset is the index of the first Position column,
     * which allows these columns to start partway through a wider row. With offset 0 the id comes
     * from column 33; with offset 5 it comes from column 38.
     */
    @Override
    public Position readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow Property order, 34 in all. Each isNull check keeps SQL
        // NULL as Java null. This matters most for uservip, because Android's getInt returns 0 for
        // a NULL column, which would make a missing value look like 0.
        Position entity = new Position( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // typename
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // salary_s
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // salary_e
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // welfare
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // synopsis
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // address
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // addresscode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // address_detailed
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // undergo_s
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // undergo_e
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // salary
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // undergo
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // educ
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // educcode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // users_id
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // updated_at
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // created_at
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // status
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // educ_name
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // detailsid
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // datatime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // logo
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // schoolname
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // schooladdress
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // count
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // school
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // schoolid
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // welfarename
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // logo_src
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // positionstatus
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // uservip
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // id
        );
        // Returns the new entity; the cursor's position is left unchanged.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing Position from the cursor row starting at offset, the
     * id included. Columns that are NULL set the matching field to null rather than leaving its
     * old value in place.
     */
    @Override
    public void readEntity(Cursor cursor, Position entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTypename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSalary_s(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSalary_e(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWelfare(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSynopsis(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddresscode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddress_detailed(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUndergo_s(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUndergo_e(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSalary(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUndergo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEduc(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEduccode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUsers_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpdated_at(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCreated_at(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStatus(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEduc_name(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDetailsid(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDatatime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLogo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSchoolname(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSchooladdress(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCount(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSchool(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSchoolid(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setWelfarename(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setLogo_src(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setPositionstatus(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // The isNull check keeps a NULL uservip as null instead of the 0 that getInt would return.
        entity.setUservip(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setId(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    /**
     * Reads only the key column from the row, at offset + 33, without building an entity. It
     * returns null when the ID column is NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33);
    }

}
