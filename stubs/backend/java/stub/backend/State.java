/*
 * Stands in for the storage of the app's backend server (which can't be had): users, check codes,
 * postings, likes, comments, follows, notifications, image sets, works and their pages, teacher
 * applications, the static config and the latest version, plus the files of the UpYun upload service.
 * Loaded from stubs/backend/seed.json; counts and per-viewer flags are derived from it.
 */
package stub.backend;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {
    /** Every record: created is ms since the epoch (in seed.json: minutes before the start). */
    public static class Rec { public long created; }
    public static class User extends Rec {
        public String username, user_key, nickname, portrait = "", birthday = "", sign = "", phone = "", e_mail = "",
                weixin = "", title = "";
        public int loginway, identity = 3, sex = 1, isreal, activescore;
    }
    /** categary 0 text (kind 3 tips, 4 general), 1 image set (ref = its id), 2 work, 3 closed work (ref = work id). */
    public static class Posting extends Rec {
        public String id, author, text = "", label = "", ref;
        public int categary, kind = 4, browse, share;
    }
    public static class Comment extends Rec { public String posting, author, message, replysnickname = ""; }
    public static class Follow extends Rec { public String from, to; }
    public static class Like extends Rec { public String posting, user; }
    /** A notification: category 1 followed, 2 liked, 3 commented; backid the posting id (or the follower). */
    public static class Note extends Rec {
        public long id;
        public String aim_user, start_user, backid = "", content = "";
        public int category, isread;
    }
    public static class ImageSet extends Rec {
        public String id, owner, text = "", frontimg = "", place = "", weather = "", temperature = "", httpaddress = "";
        public List<String> imgaddress = new ArrayList<>();
    }
    public static class Work extends Rec {
        public String id, owner, name = "", abstracttext = "", label = "", modelname = "", firstImg = "", httpaddress = "";
        public int publish = 1;
        public List<String> autotext = new ArrayList<>();
        public long updated;
    }
    /** A teacher application (submitauth); status 0 pending, 1 approved. */
    public static class Apply extends Rec {
        public String username, title;
        public List<String> imgList = new ArrayList<>();
        public int status;
    }

    public String csdnaddress = "", downaddress = "";
    public float version;
    public List<String> exhibitionmodel = new ArrayList<>(), label = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Posting> postings = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Follow> follows = new ArrayList<>();
    public List<Like> likes = new ArrayList<>();
    public List<Note> notes = new ArrayList<>();
    public List<ImageSet> imagesets = new ArrayList<>();
    public List<Work> works = new ArrayList<>();
    public List<Apply> applies = new ArrayList<>();
    long seq = 1000;
    final Map<String, String> codes = new HashMap<>();   // phone or user_key -> check code
    final Map<String, String> pages = new HashMap<>();   // URL path -> rendered HTML
    final Map<String, byte[]> files = new HashMap<>();   // file name -> uploaded bytes

    /** Turns the seed's "minutes before start" into times. */
    void settle(long now) {
        List<Rec> all = new ArrayList<>();
        for (List<? extends Rec> l : Arrays.asList(users, postings, comments, follows, likes, notes, imagesets, works, applies))
            all.addAll(l);
        for (Rec r : all) r.created = now - r.created * 60000L;
        for (Work w : works) w.updated = w.created;
        for (Note n : notes) seq = Math.max(seq, n.id);
    }

    String next(String prefix) { return prefix + (++seq); }

    User user(String name) {
        for (User u : users) if (u.username.equals(name)) return u;
        return null;
    }
    User byKey(String key) {
        for (User u : users) if (u.user_key.equals(key)) return u;
        return null;
    }
    Posting posting(String id) {
        for (Posting p : postings) if (p.id.equals(id)) return p;
        return null;
    }
    ImageSet set(String id) {
        for (ImageSet s : imagesets) if (s.id.equals(id)) return s;
        return null;
    }
    Work work(String id) {
        for (Work w : works) if (w.id.equals(id)) return w;
        return null;
    }
    Apply pending(String name) {
        for (Apply a : applies) if (a.username.equals(name) && a.status == 0) return a;
        return null;
    }

    boolean follows(String from, String to) {
        for (Follow f : follows) if (f.from.equals(from) && f.to.equals(to)) return true;
        return false;
    }
    boolean liked(String posting, String user) {
        for (Like l : likes) if (l.posting.equals(posting) && l.user.equals(user)) return true;
        return false;
    }
    int fans(User u) { int n = 0; for (Follow f : follows) if (f.to.equals(u.username)) n++; return n; }
    int postingsOf(User u) { int n = 0; for (Posting p : postings) if (p.author.equals(u.username)) n++; return n; }
    int worksOf(User u) { int n = 0; for (Work w : works) if (w.owner.equals(u.username)) n++; return n; }
    int setsOf(User u) { int n = 0; for (ImageSet s : imagesets) if (s.owner.equals(u.username)) n++; return n; }
    int commentsBy(User u) { int n = 0; for (Comment c : comments) if (c.author.equals(u.username)) n++; return n; }
    int commentsOn(String posting) { int n = 0; for (Comment c : comments) if (c.posting.equals(posting)) n++; return n; }
    int likesOf(String posting) { int n = 0; for (Like l : likes) if (l.posting.equals(posting)) n++; return n; }
    int likesBy(User u) { int n = 0; for (Like l : likes) if (l.user.equals(u.username)) n++; return n; }
    /** Postings the user has commented on (the "comments" tab). */
    int commentedOn(User u) {
        List<String> ids = new ArrayList<>();
        for (Comment c : comments) if (c.author.equals(u.username) && !ids.contains(c.posting)) ids.add(c.posting);
        return ids.size();
    }

    /** Activity: the user's base score plus 5 per posting, 2 per comment, 1 per like given. */
    int score(User u) { return u.activescore + 5 * postingsOf(u) + 2 * commentsBy(u) + likesBy(u); }
    int level(User u) { return 1 + score(u) / 50; }
    /** Display label; an uncertified teacher must read exactly 普通教师 (MeFragment). */
    String category(User u) {
        if (u.identity == 1) return u.isreal == 1 && !u.title.isEmpty() ? u.title : "普通教师";
        return u.identity == 2 ? "学生" : "家长";
    }
    /** Home filter author code: students 1 (up to 6), 3 (7-12), 5 (13+); teachers 2 uncertified, 4 applying, 6 certified. */
    String authorCode(User u) {
        if (u.identity == 1) return u.isreal == 1 ? "6" : pending(u.username) != null ? "4" : "2";
        if (u.identity != 2) return "";
        try {
            String[] d = u.birthday.split("-");
            int age = Period.between(LocalDate.of(Integer.parseInt(d[0].trim()), Integer.parseInt(d[1].trim()),
                    Integer.parseInt(d[2].trim())), LocalDate.now()).getYears();
            return age <= 6 ? "1" : age <= 12 ? "3" : "5";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
