/*
 * Opens the app's SQLite file at schema version 1 and, on first open, creates the course and
 * play-time tables from the DDL strings their DAOs build. Upgrades walk every version number from
 * the stored one to the new one and dispatch each to its own hook. A private helper checks whether
 * a column name appears in a table's stored CREATE statement.
 */
package com.zalvetra.zyysqtk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvetra.zyysqtk.database.dao.CourseDao;
import com.zalvetra.zyysqtk.database.dao.PlayTimeDao;
import com.zalvetra.zyysqtk.utils.DebugUtil;

public class DBHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	private static final String TAG = "DBHelper";

	private static final String DATABASE_NAME = "ZYYSQTK.db3";

	public DBHelper(Context context) {
		// A null cursor factory gives default cursors; onUpgrade only runs once DATABASE_VERSION
		// is raised above the version stored in the file.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file has no schema yet; both statements use CREATE TABLE IF NOT
		// EXISTS.
		db.execSQL(CourseDao.createTable());
		db.execSQL(PlayTimeDao.createTable());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both ends are inclusive: old 1 and new 3 visits 1, 2 and 3, where 1 falls to default and
		// 2 then 3 run their hooks in order.
		for (int version = oldVersion; version <= newVersion; version++) {
			switch (version) {
			case 2:
				UpgradeV2(db);
				break;
			case 3:
				UpgradeV3(db);
				break;
			case 4:
				UpgradeV4(db);
				break;
			case 5:
				UpgradeV5(db);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 数据库升级操作
	 * 
	 * @param db
	 */
	private void UpgradeV2(SQLiteDatabase db) {
	}

	private void UpgradeV3(SQLiteDatabase db) {
	}

	private void UpgradeV4(SQLiteDatabase db) {
	}

	private void UpgradeV5(SQLiteDatabase db) {
	}

	/**
	 * 查询表中是否含有某个字段
	 * @param db
	 * @param tableName
	 * @param columnName
	 * @return
	 */
	private boolean checkColumnExists(SQLiteDatabase db, String tableName,
			String columnName) {
		boolean result = false;
		Cursor cursor = null;
		try {
			// sqlite_master keeps the CREATE text of each table, and LIKE '%name%' is a substring
			// match, so "size" also matches a table that only has total_size.
			cursor = db
					.rawQuery(
							"select * from sqlite_master where name = ? and sql like ?",
							new String[] { tableName, "%" + columnName + "%" });
			result = null != cursor && cursor.moveToFirst();
		} catch (Exception e) {
			// A failed query is logged and reported as false.
			DebugUtil.e(TAG, "checkColumnExists2..." + e.getMessage());
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}

}
