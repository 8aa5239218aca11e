/*
 * Stand-in back end of the app (the real one can't be had): the in-memory store of the stub server.
 * It is loaded from the seed data file stubs/seed.json and changed by the requests; every reply
 * of the stub server is computed from it. Tests may read it through the public methods.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * 测试用替身后台的数据：种子数据（stubs/seed.json）加上请求造成的变化。
 */
public class Store {

    // ---------- 种子数据的结构（字段名即 seed.json 的键） ----------

    static class App {
        String edition, contents, fileSize, downloadPage;
        int mandatory;
    }

    static class User {
        int id;
        String phone, password, nickName, img;
    }

    static class Exam {
        int id;
        String name;
        List<Exam> subs = new ArrayList<>();
    }

    static class Explain {
        String title, content;
        List<String> images = new ArrayList<>();
    }

    static class Question {
        int id, type;
        float score;
        String typeName, content, answer, explain, point, image;
        List<String> options = new ArrayList<>();
        List<Explain> explains;
        List<Question> children = new ArrayList<>();
        transient Question parent;

        boolean judged() {
            return type != 5 && type != 10;
        }
    }

    static class Paper {
        int id, directoryId, specialId, degree;
        String title;
        List<Integer> questions = new ArrayList<>();
    }

    static class Banner {
        String title, image, src, tag;
        int linkType, isShare, directoryId;
    }

    static class Notice {
        int id, userId;
        String title, type, time, content;
        boolean pop;
    }

    static class Lesson {
        int id;
        String name, teacher, keShi, path;
    }

    static class FreeClass {
        int id, showType, learnCount;
        String name, img, teacher, handout;
        List<Integer> directoryIds = new ArrayList<>();
        List<Lesson> lessons = new ArrayList<>();
    }

    static class Live {
        int id, directoryId, typeLiveId, person, multiple, lessonId;
        long startMinutes, endMinutes;
        boolean showCount;
        String name, teacher, image, domain, num, code, serviceType, webUrl;
        transient long start, end;

        /** 1 直播中，2 未开始，3 已结束（有回放地址时为回放） */
        int state(long now) {
            return now < start ? 2 : now <= end ? 1 : 3;
        }
    }

    static class FileSpec {
        String path, color, text, title;
        int width, height;
    }

    static class Seed {
        App app;
        List<User> users = new ArrayList<>();
        Map<String, String> tokens = new LinkedHashMap<>();
        List<Exam> exams = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
        List<Paper> papers = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        List<FreeClass> freeClasses = new ArrayList<>();
        List<Live> lives = new ArrayList<>();
        List<FileSpec> files = new ArrayList<>();
    }

    // ---------- 请求造成的数据 ----------

    /** 一道题（或子题）的作答 */
    static class Entry {
        int sbjId, defineNo, useTime;
        String reply = "";
    }

    /** 一次做题：试卷（typeId 0）、智能练习（1）或错题重做（2）；saveStatus 0 保存未交，1 已交卷 */
    static class Report {
        String id, owner, title;
        int paperId, typeId, directoryId, saveStatus, useTime;
        long time;
        List<Integer> tops = new ArrayList<>();
        Map<Integer, Entry> entries = new LinkedHashMap<>();
    }

    /** 错题本或收藏里的一题：group 0 试卷 / 1 智能练习，paperKey 为试卷 id（智能练习为科目 id） */
    static class Mark {
        int group, paperKey, sbjId;

        Mark(int group, int paperKey, int sbjId) {
            this.group = group;
            this.paperKey = paperKey;
            this.sbjId = sbjId;
        }
    }

    static class Note {
        int id, userId, sbjId;
        String content;
        List<String> images = new ArrayList<>();
        long time;
    }

    static class Learn {
        int lessonId, total, play;
        long last;
    }

    static class Feedback {
        int evaluate;
        String content;
    }

    // ---------- 状态 ----------

