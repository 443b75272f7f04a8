/*
 * Maps HealthyBean to the table "tb_health_bean", which has ten nullable TEXT columns and no
 * primary key. Property ordinals 0–9 give the column order used by createTable, by the cursor
 * offsets in readEntity and, shifted by one, by the statement indexes in bindValues. Because there
 * is no key, the key type is Void and every key method returns null, so rows can only be handled
 * in bulk or through queries.
 */
package com.melravio.babycould.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melravio.babycould.model.HealthyBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "tb_health_bean".
 */
public class HealthyBeanDao extends AbstractDao<HealthyBean, Void> {

    /**
     * The same name is written out inside the SQL strings of createTable and dropTable, so
     * renaming means changing those strings too.
     */
    public static final String TABLENAME = "tb_health_bean";

    /**
     * Properties of entity HealthyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must match the column's position in createTable and the offset read in
         * readEntity; for example Date is ordinal 2, cursor column offset + 2 and statement index
         * 3.
         */
        public final static Property Bs_id = new Property(0, String.class, "bs_id", false, "BS_ID");
        public final static Property Baby_id = new Property(1, String.class, "baby_id", false, "BABY_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Steps = new Property(3, String.class, "steps", false, "STEPS");
        public final static Property Calory = new Property(4, String.class, "calory", false, "CALORY");
        public final static Property Active = new Property(5, String.class, "active", false, "ACTIVE");
        public final static Property Baby_pic = new Property(6, String.class, "baby_pic", false, "BABY_PIC");
        public final static Property Goal = new Property(7, String.class, "goal", false, "GOAL");
        public final static Property Mileages = new Property(8, String.class, "mileages", false, "MILEAGES");
        public final static Property Advice = new Property(9, String.class, "advice", false, "ADVICE");
    }

    public HealthyBeanDao(DaoConfig config) {
        super(config);
    }

    public HealthyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    @SuppressWarnings("rawtypes")
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true gives "CREATE TABLE IF NOT EXISTS 'tb_health_bean' (...)", which does
        // nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'tb_health_bean' (" + //
                "'BS_ID' TEXT," + // 0: bs_id
                "'BABY_ID' TEXT," + // 1: baby_id
                "'DATE' TEXT," + // 2: date
                "'STEPS' TEXT," + // 3: steps
                "'CALORY' TEXT," + // 4: calory
                "'ACTIVE' TEXT," + // 5: active
                "'BABY_PIC' TEXT," + // 6: baby_pic
                "'GOAL' TEXT," + // 7: goal
                "'MILEAGES' TEXT," + // 8: mileages
                "'ADVICE' TEXT);"); // 9: advice
    }

    /**
     * Drops the underlying database table.
     */
    @SuppressWarnings("rawtypes")
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'tb_health_bean'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, HealthyBean entity) {
        // Clearing first matters because a compiled statement may be reused; a null field is then
        // left unbound, and SQLite stores an unbound parameter as NULL rather than the previous
        // row's value.
        stmt.clearBindings();

        // Statement indexes are 1-based, so each one is the property ordinal plus one: bs_id,
        // ordinal 0, binds at 1.
        String bs_id = entity.getBs_id();
        if (bs_id != null) {
            stmt.bindString(1, bs_id);
        }

        String baby_id = entity.getBaby_id();
        if (baby_id != null) {
            stmt.bindString(2, baby_id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        String steps = entity.getSteps();
        if (steps != null) {
            stmt.bindString(4, steps);
        }

        String calory = entity.getCalory();
        if (calory != null) {
            stmt.bindString(5, calory);
        }

        String active = entity.getActive();
        if (active != null) {
            stmt.bindString(6, active);
        }

        String baby_pic = entity.getBaby_pic();
        if (baby_pic != null) {
            stmt.bindString(7, baby_pic);
        }

        String goal = entity.getGoal();
        if (goal != null) {
            stmt.bindString(8, goal);
        }

        String mileages = entity.getMileages();
        if (mileages != null) {
            stmt.bindString(9, mileages);
        }

        String advice = entity.getAdvice();
        if (advice != null) {
            stmt.bindString(10, advice);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read.
        return null;
    }    

    /**
     * @inheritdoc
     */
    @Override
    public HealthyBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query. A
        // SQL NULL stays null rather than becoming an empty string.
        HealthyBean entity = new HealthyBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bs_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // baby_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // steps
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // calory
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // active
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // baby_pic
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // goal
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mileages
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // advice
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, HealthyBean entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets as
        // the constructor path above.
        entity.setBs_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBaby_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSteps(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCalory(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActive(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBaby_pic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGoal(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMileages(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAdvice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /**
     * @inheritdoc
     */
    @Override
    protected Void updateKeyAfterInsert(HealthyBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HealthyBean entity) {
        // Like updateKeyAfterInsert just above, this returns null because the entity has no key;
        // the inserted row id is not stored back on the bean.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows updates through this DAO, though with no key there is no row id to
        // target.
        return true;
    }
    
}
