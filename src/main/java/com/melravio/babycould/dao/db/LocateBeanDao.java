/*
 * Maps LocateBean objects to the tb_locate_bean SQLite table for greenDAO. Thirteen string fields
 * are stored as nullable TEXT columns, and there is no key, so the key type is Void. Field
 * position is the single contract: Property ordinal, the createTable column list, bindValues slot
 * minus one and the readEntity cursor offset must match for every field. Inserting or moving a
 * field means editing all five places together.
 */
package com.melravio.babycould.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melravio.babycould.model.LocateBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "tb_locate_bean".
 */
public class LocateBeanDao extends AbstractDao<LocateBean, Void> {

    public static final String TABLENAME = "tb_locate_bean";

    /**
     * Properties of entity LocateBean.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 12 are column positions; Coords at 12 is read at offset+12 and bound to
         * slot 13. The false flag marks no field as primary key.
         */
        public final static Property BabyId = new Property(0, String.class, "babyId", false, "BABYID");
        public final static Property P_type = new Property(1, String.class, "p_type", false, "P_TYPE");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Coordinates = new Property(3, String.class, "coordinates", false, "COORDINATES");
        public final static Property Timestamp = new Property(4, String.class, "timestamp", false, "TIMESTAMP");
        public final static Property Place = new Property(5, String.class, "place", false, "PLACE");
        public final static Property Battery = new Property(6, String.class, "battery", false, "BATTERY");
        public final static Property Start = new Property(7, String.class, "start", false, "START");
        public final static Property End = new Property(8, String.class, "end", false, "END");
        public final static Property Type = new Property(9, String.class, "type", false, "TYPE");
        public final static Property Accur = new Property(10, String.class, "accur", false, "ACCUR");
        public final static Property Radius = new Property(11, String.class, "radius", false, "RADIUS");
        public final static Property Coords = new Property(12, String.class, "coords", false, "COORDS");
    }

    public LocateBeanDao(DaoConfig config) {
        super(config);
    }

    public LocateBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // True adds IF NOT EXISTS so a second call does nothing. False, used by
        // OpenHelper.onCreate, fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is TEXT, so timestamp, start, end, battery, accur and radius are kept as
        // strings, and no column carries a key or NOT NULL rule; duplicate and all-null rows are
        // stored.
        db.execSQL("CREATE TABLE " + constraint + "'tb_locate_bean' (" + //
                "'BABYID' TEXT," + //
                "'P_TYPE' TEXT," + //
                "'PHONE' TEXT," + //
                "'COORDINATES' TEXT," + //
                "'TIMESTAMP' TEXT," + //
                "'PLACE' TEXT," + //
                "'BATTERY' TEXT," + //
                "'START' TEXT," + //
                "'END' TEXT," + //
                "'TYPE' TEXT," + //
                "'ACCUR' TEXT," + //
                "'RADIUS' TEXT," + //
                "'COORDS' TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // True tolerates a missing table, as the upgrade path in DevOpenHelper needs.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'tb_locate_bean'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocateBean entity) {
        // Without this, a reused statement would keep the last entity's value in any slot whose
        // field is null now, because null fields are skipped rather than bound.
        stmt.clearBindings();

        String babyId = entity.getBabyId();
        if (babyId != null) {
            // Slot equals ordinal plus one: babyId (0) goes to slot 1, and coords (12) further
            // down to slot 13.
            stmt.bindString(1, babyId);
        }

        String p_type = entity.getP_type();
        if (p_type != null) {
            stmt.bindString(2, p_type);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String coordinates = entity.getCoordinates();
        if (coordinates != null) {
            stmt.bindString(4, coordinates);
        }

        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(5, timestamp);
        }

        String place = entity.getPlace();
        if (place != null) {
            stmt.bindString(6, place);
        }

        String battery = entity.getBattery();
        if (battery != null) {
            stmt.bindString(7, battery);
        }

        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(8, start);
        }

        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(9, end);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }

        String accur = entity.getAccur();
        if (accur != null) {
            stmt.bindString(11, accur);
        }

        String radius = entity.getRadius();
        if (radius != null) {
            stmt.bindString(12, radius);
        }

        String coords = entity.getCoords();
        if (coords != null) {
            stmt.bindString(13, coords);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column, this always returns null.
        return null;
    }

    @Override
    public LocateBean readEntity(Cursor cursor, int offset) {
        // Thirteen columns from offset in constructor order: with offset 0, babyId is column 0 and
        // coords column 12; with offset 5 they shift to 5 and 17. isNull maps SQL NULL to Java
        // null.
        return new LocateBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    public void readEntity(Cursor cursor, LocateBean entity, int offset) {
        // Refreshes an existing bean with the same column mapping; a NULL column resets its field
        // to null.
        entity.setBabyId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setP_type(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoordinates(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestamp(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlace(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBattery(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStart(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEnd(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAccur(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRadius(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCoords(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected Void updateKeyAfterInsert(LocateBean entity, long rowId) {
        // The insert's row id has no key field to go into, so it is discarded.
        return null;
    }

    @Override
    public Void getKey(LocateBean entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