    final String baseUrl;
    Seed seed;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Integer, Question> questions = new HashMap<>();
    final Map<Integer, Paper> papers = new LinkedHashMap<>();
    final Map<Integer, Exam> directories = new HashMap<>();
    final Map<Integer, Lesson> lessons = new HashMap<>();
    final Map<String, Report> reports = new LinkedHashMap<>();
    final Map<String, List<Mark>> wrong = new HashMap<>();
    final Map<String, List<Mark>> favourites = new HashMap<>();
    final Map<Integer, Note> notes = new LinkedHashMap<>();
    final Map<String, Learn> learns = new HashMap<>();
    final Map<String, Feedback> feedbacks = new HashMap<>();
    final Map<String, List<JsonObject>> received = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    int nextId;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        reset();
    }

    // ---------- 给测试用的公开方法 ----------

    /** 服务器地址，如 http://127.0.0.1:8080/ */
    public String baseUrl() {
        return baseUrl;
    }

    /** 重新载入种子数据，丢掉请求造成的一切变化 */
    public synchronized void reset() {
        seed = loadSeed();
        users.clear();
        sessions.clear();
        smsCodes.clear();
        questions.clear();
        papers.clear();
        directories.clear();
        lessons.clear();
        reports.clear();
        wrong.clear();
        favourites.clear();
        notes.clear();
        learns.clear();
        feedbacks.clear();
        received.clear();
        files.clear();
        nextId = 1;
        for (User u : seed.users) {
            users.put(u.id, u);
            nextId = Math.max(nextId, u.id + 1);
        }
        for (Question q : seed.questions) {
            index(q, null);
        }
        for (Paper p : seed.papers) {
            papers.put(p.id, p);
        }
        for (Exam e : seed.exams) {
            directories.put(e.id, e);
            for (Exam s : e.subs) {
                directories.put(s.id, s);
            }
        }
        for (FreeClass c : seed.freeClasses) {
            for (Lesson l : c.lessons) {
                lessons.put(l.id, l);
            }
        }
        long now = System.currentTimeMillis();
        for (Live l : seed.lives) {
            l.start = now + l.startMinutes * 60000L;
            l.end = now + l.endMinutes * 60000L;
        }
        for (FileSpec f : seed.files) {
            files.put(f.path, makeFile(f));
        }
    }

    /** 最近一次发给该手机号的短信验证码（没发过为 null） */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** 种子数据里对应该手机号的一键登录 token（没有为 null） */
    public synchronized String oneClickToken(String phone) {
        for (Map.Entry<String, String> e : seed.tokens.entrySet()) {
            if (e.getValue().equals(phone)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** 该手机号用户的 UserTableId（没有为 0） */
    public synchronized int userId(String phone) {
        User u = userByPhone(phone);
        return u == null ? 0 : u.id;
    }

    /** 为该手机号用户开一个登录会话，返回 AuthKey（用户不存在为 null） */
    public synchronized String authKey(String phone) {
        User u = userByPhone(phone);
        return u == null ? null : newSession(u);
    }

    /** 测试预置：该手机号用户交一份试卷，replies 依次为各大题的作答（"" 为不答），返回报告 id */
    public synchronized String handInPaper(String phone, int paperId, String... replies) {
        Paper p = papers.get(paperId);
        Report r = newReport(owner(userByPhone(phone).id, null), 0, paperId);
        r.title = p.title;
        r.directoryId = p.directoryId;
        r.tops.addAll(p.questions);
        for (int i = 0; i < replies.length; i++) {
            Entry e = new Entry();
            e.sbjId = p.questions.get(i);
            e.defineNo = i;
            e.reply = replies[i];
            r.entries.put(e.sbjId, e);
        }
        handIn(r);
        return r.id;
    }

    /** 服务器收到而不再回显的提交：kind 为 "suggestion"、"errorReport"、"liveRoom"、"feedback" */
    public synchronized List<JsonObject> received(String kind) {
        List<JsonObject> list = received.get(kind);
        return list == null ? new ArrayList<JsonObject>() : new ArrayList<>(list);
    }

    // ---------- 账号 ----------

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User addUser(String phone, String password) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.password = password;
        u.nickName = "学员" + phone.substring(phone.length() - 4);
        u.img = "";
        users.put(u.id, u);
        return u;
    }

    String newSession(User u) {
        String key = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(key, u.id);
        return key;
    }

    void removeUser(User u) {
        users.remove(u.id);
        sessions.values().removeAll(Collections.singleton(u.id));
    }

    String sendSms(String phone) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub sms] " + phone + " 验证码 " + code);
        return code;
    }

    void keep(String kind, JsonObject what) {
        List<JsonObject> list = received.get(kind);
        if (list == null) {
            received.put(kind, list = new ArrayList<>());
        }
        list.add(what);
    }

    /** 用户的身份：登录用户 "u"+id；未登录（id 0）按设备 "d"+deviceId */
    static String owner(int userId, String deviceId) {
        return userId != 0 ? "u" + userId : "d" + deviceId;
    }

    // ---------- 题目与判分 ----------

    private void index(Question q, Question parent) {
        q.parent = parent;
        questions.put(q.id, q);
        for (Question c : q.children) {
            index(c, q);
        }
    }

    /** 子题对应的大题 */
    Question top(int sbjId) {
        Question q = questions.get(sbjId);
        while (q != null && q.parent != null) {
            q = q.parent;
        }
        return q;
    }

    /** 所有试卷里属于该科目（或该考试下各科目）的大题 */
    List<Question> questionsOf(int directoryId) {
        List<Question> list = new ArrayList<>();
        Exam exam = directories.get(directoryId);
        for (Paper p : papers.values()) {
            boolean in = p.directoryId == directoryId;
            if (exam != null) {
                for (Exam s : exam.subs) {
                    in |= s.id == p.directoryId;
                }
            }
            if (in) {
                for (int id : p.questions) {
                    Question q = questions.get(id);
                    if (q != null && !list.contains(q)) {
                        list.add(q);
                    }
                }
            }
        }
        return list;
    }

    static String norm(String answer) {
        if (answer == null) {
            return "";
        }
        String[] parts = answer.toUpperCase(Locale.US).replace(" ", "").split(",");
        Arrays.sort(parts);
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (!p.isEmpty()) {
                sb.append(sb.length() > 0 ? "," : "").append(p);
            }
        }
        return sb.toString();
    }

    /** 0 未答（或不判分的案例分析题），1 对，2 错；有子题的按子题判：有错为错，有没答的为未答 */
    static int judge(Question q, Map<Integer, Entry> answers) {
        if (!q.judged()) {
            return 0;
        }
        if (!q.children.isEmpty()) {
            int result = 1;
            for (Question c : q.children) {
                int j = judge(c, answers);
                if (j == 2) {
                    return 2;
                }
                result = Math.min(result, j);
            }
            return result;
        }
        Entry e = answers == null ? null : answers.get(q.id);
        if (e == null || e.reply == null || e.reply.trim().isEmpty()) {
            return 0;
        }
        return norm(e.reply).equals(norm(q.answer)) ? 1 : 2;
    }

    /** 所有已交卷记录里该题的正确率（百分数文字），没人做过为 "" */
    String correctRate(Question q) {
        int done = 0, right = 0;
        for (Report r : reports.values()) {
            if (r.saveStatus == 1) {
                int j = judge(q, r.entries);
                if (j != 0) {
                    done++;
                    right += j == 1 ? 1 : 0;
                }
            }
        }
        return done == 0 ? "" : String.valueOf(Math.round(right * 100f / done));
    }

    /** 该用户已交卷记录里每道题最近一次的作答 */
    Map<Integer, Entry> latestAnswers(String owner) {
        Map<Integer, Entry> map = new HashMap<>();
        for (Report r : reports.values()) {
            if (r.saveStatus == 1 && r.owner.equals(owner)) {
                map.putAll(r.entries);
            }
        }
        return map;
    }

    // ---------- 做题记录 ----------

    Report openReport(String owner, int paperId) {
        for (Report r : reports.values()) {
            if (r.owner.equals(owner) && r.typeId == 0 && r.paperId == paperId && r.saveStatus == 0) {
                return r;
            }
        }
        return null;
    }

    /** 试卷列表的按钮状态：0 开始，1 继续，2 交卷（保存时已全部作答），3 重做 */
    int paperState(String owner, Paper p) {
        Report open = openReport(owner, p.id);
        if (open != null) {
            for (int id : open.tops) {
                Question q = questions.get(id);
                if (q.judged() && judge(q, open.entries) == 0) {
                    return 1;
                }
            }
            return 2;
        }
        for (Report r : reports.values()) {
            if (r.owner.equals(owner) && r.typeId == 0 && r.paperId == p.id) {
                return 3;
            }
        }
        return 0;
    }

    Report newReport(String owner, int typeId, int paperId) {
        Report r = new Report();
        r.id = String.valueOf(nextId++);
        r.owner = owner;
        r.typeId = typeId;
        r.paperId = paperId;
        r.time = System.currentTimeMillis();
        reports.put(r.id, r);
        return r;
    }

    /** 交卷：判分，并按结果增删错题本 */
    void handIn(Report r) {
        r.saveStatus = 1;
        r.time = System.currentTimeMillis();
        int group = r.typeId == 2 ? (papers.containsKey(r.paperId) ? 0 : 1) : r.typeId;
        List<Mark> marks = marks(wrong, r.owner);
        for (int id : r.tops) {
            int j = judge(questions.get(id), r.entries);
            Mark m = find(marks, group, r.paperId, id);
            if (j == 2 && m == null) {
                marks.add(new Mark(group, r.paperId, id));
            } else if (j == 1 && m != null) {
                marks.remove(m);
            }
        }
    }

    static List<Mark> marks(Map<String, List<Mark>> map, String owner) {
        List<Mark> list = map.get(owner);
        if (list == null) {
            map.put(owner, list = new ArrayList<>());
        }
        return list;
    }

    static Mark find(List<Mark> marks, int group, int paperKey, int sbjId) {
        for (Mark m : marks) {
            if (m.group == group && m.paperKey == paperKey && m.sbjId == sbjId) {
                return m;
            }
        }
        return null;
    }

    boolean isFavourite(String owner, int sbjId) {
        for (Mark m : marks(favourites, owner)) {
            if (m.sbjId == sbjId) {
                return true;
            }
        }
        return false;
    }

    /** 收藏或取消收藏（同一题在哪里收藏的都算），返回收藏后的状态 */
    boolean toggleFavourite(String owner, int group, int paperKey, int sbjId) {
        List<Mark> marks = marks(favourites, owner);
        boolean had = false;
        for (Iterator<Mark> it = marks.iterator(); it.hasNext(); ) {
            if (it.next().sbjId == sbjId) {
                it.remove();
                had = true;
            }
        }
        if (!had) {
            marks.add(new Mark(group, paperKey, sbjId));
        }
        return !had;
    }

    /** 错题本、收藏的分组名：试卷名，智能练习为“智能练习·科目名” */
    String groupTitle(int group, int paperKey) {
        Paper p = papers.get(paperKey);
        if (group == 0 && p != null) {
            return p.title;
        }
        Exam d = directories.get(paperKey);
        return "智能练习" + (d == null ? "" : "·" + d.name);
    }

    /** 分组所属科目 */
    int groupDirectory(int group, int paperKey) {
        Paper p = papers.get(paperKey);
        return group == 0 && p != null ? p.directoryId : paperKey;
    }

    /** 直播回放的课节 id（回放播放器也记播放位置） */
    boolean liveLesson(int lessonId) {
        for (Live l : seed.lives) {
            if (lessonId != 0 && l.lessonId == lessonId) {
                return true;
            }
        }
        return false;
    }

    // ---------- 其它 ----------

    String url(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        return path.startsWith("http://") || path.startsWith("https://") ? path : baseUrl + path;
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    // ---------- 种子文件与生成的文件 ----------

    private static Seed loadSeed() {
        File file = seedFile();
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + file, e);
        }
    }

    /** 系统属性 stub.seed，否则当前目录或类目录往上找 stubs/seed.json */
    private static File seedFile() {
        String path = System.getProperty("stub.seed");
        if (path != null) {
            return new File(path);
        }
        List<File> roots = new ArrayList<>();
        roots.add(new File("").getAbsoluteFile());
        try {
            roots.add(new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // 找不到类目录时只看当前目录
        }
        for (File dir : roots) {
            for (File d = dir; d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/seed.json");
                if (f.isFile()) {
                    return f;
                }
            }
        }
        return new File("stubs/seed.json");
    }

    static byte[] makeFile(FileSpec f) {
        if (f.path.endsWith(".png")) {
            return png(f.width > 0 ? f.width : 200, f.height > 0 ? f.height : 120,
                    Color.decode(f.color != null ? f.color : "#888888"));
        }
        if (f.path.endsWith(".pdf")) {
            return pdf(f.text != null ? f.text : "stub");
        }
        String title = f.title != null ? f.title : "";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>" + (f.text != null ? f.text : "")
                + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    /** 单色图片，左上角一块浅色方块以便分辨方向 */
    static byte[] png(int width, int height, Color color) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.setColor(color.brighter());
        g.fillRect(0, 0, width / 4, height / 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** 一页的最小 PDF（ASCII 文字，Helvetica） */
    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 72 770 Td (" + text.replace("\\", "").replace("(", "").replace(")", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            sb.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
