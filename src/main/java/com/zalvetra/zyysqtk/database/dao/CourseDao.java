/*
 * Keeps downloadable course videos in the "course" table and converts between CourseBean fields
 * and rows. Rows are addressed by server_id rather than by the _id primary key, and the schema
 * does not make server_id unique, so single-row reads return the first match. Download progress is
 * held in download_status as one of CourseBean's STATUS constants; the getters pick rows by
 * status, and updatePauseStatus moves active rows to paused. Each instance opens its own writable
 * database through BaseDao.
 */
package com.zalvetra.zyysqtk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalvetra.zyysqtk.database.been.CourseBean;
import com.zalvetra.zyysqtk.utils.DebugUtil;
import com.zalvetra.zyysqtk.utils.TGCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseDao extends BaseDao {
    public static final String TABLE_NAME = "course";
    public static final String _ID = "_id";
    public static final String SERVER_ID = "server_id";
    public static final String USER = "user";
    public static final String EXAM_ID = "exam_id";
    public static final String CLASS_ID = "class_id";
    public static final String TSTopUrl = "tstopurl";
    public static final String NAME = "name";
    public static final String TEACHER_NAME = "teacher_name";
    public static final String DOWNLOAD_STATUS = "download_status";
    public static final String DOWNLOAD_SIZE = "download_size";
    public static final String TOTAL_SIZE = "total_size";
    public static final String PLAY_TIME = "play_time";
    public static final String TOTAL_TIME = "total_time";
    public static final String LOCAL_PATH = "local_path";

    /**
     * DBHelper.onCreate executes this DDL; under SQLite's type rules the LONG columns get NUMERIC
     * affinity, which still stores whole numbers as integers.
     */
    public static String createTable() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" (");
        // INTEGER PRIMARY KEY aliases the rowid, so SQLite assigns it; getContentValues never sets
        // it.
        sb.append(_ID).append(" INTEGER PRIMARY KEY,");
        sb.append(SERVER_ID).append(" INTEGER,");
        sb.append(USER).append(" TEXT,");
        sb.append(EXAM_ID).append(" INTEGER,");
        sb.append(CLASS_ID).append(" INTEGER,");
        sb.append(TSTopUrl).append(" TEXT,");
        sb.append(NAME).append(" TEXT,");
        sb.append(TEACHER_NAME).append(" TEXT,");
        sb.append(DOWNLOAD_STATUS).append(" INTEGER,");
        sb.append(DOWNLOAD_SIZE).append(" LONG,");
        sb.append(TOTAL_SIZE).append(" LONG,");
        sb.append(PLAY_TIME).append(" LONG,");
        sb.append(TOTAL_TIME).append(" LONG,");
        sb.append(LOCAL_PATH).append(" TEXT");
        sb.append(");");
        return sb.toString();
    }

    /**
     * 增加下载项
     *
     * @param bean
     */
    public void insert(CourseBean bean) {
        // Does not check for an existing server_id, so inserting the same course twice leaves two
        // rows.
        insert(TABLE_NAME, null, getContentValues(bean));
    }

    /**
     * 删除
     *
     * @param serverId
     * @return
     */
    public boolean delete(int serverId) {
        // Removes every row with that server id and returns true if at least one was removed.
        return delete(TABLE_NAME, SERVER_ID + " = ?", new String[]{serverId + ""}) > 0;
    }

    /**
     * Changes only the URL, name and teacher name; status, sizes, times and local path are kept.
     */
    public void update(CourseBean bean) {
        String[] whereArgs = new String[]{bean.serverId + ""};
        ContentValues values = new ContentValues();
        values.put(TSTopUrl, bean.tsTopUrl);
        values.put(NAME, bean.name);
        values.put(TEACHER_NAME, bean.teacherName);
        update(TABLE_NAME, values, SERVER_ID + " = ?", whereArgs);
    }

    /**
     * The id is bound as a string argument; returns null when no row matches.
     */
    public CourseBean query(String serverId) {
        CourseBean courseBean;
        Cursor cursor = query(TABLE_NAME, null, SERVER_ID + " = ?", new String[]{serverId}, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        } else {
            // Only the first matching row is read, even if several share the id.
            cursor.moveToFirst();
            courseBean = getCourseBean(cursor);
            cursor.close();
        }
        return courseBean;
    }

    /**
     * 修改状态
     *
     * @param id
     * @param status
     */
    public void updateCursorStatus(int id, int status) {
        ContentValues values = new ContentValues();
        values.put(DOWNLOAD_STATUS, status);
        // The id is concatenated into the clause, e.g. id 42 gives "server_id=42", with no bound
        // arguments.
        update(TABLE_NAME, values, "server_id=" + id, null);
    }

    /**
     * 修改视频本地位置
     *
     * @param id
     * @param path
     */
    public void updateCursorLocalPath(int id, String path) {
        ContentValues values = new ContentValues();
        values.put(LOCAL_PATH, path);
        update(TABLE_NAME, values, "server_id=" + id, null);
    }

    /**
     * 修改视频下载大小
     *
     * @param id
     * @param downsize
     */
    public void updateCursorDownsize(int id, long downsize) {
        ContentValues values = new ContentValues();
        values.put(DOWNLOAD_SIZE, downsize);
        int count = update(TABLE_NAME, values, "server_id=" + id, null);
        // Logs the number of rows changed, which is 0 when no row has that id.
        DebugUtil.e("更新结果", count + "");
    }

    /**
     * 修改视频总大小
     *
     * @param id
     * @param totalsize
     */
    public void updateCursorTotalsize(int id, long totalsize) {
        ContentValues values = new ContentValues();
        values.put(TOTAL_SIZE, totalsize);
        update(TABLE_NAME, values, "server_id=" + id, null);
    }

    /**
     * 获取正在下载的条目
     *
     * @return
     */
    public CourseBean getDownloading() {
        CourseBean downloadItem;
        // With no ORDER BY, the returned row is whichever one SQLite yields first.
        Cursor cursor = query(TABLE_NAME, null, DOWNLOAD_STATUS + "=" + CourseBean.STATUS_DOWNLOADING, null, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        } else {
            cursor.moveToFirst();
            downloadItem = getCourseBean(cursor);
            cursor.close();
        }
        return downloadItem;
    }

    /**
     * 获取第一个等待的条目
     *
     * @return
     */
    public CourseBean getFirstPaddingCourse() {
        CourseBean downloadItem;
        // "First" means the first row SQLite returns, as no ordering is requested.
        Cursor cursor = query(TABLE_NAME, null, DOWNLOAD_STATUS + "=" + CourseBean.STATUS_PADDING, null, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        } else {
            cursor.moveToFirst();
            downloadItem = getCourseBean(cursor);
            cursor.close();
        }
        return downloadItem;
    }

    /**
     * 将所有下载中和等待中的条目改为暂停状态
     */
    public void updatePauseStatus() {
        ContentValues values = new ContentValues();
        values.put(DOWNLOAD_STATUS, CourseBean.STATUS_PAUSE);
        // With the constants this reads "(download_status=1 or download_status=3)"; done, normal
        // and already paused rows are untouched.
        update(TABLE_NAME, values,
                "(" + DOWNLOAD_STATUS + "=" + CourseBean.STATUS_DOWNLOADING + " or " + DOWNLOAD_STATUS + "=" + CourseBean.STATUS_PADDING + ")", null);
    }

    /**
     * 获得正在下载和已下载的视频
     *
     * @return
     */
    public List<CourseBean> getDownloadingAndFinishedCourse() {
        // Matches statuses 1 through 4, so only rows in STATUS_NORMAL (0) or an unknown status are
        // left out.
        Cursor cursor = query(TABLE_NAME,
                null,
                "(" + DOWNLOAD_STATUS + "=" + CourseBean.STATUS_DOWNLOADING +
                        " or " + DOWNLOAD_STATUS + "=" + CourseBean.STATUS_PAUSE +
                        " or " + DOWNLOAD_STATUS + "=" + CourseBean.STATUS_PADDING +
                        " or " + DOWNLOAD_STATUS + "=" + CourseBean.STATUS_DONE + ")",
                null,
                null,
                null,
                null);
        List<CourseBean> downloadedList = new ArrayList<>();
        if (cursor != null) {
            // The cursor starts before the first row, so moveToNext visits every row.
            while (cursor.moveToNext()) {
                CourseBean bean = getCourseBean(cursor);
                downloadedList.add(bean);
            }
            cursor.close();
        }
        return downloadedList;
    }

    /**
     * 删除已缓存视频
     *
     * @param server_id
     * @param path
     */
    public void deleteVideo(int server_id, String path) {
        // The file is removed first and the row after, using the same server id.
        TGCommonUtils.deleteFile(path);
        delete(server_id);

    }

    /**
     * Maps every column except _id, which SQLite fills in on insert.
     */
    private ContentValues getContentValues(CourseBean bean) {
        ContentValues values = new ContentValues();
        values.put(SERVER_ID, bean.serverId);
        values.put(USER, bean.user);
        values.put(EXAM_ID, bean.examId);
        values.put(CLASS_ID, bean.classId);
        values.put(TSTopUrl, bean.tsTopUrl);
        values.put(NAME, bean.name);
        values.put(TEACHER_NAME, bean.teacherName);
        values.put(DOWNLOAD_STATUS, bean.downloadStatus);
        values.put(DOWNLOAD_SIZE, bean.downloadSize);
        values.put(TOTAL_SIZE, bean.totalSize);
        values.put(TOTAL_TIME, bean.totalTime);
        values.put(PLAY_TIME, bean.playTime);
        values.put(LOCAL_PATH, bean.localPath);
        return values;
    }

    /**
     * Columns are found by name, so their order in the DDL does not matter; _id is not read.
     */
    private CourseBean getCourseBean(Cursor cursor) {
        CourseBean bean = new CourseBean();
        bean.serverId = cursor.getInt(cursor.getColumnIndex(SERVER_ID));
        bean.examId = cursor.getInt(cursor.getColumnIndex(EXAM_ID));
        bean.classId = cursor.getInt(cursor.getColumnIndex(CLASS_ID));
        bean.tsTopUrl = cursor.getString(cursor.getColumnIndex(TSTopUrl));
        bean.downloadStatus = cursor.getInt(cursor.getColumnIndex(DOWNLOAD_STATUS));
        bean.totalSize = cursor.getLong(cursor.getColumnIndex(TOTAL_SIZE));
        bean.downloadSize = cursor.getLong(cursor.getColumnIndex(DOWNLOAD_SIZE));
        bean.localPath = cursor.getString(cursor.getColumnIndex(LOCAL_PATH));
        bean.playTime = cursor.getLong(cursor.getColumnIndex(PLAY_TIME));
        bean.totalTime = cursor.getLong(cursor.getColumnIndex(TOTAL_TIME));
        bean.name = cursor.getString(cursor.getColumnIndex(NAME));
        bean.user = cursor.getString(cursor.getColumnIndex(USER));
        bean.teacherName = cursor.getString(cursor.getColumnIndex(TEACHER_NAME));

        return bean;
    }
}
