/*
 * Declares the app's server endpoints as a Retrofit interface, each method bound to one relative
 * path with an HTTP verb. Arguments become URL query parameters (@Query), form fields (@Field,
 * allowed only under @FormUrlEncoded), a serialized request object (@Body) or multipart parts
 * (@Part under @Multipart). Each method returns an RxJava 1 Observable that sends the request when
 * subscribed and emits one decoded response. Because TGSubscriber is an rx.Observer, it can
 * subscribe and route that result to a TGOnHttpCallBack. Responses are either beans decoded by the
 * Retrofit instance's converter or plain String bodies left for the caller to parse.
 */
package com.zalvetra.zyysqtk.http;

import com.zalvetra.zyysqtk.bean.request.AddNoteBean;
import com.zalvetra.zyysqtk.bean.request.AddSubjectsRequest;
import com.zalvetra.zyysqtk.bean.request.FeedbackRequest;
import com.zalvetra.zyysqtk.bean.request.LearnRequest;
import com.zalvetra.zyysqtk.bean.request.MobileRequest;
import com.zalvetra.zyysqtk.bean.request.PostNickNameRequest;
import com.zalvetra.zyysqtk.bean.request.SMSLoginRequest;
import com.zalvetra.zyysqtk.bean.request.TiKuTiJiao;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.DirectoryListBean;
import com.zalvetra.zyysqtk.bean.result.ErrorListBean;
import com.zalvetra.zyysqtk.bean.result.FeedbackResult;
import com.zalvetra.zyysqtk.bean.result.FreeClassDetailBean;
import com.zalvetra.zyysqtk.bean.result.FreeClassListBean;
import com.zalvetra.zyysqtk.bean.result.LearnRecordSigle;
import com.zalvetra.zyysqtk.bean.result.LiveClassResult;
import com.zalvetra.zyysqtk.bean.result.LiveTimeBean;
import com.zalvetra.zyysqtk.bean.result.LoginResult;
import com.zalvetra.zyysqtk.bean.result.LunBoBean;
import com.zalvetra.zyysqtk.bean.result.MessageBean;
import com.zalvetra.zyysqtk.bean.result.NoteDetailsBean;
import com.zalvetra.zyysqtk.bean.result.NotesListResult;
import com.zalvetra.zyysqtk.bean.result.NoticeBean;
import com.zalvetra.zyysqtk.bean.result.PaperListBean;
import com.zalvetra.zyysqtk.bean.result.PostNickNameBean;
import com.zalvetra.zyysqtk.bean.result.StudyRecordListBean;
import com.zalvetra.zyysqtk.bean.result.TestReportBean;
import com.zalvetra.zyysqtk.bean.result.TgConfigBean;
import com.zalvetra.zyysqtk.bean.result.TiKuJiXiBean;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBeanOld;
import com.zalvetra.zyysqtk.bean.result.TiKuTiJiaoResult;
import com.zalvetra.zyysqtk.bean.result.UploadFilesBean;
import com.zalvetra.zyysqtk.bean.result.UploadPictureDataResult;
import com.zalvetra.zyysqtk.bean.result.ZuoTiTongJi;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface TGservice {

    //公共接口
    @GET("api/APIService.aspx/")
    Observable<String> getData(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Posts the same method, v and req triple that getData puts in the URL, but as a form-encoded
     * body, so req travels in the request body rather than the URL. Both return the raw response
     * body as a String, leaving parsing to the caller. Retrofit URL-encodes query values and form
     * fields itself, so callers pass req unencoded; encoding it beforehand would encode it twice.
     * A null String argument is left out of the URL or form entirely rather than sent as the text
     * null.
     */
    @FormUrlEncoded
    @POST("api/APIService.aspx/")
    Observable<String> postData(@Field("method") String method, @Field("v") String v, @Field("req") String req);

    //  短信登录或注册
    @POST("UserInfo/Login/LoginOrRegister")
    Observable<LoginResult> SmsLogin(@Body SMSLoginRequest smsLogin);

    /**
     * 用户昵称的更新
     *
     * @param postNickNameRequest
     */
    @POST("api/Users")
    Observable<PostNickNameBean> PostNickName(@Body PostNickNameRequest postNickNameRequest);


    @GET("api/config")
    Observable<TgConfigBean> getConfig();


    /**
     * 账户注销
     *
     * @param UserId 用户id
     */
    @FormUrlEncoded
    @POST("api/AccountCancel")
    Observable<BaseResult> closeAccount(@Field("UserId") int UserId);

    /**
     * OSS上传文件接口
     *
     * @param body
     */
    @Multipart
    @POST("api/uploadFiles")
    Observable<UploadFilesBean> uploadFiles(
            @Part List<MultipartBody.Part> body);


    /**
     * 登录
     *
     * @param name
     * @param pwd
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<LoginResult> login(@Field("userName") String name, @Field("password") String pwd);

    /**
     * 一键登录
     */
    @FormUrlEncoded

    @POST("UserInfo/LoginAuth")
    Observable<LoginResult> oneClickLogin(
            @Field("AppToken") String AppToken,
            @Field("AppId") int AppId,
            @Field("ChannelName") String ChannelName,
            @Field("LikeCLass") int LikeCLass);

    /**
     * 获取短信验证码(登陆和注册)
     *
     * @param phone
     * @param type
     */
    @FormUrlEncoded
    @POST("UserInfo/SMSLogin")
    Observable<BaseResult> postSmsCode(@Field("Mobile") String phone, @Field("Type") int type);

    /**
     * 获取直播时间
     *
     * @param IsContainsCC
     */
    @GET("architecture/liveTime")
    Observable<LiveTimeBean> getLiveTime(@Query("IsContainsCC") int IsContainsCC);



    /**
     * 获取直播间的清晰度
     *
     * @param liveID
     */
    @GET("api/LiveClassMultiple")
    Observable<String> getLiveMultiple(@Query("liveID") String liveID);

    /**
     * 获取试卷list
     */
    @GET("api/paperList")
    Observable<PaperListBean> getPaperList(@Query("specialID") int SpecialID, @Query("parentSpecialID") int parentSpecialID,
                                           @Query("pageSize") int pagesize, @Query("pageIndex") int pageIndex, @Query("userId") int userId);

    /**
     * 获取个人错题本
     */
    @GET("architecture/myWrongProblem")
    Observable<ErrorListBean> getMyWrongProblem(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("directoryId") int directoryId,
                                                @Query("userId") int userId, @Query("typeId") int typeId);

    /**
     * 获取搜索结果
     */
    @GET("api/SearchResult")
    Observable<TiKuKaoShiBeanOld> getSearchDate(@Query("pageSize") int pageSize, @Query("pageindex") int pageindex, @Query("userid") int userid,
                                                @Query("text") String text, @Query("directoryId") int directoryId);

    /**
     * 获取已做试卷
     */
    @GET("api/donePaper")
    Observable<ErrorListBean> getMyCollectPaper(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("DirectoryID") int directoryId,
                                                @Query("userId") int userId, @Query("doType") int doType);

    /**
     * 获取轮播图
     */
    @GET("api/appbanner")
    Observable<LunBoBean> getLunBo(@Query("DirectoryId") int DirectoryId, @Query("Tag") String Tag);

    /**
     * 获取消息列表
     */
    @GET("api/notice")
    Observable<MessageBean> getMessageList(@Query("userId") int userId, @Query("appId") int appId, @Query("pageSize") int pageSize,
                                               @Query("pageIndex") int pageIndex);

    /**
     * 获取弹窗通知
     */
    @GET("api/popNotice")
    Observable<NoticeBean> popNotice(@Query("appId") int appId);

    /**
     * 根据AppId获取目录列表
     */
    @GET("SupervisingEngineer/Supervising")
    Observable<DirectoryListBean> getDirectory(@Query("AppId") int AppId);

    /**
     * 考试提交
     */
    @POST("architecture/submitProblem")
    Observable<TiKuTiJiaoResult> tikuSubmit(@Body TiKuTiJiao info);

    /*
     *请求自由听课列表
     * */
    @GET("/HomePage/HomeAudition")
    Observable<FreeClassListBean> getFreeClassBean(@Query("DirectoryId") int DirectoryId,
                                                   @Query("Level") int Level,
                                                   @Query("PageIndex") int PageIndex,
                                                   @Query("PageSize") int PageSize,
                                                   @Query("appId") int appId);

    /*
     *自由听课详情
     * */
    @GET("SkyTurtleClass/GetDianBoDetail")
    Observable<FreeClassDetailBean> getFreeClassDetail(@Query("ClassId") int ClassId,
                                                       @Query("UserTableId") int UserTableId,
                                                       @Query("DirectoryId") int DirectoryId);

    /**
     * 获取公开课列表
     */
    @GET("api/LiveClassList")
    Observable<LiveClassResult> getOpenClassList(@Query("UserId") int UserId, @Query("IsMyClass") int IsMyClass, @Query("DirectoryId") int DirectoryId,
                                                 @Query("IsContainsCC") int IsContainsCC);


    /**
     * 获取试卷题目
     */
    @GET("architecture/paperSubjects")
    Observable<TiKuKaoShiBean> getPaperProblem(@Query("userId") int userId, @Query("paperId") int paperId, @Query("IsContinue") int IsContinue);

    /**
     * 获取刷题题目
     */
    @GET("architecture/brushProblem")
    Observable<TiKuKaoShiBean> getBrushProblem(@Query("deviceId") String deviceId, @Query("userId") int userId, @Query("directoryId") int directoryId);


    /**
     * 获取错题
     */
    @GET("architecture/brushWrongProblem")
    Observable<TiKuKaoShiBean> getWrongProblem(@Query("directoryId") int directoryId, @Query("userId") int userId, @Query("paperId") int paperId, @Query("typeId") int typeId);

    /**
     * 获取测试报告
     */
    @GET("architecture/report")
    Observable<TestReportBean> getTestReport(@Query("deviceId") String deviceId, @Query("reportID") String reportID,
                                             @Query("directoryId") int directoryId, @Query("typeId") int typeId, @Query("userId") int userId);


    /**
     * 获取收藏练习解析
     *
     * @param paperId
     * @param userId
     * @param typeId
     */
    @GET("architecture/subjectsCollection")
    Observable<TiKuJiXiBean> getShouCang(@Query("paperId") int paperId, @Query("userId") int userId, @Query("typeId") int typeId);


    /**
     * 获取学习记录
     */
    @GET("architecture/studyRecord")
    Observable<StudyRecordListBean> getStudyRecord(@Query("deviceId") String deviceId, @Query("directoryId") int directoryId, @Query("userId") int userId,
                                                   @Query("typeId") int typeId);

    /**
     * 做题统计
     */
    @GET("architecture/dostatistics")
    Observable<ZuoTiTongJi> getTongji(@Query("userId") int userId, @Query("directoryId") int directoryId);

    /**
     * 报错接口
     *
     * @param UserID   用户ID
     * @param UserName 用户名
     * @param SbjId    题目ID
     * @param SbjType  题目类型
     * @param Scope    报错位置
     * @param Describe 报错内容
     */
    @GET("ZalveTraClassApp/SpecialExam")
    Observable<BaseResult> correctExam(@Query("UserID") int UserID, @Query("UserName") String UserName,
                                       @Query("SbjId") int SbjId, @Query("SbjType") int SbjType,
                                       @Query("Scope") String Scope, @Query("Describe") String Describe);

    /**
     * 获取学习记录单条数据
     */
    @GET("XueXi/Learn")
    Observable<LearnRecordSigle> getLearningRecoord(@Query("userId") int userId, @Query("lessonId") int lesssonId);


    /**
     * 提交学习记录
     */
    @POST("XueXi/Learn")
    Observable<BaseResult> postLearningRecord(@Body LearnRequest info);

    /**
     * 用户反馈提交
     */
    @POST("SkyTurtleClass/AppFeedback")
    Observable<BaseResult> postAppFeedback(@Body FeedbackRequest info);

    /**
     * 提交直播间用户手机号
     */
    @POST("api/LiveRoom")
    Observable<String> sendUserPhone(@Body MobileRequest mobile);

    /**
     * 获取笔记列表
     */
    @GET("Pharmacist/myNotelist")
    Observable<NotesListResult> getNoteList(@Query("userId") int userId, @Query("pageSize") int pageSize, @Query("pageIndex") int PageIndex);

    /**
     * 获取反馈数据
     */
    @GET("SkyTurtleClass/GetWhetherFeedback")
    Observable<FeedbackResult> getFeedbackResult(@Query("Mobile") String Mobile, @Query("ClassId") int ClassId, @Query("ClassType") int ClassType);

    /**
     * 删除笔记
     */
    @GET("Pharmacist/DelNote")
    Observable<BaseResult> delNote(@Query("NoteId") int NoteId);


    /**
     * 添加笔记
     */
    @POST("Pharmacist/AddNote")
    Observable<BaseResult> addNote(@Body AddNoteBean info);

    /**
     * 添加收藏
     */

    @POST("architecture/addSubjectsCollection")
    Observable<BaseResult> addCollection(@Body AddSubjectsRequest info);

    /**
     * 获取笔记详細信息
     */
    @GET("Pharmacist/NoteDetails")
    Observable<NoteDetailsBean> getNoteDetails(@Query("UserID") int UserID, @Query("SbiId") int SbiId);

    /**
     * 图片上传
     */
    @Multipart
    @POST("api/Upload")
    Observable<UploadPictureDataResult> postUploadPicture(@Query("UserId") int userId, @Query("opType") int opType, @Part MultipartBody.Part image);


    /**
     * Mixes String and int identifiers: reportID and deviceId are Strings and are omitted when
     * null, while userId, typeId, IsWhole and directoryId are ints and are always sent. Retrofit
     * appends query values in signature order under their annotated names. For example, reportID
     * r1, userId 5, typeId 2, IsWhole 1, directoryId 3 and a null deviceId give
     * architecture/wrongAnalysis?reportID=r1&userId=5&typeId=2&IsWhole=1&directoryId=3. The
     * response decodes into the same TiKuJiXiBean type as getShouCang.
     */
    @GET("architecture/wrongAnalysis")
    Observable<TiKuJiXiBean> getWrongSubjectsExplain(@Query("reportID") String reportID, @Query("userId") int userId, @Query("typeId") int typeId,
                                                     @Query("IsWhole") int IsWhole, @Query("directoryId") int directoryId, @Query("deviceId") String deviceId);

}
