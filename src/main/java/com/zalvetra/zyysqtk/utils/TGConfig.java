/*
 * Named getters and setters over TGPreferences for the app's persisted settings. These cover login
 * and VIP state, profile fields, the auth key and user id, default category and directory choices,
 * exam time, storage location, upgrade and playback flags, history, survey flags and notices. Each
 * getter and setter pair uses the same key, so a value set here is read back by the matching
 * getter. Most keys are fixed strings, but the PDF, survey and notice entries build their key from
 * the argument. Defaults for missing keys come from TGPreferences, except where a getter passes
 * its own.
 */
package com.zalvetra.zyysqtk.utils;

import android.text.TextUtils;

import com.zalvetra.zyysqtk.bean.result.DirectoryListBean;

import java.util.List;

/**
 * SP配置对象
 *
 */
public class TGConfig {
    // 缓存用户是否登录状态字段
    private final static String SP_IS_LOGIN = "sp_is_login";
    // 缓存用户VIP
    private final static String SP_IS_VIP = "sp_is_vip";
    // 缓存用户昵称
    private final static String SP_NICK_NAME = "sp_nick_name";
    // 缓存用户头像地址
    private final static String SP_MY_HEAD_PORTRAIT = "sp_my_head_portrait";
    // 缓存用户手机号
    private final static String SP_USER_PHONE = "sp_user_phone";
    // 缓存用户AuthKey
    private final static String USER_AUTH_KEY = "user_auth_key";
    // 用户id
    private final static String USER_TABLE_ID = "user_table_id";
    // 请求参数
    private final static String URLType = "URLType";
    // 默认职业id
    private final static String DIRECTORY_ID_2 = "DIRECTORY_ID_2";
    // 默认医生种类id
    private final static String DIRECTORY_ID_3 = "DIRECTORY_ID_3";
    // 默认医生种类name
    private final static String DIRECTORY_NAME_3 = "DIRECTORY_NAME_3";
    // 默认医生种类的栏目
    private final static String DIRECTORY_LIST_3 = "DIRECTORY_LIST_3";
    // 默认二级栏目ID
    private final static String DIRECTORY_LIST_2 = "DIRECTORY_LIST_2";
    // 默认二级栏目Name
    private final static String DIRECTORY_NAME = "DIRECTORY_NAME";
    // 考试时间
    private final static String ExamTime = "ExamTime";

    // 是否选择了正式还是实习医生
    private final static String HAS_CHOOSE_EXAM = "HAS_CHOOSE_EXAM";

    private final static String ExamLevel2Position = "ExamLevel2Position";

    private final static String ExamLevel1Position = "ExamLevel1Position";
    private final static String ExamLevel2ID = "ExamLevel2ID";
    //缓存所有栏目
    private final static String DirectoryList = "DirectoryList";
    //是否存储在外置SD卡
    private final static String EXTERNAL_STORAGE = "external_storage";
    //需要升级
    private final static String NEED_UPGRADE = "need_upgrade";
    //4g自动播放
    private final static String NOWIFI_PLAY = "nowifi_play";
    //直播首次进入
    private final static String ISFIRST_TO_LIVE = "ISFIRST_TO_LIVE";
    //历史记录
    private final static String HISTORY = "HISTORY";

    /**
     * 设置VIP状态
     */
    public static void setIsVip(int isVip) {
        // VIP state is stored as an int, not a boolean; exitToLogin resets it to 0.
        TGPreferences.setIntegerValue(SP_IS_VIP, isVip);
    }

    /**
     * 获取VIP状态
     */
    public static int getIsVIP() {
        return TGPreferences.getIntegerValue(SP_IS_VIP);
    }

    /**
     * 设置登录状态
     *
     * @param isLogin
     */
    public static void setIsLogin(boolean isLogin) {
        TGPreferences.setBooleanValue(SP_IS_LOGIN, isLogin);
    }

    /**
     * 获取登录状态
     *
     * @return
     */
    public static Boolean getIsLogin() {
        // Uses the getter without a default argument, so a missing key yields the TGPreferences
        // default. The result is a boxed Boolean.
        return TGPreferences.getBooleangerValue(SP_IS_LOGIN);
    }

    /**
     * 设置用户昵称
     */
    public static void setNickName(String nickName) {
        TGPreferences.setStringValue(SP_NICK_NAME, nickName);
    }

    /**
     * 获取用户昵称
     */
    public static String getNickName() {
        return TGPreferences.getStringValue(SP_NICK_NAME);
    }

    /**
     * 设置用户头像地址
     */
    public static void setMyHeadPortrait(String headPortrait) {
        TGPreferences.setStringValue(SP_MY_HEAD_PORTRAIT, headPortrait);
    }

