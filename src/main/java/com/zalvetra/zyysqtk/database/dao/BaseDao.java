package com.zalvetra.zyysqtk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalvetra.zyysqtk.TGApplication;
import com.zalvetra.zyysqtk.database.DBHelper;

public class BaseDao {
    protected DBHelper dh;
    protected SQLiteDatabase db;

    /**
     * Each DAO instance opens its own helper and writable connection, so every instance must be
     * closed with close() when done.
     */
    public BaseDao() {
        dh = new DBHelper(TGApplication.mContext);
        db = dh.getWritableDatabase();
    }

    /**
     * After this the instance cannot be reused, because db is not reopened.
     */
    public void close() {
        db.close();
        dh.close();
    }

    /**
     * 查询
     *
     * @param table   表名
     * @param columns 列名
     * @param where   条件
     * @param arg     参数
     * @param groupBy 分组
     * @return
     */
    public Cursor query(String table, String[] columns, String where,
                        String[] arg, String groupBy, String having, String orderBy) {
        // Every result Cursor must be closed by the caller.
        return db.query(table, columns, where, arg, groupBy, having, orderBy);
    }

    /**
     * 添加
     *
     * @param table 表名
     * @param cv    列名及数据
     * @return
     */
    public long insert(String table, String nullColumnHack, ContentValues cv) {
        // Returns the new row id, or -1 when the insert fails.
        return db.insert(table, nullColumnHack, cv);
    }

    /**
     * 删除
     *
     * @param table        表名
     * @param whereClause  删除条件
     * @param whereAlgrays 参数
     * @return
     */
    public int delete(String table, String whereClause, String[] whereAlgrays) {
        return db.delete(table, whereClause, whereAlgrays);
    }

    /**
     * 更新
     *
     * @param table        表名
     * @param data         列名及数据
     * @param whereClause  条件
     * @param whereAlgrays 参数
     * @return
     */
    public int update(String table, ContentValues data, String whereClause,
                      String[] whereAlgrays) {
        return db.update(table, data, whereClause, whereAlgrays);
    }

}
