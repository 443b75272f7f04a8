/*
 * Maps RankBean objects to rows of the tb_rank_bean SQLite table through greenDAO. createTable and
 * dropTable manage the schema, and bindValues writes an entity into a prepared statement. The two
 * readEntity methods rebuild an entity from a cursor row. All of them walk the ten text columns in
 * the order fixed by the Properties ordinals. The DAO uses Void as its key type, so the key
 * methods return null and ID is stored as ordinary data, not as the row key.
 */
package com.melravio.babycould.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melravio.babycould.model.RankBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class RankBeanDao extends AbstractDao<RankBean, Void> {

	public static final String TABLENAME = "tb_rank_bean";

	/**
	 * Properties of entity RankBean.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * The first argument is the column's position in a cursor row and the last is its SQL
		 * name. The false flag means no property is marked as primary key.
		 */
		public final static Property Id = new Property(0, String.class, "id",
				false, "ID");
		public final static Property Phone = new Property(1, String.class,
				"phone", false, "PHONE");
		public final static Property Baby_id = new Property(2, String.class,
				"baby_id", false, "BABY_ID");
		public final static Property Baby_pic = new Property(3, String.class,
				"baby_pic", false, "BABY_PIC");
		public final static Property Nick = new Property(4, String.class,
				"nick", false, "NICK");
		public final static Property Sex = new Property(5, String.class, "sex",
				false, "SEX");
		public final static Property Rank = new Property(6, String.class,
				"rank", false, "RANK");
		public final static Property Change = new Property(7, String.class,
				"change", false, "CHANGE");
		public final static Property RankType = new Property(8, String.class,
				"rankType", false, "RANK_TYPE");
		public final static Property Time = new Property(9, String.class,
				"time", false, "TIME");
	};

	public RankBeanDao(DaoConfig config) {
		super(config);
	}

	public RankBeanDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS, so running it against an
		// existing table does nothing. With false, a second call throws.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Only ID is NOT NULL. The column order here must stay in step with the Property ordinals,
		// the bindValues positions and the readEntity offsets.
		db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' ("
				+ "'ID' TEXT NOT NULL ," + // 0: id
				"'PHONE' TEXT," + // 1: phone
				"'BABY_ID' TEXT," + // 2: baby_id
				"'BABY_PIC' TEXT," + // 3: baby_pic
				"'NICK' TEXT," + // 4: nick
				"'SEX' TEXT," + // 5: sex
				"'RANK' TEXT," + // 6: rank
				"'CHANGE' TEXT," + // 7: change
				"'RANK_TYPE' TEXT," + // 8: rankType
				"'TIME' TEXT);"); // 9: time
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'"
				+ TABLENAME + "'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, RankBean entity) {
		// Null fields are skipped below rather than bound. Clearing first resets every parameter
		// to NULL, so no value from the previous entity on this reused statement ends up in the
		// new row.
		stmt.clearBindings();
		// Positions are 1-based, one past each ordinal: id goes to position 1 and time to 10. The
		// id is bound without a null check, so it must be non-null, because Android's bindString
		// rejects null.
		stmt.bindString(1, entity.getId());

		String phone = entity.getPhone();
		if (phone != null) {
			stmt.bindString(2, phone);
		}

		String baby_id = entity.getBaby_id();
		if (baby_id != null) {
			stmt.bindString(3, baby_id);
		}

		String baby_pic = entity.getBaby_pic();
		if (baby_pic != null) {
			stmt.bindString(4, baby_pic);
		}

		String nick = entity.getNick();
		if (nick != null) {
			stmt.bindString(5, nick);
		}

		String sex = entity.getSex();
		if (sex != null) {
			stmt.bindString(6, sex);
		}

		String rank = entity.getRank();
		if (rank != null) {
			stmt.bindString(7, rank);
		}

		String change = entity.getChange();
		if (change != null) {
			stmt.bindString(8, change);
		}

		String rankType = entity.getRankType();
		if (rankType != null) {
			stmt.bindString(9, rankType);
		}

		String time = entity.getTime();
		if (time != null) {
			stmt.bindString(10, time);
		}
	}

	/** @inheritdoc */
	@Override
	public Void readKey(Cursor cursor, int offset) {
		// With a Void key there is nothing to read. This method, getKey and updateKeyAfterInsert
		// all return null, and the rowId from an insert is dropped.
		return null;
	}

	/** @inheritdoc */
	@Override
	public RankBean readEntity(Cursor cursor, int offset) {
		// Each column sits at offset plus its ordinal, so with offset 2 phone is read from column
		// 3. id has no isNull check because its column is NOT NULL, while any other SQL NULL
		// becomes a Java null.
		RankBean entity = new RankBean(
				cursor.getString(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // baby_id
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // baby_pic
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nick
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sex
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // rank
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // change
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // rankType
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // time
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, RankBean entity, int offset) {
		// Uses the same column mapping as above, but writes into an existing instance.
		entity.setId(cursor.getString(offset + 0));
		entity.setPhone(cursor.isNull(offset + 1) ? null : cursor
				.getString(offset + 1));
		entity.setBaby_id(cursor.isNull(offset + 2) ? null : cursor
				.getString(offset + 2));
		entity.setBaby_pic(cursor.isNull(offset + 3) ? null : cursor
				.getString(offset + 3));
		entity.setNick(cursor.isNull(offset + 4) ? null : cursor
				.getString(offset + 4));
		entity.setSex(cursor.isNull(offset + 5) ? null : cursor
				.getString(offset + 5));
		entity.setRank(cursor.isNull(offset + 6) ? null : cursor
				.getString(offset + 6));
		entity.setChange(cursor.isNull(offset + 7) ? null : cursor
				.getString(offset + 7));
		entity.setRankType(cursor.isNull(offset + 8) ? null : cursor
				.getString(offset + 8));
		entity.setTime(cursor.isNull(offset + 9) ? null : cursor
				.getString(offset + 9));
	}

	/** @inheritdoc */
	@Override
	protected Void updateKeyAfterInsert(RankBean entity, long rowId) {
		return null;
	}

	/** @inheritdoc */
	@Override
	public Void getKey(RankBean entity) {
		return null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