    /**
     * 获取用户头像地址
     */
    public static String getMyHeadPortrait() {
        return TGPreferences.getStringValue(SP_MY_HEAD_PORTRAIT);
    }

    /**
     * 缓存用户手机号
     */
    public static void setUserPhone(String phone) {
        TGPreferences.setStringValue(SP_USER_PHONE, phone);
    }

    /**
     * 获得用户手机号
     */
    public static String getUserPhone() {
        return TGPreferences.getStringValue(SP_USER_PHONE);
    }

    /**
     * 设置用户 AuthKey
     */
    public static void setUserAuthKey(String authKey) {
        // exitToLogin clears the auth key by storing an empty string under this key; the key
        // itself is not removed.
        TGPreferences.setStringValue(USER_AUTH_KEY, authKey);
    }

    /**
     * 获得用户 AuthKey
     */
    public static String getUserAuthKey() {
        return TGPreferences.getStringValue(USER_AUTH_KEY);
    }

    /**
     * 设置用户Table_id
     */
    public static void setUserTableId(String tableId) {
        TGPreferences.setStringValue(USER_TABLE_ID, tableId);
    }

    /**
     * 获得用户Table_id
     */
    public static String getUserTableId() {
        return TGPreferences.getStringValue(USER_TABLE_ID);
    }

    /**
     * 获得用户id
     */
    public static int getUserID() {
        // Parses the stored id string: null or empty gives 0, "123" gives 123, and any non-numeric
        // text makes Integer.parseInt throw NumberFormatException.
        return TextUtils.isEmpty(getUserTableId()) ? 0 : Integer.parseInt(getUserTableId());
    }

    /**
     * 是否选择了正式还是实习医生
     *
     * @return
     */
    public static Boolean HasChooseExam() {
        // Flag stored once the exam type has been chosen; when it was never set, the TGPreferences
        // default is read.
        return TGPreferences.getBooleangerValue(HAS_CHOOSE_EXAM);
    }

    public static void setHasChooseExam(boolean has_choose_exam) {
        TGPreferences.setBooleanValue(HAS_CHOOSE_EXAM, has_choose_exam);
    }

    /**
     * 获取默认职业类型ID
     */
    public static int getDirectoryID2() {
        // Default directory ids are stored as ints, with a separate key for each level:
        // DIRECTORY_ID_2 and DIRECTORY_ID_3.
        return TGPreferences.getIntegerValue(DIRECTORY_ID_2);
    }

    /**
     * 设置默认职业类型ID
     */
    public static void setDirectoryID2(int directoryID2) {
        TGPreferences.setIntegerValue(DIRECTORY_ID_2, directoryID2);
    }

    /**
     * 获取默认医生类型ID
     */
    public static int getDirectoryID3() {
        return TGPreferences.getIntegerValue(DIRECTORY_ID_3);
    }

    /**
     * 设置默认医生类型ID
     */
    public static void setDirectoryID3(int directoryID3) {
        TGPreferences.setIntegerValue(DIRECTORY_ID_3, directoryID3);
    }

    /**
     * 获取默认医生类型name
     */
    public static String getDirectoryName3() {
        return TGPreferences.getStringValue(DIRECTORY_NAME_3);
    }

    /**
     * 设置默认医生类型name
     */
    public static void setDirectoryName3(String directoryName3) {
        TGPreferences.setStringValue(DIRECTORY_NAME_3, directoryName3);
    }

    /**
     * 获得默认栏目列表
     */
    public static List<DirectoryListBean.InfoBean> getDirectoryList3() {
        // The element class is passed so that TGPreferences can return the items typed as
        // DirectoryListBean.InfoBean.
        return TGPreferences.getList(DIRECTORY_LIST_3, DirectoryListBean.InfoBean.class);
    }

    /**
     * 设置栏目列表
     */
    public static void setDirectoryList3(List<DirectoryListBean.InfoBean> list) {
        TGPreferences.setList(DIRECTORY_LIST_3, list);
    }

    /**
     * 获取默认分类ID
     */
    public static int getURLType() {
        return TGPreferences.getIntegerValue(URLType);
    }

    /**
     * 设置默认分类ID
     */
    public static void setURLType(int URL_Type) {
        TGPreferences.setIntegerValue(URLType, URL_Type);
    }

    /**
     * 获取默认考试时间
     */
    public static String getExamTime() {
        // Exam time is kept as whatever string the caller supplies; no format is checked here.
        return TGPreferences.getStringValue(ExamTime);
    }

    /**
     * 设置默认考试时间
     */
    public static void setExamTime(String ExamTimeStr) {
        TGPreferences.setStringValue(ExamTime, ExamTimeStr);
    }



