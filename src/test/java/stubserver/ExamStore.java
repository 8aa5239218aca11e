package stubserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * What the exam tests set up in the stub store and read back from it, beyond its public methods:
 * extra papers, questions and notes for paging, a user's favourites and the answers kept with a handed-in report;
 * notes, messages and type names taken away, as the back end may have them.
 */
public final class ExamStore {
    private ExamStore() {
    }

    /** Adds count papers of the special (2 past papers, 4 chapters) under the subject, each with the paper 3102's questions. */
    public static void addPapers(Store s, int specialId, int directoryId, int count) {
        // The whole change is made under the store's lock, as one step to any other code locking
        // on the store.
        synchronized (s) {
            for (int i = 0; i < count; i++) {
                Store.Paper p = new Store.Paper();
                // With count 3 the ids are 9000, 9001 and 9002; from count 101 on they reach 9100,
                // the id copyQuestion gives its paper.
                p.id = 9000 + i;
                p.title = "练习卷 " + (i + 1);
                p.specialId = specialId;
                p.directoryId = directoryId;
                p.degree = 1;
                // Paper 3102 must be in the store, or this throws. Question ids are added, so
                // every new paper lists the same questions.
                p.questions.addAll(s.papers.get(3102).questions);
                s.papers.put(p.id, p);
            }
        }
    }

    /** Adds a paper of the subject holding count copies of the question sbjId (same text), ids from 9100 on. */
    public static void copyQuestion(Store s, int sbjId, int directoryId, int count) {
        synchronized (s) {
            // sbjId must name a stored question, or reading q.type throws.
            Store.Question q = s.questions.get(sbjId);
            Store.Paper p = new Store.Paper();
            // The ids are fixed, so a second call replaces both the paper and the copied
            // questions.
            p.id = 9100;
            p.title = "检索卷";
            p.directoryId = directoryId;
            p.degree = 1;
            for (int i = 0; i < count; i++) {
                Store.Question c = new Store.Question();
                c.id = 9100 + i;
                c.type = q.type;
                c.score = q.score;
                c.typeName = q.typeName;
                c.content = q.content;
                c.answer = q.answer;
                c.explain = q.explain;
                c.point = q.point;
                c.image = q.image;
                c.options = q.options;
                c.explains = q.explains;
                s.questions.put(c.id, c);
                p.questions.add(c.id);
            }
            s.papers.put(p.id, p);
        }
    }

    /** Serves the image file as a GIF of the same picture (under its old name: the app goes by its content). */
    public static void servedAsGif(Store s, String path) throws IOException {
        synchronized (s) {
            ByteArrayOutputStream gif = new ByteArrayOutputStream();
            // The path must be in the store. ImageIO.read gives null for bytes it cannot decode,
            // and write then throws.
            ImageIO.write(ImageIO.read(new ByteArrayInputStream(s.files.get(path))), "gif", gif);
            s.files.put(path, gif.toByteArray());
        }
    }

    /** Adds count notes "笔记 1".."笔记 count" of the user on the question, oldest first. */
    public static void addNotes(Store s, int userId, int sbjId, int count) {
        synchronized (s) {
            for (int i = 1; i <= count; i++) {
                Store.Note n = new Store.Note();
                // Ids come from the store's shared counter, so they never clash with other ids it
                // hands out.
                n.id = s.nextId++;
                n.userId = userId;
                n.sbjId = sbjId;
                n.content = "笔记 " + i;
                // Notes added within one millisecond get the same time, so only the rising ids
                // keep the order.
                n.time = System.currentTimeMillis();
                s.notes.put(n.id, n);
            }
        }
    }

    /** Takes away every note and every message, as when they were deleted elsewhere. */
    public static void clearNotesAndMessages(Store s) {
        synchronized (s) {
            s.notes.clear();
            // The messages are the seed's notices.
            s.seed.notices.clear();
        }
    }

    /** Takes the type name off the question, as a question the back end keeps without one. */
    public static void dropTypeName(Store s, int sbjId) {
        synchronized (s) {
            s.questions.get(sbjId).typeName = null;
        }
    }

    /** Ids of the questions the user keeps as favourites. */
    public static List<Integer> favourites(Store s, int userId) {
        synchronized (s) {
            List<Integer> ids = new ArrayList<>();
            for (Store.Mark m : Store.marks(s.favourites, Store.owner(userId, null))) {
                ids.add(m.sbjId);
            }
            return ids;
        }
    }

    /** The answer the user's handed-in record of the paper holds for the (sub-)question, null without one. */
    public static String handedInReply(Store s, int userId, int paperId, int sbjId) {
        synchronized (s) {
            for (Store.Report r : s.reports.values()) {
                // The first matching report in the map's order is used; later ones are never
                // looked at.
                if (r.owner.equals(Store.owner(userId, null)) && r.paperId == paperId && r.saveStatus == 1) {
                    Store.Entry e = r.entries.get(sbjId);
                    // Gives null both when no report matches and when the report holds no answer
                    // for this question.
                    return e == null ? null : e.reply;
                }
            }
            return null;
        }
    }
}
