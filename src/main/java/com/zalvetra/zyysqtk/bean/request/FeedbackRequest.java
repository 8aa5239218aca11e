/*
 * Feedback payload for a class: type, id, name, teacher rating and text. The user's phone and nick
 * name are copied from TGConfig at construction. The constants are class-type codes 5, 6 and
 * FEEDBACK_LUBO as 7.
 */
package com.zalvetra.zyysqtk.bean.request;

import com.zalvetra.zyysqtk.utils.TGConfig;

public class FeedbackRequest {
    public static final int FEEDBACK_LIVE = 5;//直播反馈
    public static final int FEEDBACK_LIVE_BACK = 6;//直播回放反馈
    public static final int FEEDBACK_LUBO = 7;

    private String UserName;
    private String NickName;
    private int ClassType;
    private int ClassId;
    private String ClassName;
    private int TeaEvaluate;
    private String FeedbackContent;

    public FeedbackRequest(int classType, int classId, String className, int teaEvaluate, String feedbackContent) {
        ClassType = classType;
        ClassId = classId;
        ClassName = className;
        TeaEvaluate = teaEvaluate;
        FeedbackContent = feedbackContent;
        // UserName is filled from the phone number, not from a separate name field.
        UserName = TGConfig.getUserPhone();
        NickName = TGConfig.getNickName();
    }

}
