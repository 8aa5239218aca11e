/*
 * Holds the analytics event names for the navigation tabs, the home-page entries and the find-page
 * tags. Each name's value equals its identifier. initStatistics configures the MobclickAgent
 * analytics SDK.
 */
package com.zalvetra.zyysqtk.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Des     :统计工具类
 */
public class StatisticsUtils {
    private static final String TAG = "StatisticsUtils";

    //主界面
    public static final String navigation_HOME = "navigation_HOME";
    //查找界面
    public static final String navigation_FIND = "navigation_FIND";
    //我的界面
    public static final String navigation_MINE = "navigation_MINE";




    /**
     * 首页--自定义事件- 智能练习
     */
    public static final String HOME_ZHINENGLIANXI = "HOME_ZHINENGLIANXI";

    /**
     * 首页--自定义事件- 章节联系
     */
    public static final String HOME_ZHANGJIELIANXI = "HOME_ZHANGJIELIANXI";

    /**
     * 首页--自定义事件- 真题模考
     */
    public static final String HOME_ZHENTIMOKAO = "HOME_ZHENTIMOKAO";

    /**
     * 首页--自定义事件- 搜索
     */
    public static final String HOME_SOUSUO = "HOME_SOUSUO";

    /**
     * 首页--自定义事件- 做题记录
     */
    public static final String HOME_ZUOTIJILU = "HOME_ZUOTIJILU";

    /**
     * 首页--自定义事件- 做错的题
     */
    public static final String HOME_ZUOCUODETI = "HOME_ZUOCUODETI";

    /**
     * 首页--自定义事件- 收藏的题
     */
    public static final String HOME_SHOUCANGDETI = "HOME_SHOUCANGDETI";

    /**
     * 首页--自定义事件- 学习报告
     */
    public static final String HOME_XUEXIBAOGAO = "HOME_XUEXIBAOGAO";

    /**
     * 首页--自定义事件- 我的笔记
     */
    public static final String HOME_WODEBIJI = "HOME_WODEBIJI";





    /**
     * 发现界面--自定义事件
     */
    /**
     * 发现页中“学习评估”标签
     */
    public static final String FIND_LearningAssessment = "FIND_LearningAssessment";
    /**
     * 发现页中“在线公开课”标签
     */
    public static final String FIND_LiveOpenClass = "FIND_LiveOpenClass";
    /**
     * 发现页中“我的专属顾问”标签
     */
    public static final String FIND_WODEZHUANSHUGUWEN = "FIND_WODEZHUANSHUGUWEN";



    /**
     * is_debug goes straight to the SDK's debug mode; context is used only to set the scenario
     * type.
     */
    public static void initStatistics(boolean is_debug, Context context){
        //初始化统计工具类
        MobclickAgent.setDebugMode(is_debug);
        // AUTO page mode lets the SDK record page views by itself instead of needing calls per
        // page.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // SDK 提供端上加密功能，可以选择是否加密
        MobclickAgent.enableEncrypt(true);
        // 收集异常日志
        MobclickAgent.setCatchUncaughtExceptions(true);

        // Sets the normal scenario type for this context, after encryption and crash capture have
        // been switched on.
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }


}
