/*
 * Stores playback records per video in the "posttonet" table and uses the video_id text column as
 * the key. insertOrUpdate does a lookup and then either inserts or rewrites, which keeps one row
 * per video id when calls do not overlap. queryAll and deleteAll read and clear the whole table.
 * All conversion between PlayTimeBean and rows goes through getContentValues and getPlayTimeBean.
 */
package com.zalvetra.zyysqtk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalvetra.zyysqtk.database.been.PlayTimeBean;

import java.util.ArrayList;
import java.util.List;

public class PlayTimeDao extends BaseDao {

    public static final String TABLE_NAME = "posttonet";
    public static final String _ID = "_id";
    public static final String VIDEO_ID = "video_id";
    public static final String PLAY_TIME = "play_time";
    public static final String TOTAL_TIME = "total_time";
    public static final String VIDEO_TYPE = "video_type";
    public static final String RECORD_TIME = "record_time";

    /**
     * DBHelper.onCreate executes this DDL; video_id carries no UNIQUE constraint.
     */
    public static String createTable() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append("(");
        sb.append(_ID).append(" INTEGER PRIMARY KEY,");
        sb.append(VIDEO_ID).append(" TEXT,");
        sb.append(TOTAL_TIME).append(" INTEGER,");
        sb.append(PLAY_TIME).append(" INTEGER,");
        sb.append(VIDEO_TYPE).append(" INTEGER,");
        sb.append(RECORD_TIME).append(" LONG");
        sb.append(");");
        return sb.toString();
    }

    /**
     * 增加时长
     *
     * @param bean
     */
    public void insert(PlayTimeBean bean) {
        // Appends a row whether or not one with that id exists; insertOrUpdate guards against
        // duplicates.
        insert(TABLE_NAME, null, getContentValues(bean));
    }

    /**
     * 删除
     *
     * @param bean
     * @return
     */
    public boolean delete(PlayTimeBean bean) {
        // Deletes every row with the bean's id and returns true if any row was removed.
        return delete(TABLE_NAME, VIDEO_ID + " = ?", new String[]{bean.getVideo_id()}) > 0;
    }

    /**
     * 删除全部时长
     *
     * @return
     */
    public boolean deleteAll() {
        // A null where clause deletes all rows, so this returns false only when the table was
        // already empty.
        return delete(TABLE_NAME, null, null) > 0;
    }

    /**
     * 根据ID更新时长
     *
     * @param bean
     */
    public void update(PlayTimeBean bean) {
        // Rewrites all five columns, id included, on every row whose id matches.
        String[] whereArgs = new String[]{bean.getVideo_id()};
        update(TABLE_NAME, getContentValues(bean), VIDEO_ID + " = ?", whereArgs);
    }

    /**
     * 插入或者更新上报历史记录
     *
     * @param bean
     */
    public int insertOrUpdate(PlayTimeBean bean) {
        // The lookup and the write are separate statements with no transaction; the result is 1
        // after an insert and 2 after an update.
        PlayTimeBean playTimeBean = query(bean.getVideo_id());
        if (playTimeBean == null) {
            insert(bean);
            return 1;
        } else {
            update(bean);
            return 2;
        }
    }

    /**
     * 根据videoID查找上报历史
     *
     * @param videoId
     * @return
     */
    public PlayTimeBean query(String videoId) {
        PlayTimeBean playTimeBean;
        // Returns null when nothing matches and the first row when several do.
        Cursor cursor = query(TABLE_NAME, null, VIDEO_ID + " = ?", new String[]{videoId}, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        } else {
            cursor.moveToFirst();
            playTimeBean = getPlayTimeBean(cursor);
            cursor.close();
        }
        return playTimeBean;
    }

    /**
     * 查找所有上报历史
     *
     * @return
     */
    public List<PlayTimeBean> queryAll() {
        Cursor cursor = query(TABLE_NAME, null, null, null, null, null, null);
        List<PlayTimeBean> playTimeBeans = new ArrayList<>();
        // Reads every row in the order SQLite returns them; an empty table gives an empty list.
        while (cursor.moveToNext()) {
            PlayTimeBean bean = getPlayTimeBean(cursor);
            playTimeBeans.add(bean);
        }
        cursor.close();
        return playTimeBeans;
    }

    /**
     * 获得单个实体
     *
     * @param cursor
     * @return
     */
    private PlayTimeBean getPlayTimeBean(Cursor cursor) {
        // Each value is read by column name and then passed in the constructor's order: play,
        // total, type, record.
        String videoId = cursor.getString(cursor.getColumnIndex(VIDEO_ID));
        int playTime = cursor.getInt(cursor.getColumnIndex(PLAY_TIME));
        int videoType = cursor.getInt(cursor.getColumnIndex(VIDEO_TYPE));
        long recordTime = cursor.getLong(cursor.getColumnIndex(RECORD_TIME));
        int totalTime = cursor.getInt(cursor.getColumnIndex(TOTAL_TIME));
        return new PlayTimeBean(videoId, playTime, totalTime, videoType, recordTime);
    }


    /**
     * 转换成ContentValues
     *
     * @param bean
     * @return
     */
    private ContentValues getContentValues(PlayTimeBean bean) {
        ContentValues values = new ContentValues();
        values.put(VIDEO_ID, bean.getVideo_id());
        values.put(PLAY_TIME, bean.getPlay_time());
        values.put(VIDEO_TYPE, bean.getVideo_type());
        values.put(RECORD_TIME, bean.getRecord_time());
        values.put(TOTAL_TIME, bean.getTotal_time());
        return values;
    }

}
