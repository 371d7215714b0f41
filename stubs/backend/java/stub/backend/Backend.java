/*
 * Stands in for the app's backend server (one JSON endpoint at data.StaticValue.path, dispatched on
 * "method", replying {result, message, model, time}) and for the UpYun upload service
 * (POST /upload -> the URL of GET /files/<name>). It also serves the work and preview pages it renders.
 * Replies carry exactly the properties of the app's resultbean/sqlite classes (Jackson 1 rejects others).
 * Start: Backend.start(port) (0 = a free port), or main [port] (default 8087). Seed: stubs/backend/seed.json
 * (relative to the working directory) or -Dbackend.seed=<file>.
 */
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class Backend implements HttpHandler {
    /** Rows per page of every list; pageno starts at 1 (the app's fragments start there). */
    public static final int PAGE = 10;
    /** Home filter label codes (HomePageFragment's Send) -> label names of the static config. */
    static final String[] LABELS = {"", "综合", "水彩", "国画", "水粉", "油画", "线描", "版画", "素描"};

    private final ObjectMapper om = new ObjectMapper();
    private final Random random = new Random();
    private HttpServer server;
    private ExecutorService pool;
    private String base;
    State st;

    public static Backend start(int port) {
        Backend b = new Backend();
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            b.base = "http://127.0.0.1:" + b.server.getAddress().getPort();
            String seed = new String(Files.readAllBytes(new File(System.getProperty("backend.seed",
                    "stubs/backend/seed.json")).toPath()), StandardCharsets.UTF_8);
            b.om.configure(JsonParser.Feature.ALLOW_COMMENTS, true);   // seed.json starts with a comment
            b.st = b.om.readValue(seed.replace("{base}", b.base), State.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.st.settle(System.currentTimeMillis());
        for (State.Work w : b.st.works)
            w.httpaddress = b.render("/exhibition/", w.id, w.name, w.abstracttext, w.firstImg, w.modelname, w.autotext);
        b.server.createContext("/", b);
        b.pool = Executors.newCachedThreadPool();
        b.server.setExecutor(b.pool);
        b.server.start();
        return b;
    }

    public int port() { return server.getAddress().getPort(); }

    /** The value for the app's StaticValue.path. */
    public String apiPath() { return base + "/api"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The check code last made for a phone number (what the SMS would carry), or null. */
    public synchronized String checkCode(String phone) { return st.codes.get(phone); }

    /** The photo URLs of a pending teacher application, as a reviewer sees them; null if none. */
    public synchronized List<String> applied(String username) {
        State.Apply a = st.pending(username);
        return a == null ? null : a.imgList;
    }

    /** Approves a pending teacher application (done outside the app): certified, shown with its title. */
    public synchronized boolean approveAuth(String username) {
        State.Apply a = st.pending(username);
        State.User u = st.user(username);
        if (a == null || u == null) return false;
        a.status = 1;
        u.isreal = 1;
        u.title = a.title;
        return true;
    }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8087);
        System.out.println("[backend] listening, StaticValue.path = " + b.apiPath());
        Thread.currentThread().join();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean get = "GET".equals(ex.getRequestMethod());
            byte[] body = read(ex.getRequestBody());
            synchronized (this) {
                // One lock on the Backend guards every route, so this stub handles requests one at
                // a time.
                if (!get && path.equals("/upload")) {
                    upload(ex, body);
                } else if (get && path.startsWith("/files/")) {
                    byte[] f = file(path.substring(7));
                    send(ex, f == null ? 404 : 200, URLConnection.guessContentTypeFromName(path), f);
                } else if (get) {
                    String html = st.pages.get(path);
                    send(ex, html == null ? 404 : 200, "text/html; charset=UTF-8", html == null ? null : html.getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=UTF-8", om.writeValueAsBytes(api(new String(body, StandardCharsets.UTF_8))));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", null);
        } finally {
            ex.close();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (body == null) body = new byte[0];
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream o = ex.getResponseBody();
            o.write(body);
        }
    }

    /** Upload service: stores the body and replies (text/plain) the URL it is served at. */
    private void upload(HttpExchange ex, byte[] body) throws IOException {
        if (body.length == 0) {
            send(ex, 400, "text/plain", null);
            return;
        }
        String given = ex.getRequestHeaders().getFirst("X-File-Name"), ext = ".jpg";
        if (given != null && given.lastIndexOf('.') >= 0) {
            String e = given.substring(given.lastIndexOf('.')).toLowerCase();
            if (e.matches("\\.[a-z0-9]{1,5}")) ext = e;
        }
        // Unlike a hosted upload service, this stub ignores the client's file name except for its
        // extension. The stored name comes from st.next, and the bytes live only in memory in
        // st.files, so they are lost once the process ends.
        String name = st.next("u") + ext;
        st.files.put(name, body);
        send(ex, 200, "text/plain; charset=UTF-8", (base + "/files/" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** An uploaded file; the seed's images (seed*.png) are drawn as plain coloured pictures when first asked. */
    private byte[] file(String name) throws IOException {
        // Seed images (seed*.png) are not real pictures in this stub. Each one is drawn on first
        // request as a 320 by 240 PNG filled with a colour taken from the name's hash, with a
        // white circle in the middle, and is then cached in st.files.
        if (!st.files.containsKey(name) && name.matches("seed[\\w-]*\\.png")) {
            BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(name.hashCode() & 0xffffff));
            g.fillRect(0, 0, 320, 240);
            g.setColor(Color.WHITE);
            g.fillOval(110, 70, 100, 100);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            st.files.put(name, out.toByteArray());
        }
        return st.files.get(name);
    }

    /** Renders a work (or its preview) page under prefix and returns its URL. */
    String render(String prefix, String id, String name, String abs, String cover, String model, List<String> setIds) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(name)).append("</title></head><body class=\"").append(esc(model)).append("\"><h1>")
                .append(esc(name)).append("</h1><img class=\"cover\" src=\"").append(esc(cover)).append("\"><p>")
                .append(esc(abs)).append("</p>");
        for (String sid : setIds) {
            State.ImageSet s = st.set(sid);
            if (s == null) continue;
            b.append("<section><p>").append(esc(s.text)).append("</p>");
            for (String img : s.imgaddress) b.append("<img src=\"").append(esc(img)).append("\">");
            b.append("</section>");
        }
        String path = prefix + id + ".html";
        st.pages.put(path, b.append("</body></html>").toString());
        return base + path;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- the JSON API

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, Object> reply(boolean ok, String message, Object model) {
        return m("result", ok ? "success" : "failed", "message", message, "model", model, "time", System.currentTimeMillis());
    }

    /** A mutation's reply: YNResult, whose model is the outcome itself. */
    private static Map<String, Object> yn(boolean ok, String message) {
        return reply(ok, message, ok ? "success" : "failed");
    }

    private static String s(JsonNode q, String k) {
        JsonNode n = q.get(k);
        return n == null || n.isNull() ? null : n.asText();
    }

    private static String s(JsonNode q, String k, String def) {
        String v = s(q, k);
        return v == null ? def : v;
    }

    private static int n(JsonNode q, String k, int def) {
        JsonNode n = q.get(k);
        return n == null || n.isNull() ? def : n.asInt(def);
    }

    /** A JSON array of strings (also accepted as a string holding one). */
    private List<String> arr(JsonNode q, String k) {
        List<String> r = new ArrayList<>();
        JsonNode n = q.get(k);
        try {
            if (n != null && n.isTextual() && n.asText().trim().startsWith("[")) n = om.readTree(n.asText());
        } catch (IOException e) {
            n = null;
        }
        if (n != null && n.isArray()) for (JsonNode e : n) r.add(e.asText());
        return r;
    }

    private static <T> List<T> page(List<T> l, int pageno) {
        int from = (Math.max(pageno, 1) - 1) * PAGE;
        return from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + PAGE)));
    }

    private static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)); }

    private static final Comparator<State.Rec> NEWEST = new Comparator<State.Rec>() {
        public int compare(State.Rec a, State.Rec b) { return Long.compare(b.created, a.created); }
    };

    Map<String, Object> api(String body) {
        JsonNode q;
        try {
            body = body.trim();
            if (!body.startsWith("{") && body.contains("=")) body = URLDecoder.decode(body.substring(body.indexOf('=') + 1), "UTF-8");
            q = om.readTree(body);
        } catch (IOException e) {
            q = null;
        }
        if (!(q instanceof ObjectNode)) return reply(false, "bad request", null);
        String method = s(q, "method", ""), viewer = s(q, "username");
        Map<String, Object> r = call(method, q, viewer);
        System.out.println("[backend] " + method + " (" + viewer + ") -> " + r.get("result") + " " + r.get("message"));
        return r;
    }

    private Map<String, Object> call(String method, JsonNode q, String viewer) {
        switch (method) {
            case "send_checkcode": {
                String phone = s(q, "phonenumber", "").trim();
                if (phone.isEmpty()) return yn(false, "no phone number");
                String code = String.format("%06d", random.nextInt(1000000));
                st.codes.put(phone, code);
                // No SMS is sent by this stub. The code is printed to standard output and kept in
                // st.codes, where checkCode, check_login, register and updatephonenumber read it.
                // A real check-code service delivers it to the phone by SMS.
                System.out.println("[backend] SMS to " + phone + ": check code " + code);
                return yn(true, "sent");
            }
            case "check_login": {
                String key = s(q, "user_key", ""), code = s(q, "checkcode");
                if (key.isEmpty() || code != null && !code.equals(st.codes.get(key)))
                    return reply(false, "wrong check code", m("check_result", "failed", "username", ""));
                State.User u = st.byKey(key);
                return reply(true, u == null ? "not registered" : "ok", m("check_result", "success", "username", u == null ? "" : u.username));
            }
            case "register_login": return register(q);
            case "firsttouch": {
                State.User u = st.user(viewer);
                if (u == null) return reply(false, "unknown user", null);
                return reply(true, "ok", m("csdnaddress", st.csdnaddress, "exhibitionmodel", st.exhibitionmodel, "label", st.label,
                        "posting", postings(page(home(q, false), 1), viewer), "user", userDetail(u)));
            }
            case "homepageslist": return reply(true, "ok", postings(page(home(q, true), n(q, "pageno", 1)), viewer));
            case "getuserdetail": {
                State.User u = st.user(s(q, "user_name"));
                return u == null ? reply(false, "unknown user", null) : reply(true, "ok", myDetail(u));
            }
            case "updatemydetails": return update(q);
            case "updatephonenumber": {
                State.User u = st.user(s(q, "user_name"));
                String phone = s(q, "phone", "").trim(), code = s(q, "checkcode", "");
                if (u == null) return reply(false, "unknown user", null);
                State.User other = st.byKey(phone);
                if (phone.isEmpty() || !code.equals(st.codes.get(phone)) || other != null && other != u)
                    return reply(false, "refused", myDetail(u));
                if (u.user_key.equals(u.phone)) u.user_key = phone;
                u.phone = phone;
                return reply(true, "ok", myDetail(u));
            }
            case "getconcernlist": {
                String name = s(q, "user_name", ""), who = s(q, "original_user", viewer);
                boolean followed = n(q, "goal", 0) == 1;
                List<State.Follow> fs = new ArrayList<>();
                for (State.Follow f : st.follows) if ((followed ? f.from : f.to).equals(name)) fs.add(f);
                Collections.sort(fs, NEWEST);
                List<Object> r = new ArrayList<>();
                for (State.Follow f : page(fs, n(q, "pageno", 1))) r.add(userList(st.user(followed ? f.to : f.from), who));
                return reply(true, "ok", r);
            }
            case "addordelconcern": {
                String aim = s(q, "aim_user", ""), from = s(q, "original_user", viewer);
                if (st.user(aim) == null || st.user(from) == null || aim.equals(from)) return yn(false, "refused");
                for (State.Follow f : st.follows)
                    if (f.from.equals(from) && f.to.equals(aim)) {
                        st.follows.remove(f);
                        return yn(true, "unfollowed");
                    }
                State.Follow f = new State.Follow();
                f.from = from;
                f.to = aim;
                f.created = System.currentTimeMillis();
                st.follows.add(f);
                note(aim, from, 1, from, "");
                return yn(true, "followed");
            }
            case "teacherlist": {
                String who = s(q, "user_name", viewer);
                final boolean heat = n(q, "sortvalue", 0) == 1;
                List<State.User> ts = new ArrayList<>();
                for (State.User u : st.users) if (u.identity == 1) ts.add(u);
                Collections.sort(ts, new Comparator<State.User>() {
                    public int compare(State.User a, State.User b) {
                        int c = heat ? Integer.compare(st.fans(b) * 10 + st.score(b), st.fans(a) * 10 + st.score(a)) : 0;
                        return c != 0 ? c : NEWEST.compare(a, b);
                    }
                });
                List<Object> r = new ArrayList<>();
                for (State.User u : page(ts, n(q, "pageno", 1))) r.add(userList(u, who));
                return reply(true, "ok", r);
            }
            case "getothersuserdetail": {
                String who = s(q, "original_user", viewer);
                State.User u = st.user(s(q, "aim_user"));
                if (u == null) return reply(false, "unknown user", null);
                return reply(true, "ok", m("username", u.username, "nickname", u.nickname, "sex", u.sex, "portrait", u.portrait,
                        "category", st.category(u), "level", st.level(u), "activescore", st.score(u), "sign", u.sign, "isreal", u.isreal,
                        "myfans", st.follows(who, u.username) ? 1 : 0, "fans", st.fans(u), "allpostingcount", byAuthor(u.username, who).size(),
                        "postingCount", st.commentedOn(u), "postings", postings(page(byAuthor(u.username, who), 1), who)));
            }
            case "getuserpostingslist":
                return reply(true, "ok", postings(page(byAuthor(s(q, "user_name", ""), viewer), n(q, "pageno", 1)), viewer));
            case "getmypostingslist": {
                String name = s(q, "user_name", "");
                List<State.Comment> cs = new ArrayList<>(st.comments);
                Collections.sort(cs, NEWEST);
                List<State.Posting> ps = new ArrayList<>();
                for (State.Comment c : cs) {
                    State.Posting p = st.posting(c.posting);
                    if (c.author.equals(name) && p != null && !ps.contains(p) && visible(p, viewer)) ps.add(p);
                }
                return reply(true, "ok", postings(page(ps, n(q, "pageno", 1)), viewer));
            }
            case "mycircleoffriends": {
                String name = s(q, "user_name", viewer);
                List<State.Posting> ps = new ArrayList<>();
                for (State.Posting p : st.postings) if (p.categary != 3 && st.follows(name, p.author)) ps.add(p);
                Collections.sort(ps, NEWEST);
                return reply(true, "ok", postings(page(ps, n(q, "pageno", 1)), name));
            }
            case "getmessagelist": {
                String name = s(q, "user_name", viewer);
                List<State.Note> ns = new ArrayList<>();
                for (State.Note x : st.notes) if (x.aim_user.equals(name)) ns.add(x);
                Collections.sort(ns, NEWEST);
                List<Object> r = new ArrayList<>();
                List<State.Note> shown = page(ns, n(q, "pageno", 1));
                for (State.Note x : shown) {
                    State.User a = st.user(x.aim_user), b = st.user(x.start_user);
                    r.add(m("aim_user", x.aim_user, "start_user", x.start_user, "backid", x.backid, "createtime", time(x.created),
                            "content", x.content, "category", x.category, "messgae_id", x.id, "aim_nickname", a == null ? "" : a.nickname,
                            "start_nickname", b == null ? "" : b.nickname, "isread", x.isread));
                }
                for (State.Note x : shown) x.isread = 1;
                return reply(true, "ok", r);
            }
            case "messagedetail": {
                JsonNode idn = q.get("message_id");
                long id = idn == null ? -1 : idn.asLong(-1);
                for (State.Note x : st.notes)
                    if (x.id == id) {
                        x.isread = 1;
                        State.Posting p = x.category == 2 || x.category == 3 ? st.posting(x.backid) : null;
                        if (p == null) return reply(false, "no posting", null);
                        p.browse++;
                        return reply(true, "ok", posting(p, viewer));
                    }
                return reply(false, "no message", null);
            }
            case "leavemessagelist": {
                State.Posting p = st.posting(s(q, "posting_id", ""));
                if (p == null) return reply(false, "no posting", m("list", new ArrayList<>(), "user", null));
                int pageno = n(q, "pageno", 1);
                if (pageno <= 1) p.browse++;
                List<State.Comment> cs = new ArrayList<>();
                for (State.Comment c : st.comments) if (c.posting.equals(p.id)) cs.add(c);
                Collections.sort(cs, NEWEST);
                List<Object> r = new ArrayList<>();
                for (State.Comment c : page(cs, pageno)) {
                    State.User a = st.user(c.author);
                    r.add(m("postings_id", c.posting, "author", a.username, "nickname", a.nickname, "portrait", a.portrait, "sex", a.sex,
                            "category", st.category(a), "level", st.level(a), "activescore", st.score(a), "signs", a.sign,
                            "message", c.message, "createtime", time(c.created), "replysnickname", c.replysnickname));
                }
                return reply(true, "ok", m("list", r, "user", userDetail(st.user(p.author))));
            }
            case "leavemessage": {
                State.Posting p = st.posting(s(q, "posting_id", ""));
                State.User a = st.user(s(q, "author", viewer));
                String text = s(q, "message", "");
                if (p == null || a == null || text.isEmpty()) return yn(false, "refused");
                State.Comment c = new State.Comment();
                c.posting = p.id;
                c.author = a.username;
                c.message = text;
                c.created = System.currentTimeMillis();
                st.comments.add(c);
                note(p.author, a.username, 3, p.id, text);
                return yn(true, "ok");
            }
            case "likeorshareposting": {
                State.Posting p = st.posting(s(q, "posting_id", ""));
                String who = s(q, "user_name", viewer);
                if (p == null || st.user(who) == null) return yn(false, "refused");
                if (n(q, "like", 0) == 1) {
                    if (st.liked(p.id, who)) return yn(false, "already liked");
                    State.Like l = new State.Like();
                    l.posting = p.id;
                    l.user = who;
                    l.created = System.currentTimeMillis();
                    st.likes.add(l);
                    note(p.author, who, 2, p.id, "");
                }
                if (n(q, "share", 0) == 1) p.share++;
                return yn(true, "ok");
            }
            case "autotextlist": {
                String name = s(q, "user_name", viewer);
                List<State.ImageSet> ss = new ArrayList<>();
                for (State.ImageSet x : st.imagesets) if (x.owner.equals(name)) ss.add(x);
                Collections.sort(ss, NEWEST);
                List<Object> r = new ArrayList<>();
                for (State.ImageSet x : page(ss, n(q, "pageno", 1))) r.add(imageTxt(x));
                return reply(true, "ok", r);
            }
            case "addautotext": {
                State.User u = st.user(s(q, "user_name", viewer));
                List<String> imgs = arr(q, "imgaddress");
                if (u == null || imgs.isEmpty()) return yn(false, "refused");
                State.ImageSet x = new State.ImageSet();
                x.id = st.next("s");
                x.owner = u.username;
                x.text = s(q, "text", "");
                x.imgaddress = imgs;
                x.frontimg = s(q, "frontimg", imgs.get(0));
                x.place = s(q, "location", "").trim().replace(';', ' ').replace('\n', ' ');
                x.created = System.currentTimeMillis();
                st.imagesets.add(x);
                State.Posting p = newPosting(u.username, 1, x.text, x.id);
                p.created = x.created;
                return yn(true, "ok");
            }
            case "delautotext": {
                State.ImageSet x = st.set(s(q, "auototextid", ""));
                if (x == null || !x.owner.equals(viewer)) return yn(false, "refused");
                st.imagesets.remove(x);
                for (State.Work w : st.works) w.autotext.remove(x.id);
                for (State.Posting p : new ArrayList<>(st.postings)) if (p.categary == 1 && x.id.equals(p.ref)) dropPosting(p);
                return yn(true, "ok");
            }
            case "getmyexhibitonlist": {
                String name = s(q, "user_name", viewer);
                List<State.Work> ws = new ArrayList<>();
                for (State.Work w : st.works) if (w.owner.equals(name)) ws.add(w);
                Collections.sort(ws, new Comparator<State.Work>() {
                    public int compare(State.Work a, State.Work b) { return Long.compare(b.updated, a.updated); }
                });
                List<Object> r = new ArrayList<>();
                for (State.Work w : page(ws, n(q, "pageno", 1)))
                    r.add(m("exhibitionid", w.id, "exhibitionname", w.name, "abstracttext", w.abstracttext, "label", w.label,
                            "frontpage", w.firstImg));
                return reply(true, "ok", r);
            }
            case "getexhibitiondetails": {
                State.Work w = st.work(s(q, "exhibitionid", ""));
                if (w == null) return reply(false, "no work", null);
                List<Object> sets = new ArrayList<>();
                for (String id : w.autotext) if (st.set(id) != null) sets.add(imageTxt(st.set(id)));
                return reply(true, "ok", m("name", w.name, "abstracttext", w.abstracttext, "modelname", w.modelname, "label", w.label,
                        "publish", w.publish, "imgtxts", sets, "firstImg", w.firstImg, "httpaddress", w.httpaddress));
            }
            case "addexhibition": return exhibition(q, viewer);
            case "submitauth": {
                State.User u = st.user(s(q, "user_name", viewer));
                String title = s(q, "userDefinedTitle", "").trim();
                List<String> imgs = arr(q, "imgList");
                if (u == null || u.identity != 1 || u.isreal == 1 || title.isEmpty() || imgs.isEmpty()) return yn(false, "refused");
                State.Apply old = st.pending(u.username);
                if (old != null) st.applies.remove(old);
                State.Apply a = new State.Apply();
                a.username = u.username;
                a.title = title;
                a.imgList = imgs;
                a.created = System.currentTimeMillis();
                st.applies.add(a);
                return yn(true, "submitted");
            }
            case "updateversion":
                return reply(true, "ok", m("downaddress", st.downaddress, "version", st.version));
            default:
                return reply(false, "unknown method " + method, null);
        }
    }

    private Map<String, Object> register(JsonNode q) {
        String key = s(q, "user_key", "").trim(), code = s(q, "checkcode"), nick = s(q, "nickname", "").trim();
        if (key.isEmpty() || nick.isEmpty() || code != null && !code.equals(st.codes.get(key)))
            return reply(false, "refused", m("result", "failed", "username", ""));
        State.User u = st.byKey(key);
        if (u == null) {
            u = new State.User();
            u.username = String.valueOf(100001 + st.users.size());
            while (st.user(u.username) != null) u.username = String.valueOf(Long.parseLong(u.username) + 1);
            u.user_key = key;
            u.nickname = nick;
            u.portrait = s(q, "portrait_image", "personchild_boy");
            u.loginway = n(q, "loginway", 1);
            u.birthday = s(q, "birthday", "");
            u.sex = n(q, "sex", 1);
            u.identity = n(q, "category", 3);
            u.phone = s(q, "phone", "");
            u.created = System.currentTimeMillis();
            st.users.add(u);
        }
        return reply(true, "ok", m("result", "success", "username", u.username));
    }

    private Map<String, Object> update(JsonNode q) {
        State.User u = st.user(s(q, "user_name"));
        if (u == null) return reply(false, "unknown user", null);
        if (q.has("nickname")) {
            if (s(q, "nickname", "").trim().isEmpty()) return reply(false, "empty nickname", myDetail(u));
            u.nickname = s(q, "nickname");
        }
        if (q.has("e_mail")) u.e_mail = s(q, "e_mail", "");
        if (q.has("signs")) u.sign = s(q, "signs", "");
        if (q.has("weixin")) u.weixin = s(q, "weixin", "");
        if (q.has("portrait")) u.portrait = s(q, "portrait", u.portrait);
        if (q.has("sex")) u.sex = n(q, "sex", u.sex);
        return reply(true, "ok", myDetail(u));
    }

    /** addexhibition: preview 0 renders a preview page; 1 stores the work and its posting (closed: categary 3). */
    private Map<String, Object> exhibition(JsonNode q, String viewer) {
        State.User u = st.user(s(q, "user_name", viewer));
        String id = s(q, "exhibitionid", "").trim(), name = s(q, "name", "").trim();
        List<String> sets = arr(q, "autotextid");
        if (n(q, "preview", 0) != 1) {
            if (u == null || id.isEmpty() || name.isEmpty()) return reply(false, "refused", "");
            return reply(true, "ok", render("/preview/", id, name, s(q, "abstracttxt", ""), s(q, "frontpage", ""), s(q, "modelname", ""), sets));
        }
        if (u == null || id.isEmpty() || name.isEmpty())
            return reply(false, "refused", m("htmladdress", "", "postingsresult", "failed", "exhibitionresult", "failed"));
        State.Work w = st.work(id);
        if (w == null) {
            w = new State.Work();
            w.id = id;
            w.created = System.currentTimeMillis();
            st.works.add(w);
        }
        w.owner = u.username;
        w.name = name;
        w.abstracttext = s(q, "abstracttxt", "");
        w.firstImg = s(q, "frontpage", "");
        w.label = s(q, "label", "");
        w.modelname = s(q, "modelname", "");
        w.publish = n(q, "open", 1) == 1 ? 1 : 2;
        w.autotext = sets;
        w.updated = System.currentTimeMillis();
        w.httpaddress = render("/exhibition/", id, w.name, w.abstracttext, w.firstImg, w.modelname, sets);
        State.Posting p = null;
        for (State.Posting x : st.postings) if (x.categary >= 2 && id.equals(x.ref)) p = x;
        if (p == null) p = newPosting(u.username, 2, "", id);
        p.categary = w.publish == 1 ? 2 : 3;
        p.text = w.abstracttext;
        p.label = w.label;
        return reply(true, "ok", m("htmladdress", w.httpaddress, "postingsresult", "success", "exhibitionresult", "success"));
    }

    private State.Posting newPosting(String author, int categary, String text, String ref) {
        State.Posting p = new State.Posting();
        p.id = st.next("p");
        p.author = author;
        p.categary = categary;
        p.text = text;
        p.ref = ref;
        p.created = System.currentTimeMillis();
        st.postings.add(p);
        return p;
    }

    private void dropPosting(State.Posting p) {
        st.postings.remove(p);
        for (State.Comment c : new ArrayList<>(st.comments)) if (c.posting.equals(p.id)) st.comments.remove(c);
        for (State.Like l : new ArrayList<>(st.likes)) if (l.posting.equals(p.id)) st.likes.remove(l);
    }

    /** Notifies aim of what from did (not oneself). */
    private void note(String aim, String from, int category, String backid, String content) {
        if (aim.equals(from)) return;
        State.Note x = new State.Note();
        x.id = ++st.seq;
        x.aim_user = aim;
        x.start_user = from;
        x.category = category;
        x.backid = backid;
        x.content = content;
        x.created = System.currentTimeMillis();
        st.notes.add(x);
    }

    private boolean visible(State.Posting p, String viewer) { return p.categary != 3 || p.author.equals(viewer); }

    private List<State.Posting> byAuthor(String name, String viewer) {
        List<State.Posting> ps = new ArrayList<>();
        for (State.Posting p : st.postings) if (p.author.equals(name) && visible(p, viewer)) ps.add(p);
        Collections.sort(ps, NEWEST);
        return ps;
    }

    /** The home feed: no closed works; filters (empty = any) by kind, label and author codes; sort 0 newest, 1 heat. */
    private List<State.Posting> home(JsonNode q, boolean filtered) {
        List<String> kinds = filtered ? arr(q, "postingcategory") : new ArrayList<String>(),
                labels = filtered ? arr(q, "label") : new ArrayList<String>(),
                authors = filtered ? arr(q, "author") : new ArrayList<String>(), names = new ArrayList<>();
        for (String c : labels) {
            int i = c.matches("[1-8]") ? Integer.parseInt(c) : 0;
            if (i > 0) names.add(LABELS[i]);
        }
        List<State.Posting> ps = new ArrayList<>();
        for (State.Posting p : st.postings) {
            String kind = p.categary == 2 ? "1" : p.categary == 1 ? "2" : String.valueOf(p.kind);
            String label = p.categary >= 2 && st.work(p.ref) != null ? st.work(p.ref).label : p.label;
            if (p.categary != 3 && (kinds.isEmpty() || kinds.contains(kind)) && (labels.isEmpty() || names.contains(label))
                    && (authors.isEmpty() || authors.contains(st.authorCode(st.user(p.author))))) ps.add(p);
        }
        final boolean heat = filtered && n(q, "sortvalue", 0) == 1;
        Collections.sort(ps, new Comparator<State.Posting>() {
            public int compare(State.Posting a, State.Posting b) {
                int c = heat ? Integer.compare(heat(b), heat(a)) : 0;
                return c != 0 ? c : NEWEST.compare(a, b);
            }
        });
        return ps;
    }

    private int heat(State.Posting p) { return st.likesOf(p.id) * 3 + st.commentsOn(p.id) * 2 + p.share * 2 + p.browse; }

    // ---------------------------------------------------------------- views: exactly the app's bean properties

    private List<Object> postings(List<State.Posting> ps, String viewer) {
        List<Object> r = new ArrayList<>();
        for (State.Posting p : ps) r.add(posting(p, viewer));
        return r;
    }

    /** sqlite.Posting / PostingListBean. */
    private Map<String, Object> posting(State.Posting p, String viewer) {
        State.User a = st.user(p.author);
        Object auto = null, exh = null;
        if (p.categary == 1) {
            State.ImageSet x = st.set(p.ref);
            auto = m("autotext_id", p.ref, "autotext_txt", x == null ? p.text : x.text,
                    "imglist", x == null ? new ArrayList<String>() : x.imgaddress);
        } else if (p.categary >= 2) {
            State.Work w = st.work(p.ref);
            exh = m("exhibition_id", w.id, "exhibition_name", w.name, "abstracttext", w.abstracttext, "html", w.httpaddress,
                    "frontimg", w.firstImg, "label", w.label);
        }
        return m("postings_id", p.id, "abstracttxt", p.text, "postingautotext", auto, "postingexhibition", exh,
                "message", st.commentsOn(p.id), "like", st.likesOf(p.id), "browse", p.browse, "categary", p.categary, "sex", a.sex,
                "share", p.share, "nickname", a.nickname, "person", st.category(a), "activescore", st.score(a), "level", st.level(a),
                "time", time(p.created), "username", a.username, "portrait", a.portrait, "isreal", a.isreal,
                "islike", viewer != null && st.liked(p.id, viewer) ? 1 : 0, "myfans", viewer != null && st.follows(viewer, a.username) ? 1 : 0,
                "exhibitioncount", st.worksOf(a), "postingscount", st.postingsOf(a), "autotextcount", st.setsOf(a),
                "fanscount", st.fans(a), "commentcount", st.commentsBy(a), "signs", a.sign);
    }

    /** sqlite.UserList. */
    private Map<String, Object> userList(State.User u, String viewer) {
        return m("username", u.username, "nickname", u.nickname, "portrait", u.portrait, "categary", st.category(u),
                "postingCount", st.postingsOf(u), "exhibitioncount", st.worksOf(u), "autotextcount", st.setsOf(u), "level", st.level(u),
                "sex", u.sex, "isreal", u.isreal, "myfans", viewer != null && st.follows(viewer, u.username) ? 1 : 0, "signs", u.sign,
                "commentCount", st.commentsBy(u), "fans", st.fans(u), "activescore", st.score(u));
    }

    /** sqlite.MyUserDetail. */
    private Map<String, Object> myDetail(State.User u) {
        return m("username", u.username, "nickname", u.nickname, "sex", u.sex, "portrait", u.portrait, "category", st.category(u),
                "identity", u.identity, "level", st.level(u), "activescore", st.score(u), "sign", u.sign, "phone", u.phone,
                "e_mail", u.e_mail, "weixin", u.weixin, "isreal", u.isreal);
    }

    /** sqlite.UserDetail (StaticValue.user, LeaveMessageResultModel.user). */
    private Map<String, Object> userDetail(State.User u) {
        if (u == null) return null;
        return m("username", u.username, "nickname", u.nickname, "sex", u.sex, "portrait", u.portrait, "category", st.category(u),
                "birthday", u.birthday, "level", st.level(u), "activescore", st.score(u), "sign", u.sign, "phone", u.phone,
                "e_mail", u.e_mail, "weixin", u.weixin, "isreal", u.isreal);
    }

    /** sqlite.ImageTxtModel. */
    private Map<String, Object> imageTxt(State.ImageSet x) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(x.created);
        return m("auototext_Id", x.id, "text", x.text, "createTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(x.created)),
                "place", x.place, "weather", x.weather, "temperature", x.temperature, "httpaddress", x.httpaddress, "username", x.owner,
                "frontimg", x.frontimg, "month", String.valueOf(c.get(Calendar.MONTH) + 1), "day", String.valueOf(c.get(Calendar.DAY_OF_MONTH)),
                "imgaddress", x.imgaddress);
    }
}