    //退出登录
    public static void exitToLogin() {
        // Clears the session: auth key, user id, login flag, VIP level, avatar and nickname. The
        // phone number, directory choices, exam time and history keep their values.
        setUserAuthKey("");
        setUserTableId("");
        setIsLogin(false);
        setIsVip(0);
        setMyHeadPortrait("");
        setNickName("");
        setIsLogin(false);
    }

    /**
     * 当前选择存储卡存储位置，默认选择手机内置设备
     *
     * @return
     */
    public static boolean getExternalStorage() {
        // setExternalStorage stores the choice as int 1 or 0. Only a stored 1 reads as true, which
        // makes getCurrSelectPath in TGCommonUtils try the removable card.
        return TGPreferences.getIntegerValue(EXTERNAL_STORAGE) == 1;
    }

    /**
     * 设置存储位置
     */
    public static void setExternalStorage(boolean checked) {
        TGPreferences.setIntegerValue(EXTERNAL_STORAGE, checked ? 1 : 0);
    }

    /**
     * 设置版本是否需要更新
     */
    public static void setNeedUpgrade(boolean needUpgrade) {
        TGPreferences.setBooleanValue(NEED_UPGRADE, needUpgrade);
    }

    /**
     * 判断是否需要更新
     *
     * @return
     */
    public static boolean getNeedUpgrade() {
        return TGPreferences.getBooleangerValue(NEED_UPGRADE);
    }

    /**
     * 设置4g是否自动播放视频
     */
    public static void set4gPlay(boolean play) {
        TGPreferences.setBooleanValue(NOWIFI_PLAY, play);
    }

    /**
     * 4g下是否自动播放
     *
     * @return
     */
    public static boolean get4gPlay() {
        // The flag for autoplay on mobile data is stored under the NOWIFI_PLAY key; when it is
        // unset, the TGPreferences default is read.
        return TGPreferences.getBooleangerValue(NOWIFI_PLAY);
    }


    public static void setIsFirstToLive(boolean tolive) {
        TGPreferences.setBooleanValue(ISFIRST_TO_LIVE, tolive);
    }

    /**
     * 获取是否是首次进入直播
     *
     * @return
     */
    public static boolean getIsFirstToLive() {
        // Passes true as the default, so the first visit to the live section reads true until
        // setIsFirstToLive(false) is stored.
        return TGPreferences.getBooleangerValue(ISFIRST_TO_LIVE, true);
    }

    /**
     * 设置pdf的url对应模板的名字
     *
     * @param url_name
     * @param pdf_name
     */
    public static void setDownPdf(String url_name, String pdf_name) {
        // The URL name itself is the key, so each URL maps to one template name, and a later call
        // with the same URL replaces it. getPdf reads it back with the same string.
        TGPreferences.setStringValue(url_name, pdf_name);
    }

    /**
     * 获得pdf名字
     *
     * @param url_name
     * @return
     */
    public static String getPdf(String url_name) {
        return TGPreferences.getStringValue(url_name);
    }

    /**
     * 存储历史记录
     *
     * @param history
     */
    public static void setHistory(String history) {
        TGPreferences.setStringValue(HISTORY, history);
    }

    /**
     * 获取历史
     *
     * @return
     */
    public static String getHistory() {
        // History is kept as a single string; any list structure inside it is up to the caller.
        return TGPreferences.getStringValue(HISTORY);
    }

    /**
     * 设置是否调查(普通课程单多选调查)
     * @param id 每个试题的id
     * @param isfeedback 是否调查
     */
    public static void setIsFeedBack(String id, boolean isfeedback) {
        // The key is "isFeedBack" plus the question id, so id "42" is stored under "isFeedBack42".
        // getIsFeedBack reads that key with false as the default.
        TGPreferences.setBooleanValue("isFeedBack" + id, isfeedback);
    }

    /**
     * 是否调查（普通课程单多选调查）
     * @return
     */
    public static boolean getIsFeedBack(String id) {
        return TGPreferences.getBooleangerValue("isFeedBack" + id, false);
    }


    /**
     * 用户是否同意隐私协议
     *
     * @param agree
     */
    public static void setAgreeProtocol(boolean agree) {
        TGPreferences.setBooleanValue("AgreeProtocol", agree);
    }

    /**
     * 用户是否同意隐私协议
     *
     * @return
     */
    public static boolean isAgreeProtocol() {
        // Read without an explicit default, unlike getIsFeedBack.
        return TGPreferences.getBooleangerValue("AgreeProtocol");
    }

    /**
     * 获取指定位置的公告内容
     */
    public static String getNoticeShowData(int position) {
        // The key is "Notice" plus the position, so position 3 reads "Notice3"; setNoticeShowData
        // writes to the same key.
        return TGPreferences.getStringValue("Notice" + position);
    }

    public static void setNoticeShowData(int position, String data) {
        TGPreferences.setStringValue("Notice" + position, data);
    }

}
