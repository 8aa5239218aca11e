/*
 * Stand-in back end of the app (the real one can't be had): the endpoints of the stub server.
 * One method per TGservice endpoint and per old-gateway method; each reply is computed from the
 * Store and the request, with the JSON keys the app's beans read.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store.Entry;
import stubserver.Store.Exam;
import stubserver.Store.Explain;
import stubserver.Store.Feedback;
import stubserver.Store.FreeClass;
import stubserver.Store.Learn;
import stubserver.Store.Lesson;
import stubserver.Store.Live;
import stubserver.Store.Mark;
import stubserver.Store.Note;
import stubserver.Store.Notice;
import stubserver.Store.Paper;
import stubserver.Store.Question;
import stubserver.Store.Report;
import stubserver.Store.User;

/**
 * 替身后台的各个接口。MsgCode："001" 成功，"002" 无数据，"100" 登录过期（不认识的用户或 AuthKey），
 * "103" 短信发送失败，"104" 手机号已注册，"105" 手机号未注册，"003" 其它错误（看 ErrMsg）。
 */
class Api {
    private final Store s;

    Api(Store store) {
        this.s = store;
    }

    // ---------- 回复的小工具 ----------

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object item : (List<?>) v) {
                a.add(json(item));
            }
            return a;
        }
        JsonObject box = new JsonObject();
        if (v instanceof Number) {
            box.addProperty("v", (Number) v);
        } else if (v instanceof Boolean) {
            box.addProperty("v", (Boolean) v);
        } else {
            box.addProperty("v", v.toString());
        }
        return box.get("v");
    }

    static JsonObject reply(String code, String msg, Object... kv) {
        JsonObject o = obj("MsgCode", code, "ErrMsg", msg, "MsgContent", msg);
        JsonObject more = obj(kv);
        for (Map.Entry<String, JsonElement> e : more.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    static JsonObject ok(Object... kv) {
        return reply("001", "", kv);
    }

    static JsonObject fail(String msg) {
        return reply("003", msg);
    }

    static JsonObject expired() {
        return reply("100", "登录已过期，请重新登录");
    }

    /** 分页列表；空表为 "002"（仍带空的 Info） */
    static JsonObject paged(List<JsonObject> all, int pageIndex, int pageSize, String empty) {
        int size = pageSize > 0 ? pageSize : Math.max(all.size(), 1);
        int index = Math.max(pageIndex, 1);
        int from = Math.min((index - 1) * size, all.size());
        List<JsonObject> page = all.subList(from, Math.min(from + size, all.size()));
        return reply(all.isEmpty() ? "002" : "001", all.isEmpty() ? empty : "",
                "PageIndex", index, "PageSize", size, "PageCount", (all.size() + size - 1) / size,
                "TotalCount", all.size(), "Info", new ArrayList<>(page));
    }

    /** 不认识的用户 id 为 null（id 0 也是） */
    private User user(int id) {
        return s.users.get(id);
    }

    // ---------- 老站点网关 api/APIService.aspx/ ----------

    Object gateway(StubServer.Req r) {
        JsonObject req;
        try {
            req = JsonParser.parseString(r.str("req") == null ? "{}" : r.str("req")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("req 不是 JSON 对象");
        }
        JsonObject reply = (JsonObject) gatewayMethod(r.str("method") == null ? "" : r.str("method"), req);
        if (!"001".equals(reply.get("MsgCode").getAsString())) {
            // 旧网关以小写 errMsg 报告失败
            reply.addProperty("errMsg", reply.get("ErrMsg").getAsString());
        }
        return reply;
    }

    private Object gatewayMethod(String method, JsonObject req) {
        switch (method) {
            case "Android.Auth.JiaoYanMa":
                return checkCode(req);
            case "Android.Auth.Register":
                return register(req);
            case "Android.Users.UpdateUserPwd":
                return updatePassword(req);
            case "Android.Users.AppEdition":
                return appEdition(req);
            case "Android.Product.SubmitCosumerSuggestion":
                return suggestion(req);
            case "Android.SpecialExam.SubmitExamPaperExercise":
                return handInPaper(req);
            default:
                return fail("未知的方法 " + method);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------- 账号 ----------

    /** UserInfo/SMSLogin：Type 3 注册、1 找回密码、4 短信登录 */
    Object sendSms(StubServer.Req r) {
        String phone = r.str("Mobile");
        int type = r.num("Type");
        if (!Store.isPhone(phone)) {
            return reply("103", "请输入正确的手机号");
        }
        User u = s.userByPhone(phone);
        if (type == 3 && u != null) {
            return reply("104", "该手机号已注册");
        }
        if (type == 1 && u == null) {
            return reply("105", "该手机号不存在，是否注册");
        }
        if (type != 1 && type != 3 && type != 4) {
            return reply("103", "不支持的短信类型");
        }
        s.sendSms(phone);
        return reply("001", "验证码已发送");
    }

    /** Android.Auth.JiaoYanMa */
    private Object checkCode(JsonObject req) {
        String phone = str(req, "UserName");
        String code = s.smsCodes.get(phone);
        if (code == null || !code.equals(str(req, "Code"))) {
            return fail("验证码错误");
        }
        s.smsCodes.remove(phone);
        return reply("001", "验证成功", "Code", code);
    }

    /** Android.Auth.Register */
    private Object register(JsonObject req) {
        String phone = str(req, "UserName");
        String password = str(req, "Password");
        if (!Store.isPhone(phone)) {
            return fail("请输入正确的手机号");
        }
        if (s.userByPhone(phone) != null) {
            return reply("104", "该手机号已注册");
        }
        if (password.length() < 6 || password.length() > 16) {
            return fail("密码长度为6-16位");
        }
        User u = s.addUser(phone, password);
        return reply("001", "注册成功", "UserTableId", String.valueOf(u.id), "UserId", String.valueOf(u.id),
                "AuthKey", s.newSession(u), "NickName", u.nickName);
    }

    /** Android.Users.UpdateUserPwd */
    private Object updatePassword(JsonObject req) {
        User u = s.userByPhone(str(req, "Mobile"));
        String password = str(req, "NewPwd");
        if (u == null) {
            return reply("105", "该手机号不存在");
        }
        if (!password.equals(str(req, "ConfirmPwd"))) {
            return fail("两次输入的密码不一致");
        }
        if (password.length() < 6 || password.length() > 16) {
            return fail("密码长度为6-16位");
        }
        u.password = password;
        return reply("001", "修改成功");
    }

    private JsonObject loginResult(User u) {
        return reply("001", "登录成功", "Info", obj("UserTableId", String.valueOf(u.id), "UserId", String.valueOf(u.id),
                "AuthKey", s.newSession(u), "NickName", u.nickName, "IsVIP", 0, "ImgUrl", s.url(u.img), "Mobile", u.phone));
    }

    /** api/login */
    Object login(StubServer.Req r) {
        User u = s.userByPhone(r.str("userName"));
        if (u == null || u.password == null || !u.password.equals(r.str("password"))) {
            return fail("账号或密码错误");
        }
        return loginResult(u);
    }

    /** UserInfo/Login/LoginOrRegister：短信验证码登录，新手机号直接注册 */
    Object smsLogin(StubServer.Req r) {
        String phone = str(r.json, "UserName");
        String code = s.smsCodes.get(phone);
        if (code == null || !code.equals(str(r.json, "AuthCode"))) {
            return fail("验证码错误");
        }
        s.smsCodes.remove(phone);
        User u = s.userByPhone(phone);
        return loginResult(u != null ? u : s.addUser(phone, null));
    }

    /** UserInfo/LoginAuth：一键登录，token 对应种子数据里的手机号 */
    Object oneClickLogin(StubServer.Req r) {
        String phone = s.seed.tokens.get(r.str("AppToken"));
        if (phone == null) {
            return fail("一键登录失败，请使用其他方式登录");
        }
        User u = s.userByPhone(phone);
        return loginResult(u != null ? u : s.addUser(phone, null));
    }

    /** api/Users：改昵称 */
    Object nickName(StubServer.Req r) {
        User u = user(num(r.json, "UserId"));
        String name = str(r.json, "NickName");
        if (u == null) {
            return expired();
        }
        if (name.isEmpty() || name.length() > 20) {
            return fail("昵称为1-20个字");
        }
        u.nickName = name;
        return reply("001", "修改成功", "Info", obj("NickName", name));
    }

    /** api/Upload：头像上传，文件留在服务器上，回复其地址 */
    Object avatar(StubServer.Req r) {
        User u = user(r.num("UserId"));
        if (u == null) {
            return expired();
        }
        StubServer.Part part = r.parts.isEmpty() ? null : r.parts.get(0);
        if (part == null || part.data.length == 0) {
            return fail("请选择图片");
        }
        u.img = keepFile("files/avatar/" + u.id + "-", part);
        return reply("001", "上传成功", "Info", s.url(u.img));
    }

    private String keepFile(String prefix, StubServer.Part part) {
        String name = part.fileName == null ? "" : part.fileName;
        int dot = name.lastIndexOf('.');
        String path = prefix + s.nextId++ + (dot >= 0 ? name.substring(dot).toLowerCase() : ".png");
        s.files.put(path, part.data);
        return path;
    }

    /** api/AccountCancel */
    Object closeAccount(StubServer.Req r) {
        User u = user(r.num("UserId"));
        if (u == null) {
            return expired();
        }
        s.removeUser(u);
        return reply("001", "账号已注销");
    }

    /** Android.Users.AppEdition：请求的版本比商店里的旧时 IsUpdate=1 */
    private Object appEdition(JsonObject req) {
        String latest = s.seed.app.edition;
        boolean older = compareVersions(str(req, "Edition"), latest) < 0;
        return reply("001", "", "IsUpdate", older ? 1 : 0, "Edition", latest, "DownloadUrl", s.url(s.seed.app.downloadPage),
                "Contents", s.seed.app.contents, "FileSize", s.seed.app.fileSize,
                "Mandatoryupdating", s.seed.app.mandatory, "Info", "");
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] v, int i) {
        try {
            return i < v.length ? Integer.parseInt(v[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Android.Product.SubmitCosumerSuggestion：意见反馈 */
    private Object suggestion(JsonObject req) {
        if (str(req, "Content").isEmpty()) {
            return fail("请填写反馈内容");
        }
        s.keep("suggestion", req);
        return reply("001", "提交成功");
    }

    // ---------- 首页、考试 ----------

    /** api/config：CDN 地址即本服务器 */
    Object config(StubServer.Req r) {
        return ok("Info", obj("aliCdn", s.baseUrl, "downLoad", s.url(s.seed.app.downloadPage)));
    }

    /** SupervisingEngineer/Supervising：考试（一级）和科目（二级） */
    Object directory(StubServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (Exam e : s.seed.exams) {
            List<JsonObject> subs = new ArrayList<>();
            for (Exam sub : e.subs) {
                subs.add(obj("DirectoryID", sub.id, "DirectoryName", sub.name, "selecd", false, "Sub", new ArrayList<>()));
            }
            list.add(obj("DirectoryID", e.id, "DirectoryName", e.name, "selecd", false, "Sub", subs));
        }
        return ok("Info", list);
    }

    /** api/appbanner */
    Object banners(StubServer.Req r) {
        int dir = r.num("DirectoryId");
        String tag = r.str("Tag");
        List<JsonObject> list = new ArrayList<>();
        for (Store.Banner b : s.seed.banners) {
            if ((b.directoryId == 0 || b.directoryId == dir) && (tag == null || tag.equals(b.tag))) {
                list.add(obj("NewTitle", b.title, "NewSrc", s.url(b.src), "NewImage", s.url(b.image),
                        "LinkType", b.linkType, "IsShare", b.isShare, "ActivityId", 0));
            }
        }
        return paged(list, 1, 0, "暂无数据");
    }

    /** architecture/dostatistics：该科目下已交卷的题目统计 */
    Object statistics(StubServer.Req r) {
        User u = user(r.num("userId"));
        if (u == null) {
            return expired();
        }
        int dir = r.num("directoryId"), total = 0, right = 0;
        String owner = Store.owner(u.id, null);
        for (Report rep : s.reports.values()) {
            if (rep.owner.equals(owner) && rep.saveStatus == 1 && rep.directoryId == dir) {
                for (int id : rep.tops) {
                    int j = Store.judge(s.questions.get(id), rep.entries);
                    total += j != 0 ? 1 : 0;
                    right += j == 1 ? 1 : 0;
                }
            }
        }
        int rate = total == 0 ? 0 : Math.round(right * 100f / total);
        return ok("Info", obj("TotoalNum", String.valueOf(total), "CorrectNum", String.valueOf(right),
                "Rate", String.valueOf(rate), "Expected", String.valueOf(Math.round(rate * 1.2f))));
    }

    /** HomePage/HomeAudition：该科目（或该考试各科目）的免费课 */
    Object freeClasses(StubServer.Req r) {
        int dir = r.num("DirectoryId");
        Exam exam = s.directories.get(dir);
        List<JsonObject> list = new ArrayList<>();
        for (FreeClass c : s.seed.freeClasses) {
            boolean in = c.directoryIds.contains(dir);
            for (Exam sub : exam == null ? Collections.<Exam>emptyList() : exam.subs) {
                in |= c.directoryIds.contains(sub.id);
            }
            if (in) {
                Exam d = s.directories.get(c.directoryIds.get(0));
                list.add(obj("ClassId", c.id, "ClassName", c.name, "ClassImg", s.url(c.img), "ClassShowType", c.showType,
                        "LearnCount", learnCount(c), "ExamId", d == null ? 0 : d.id, "ExamName", d == null ? "" : d.name,
                        "ImagePath", Collections.singletonList(s.url(c.img))));
            }
        }
        return paged(list, r.num("PageIndex"), r.num("PageSize"), "暂无课程");
    }

    /** 种子里的人数加上在本服务器上学过的用户数 */
    private int learnCount(FreeClass c) {
        List<String> learners = new ArrayList<>();
        for (Map.Entry<String, Learn> e : s.learns.entrySet()) {
            for (Lesson l : c.lessons) {
                String who = e.getKey().split("/")[0];
                if (e.getValue().lessonId == l.id && !learners.contains(who)) {
                    learners.add(who);
                }
            }
        }
        return c.learnCount + learners.size();
    }

    /** api/popNotice：最新的弹窗通知 */
    Object popNotice(StubServer.Req r) {
        for (Notice n : s.seed.notices) {
            if (n.pop) {
                return ok("Info", obj("NoticeId", n.id, "NoticeTitle", n.title, "Content", n.content));
            }
        }
        return reply("002", "暂无通知");
    }

    /** api/notice：公共通知加上发给该用户的消息 */
    Object messages(StubServer.Req r) {
        int userId = r.num("userId");
        if (userId != 0 && user(userId) == null) {
            return expired();
        }
        List<JsonObject> list = new ArrayList<>();
        for (Notice n : s.seed.notices) {
            if (n.userId == 0 || n.userId == userId) {
                list.add(obj("NoticeId", n.id, "NoticeTitle", n.title, "NoticeType", n.type, "CreateTime", n.time,
                        "Content", n.content));
            }
        }
        return paged(list, r.num("pageIndex"), r.num("pageSize"), "暂无消息");
    }

    /** architecture/liveTime：“正在直播”或下一场直播的时间 */
    Object liveTime(StubServer.Req r) {
        long now = System.currentTimeMillis();
        Live next = null;
        for (Live l : lives(0, r.num("IsContainsCC"))) {
            if (l.state(now) == 1) {
                return ok("Info", "正在直播");
            }
            if (l.state(now) == 2 && (next == null || l.start < next.start)) {
                next = l;
            }
        }
        return ok("Info", next == null ? "暂无直播" : Store.time(next.start).substring(5) + " 开播");
    }

    private List<Live> lives(int directoryId, int withCC) {
        List<Live> list = new ArrayList<>();
        for (Live l : s.seed.lives) {
            if ((directoryId == 0 || l.directoryId == directoryId) && (withCC == 1 || l.typeLiveId != 4)) {
                list.add(l);
            }
        }
        return list;
    }

    // ---------- 练习 ----------

    private List<JsonObject> explains(Question q) {
        List<JsonObject> list = new ArrayList<>();
        if (q.explains != null) {
            for (Explain e : q.explains) {
                List<JsonObject> imgs = new ArrayList<>();
                for (String img : e.images) {
                    imgs.add(obj("Src", s.url(img), "Width", 400, "Height", 240));
                }
                list.add(obj("ExplainTitle", e.title, "ExplainContent", e.content, "FullExplainImg", imgs));
            }
        } else {
            if (q.explain != null) {
                list.add(obj("ExplainTitle", "答案解析", "ExplainContent", q.explain, "FullExplainImg", new ArrayList<>()));
            }
            if (q.point != null) {
                list.add(obj("ExplainTitle", "考点", "ExplainContent", q.point, "FullExplainImg", new ArrayList<>()));
            }
        }
        return list;
    }

    /**
     * 一道题，键与 TiKuKaoShiBean / TiKuJiXiBean 的题目相同。answers 为要带回的作答（可为 null），
     * review 时再给出 IsCorrect（1 对，2 错，0 未答）。
     */
    JsonObject question(Question q, int no, String owner, Map<Integer, Entry> answers, boolean review) {
        Entry e = answers == null ? null : answers.get(q.id);
        List<JsonObject> children = new ArrayList<>();
        for (int i = 0; i < q.children.size(); i++) {
            children.add(question(q.children.get(i), i, owner, answers, review));
        }
        JsonObject o = obj("NO", no, "SbjId", q.id, "SbjType", q.type, "SbjTypeName", q.typeName,
                "SbjContent", q.content, "RightAnswer", q.answer == null ? "" : q.answer,
                "Explain", q.explain == null ? "" : q.explain, "ExplainPoint", q.point == null ? "" : q.point,
                "Score", q.score, "UseTime", e == null ? 0 : e.useTime, "ReplyAnswer", e == null ? "" : e.reply,
                "CorrectRate", s.correctRate(q), "IsCollect", q.parent == null && s.isFavourite(owner, q.id) ? 1 : 0,
                "FullImg", q.image == null ? new ArrayList<>()
                        : Collections.singletonList(obj("Src", s.url(q.image), "Width", 400, "Height", 240)),
                "LstImgExplain", new ArrayList<>(), "LstExplain", explains(q),
                "LstSubjectOptions", q.options, "LstTExamSubjects", children);
        if (review) {
            o.addProperty("IsCorrect", Store.judge(q, answers));
        }
        return o;
    }

    private JsonObject questionList(String code, Object... kv) {
        return reply(code, "002".equals(code) ? "暂无试题" : "", "Info", obj(kv));
    }

    private List<JsonObject> questions(List<Integer> ids, String owner, Map<Integer, Entry> answers, boolean review) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : ids) {
            list.add(question(s.questions.get(id), list.size(), owner, answers, review));
        }
        return list;
    }

    /** api/paperList：试卷及该用户的状态 */
    Object paperList(StubServer.Req r) {
        User u = user(r.num("userId"));
        if (u == null) {
            return expired();
        }
        String[] texts = {"开始做题", "继续做题", "交卷", "重新做题"};
        List<JsonObject> list = new ArrayList<>();
        for (Paper p : s.papers.values()) {
            if (p.specialId == r.num("specialID") && p.directoryId == r.num("parentSpecialID")) {
                int state = s.paperState(Store.owner(u.id, null), p);
                list.add(obj("paperId", p.id, "paperTitle", p.title, "btnStatus", state, "btnText", texts[state],
                        "downUrl", "", "degree", p.degree, "IsFree", true));
            }
        }
        return paged(list, r.num("pageIndex"), r.num("pageSize"), "暂无考题");
    }

    /** architecture/paperSubjects：试卷的题目，IsContinue=1 时带回保存的作答 */
    Object paperSubjects(StubServer.Req r) {
        User u = user(r.num("userId"));
        if (u == null) {
            return expired();
        }
        Paper p = s.papers.get(r.num("paperId"));
        if (p == null) {
            return fail("试卷不存在");
        }
        String owner = Store.owner(u.id, null);
        Report open = r.num("IsContinue") == 1 ? s.openReport(owner, p.id) : null;
        Map<Integer, Entry> answers = open == null ? null : open.entries;
        return questionList(p.questions.isEmpty() ? "002" : "001", "PaperID", p.id, "PaperName", p.title,
                "ESubjectId", p.directoryId, "TotalUseTime", String.valueOf(open == null ? 0 : open.useTime),
                "ReportID", open == null ? "" : open.id, "OperateStatus", open == null ? 0 : 1, "AllowTest", 1,
                "LstTExamSubjects", questions(p.questions, owner, answers, false));
    }

    /** architecture/brushProblem：从该科目的题里随机抽题；未登录时按设备记 */
    Object brushProblem(StubServer.Req r) {
        int userId = r.num("userId");
        if (userId != 0 && user(userId) == null) {
            return expired();
        }
        int dir = r.num("directoryId");
        List<Question> pool = s.questionsOf(dir);
        Collections.shuffle(pool, s.random);
        List<Integer> ids = new ArrayList<>();
        for (Question q : pool.subList(0, Math.min(10, pool.size()))) {
            ids.add(q.id);
        }
        return questionList(ids.isEmpty() ? "002" : "001", "PaperID", dir, "PaperName", s.groupTitle(1, dir),
                "ESubjectId", dir, "TotalUseTime", "0", "ReportID", "", "OperateStatus", 0, "AllowTest", 1,
                "LstTExamSubjects", questions(ids, Store.owner(userId, r.str("deviceId")), null, false));
    }

    /**
     * architecture/submitProblem：SaveStatus 0 保存（试卷可继续），1 交卷并判分。
     * TypeId 0 试卷，1 智能练习（PaperID 为科目），2 错题重做（总是判分；重做对的移出错题本）。
     * 回复 Info 为报告 id。
     */
    Object submit(StubServer.Req r) {
        JsonObject b = r.json;
        int userId = num(b, "UserID"), typeId = num(b, "TypeId"), paperId = num(b, "PaperID");
        if (userId != 0 ? user(userId) == null : typeId != 1) {
            return expired();
        }
        String owner = Store.owner(userId, str(b, "DeviceId"));
        Paper paper = s.papers.get(paperId);
        if (typeId == 0 && paper == null) {
            return fail("试卷不存在");
        }
        Report rep = typeId == 0 ? s.openReport(owner, paperId) : null;
        if (rep == null) {
            rep = s.newReport(owner, typeId, paperId);
        }
        rep.entries.clear();
        rep.tops.clear();
        JsonArray list = b.has("LstTExamSubjects") && b.get("LstTExamSubjects").isJsonArray()
                ? b.getAsJsonArray("LstTExamSubjects") : new JsonArray();
        Map<Integer, Integer> order = new LinkedHashMap<>();
        for (JsonElement el : list) {
            JsonObject a = el.getAsJsonObject();
            Question top = s.top(num(a, "SbjId"));
            if (top == null) {
                continue;
            }
            Entry e = new Entry();
            e.sbjId = num(a, "SbjId");
            e.defineNo = num(a, "DefineNO");
            e.reply = str(a, "ReplyAnswer");
            e.useTime = num(a, "UseTime");
            rep.entries.put(e.sbjId, e);
            if (!order.containsKey(top.id)) {
                order.put(top.id, e.defineNo);
            }
        }
        if (paper != null && typeId == 0) {
            rep.tops.addAll(paper.questions);
        } else {
            List<Map.Entry<Integer, Integer>> sorted = new ArrayList<>(order.entrySet());
            Collections.sort(sorted, (x, y) -> x.getValue() - y.getValue());
            for (Map.Entry<Integer, Integer> e : sorted) {
                rep.tops.add(e.getKey());
            }
        }
        if (rep.tops.isEmpty()) {
            s.reports.remove(rep.id);
            return fail("没有作答记录");
        }
        rep.title = paper != null ? (typeId == 2 ? "错题重做·" : "") + paper.title
                : (typeId == 2 ? "错题重做·" : "") + s.groupTitle(1, paperId);
        rep.directoryId = paper != null ? paper.directoryId : num(b, "ESubjectId") != 0 ? num(b, "ESubjectId") : paperId;
        rep.useTime = num(b, "TotalUseTime");
        if (num(b, "SaveStatus") == 1 || typeId == 2) {
            s.handIn(rep);
        } else {
            rep.time = System.currentTimeMillis();
        }
        return reply("001", rep.saveStatus == 1 ? "交卷成功" : "保存成功", "Info", rep.id);
    }

    /** Android.SpecialExam.SubmitExamPaperExercise：从试卷列表交卷（交保存过的作答） */
    private Object handInPaper(JsonObject req) {
        Integer userId = s.sessions.get(str(req, "UserAuthKey"));
        if (userId == null || !str(req, "UserID").equals(String.valueOf(userId))) {
            return expired();
        }
        Report open = s.openReport(Store.owner(userId, null), num(req, "PaperID"));
        if (open == null) {
            return fail("没有可交卷的记录");
        }
        s.handIn(open);
        return reply("001", "交卷成功", "ExtData", open.id, "ListContainer", new ArrayList<>());
    }

    /** 按报告 id 找该用户的报告；null 时 problem 里是要回的错误 */
    private Report report(StubServer.Req r, JsonObject[] problem) {
        int userId = r.num("userId");
        if (userId != 0 && user(userId) == null) {
            problem[0] = expired();
            return null;
        }
        Report rep = s.reports.get(r.str("reportID"));
        if (rep == null || !rep.owner.equals(Store.owner(userId, r.str("deviceId")))) {
            problem[0] = fail("报告不存在");
            return null;
        }
        return rep;
    }

    /** architecture/report：得分、正确率、用时、每题对错 */
    Object report(StubServer.Req r) {
        JsonObject[] problem = new JsonObject[1];
        Report rep = report(r, problem);
        if (rep == null) {
            return problem[0];
        }
        List<JsonObject> items = new ArrayList<>();
        int judged = 0, right = 0;
        float score = 0;
        for (int id : rep.tops) {
            Question q = s.questions.get(id);
            int j = Store.judge(q, rep.entries);
            judged += q.judged() ? 1 : 0;
            right += j == 1 ? 1 : 0;
            Question answered = q.children.isEmpty() ? q : q.children.get(0);
            Entry e = rep.entries.get(answered.id);
            score += j == 1 ? q.score : 0;
            items.add(obj("SbjId", q.id, "SbjType", q.type, "DefineNO", String.valueOf(items.size() + 1),
                    "ReplyAnswer", e == null ? "" : e.reply, "RightAnswer", answered.answer == null ? "" : answered.answer,
                    "JudgeResult", j));
        }
        double rate = judged == 0 ? 0 : Math.round(right * 1000.0 / judged) / 10.0;
        return ok("Info", obj("Title", rep.title, "ReportID", rep.id, "PaperID", rep.paperId, "UserID", rep.owner.substring(1),
                "TotalUseTime", String.valueOf(rep.useTime), "SaveStatus", rep.saveStatus, "DirectoryId", rep.directoryId,
                "CorrectRate", rate, "RightNum", right, "Score", score, "LstTExamSubjects", items,
                "LstAnalysis", new ArrayList<>(), "LstTSpecialExamGroup", new ArrayList<>()));
    }

    /** architecture/wrongAnalysis：报告的解析，IsWhole=1 全部，0 只要没做对的 */
    Object wrongAnalysis(StubServer.Req r) {
        JsonObject[] problem = new JsonObject[1];
        Report rep = report(r, problem);
        if (rep == null) {
            return problem[0];
        }
        List<Integer> ids = new ArrayList<>();
        for (int id : rep.tops) {
            Question q = s.questions.get(id);
            if (r.num("IsWhole") == 1 || q.judged() && Store.judge(q, rep.entries) != 1) {
                ids.add(id);
            }
        }
        return ok("Info", obj("PaperID", rep.paperId, "PaperName", rep.title, "ESubjectId", rep.directoryId,
                "TotalUseTime", rep.useTime, "LstTExamSubjects", questions(ids, rep.owner, rep.entries, true)));
    }

    /** architecture/studyRecord：已交卷的记录，新的在前 */
    Object studyRecord(StubServer.Req r) {
        int userId = r.num("userId");
        if (userId != 0 && user(userId) == null) {
            return expired();
        }
        String owner = Store.owner(userId, r.str("deviceId"));
        List<JsonObject> list = new ArrayList<>();
        for (Report rep : s.reports.values()) {
            if (rep.owner.equals(owner) && rep.saveStatus == 1 && rep.typeId == r.num("typeId")
                    && rep.directoryId == r.num("directoryId")) {
                list.add(0, obj("PaperID", rep.paperId, "PaperName", rep.title, "CreateTime", Store.time(rep.time),
                        "ReportID", rep.id));
            }
        }
        return list.isEmpty() ? reply("002", "暂无记录", "Info", list) : ok("Info", list);
    }

    /** 错题本或收藏按试卷（智能练习按科目）分组 */
    private JsonObject groups(List<Mark> marks, int group, int directoryId, int pageIndex, int pageSize, String empty) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Mark m : marks) {
            if (m.group == group && s.groupDirectory(m.group, m.paperKey) == directoryId) {
                counts.put(m.paperKey, counts.containsKey(m.paperKey) ? counts.get(m.paperKey) + 1 : 1);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            list.add(obj("paperId", e.getKey(), "paperTitle", s.groupTitle(group, e.getKey()), "doNum", e.getValue()));
        }
        return paged(list, pageIndex, pageSize, empty);
    }

    /** architecture/myWrongProblem：typeId 0 试卷，1 智能练习 */
    Object wrongList(StubServer.Req r) {
        User u = user(r.num("userId"));
        if (u == null) {
            return expired();
        }
        return groups(Store.marks(s.wrong, Store.owner(u.id, null)), r.num("typeId"), r.num("directoryId"),
                r.num("pageIndex"), r.num("pageSize"), "暂无错题");
    }

    /** api/donePaper：收藏，doType 1 试卷，2 智能练习 */
    Object favouriteList(StubServer.Req r) {
        User u = user(r.num("userId"));
        if (u == null) {
            return expired();
        }
        return groups(Store.marks(s.favourites, Store.owner(u.id, null)), r.num("doType") - 1, r.num("DirectoryID"),
                r.num("pageIndex"), r.num("pageSize"), "暂无收藏");
    }

    private List<Integer> markedIds(List<Mark> marks, int group, int paperKey) {
        List<Integer> ids = new ArrayList<>();
        for (Mark m : marks) {
            if (m.group == group && m.paperKey == paperKey) {
                ids.add(m.sbjId);
            }
        }
        return ids;
    }

    /** architecture/brushWrongProblem：一组错题，重做用（不带作答） */
    Object wrongProblems(StubServer.Req r) {
        User u = user(r.num("userId"));
        if (u == null) {
            return expired();
        }
        String owner = Store.owner(u.id, null);
        int group = r.num("typeId"), paperId = r.num("paperId");
        List<Integer> ids = markedIds(Store.marks(s.wrong, owner), group, paperId);
        return questionList(ids.isEmpty() ? "002" : "001", "PaperID", paperId, "PaperName", s.groupTitle(group, paperId),
                "ESubjectId", s.groupDirectory(group, paperId), "TotalUseTime", "0", "ReportID", "",
                "LstTExamSubjects", questions(ids, owner, null, false));
    }

    /** architecture/subjectsCollection：一组收藏的题及解析，带最近一次作答 */
    Object favouriteProblems(StubServer.Req r) {
        User u = user(r.num("userId"));
        if (u == null) {
            return expired();
        }
        String owner = Store.owner(u.id, null);
        int group = r.num("typeId"), paperId = r.num("paperId");
        List<Integer> ids = markedIds(Store.marks(s.favourites, owner), group, paperId);
        if (ids.isEmpty()) {
            return reply("002", "暂无收藏");
        }
        return ok("Info", obj("PaperID", paperId, "PaperName", s.groupTitle(group, paperId),
                "LstTExamSubjects", questions(ids, owner, s.latestAnswers(owner), true)));
    }

    /** architecture/addSubjectsCollection：收藏与取消收藏 */
    Object toggleFavourite(StubServer.Req r) {
        User u = user(num(r.json, "userId"));
        if (u == null) {
            return expired();
        }
        Question top = s.top(num(r.json, "sbjId"));
        if (top == null) {
            return fail("试题不存在");
        }
        boolean on = s.toggleFavourite(Store.owner(u.id, null), num(r.json, "typeId"), num(r.json, "paperId"), top.id);
        return reply("001", on ? "收藏成功" : "取消收藏");
    }

    /** api/SearchResult：按题干文字搜该考试的题，分页 */
    Object search(StubServer.Req r) {
        String text = r.str("text") == null ? "" : r.str("text").trim();
        String owner = Store.owner(r.num("userid"), null);
        List<JsonObject> found = new ArrayList<>();
        if (!text.isEmpty()) {
            for (Question q : s.questionsOf(r.num("directoryId"))) {
                boolean hit = q.content.contains(text);
                for (Question c : q.children) {
                    hit |= c.content.contains(text);
                }
                if (hit) {
                    found.add(question(q, found.size(), owner, null, false));
                }
            }
        }
        JsonObject page = paged(found, r.num("pageindex"), r.num("pageSize"), "未找到相关题目");
        page.add("ListContainer", json(Collections.singletonList(obj("LstTExamSubjects", page.remove("Info")))));
        return page;
    }

    /** ZalveTraClassApp/SpecialExam：试题纠错 */
    Object correct(StubServer.Req r) {
        if (user(r.num("UserID")) == null) {
            return expired();
        }
        if (s.questions.get(r.num("SbjId")) == null) {
            return fail("试题不存在");
        }
        s.keep("errorReport", obj("UserID", r.num("UserID"), "UserName", r.str("UserName"), "SbjId", r.num("SbjId"),
                "SbjType", r.num("SbjType"), "Scope", r.str("Scope"), "Describe", r.str("Describe")));
        return reply("001", "提交成功");
    }

    // ---------- 笔记 ----------

    /** Pharmacist/myNotelist */
    Object notes(StubServer.Req r) {
        User u = user(r.num("userId"));
        if (u == null) {
            return expired();
        }
        List<JsonObject> list = new ArrayList<>();
        for (Note n : s.notes.values()) {
            if (n.userId == u.id) {
                list.add(0, obj("NoteId", String.valueOf(n.id), "SbjId", String.valueOf(n.sbjId),
                        "ImgUrl", n.images.isEmpty() ? "" : s.url(n.images.get(0)),
                        "SbjContent", s.questions.get(n.sbjId).content, "NoteContent", n.content));
            }
        }
        return paged(list, r.num("pageIndex"), r.num("pageSize"), "暂无笔记");
    }

    private Note noteOf(int userId, int sbjId) {
        for (Note n : s.notes.values()) {
            if (n.userId == userId && n.sbjId == sbjId) {
                return n;
            }
        }
        return null;
    }

    /** Pharmacist/NoteDetails：该用户对该题的笔记和题目 */
    Object noteDetail(StubServer.Req r) {
        User u = user(r.num("UserID"));
        if (u == null) {
            return expired();
        }
        Question top = s.top(r.num("SbiId"));
        Note n = top == null ? null : noteOf(u.id, top.id);
        if (n == null) {
            return reply("002", "暂无笔记");
        }
        String owner = Store.owner(u.id, null);
        JsonObject q = question(top, 0, owner, s.latestAnswers(owner), false);
        List<String> urls = new ArrayList<>();
        for (String img : n.images) {
            urls.add(s.url(img));
        }
        q.addProperty("ImgUrl", String.join(",", urls));
        q.addProperty("NoteId", n.id);
        q.addProperty("NoteContent", n.content);
        return ok("Info", obj("LstTExamSubjects", Collections.singletonList(q)));
    }

    /** Pharmacist/AddNote：NoteId 0 新加（该题已有笔记时改它），否则修改 */
    Object addNote(StubServer.Req r) {
        JsonObject b = r.json;
        User u = user(num(b, "userId"));
        if (u == null) {
            return expired();
        }
        Question top = s.top(num(b, "SbjId"));
        List<String> images = new ArrayList<>();
        if (b.has("ImgList") && b.get("ImgList").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("ImgList")) {
                if (!e.isJsonNull() && !e.getAsString().trim().isEmpty()) {
                    images.add(e.getAsString().trim());
                }
            }
        }
        if (top == null) {
            return fail("试题不存在");
        }
        if (str(b, "NoteContent").isEmpty() && images.isEmpty()) {
            return fail("笔记内容不能为空");
        }
        Note n = num(b, "NoteId") != 0 ? s.notes.get(num(b, "NoteId")) : noteOf(u.id, top.id);
        if (num(b, "NoteId") != 0 && (n == null || n.userId != u.id)) {
            return fail("笔记不存在");
        }
        if (n == null) {
            n = new Note();
            n.id = s.nextId++;
            n.userId = u.id;
            n.sbjId = top.id;
            s.notes.put(n.id, n);
        }
        n.content = str(b, "NoteContent");
        n.images = images;
        n.time = System.currentTimeMillis();
        return reply("001", "保存成功");
    }

    /** Pharmacist/DelNote */
    Object deleteNote(StubServer.Req r) {
        return s.notes.remove(r.num("NoteId")) == null ? fail("笔记不存在") : reply("001", "删除成功");
    }

    /** api/uploadFiles：笔记图片，文件留在服务器上，回复各自的地址 */
    Object uploadFiles(StubServer.Req r) {
        List<String> urls = new ArrayList<>();
        for (StubServer.Part p : r.parts) {
            if (p.data.length > 0) {
                urls.add(s.url(keepFile("files/upload/", p)));
            }
        }
        return urls.isEmpty() ? fail("请选择图片") : reply("001", "上传成功", "Info", urls);
    }

    // ---------- 课程 ----------

    /** SkyTurtleClass/GetDianBoDetail：免费课及课节，PlayIndex/PlayPosition 为该用户上次看到的位置 */
    Object freeClassDetail(StubServer.Req r) {
        int userId = r.num("UserTableId");
        if (userId != 0 && user(userId) == null) {
            return expired();
        }
        FreeClass c = null;
        for (FreeClass fc : s.seed.freeClasses) {
            c = fc.id == r.num("ClassId") ? fc : c;
        }
        if (c == null) {
            return fail("课程不存在");
        }
        List<JsonObject> lessons = new ArrayList<>();
        int playIndex = 0, playPosition = 0;
        long last = 0;
        for (Lesson l : c.lessons) {
            Learn learn = s.learns.get(userId + "/" + l.id);
            if (learn != null && learn.last >= last) {
                last = learn.last;
                playIndex = lessons.size();
                playPosition = learn.play;
            }
            lessons.add(obj("LessonId", l.id, "LessonName", l.name, "LessonTeacher", l.teacher, "KeShi", l.keShi,
                    "TSTopUrl", s.url(c.img), "LowPath", l.path + "/low", "MidPath", l.path + "/mid",
                    "HighPath", l.path + "/high", "OnePointHalfPath", "", "TwoPath", "", "IsShiTing", 1));
        }
        return ok("Info", obj("ClassId", c.id, "ClassName", c.name, "ClassTeacher", c.teacher, "JiangYiUrl", s.url(c.handout),
                "LearnCount", learnCount(c), "IsPay", 0, "PlayIndex", playIndex, "PlayPosition", playPosition,
                "LessonList", lessons));
    }

    /** GET XueXi/Learn：一节课的播放位置（秒） */
    Object learnRecord(StubServer.Req r) {
        User u = user(r.num("userId"));
        if (u == null) {
            return expired();
        }
        Learn learn = s.learns.get(u.id + "/" + r.num("lessonId"));
        return ok("Info", obj("LessonId", r.num("lessonId"), "PlayPosition", learn == null ? 0 : learn.play));
    }

    /** POST XueXi/Learn：记下播放位置（不认识的课节不记） */
    Object saveLearn(StubServer.Req r) {
        User u = user(num(r.json, "UserId"));
        if (u == null) {
            return expired();
        }
        JsonElement records = r.json.get("Record");
        for (JsonElement el : records != null && records.isJsonArray() ? records.getAsJsonArray() : new JsonArray()) {
            JsonObject rec = el.getAsJsonObject();
            Learn learn = new Learn();
            learn.lessonId = num(rec, "LessonId");
            learn.total = num(rec, "TotalLength");
            learn.play = num(rec, "PlayLength");
            learn.last = Long.parseLong(str(rec, "LastPlayTime").isEmpty() ? "0" : str(rec, "LastPlayTime"));
            if (s.lessons.containsKey(learn.lessonId) || s.liveLesson(learn.lessonId)) {
                s.learns.put(u.id + "/" + learn.lessonId, learn);
            }
        }
        return reply("001", "");
    }

    /** SkyTurtleClass/GetWhetherFeedback */
    Object feedback(StubServer.Req r) {
        if (s.userByPhone(r.str("Mobile")) == null) {
            return expired();
        }
        Feedback f = s.feedbacks.get(r.str("Mobile") + "/" + r.num("ClassId") + "/" + r.num("ClassType"));
        return ok("Info", obj("IsHave", f == null ? 0 : 1, "TeaEvaluate", f == null ? 0 : f.evaluate,
                "FeedbackContent", f == null ? "" : f.content));
    }

    /** SkyTurtleClass/AppFeedback：课程反馈（UserName 为手机号） */
    Object saveFeedback(StubServer.Req r) {
        String phone = str(r.json, "UserName");
        if (s.userByPhone(phone) == null) {
            return expired();
        }
        Feedback f = new Feedback();
        f.evaluate = num(r.json, "TeaEvaluate");
        f.content = str(r.json, "FeedbackContent");
        s.feedbacks.put(phone + "/" + num(r.json, "ClassId") + "/" + num(r.json, "ClassType"), f);
        s.keep("feedback", r.json);
        return reply("001", "感谢你的反馈");
    }

    /** api/LiveClassList：按状态分组（直播中、即将开始、回放） */
    Object liveClasses(StubServer.Req r) {
        int userId = r.num("UserId");
        if (userId != 0 && user(userId) == null) {
            return expired();
        }
        long now = System.currentTimeMillis();
        String[] titles = {"", "正在直播", "即将开始", "精彩回放"};
        List<JsonObject> groups = new ArrayList<>();
        for (int state = 1; state <= 3; state++) {
            List<JsonObject> items = new ArrayList<>();
            for (Live l : lives(r.num("DirectoryId"), r.num("IsContainsCC"))) {
                if (l.state(now) == state && (state != 3 || l.webUrl != null)) {
                    items.add(obj("LiveId", l.id, "LiveName", l.name, "TeacherName", l.teacher,
                            "LiveTime", Store.time(l.start), "EndTime", String.valueOf(l.end), "Person", l.person,
                            "BigImagePath", s.url(l.image), "Statue", state, "StatueText", titles[state],
                            "WebUrl", l.webUrl == null ? "" : l.webUrl, "Domain", l.domain == null ? "" : l.domain,
                            "ServiceType", l.serviceType, "Num", l.num, "Code", l.code, "ZhiBoUrl", "",
                            "CCRecordId", "", "CCLiveId", l.typeLiveId == 4 ? l.num : "", "TypeLiveId", l.typeLiveId,
                            "LessonID", l.lessonId));
                }
            }
            if (!items.isEmpty()) {
                groups.add(obj("Title", titles[state], "LiveLists", items));
            }
        }
        return groups.isEmpty() ? reply("002", "暂无数据", "Info", groups) : ok("Info", groups);
    }

    /** api/LiveClassMultiple：直播间人数显示 */
    Object liveMultiple(StubServer.Req r) {
        for (Live l : s.seed.lives) {
            if (String.valueOf(l.id).equals(r.str("liveID"))) {
                return ok("Info", obj("isShowCount", l.showCount, "Multiple", l.multiple));
            }
        }
        return reply("002", "直播不存在");
    }

    /** api/LiveRoom：记下进入直播间的用户手机号 */
    Object liveRoom(StubServer.Req r) {
        if (s.userByPhone(str(r.json, "Mobile")) == null) {
            return expired();
        }
        for (Live l : s.seed.lives) {
            if (l.id == num(r.json, "LiveId")) {
                s.keep("liveRoom", r.json);
                return reply("001", "");
            }
        }
        return fail("直播不存在");
    }
}
