package com.zalvetra.zyysqtk.database.been;

/**
 * A plain row holder for the course table; downloadStatus holds one of the STATUS_ constants
 * below, and other values are not matched by the DAO status queries.
 */
public class CourseBean {
    public int classId;
    public int examId;
    public int serverId;
    public String user;
    public static final int STATUS_NORMAL = 0;//非选中状态
    public static final int STATUS_DOWNLOADING = 1;//下载中状态
    public static final int STATUS_PAUSE = 2;//暂停状态
    public static final int STATUS_PADDING = 3;//等待状态
    public static final int STATUS_DONE = 4;//完成状态
    public int downloadStatus;//下载状态
    public long downloadSize;//下载大小
    public long totalSize;//总大小
    public long playTime;//播放起始点
    public long totalTime;//总时间
    public String localPath;//本地地址
    public String teacherName;//讲师
    public String name;//名字
    public String tsTopUrl;//m3u8地址
}
