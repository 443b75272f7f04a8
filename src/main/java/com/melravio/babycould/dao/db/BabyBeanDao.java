/*
 * Maps BabyBean objects to rows of the tb_baby_bean SQLite table for greenDAO. All twelve fields
 * are stored as nullable TEXT columns, and there is no key, so the key type is Void. One column
 * order ties everything together: the Property ordinals, the column list in createTable, the
 * 1-based slots in bindValues and the cursor offsets in both readEntity methods must agree. Adding
 * or reordering a field therefore means editing all of them in step.
 */
package com.melravio.babycould.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melravio.babycould.model.BabyBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "tb_baby_bean".
 */
public class BabyBeanDao extends AbstractDao<BabyBean, Void> {

    public static final String TABLENAME = "tb_baby_bean";

    /**
     * Properties of entity BabyBean.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag (false for all) and
         * column name; Baby_id at ordinal 0 is read at offset+0 and bound to slot 1.
         */
        public final static Property Baby_id = new Property(0, String.class, "baby_id", false, "BABY_ID");
        public final static Property Baby_pic = new Property(1, String.class, "baby_pic", false, "BABY_PIC");
        public final static Property Nick = new Property(2, String.class, "nick", false, "NICK");
        public final static Property Sex = new Property(3, String.class, "sex", false, "SEX");
        public final static Property Nearly = new Property(4, String.class, "nearly", false, "NEARLY");
        public final static Property Nearlytime = new Property(5, String.class, "nearlytime", false, "NEARLYTIME");
        public final static Property Devs = new Property(6, String.class, "devs", false, "DEVS");
        public final static Property Battery = new Property(7, String.class, "battery", false, "BATTERY");
        public final static Property Relation = new Property(8, String.class, "relation", false, "RELATION");
        public final static Property Birthday = new Property(9, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Height = new Property(10, String.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(11, String.class, "weight", false, "WEIGHT");
    }

    public BabyBeanDao(DaoConfig config) {
        super(config);
    }

    public BabyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // True makes a repeat call a no-op. False, as OpenHelper.onCreate passes, makes execSQL
        // throw if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is a primary key or NOT NULL, so duplicate baby_id rows and all-null rows are
        // accepted; height, weight and battery stay as text exactly as given.
        db.execSQL("CREATE TABLE " + constraint + "'tb_baby_bean' (" + //
                "'BABY_ID' TEXT," + //
                "'BABY_PIC' TEXT," + //
                "'NICK' TEXT," + //
                "'SEX' TEXT," + //
                "'NEARLY' TEXT," + //
                "'NEARLYTIME' TEXT," + //
                "'DEVS' TEXT," + //
                "'BATTERY' TEXT," + //
                "'RELATION' TEXT," + //
                "'BIRTHDAY' TEXT," + //
                "'HEIGHT' TEXT," + //
                "'WEIGHT' TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // True lets the drop succeed when the table is absent, which DevOpenHelper's upgrade
        // relies on.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'tb_baby_bean'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BabyBean entity) {
        // The statement may be reused. A field that is now null is skipped below, so without this
        // clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        String baby_id = entity.getBaby_id();
        if (baby_id != null) {
            // Bind slots start at 1, so ordinal n goes to slot n+1: baby_id (0) to slot 1, weight
            // (11) to slot 12.
            stmt.bindString(1, baby_id);
        }

        String baby_pic = entity.getBaby_pic();
        if (baby_pic != null) {
            stmt.bindString(2, baby_pic);
        }

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(3, nick);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(4, sex);
        }

        String nearly = entity.getNearly();
        if (nearly != null) {
            stmt.bindString(5, nearly);
        }

        String nearlytime = entity.getNearlytime();
        if (nearlytime != null) {
            stmt.bindString(6, nearlytime);
        }

        String devs = entity.getDevs();
        if (devs != null) {
            stmt.bindString(7, devs);
        }

        String battery = entity.getBattery();
        if (battery != null) {
            stmt.bindString(8, battery);
        }

        String relation = entity.getRelation();
        if (relation != null) {
            stmt.bindString(9, relation);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(10, birthday);
        }

        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(11, height);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(12, weight);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so this always returns null.
        return null;
    }

    @Override
    public BabyBean readEntity(Cursor cursor, int offset) {
        // Reads twelve consecutive columns from offset in schema order, e.g. offset 3 takes
        // baby_id from column 3 and weight from column 14; isNull keeps SQL NULL as Java null.
        return new BabyBean(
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
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    public void readEntity(Cursor cursor, BabyBean entity, int offset) {
        // Same mapping, but overwrites every field of an existing bean, setting a field to null
        // where its column is NULL.
        entity.setBaby_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBaby_pic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNick(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNearly(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNearlytime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDevs(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBattery(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRelation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBirthday(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHeight(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWeight(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected Void updateKeyAfterInsert(BabyBean entity, long rowId) {
        // No key field exists to receive the insert's row id, so it is dropped.
        return null;
    }

    @Override
    public Void getKey(BabyBean entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
