// Stand-in for the app's own backend: an in-memory HTTP server answering every ApiService endpoint.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Keeps users, codes, tokens, follows, black lists, gifts, wallet, withdrawals, sign-ins, feedback
 * and uploaded files in memory and computes each answer from them. SMS codes are printed to the log
 * (no SMS service); pay orders are stored and never paid.
 */
public class BackendServer {

    private static final long DAY = 24L * 3600 * 1000;
    private static final long TOKEN_LIFE = 30 * DAY;
    private static final int PAGE_SIZE = 10;
    private static final int MESSAGE_PRICE = 2;
    private static final int MIN_WITHDRAW = 1000;

    private final HttpServer http;
    /** The IM relay: clients of the IM stand-in exchange messages and call signals through it. */
    public final ImRelay relay = new ImRelay(this::userIdByImToken);
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new LinkedHashSet<>();

    // state
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> verifiedMobiles = new LinkedHashSet<>();
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, Integer> imTokens = new HashMap<>();
    private final Map<Integer, Set<Integer>> follows = new HashMap<>();
    private final Map<Integer, Set<Integer>> blacks = new HashMap<>();
    private final List<long[]> visits = new ArrayList<>();          // {from, to, time}
    private final List<JsonObject> gifts = new ArrayList<>();
    private final List<long[]> giftsReceived = new ArrayList<>();   // {from, to, giftId, time}
    private final List<JsonObject> notices = new ArrayList<>();
    private final List<JsonObject> products = new ArrayList<>();
    private final List<JsonObject> payConfigs = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final List<JsonObject> passageways = new ArrayList<>();
    private final List<JsonObject> withdrawals = new ArrayList<>();
    private final List<long[]> signIns = new ArrayList<>();         // {userId, time, coins, isvip, vipcoins}
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, JsonObject> audits = new HashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private int nextId = 10001;
    private int nextSerial = 1;
    private String appVersion = "1.0.8";
    private int appForce = 0;
    private int proportion = 50;
    private int taxation = 6;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class StoredFile {
        final String type;
        final byte[] data;

        StoredFile(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    static class Session {
        final int userId;
        final long expires;

        Session(int userId, long expires) {
            this.userId = userId;
            this.expires = expires;
        }
    }

    static class User {
        int id, gender, level = 1, rechargecoins, incomecoins, spent, earned;
        int videoprice = 30, voiceprice = 20, closevideocall, closevoicecall, closemsgcharge;
        int hideposition = 1, audit; // audit: 0 none, 1 pending, 2 refused, 3 passed
        String mobile, nickname, birthday, city, state, district, country, address, avatar = "", slogan;
        String constellation, token, imtoken, ghid; // ghid: the guild of a guild anchor
        Integer weight, height, bust, waistline, hipline;
        Double latitude, longitude;
        long vipUntil, created, lastSeen;
        final List<JsonObject> photos = new ArrayList<>();
    }

    /** One request: its body, the user its token names (null on open endpoints) and its host. */
    class Req {
        final JsonElement body;
        final User user;
        final String base;
        final HttpExchange ex;

        Req(JsonElement body, User user, String base, HttpExchange ex) {
            this.body = body;
            this.user = user;
            this.base = base;
            this.ex = ex;
        }

        JsonElement get(String name) {
            if (body == null || !body.isJsonObject()) return null;
            JsonElement e = body.getAsJsonObject().get(name);
            return e == null || e.isJsonNull() ? null : e;
        }

        String s(String name) {
            JsonElement e = get(name);
            return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
        }

        int i(String name) {
            String v = s(name);
            if (v == null || v.trim().isEmpty()) return 0;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean has(String name) {
            return s(name) != null && !s(name).trim().isEmpty();
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        relay.register(http);
        routes();
        seed();
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The HttpServer, so that more contexts (the IM relay) can be registered on it. */
    public HttpServer http() {
        return http;
    }

    /** The last SMS code made for a mobile (what its owner reads on the phone), or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The user id (as text) whose current IM token this is, or null. */
    public synchronized String userIdByImToken(String imtoken) {
        Integer id = imtoken == null ? null : imTokens.get(imtoken);
        return id == null ? null : String.valueOf(id);
    }

    /** The operator's audit decision for a user's submitted material (no review screen is rebuilt). */
    public synchronized void review(String mobile, boolean pass) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile) && u.audit == 1) u.audit = pass ? 3 : 2;
        }
    }

    /** The feedback received last (what an operator reads), or null when none came. */
    public synchronized JsonObject lastFeedback() {
        return feedback.isEmpty() ? null : feedback.get(feedback.size() - 1);
    }

    /** Publishes a new app version, answered by queryVersion. */
    public synchronized void release(String version, int isforce) {
        appVersion = version;
        appForce = isforce;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer s = start(port);
        System.out.println("[backend] listening on http://127.0.0.1:" + s.port());
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").trim();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
                return;
            }
            byte[] raw = readAll(ex.getRequestBody());
            Handler h = routes.get(path);
            if (h == null) {
                send(ex, 404, "application/json;charset=UTF-8", err(404, "no such endpoint").toString());
                return;
            }
            Object answer;
            synchronized (this) {
                User user = null;
                if (!open.contains(path)) {
                    String token = ex.getRequestHeaders().getFirst("token");
                    if (token == null || token.trim().isEmpty()) {
                        send(ex, 200, "application/json;charset=UTF-8", err(401, "请先登录").toString());
                        return;
                    }
                    Session session = tokens.get(token);
                    user = session == null ? null : users.get(session.userId);
                    if (user == null || session.expires < System.currentTimeMillis()) {
                        tokens.remove(token);
                        send(ex, 200, "application/json;charset=UTF-8", err(9000, "登录已失效,请重新登录").toString());
                        return;
                    }
                    user.lastSeen = System.currentTimeMillis();
                }
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                JsonElement body;
                if (type != null && type.startsWith("multipart/")) {
                    body = multipart(raw, type, base);
                } else {
                    String text = new String(raw, StandardCharsets.UTF_8).trim();
                    body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                }
                answer = h.handle(new Req(body, user, base, ex));
            }
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(answer));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", err(500, "服务器错误: " + e).toString());
        }
    }

    private void get(HttpExchange ex, String path) throws IOException {
        StoredFile f;
        synchronized (this) {
            f = path.startsWith("/files/") ? files.get(path.substring(7)) : null;
        }
        if (f != null) {
            send(ex, 200, f.type, f.data);
        } else if (path.equals("/user.html")) {
            send(ex, 200, "text/html;charset=UTF-8", page("用户协议",
                    "使用本应用即表示您同意遵守本协议。请如实填写资料，文明交流，不得发布违法、骚扰或欺诈信息。"
                            + "钻石仅用于本应用内的私信、通话和礼物，充值后不予退还。违反协议的账号可能被限制或注销。"));
        } else if (path.equals("/privacy.html")) {
            send(ex, 200, "text/html;charset=UTF-8", page("隐私政策",
                    "我们收集您的手机号、资料、位置和设备信息，用于登录、推荐附近的人和保障账号安全。"
                            + "您可以在“隐私”中隐藏位置，也可以注销账号。我们不会向第三方出售您的个人信息。"));
        } else if (path.equals("/safe.html")) {
            send(ex, 200, "text/html;charset=UTF-8", page("安全指南",
                    "请勿向陌生人透露银行卡、验证码和密码，不要脱离平台转账。遇到骚扰或诈骗，请在对方主页举报或拉黑。"));
        } else if (path.startsWith("/pay/")) {
            JsonObject order = null;
            synchronized (this) {
                for (JsonObject o : orders) {
                    if (o.get("orderNo").getAsString().equals(path.substring(5))) order = o;
                }
            }
            if (order == null) {
                send(ex, 404, "text/html;charset=UTF-8", page("订单", "没有这个订单。"));
            } else {
                send(ex, 200, "text/html;charset=UTF-8", page("订单 " + order.get("orderNo").getAsString(),
                        order.get("subject").getAsString() + "，" + order.get("amount").getAsString() + "元，未支付。"));
            }
        } else {
            send(ex, 404, "text/plain;charset=UTF-8", "not found");
        }
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h2>" + title + "</h2><p>" + text + "</p></body></html>";
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Stores every file part and gives back the other parts plus "files": the stored URLs. */
    private JsonObject multipart(byte[] raw, String type, String base) {
        JsonObject body = new JsonObject();
        JsonArray urls = new JsonArray();
        byte[] boundary = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int next = indexOf(raw, boundary, start);
            if (next < 0) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(raw, headEnd + 4, next - 2);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                String fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").replaceAll("[^A-Za-z0-9._-]", "_");
                String partType = head.matches("(?is).*content-type:\\s*([^\\r\\n]+).*")
                        ? head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : "*";
                if (partType.contains("*")) partType = URLConnection.guessContentTypeFromName(fileName);
                if (partType == null) partType = "application/octet-stream";
                urls.add(store(base, fileName, partType, data));
            } else {
                body.addProperty(name, new String(data, StandardCharsets.UTF_8).trim());
            }
            pos = next;
        }
        body.add("files", urls);
        return body;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private String store(String base, String fileName, String type, byte[] data) {
        String name = (nextSerial++) + "_" + fileName;
        files.put(name, new StoredFile(type, data));
        return base + "/files/" + name;
    }

    // ------------------------------------------------------------------ answers

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        return o;
    }

    private static JsonObject err(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** isMessage / isGift convention: code 0, type 0 allowed, 1 balance too low, 2 refused by the other side. */
    private static JsonObject allowType(int type, String status) {
        JsonObject o = ok();
        o.addProperty("type", type);
        o.addProperty("status", status);
        return o;
    }

    /** isBlance convention: code 0 allowed; code 500 with type 0 balance too low, 8 voice off, 9 video off. */
    private static JsonObject refuse(int type, String status) {
        JsonObject o = err(500, status);
        o.addProperty("type", type);
        o.addProperty("status", status);
        return o;
    }

    private void route(String path, boolean needsToken, Handler h) {
        routes.put(path, h);
        if (!needsToken) open.add(path);
    }

    private void routes() {
        // login and sign-up
        route("/api/appuser/getSmsCode", false, this::sendSms);
        route("/api/withdrawalController/sendcode", false, this::sendSms);
        route("/api/passageway/sendcode", false, this::sendSms);
        route("/api/appuser/registerOrLogin", false, this::registerOrLogin);
        route("/api/appuser/register_next", false, this::registerNext);
        route("/api/useraudit/addAudit", true, this::addAudit);
        route("/api/appuser/isCertification", true, r -> {
            JsonObject o = ok();
            o.addProperty("type", loginType(r.user));
            o.addProperty("isaudit", isaudit(r.user));
            return o;
        });
        route("/api/appuser/strategy", true, r -> ok());
        route("/api/appuser/cancelAccount", true, this::cancelAccount);
        route("/api/other/queryVersion", false, r -> {
            JsonObject data = new JsonObject();
            data.addProperty("appversion", appVersion);
            data.addProperty("isforce", appForce);
            data.addProperty("addr", r.base + "/files/flowertour-" + appVersion + ".apk");
            JsonObject o = ok();
            o.add("data", data);
            return o;
        });
        // people
        route("/api/appuser/getRecommendList", true, this::recommend);
        route("/api/appuser/getNewConsumer", true, this::newPersons);
        route("/api/appuser/getRankingList", true, this::ranking);
        route("/api/appuser/getNearby", true, this::nearby);
        route("/api/appuser/searchUser", true, this::search);
        route("/api/appuser/getUserInfoById", true, this::userInfo);
        route("/api/appuser/getMyDetails", true, r -> details(r.user, r.user));
        route("/api/appuser/follow", true, r -> {
            User to = users.get(r.i("toUserId"));
            if (to == null || to == r.user) return err(500, "用户不存在");
            Set<Integer> mine = set(follows, r.user.id);
            JsonObject o = ok();
            o.addProperty("isFollow", mine.add(to.id) || !mine.remove(to.id));
            return o;
        });
        route("/api/appuser/queryisFollow", true, r -> {
            JsonObject o = ok();
            o.addProperty("isFollow", set(follows, r.user.id).contains(r.i("userId")));
            return o;
        });
        route("/api/appuser/getFollowList", true, r -> {
            int of = r.i("userId") == 0 ? r.user.id : r.i("userId");
            JsonObject o = ok();
            o.add("followList", list(page(new ArrayList<>(set(follows, of)), r.i("page")), r.user));
            return o;
        });
        route("/api/appuser/getFensiList", true, r -> {
            int of = r.i("userId") == 0 ? r.user.id : r.i("userId");
            JsonObject o = ok();
            o.add("followList", list(page(fans(of), r.i("page")), r.user));
            return o;
        });
        route("/api/appuser/queryAccessLog", true, this::visitors);
        route("/api/other/setBlack", true, r -> {
            User to = users.get(r.i("toUserId"));
            if (to == null || to == r.user) return err(500, "用户不存在");
            Set<Integer> mine = set(blacks, r.user.id);
            JsonObject o = ok();
            o.addProperty("black", mine.add(to.id) || !mine.remove(to.id));
            return o;
        });
        route("/api/other/queryBlack", true, r -> {
            JsonObject o = ok();
            o.add("list", list(new ArrayList<>(set(blacks, r.user.id)), r.user));
            return o;
        });
        route("/api/other/report", true, r -> {
            JsonObject rep = r.body.isJsonObject() ? r.body.getAsJsonObject().deepCopy() : new JsonObject();
            rep.addProperty("fromUserId", r.user.id);
            rep.addProperty("createtime", date(System.currentTimeMillis()));
            reports.add(rep);
            return ok();
        });
        // own profile
        route("/api/appuser/updateInfo", true, this::updateInfo);
        route("/api/appuser/addPhoto", true, r -> {
            JsonArray urls = r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray();
            if (r.user.photos.size() + urls.size() > 9) return err(500, "相册最多9张照片");
            for (JsonElement url : urls) addPhoto(r.user, url.getAsString());
            return ok();
        });
        route("/api/appuser/delPhoto", true, r -> {
            for (JsonObject p : r.user.photos) {
                if (p.get("id").getAsInt() == r.i("photoId")) {
                    r.user.photos.remove(p);
                    return ok();
                }
            }
            return err(500, "图片不存在");
        });
        route("/api/appuser/hidePosition", true, r -> {
            r.user.hideposition = r.i("type") == 0 ? 0 : 1;
            return ok();
        });
        route("/api/appuser/videoAndVoiceSetting", true, this::callSetting);
        route("/api/signedlog/distance", true, r -> {
            User u = r.user;
            // 0,0 is what the app sends before it has a location
            if (r.has("latitude") && r.has("longitude") && Double.parseDouble(r.s("latitude")) != 0) {
                u.latitude = Double.valueOf(r.s("latitude"));
                u.longitude = Double.valueOf(r.s("longitude"));
            }
            if (r.has("city")) u.city = r.s("city");
            if (r.has("country")) u.country = r.s("country");
            if (r.has("address")) u.address = r.s("address");
            return ok();
        });
        route("/api/upload/merChantupload", false, r -> {
            JsonArray stored = r.get("files").getAsJsonArray();
            if (stored.size() == 0) return err(500, "没有文件");
            JsonObject o = ok();
            o.addProperty("url", stored.get(0).getAsString());
            return o;
        });
        route("/api/upload/merChantuploadList", false, r -> {
            JsonObject o = ok();
            o.add("list", r.get("files"));
            return o;
        });
        // gifts and paid actions
        route("/api/other/giftList", true, r -> {
            JsonObject o = ok();
            o.add("list", array(gifts));
            return o;
        });
        route("/api/appuser/getUserGift", true, this::userGifts);
        route("/api/other/isMessage", true, this::isMessage);
        route("/api/other/isGift", true, this::isGift);
        route("/api/other/isBlance", true, r -> callCheck(r, r.i("type")));
        route("/api/other/isVoice", true, r -> callCheck(r, 1));
        route("/api/other/isVideo", true, r -> callCheck(r, 2));
        // notices, sign-in, feedback
        route("/api/other/getNotice", true, r -> {
            JsonObject o = ok();
            o.add("list", array(notices));
            return o;
        });
        route("/api/signedlog/querySingedLog", true, r -> {
            JsonArray list = new JsonArray();
            long monday = weekStart();
            for (long[] s : signIns) {
                if (s[0] == r.user.id && s[1] >= monday) list.add(signJson(s));
            }
            JsonObject o = ok();
            o.add("list", list);
            return o;
        });
        route("/api/signedlog/singed", true, this::signIn);
        route("/api/other/feedBack", true, this::feedBack);
        route("/api/other/feedBackVisitor", false, this::feedBack);
        // products, pay, wallet
        route("/api/ProductConfig/queryProductList", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : products) if (p.get("type").getAsInt() == r.i("type")) list.add(p);
            JsonObject o = ok();
            o.add("productList", list);
            return o;
        });
        route("/api/PayConfig/PayConfigList", false, r -> {
            JsonObject o = ok();
            o.add("payConfigList", array(payConfigs));
            return o;
        });
        route("/api/allpay/pay", true, this::pay);
        route("/api/wallet/queryPayOrder", true, r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject rec : records) {
                if (rec.get("userId").getAsInt() == r.user.id && rec.get("type").getAsInt() == r.i("type")) mine.add(0, rec);
            }
            JsonObject o = ok();
            o.add("list", array(page(mine, r.i("page"))));
            return o;
        });
        route("/api/wallet/queryProfit", true, r -> {
            long day = dayStart(System.currentTimeMillis());
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(day);
            c.set(Calendar.DAY_OF_MONTH, 1);
            int today = 0, month = 0;
            for (JsonObject rec : records) {
                if (rec.get("userId").getAsInt() != r.user.id || rec.get("type").getAsInt() != 1) continue;
                long t = rec.get("time").getAsLong();
                if (t >= day) today += rec.get("number").getAsInt();
                if (t >= c.getTimeInMillis()) month += rec.get("number").getAsInt();
            }
            JsonObject o = ok();
            o.addProperty("today", today);
            o.addProperty("thisMon", month);
            return o;
        });
        // withdrawals and their accounts
        route("/api/withdrawalController/queryproportion", true, r -> {
            JsonObject o = ok();
            o.addProperty("proportioncontent", proportion);
            o.addProperty("taxationcontent", taxation);
            return o;
        });
        route("/api/withdrawalController/queryWithdrawalList", true, r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject w : withdrawals) if (w.get("userId").getAsInt() == r.user.id) mine.add(0, w);
            JsonObject o = ok();
            o.add("withdrawalList", array(mine));
            return o;
        });
        route("/api/withdrawalController/saveWithdrawal", true, this::withdraw);
        route("/api/passageway/queryPassaGewayList", true, r -> {
            JsonObject o = ok();
            o.add("passaGewayList", array(accounts(r.user.id)));
            return o;
        });
        route("/api/passageway/savePassaGeway", true, r -> saveAccount(r, null));
        route("/api/passageway/updatePassaGeway", true, r -> {
            for (JsonObject a : accounts(r.user.id)) {
                if (a.get("id").getAsInt() == r.i("id")) return saveAccount(r, a);
            }
            return err(500, "账号不存在");
        });
        route("/api/passageway/updateDefault", true, r -> {
            for (JsonObject a : accounts(r.user.id)) {
                if (a.get("id").getAsInt() == r.i("id")) {
                    makeDefault(r.user.id, a);
                    return ok();
                }
            }
            return err(500, "账号不存在");
        });
        route("/api/passageway/querycondition", true, r -> {
            JsonObject found = null;
            for (JsonObject a : accounts(r.user.id)) {
                if (a.get("statue").getAsInt() == r.i("statue") && (found == null || a.get("type").getAsInt() == 1)) found = a;
            }
            JsonObject o = ok();
            o.add("queryByStatue", found);
            return o;
        });
    }

    // ------------------------------------------------------------------ login

    private Object sendSms(Req r) {
        String mobile = r.s("mobile");
        if (mobile == null || !mobile.trim().matches("1\\d{10}")) return err(500, "请输入正确的手机号");
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile.trim(), code);
        System.out.println("[backend] SMS code for " + mobile.trim() + ": " + code);
        JsonObject o = ok();
        o.addProperty("msg", "发送成功");
        return o;
    }

    private boolean checkCode(String mobile, String code) {
        String sent = mobile == null ? null : smsCodes.get(mobile.trim());
        if (sent == null || code == null || !sent.equals(code.trim())) return false;
        smsCodes.remove(mobile.trim());
        return true;
    }

    private Object registerOrLogin(Req r) {
        String mobile = r.s("mobile") == null ? "" : r.s("mobile").trim();
        if (!checkCode(mobile, r.s("code"))) return err(500, "验证码错误");
        User u = byMobile(mobile);
        if (u == null) {
            verifiedMobiles.add(mobile);
            JsonObject o = ok();
            o.addProperty("type", "1");
            return o;
        }
        return loggedIn(u, loginType(u));
    }

    /** Account type the app routes on: 0 main, 1 fill in profile, 2 upload audit material, 3 audit pending, 4 audit refused. */
    private static String loginType(User u) {
        if (u.gender == 0 || u.audit == 3) return "0";
        return u.audit == 0 ? "2" : u.audit == 1 ? "3" : "4";
    }

    /** The app's isaudit: "0" means passed (gender 0 needs none). */
    private static int isaudit(User u) {
        return u.gender == 0 || u.audit == 3 ? 0 : u.audit == 2 ? 2 : 1;
    }

    private JsonObject loggedIn(User u, String type) {
        if (u.token != null) tokens.remove(u.token);
        if (u.imtoken != null) imTokens.remove(u.imtoken);
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.imtoken = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, new Session(u.id, System.currentTimeMillis() + TOKEN_LIFE));
        imTokens.put(u.imtoken, u.id);
        u.lastSeen = System.currentTimeMillis();
        JsonObject user = userJson(u, u);
        user.addProperty("imtoken", u.imtoken);
        user.addProperty("isaudit", isaudit(u));
        JsonObject o = ok();
        o.addProperty("type", type);
        o.addProperty("token", u.token);
        o.add("user", user);
        return o;
    }

    private Object registerNext(Req r) {
        String mobile = r.s("mobile") == null ? "" : r.s("mobile").trim();
        if (!verifiedMobiles.contains(mobile)) return err(500, "请先验证手机号");
        if (byMobile(mobile) != null) return err(500, "该手机号已注册");
        if (!r.has("nickname") || !r.has("birthday") || !r.has("city")) return err(500, "请填写完整信息");
        if (r.i("gender") != 0 && r.i("gender") != 1) return err(500, "性别错误");
        verifiedMobiles.remove(mobile);
        User u = newUser(mobile, r.i("gender"), r.s("nickname").trim(), r.s("birthday"), r.s("city"));
        u.state = r.s("state");
        u.district = r.s("district");
        u.country = r.s("country");
        u.address = r.s("address");
        if (r.has("latitude") && r.has("longitude") && Double.parseDouble(r.s("latitude")) != 0) {
            u.latitude = Double.valueOf(r.s("latitude"));
            u.longitude = Double.valueOf(r.s("longitude"));
        }
        return loggedIn(u, loginType(u));
    }

    private Object addAudit(Req r) {
        if (r.user.gender == 0) return err(500, "无需审核");
        if (r.user.audit == 1 || r.user.audit == 3) return err(500, "资料已提交");
        JsonObject material = r.body.isJsonObject() ? r.body.getAsJsonObject().deepCopy() : new JsonObject();
        material.addProperty("createtime", date(System.currentTimeMillis()));
        audits.put(String.valueOf(r.user.id), material);
        r.user.audit = 1;
        JsonObject o = ok();
        o.addProperty("type", loginType(r.user));
        return o;
    }

    private Object cancelAccount(Req r) {
        User u = r.user;
        tokens.remove(u.token);
        imTokens.remove(u.imtoken);
        users.remove(u.id);
        follows.remove(u.id);
        blacks.remove(u.id);
        for (Set<Integer> s : follows.values()) s.remove(u.id);
        for (Set<Integer> s : blacks.values()) s.remove(u.id);
        return ok();
    }

    // ------------------------------------------------------------------ people

    private User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    private static Set<Integer> set(Map<Integer, Set<Integer>> m, int id) {
        Set<Integer> s = m.get(id);
        if (s == null) m.put(id, s = new LinkedHashSet<>());
        return s;
    }

    private List<Integer> fans(int of) {
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet()) if (e.getValue().contains(of)) ids.add(e.getKey());
        return ids;
    }

    private boolean blocked(int a, int b) {
        return set(blacks, a).contains(b) || set(blacks, b).contains(a);
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(page, 0) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private JsonArray list(List<Integer> ids, User viewer) {
        JsonArray a = new JsonArray();
        for (Integer id : ids) {
            User u = users.get(id);
            if (u != null) a.add(userJson(u, viewer));
        }
        return a;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /** People the viewer may be shown: the other gender, audited, not blocked either way. */
    private List<User> candidates(User viewer) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u == viewer || u.gender == viewer.gender || isaudit(u) != 0 || blocked(u.id, viewer.id)) continue;
            out.add(u);
        }
        return out;
    }

    private Object recommend(Req r) {
        List<User> c = candidates(r.user);
        Collections.sort(c, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                int online = Integer.compare(online(a), online(b));
                return online != 0 ? online : Integer.compare(b.level, a.level);
            }
        });
        List<User> p = page(c, r.i("page"));
        JsonArray a = new JsonArray();
        for (User u : p) a.add(userJson(u, r.user));
        JsonObject o = ok();
        o.add("nearbyList", a);
        o.addProperty("hasMore", (Math.max(r.i("page"), 0) + 1) * PAGE_SIZE < c.size());
        return o;
    }

    private Object newPersons(Req r) {
        List<User> c = candidates(r.user);
        Collections.sort(c, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                return Long.compare(b.created, a.created);
            }
        });
        JsonArray a = new JsonArray();
        for (User u : page(c, Math.max(r.i("page"), 1) - 1)) a.add(userJson(u, r.user));
        JsonObject o = ok();
        o.add("newPersonList", a);
        o.addProperty("hasMore", Math.max(r.i("page"), 1) * PAGE_SIZE < c.size());
        return o;
    }

    /** Types "0"/"1": charm of the earning side (gender 1); "2"/"3": wealth of the paying side (gender 0). */
    private Object ranking(Req r) {
        final int gender = "0".equals(r.s("type")) || "1".equals(r.s("type")) ? 1 : 0;
        List<User> c = new ArrayList<>();
        for (User u : users.values()) if (u.gender == gender && isaudit(u) == 0) c.add(u);
        Collections.sort(c, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                return Integer.compare(wealth(b), wealth(a));
            }
        });
        JsonArray a = new JsonArray();
        for (User u : c.subList(0, Math.min(20, c.size()))) a.add(userJson(u, r.user));
        JsonObject o = ok();
        o.addProperty("type", r.s("type"));
        o.add("list", a);
        return o;
    }

    private Object nearby(Req r) {
        final User me = r.user;
        List<User> c = new ArrayList<>();
        for (User u : users.values()) {
            if (u != me && u.hideposition != 0 && u.latitude != null && !blocked(u.id, me.id) && isaudit(u) == 0) c.add(u);
        }
        Collections.sort(c, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                return Double.compare(distance(me, a), distance(me, b));
            }
        });
        JsonArray a = new JsonArray();
        for (User u : page(c, r.i("page"))) {
            JsonObject o = userJson(u, me);
            double d = distance(me, u);
            o.addProperty("distance", d < 0 ? "" : String.format("%.1fkm", d));
            a.add(o);
        }
        JsonObject o = ok();
        o.add("list", a);
        o.addProperty("hasMore", (Math.max(r.i("page"), 0) + 1) * PAGE_SIZE < c.size());
        return o;
    }

    /** Great-circle distance in km, or -1 when the viewer's position is unknown. */
    private static double distance(User me, User u) {
        if (me.latitude == null || u.latitude == null) return -1;
        double p1 = Math.toRadians(me.latitude), p2 = Math.toRadians(u.latitude);
        double dl = Math.toRadians(u.longitude - me.longitude);
        double h = Math.sin((p2 - p1) / 2) * Math.sin((p2 - p1) / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private Object search(Req r) {
        String q = r.s("content") == null ? "" : r.s("content").trim();
        JsonArray a = new JsonArray();
        if (!q.isEmpty()) {
            for (User u : users.values()) {
                if (u == r.user || blocked(u.id, r.user.id) || isaudit(u) != 0) continue;
                if (u.nickname.contains(q) || String.valueOf(u.id).equals(q)) a.add(userJson(u, r.user));
            }
        }
        JsonObject o = ok();
        o.add("list", a);
        return o;
    }

    private Object userInfo(Req r) {
        User u = r.i("userId") == 0 ? r.user : users.get(r.i("userId"));
        if (u == null) return err(500, "用户不存在");
        if (u != r.user) {
            for (long[] v : visits) {
                if (v[0] == r.user.id && v[1] == u.id) {
                    visits.remove(v);
                    break;
                }
            }
            visits.add(new long[]{r.user.id, u.id, System.currentTimeMillis()});
        }
        JsonObject o = details(u, r.user);
        o.addProperty("isFollow", set(follows, r.user.id).contains(u.id));
        o.addProperty("black", set(blacks, r.user.id).contains(u.id));
        return o;
    }

    private JsonObject details(User u, User viewer) {
        JsonObject info = new JsonObject();
        info.addProperty("constellation", u.constellation);
        info.addProperty("weight", u.weight);
        info.addProperty("height", u.height);
        info.addProperty("bust", u.bust);
        info.addProperty("waistline", u.waistline);
        info.addProperty("hipline", u.hipline);
        int access = 0;
        for (long[] v : visits) if (v[1] == u.id) access++;
        int giftCount = 0;
        for (long[] g : giftsReceived) if (g[1] == u.id) giftCount++;
        JsonObject o = ok();
        o.add("user", userJson(u, viewer));
        o.add("userInfo", info);
        o.add("photoList", array(u.photos));
        o.addProperty("followCount", set(follows, u.id).size());
        o.addProperty("toCount", fans(u.id).size());
        o.addProperty("accessCount", access);
        o.addProperty("giftCount", giftCount);
        return o;
    }

    private Object visitors(Req r) {
        List<long[]> mine = new ArrayList<>();
        for (long[] v : visits) if (v[1] == r.user.id) mine.add(0, v);
        JsonArray a = new JsonArray();
        for (long[] v : page(mine, r.i("page"))) {
            User from = users.get((int) v[0]);
            if (from == null) continue;
            JsonObject o = userJson(from, r.user);
            o.addProperty("fromuser", from.id);
            o.addProperty("touser", r.user.id);
            o.addProperty("createtime", date(v[2]));
            a.add(o);
        }
        JsonObject o = ok();
        o.add("list", a);
        return o;
    }

    private int online(User u) {
        return u.token != null && System.currentTimeMillis() - u.lastSeen < 10 * 60 * 1000 ? 0 : 1;
    }

    private static int wealth(User u) {
        return u.gender == 0 ? u.spent : u.earned;
    }

    private static int age(String birthday) {
        if (birthday == null || !birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")) return 0;
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
        int md = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        return md < Integer.parseInt(birthday.substring(5, 7)) * 100 + Integer.parseInt(birthday.substring(8, 10)) ? years - 1 : years;
    }

    /** A user as others see them; the owner also sees mobile, balances and account fields. */
    private JsonObject userJson(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("gender", u.gender);
        o.addProperty("age", age(u.birthday));
        o.addProperty("birthday", u.birthday);
        o.addProperty("city", u.city);
        o.addProperty("avatar", u.avatar);
        o.addProperty("slogan", u.slogan);
        o.addProperty("userlevel", u.level);
        o.addProperty("wealth", wealth(u));
        o.addProperty("vipdate", date(u.vipUntil));
        o.addProperty("isvip", u.vipUntil > System.currentTimeMillis() ? 1 : 0);
        o.addProperty("videoprice", u.videoprice);
        o.addProperty("voiceprice", u.voiceprice);
        o.addProperty("closevideocall", u.closevideocall);
        o.addProperty("closevoicecall", u.closevoicecall);
        o.addProperty("closemsgcharge", u.closemsgcharge);
        o.addProperty("onlinestate", online(u));
        o.addProperty("imMutual", viewer != null && set(follows, viewer.id).contains(u.id) ? "200" : "0");
        o.addProperty("constellation", u.constellation);
        o.addProperty("createtime", date(u.created));
        if (u == viewer) {
            o.addProperty("mobile", u.mobile);
            o.addProperty("rechargecoins", u.rechargecoins);
            o.addProperty("incomecoins", u.incomecoins);
            o.addProperty("hideposition", u.hideposition);
            o.addProperty("ghid", u.ghid);
            o.addProperty("isaudit", isaudit(u));
            o.addProperty("state", u.state);
            o.addProperty("district", u.district);
            o.addProperty("country", u.country);
            o.addProperty("address", u.address);
            o.addProperty("latitude", u.latitude);
            o.addProperty("longitude", u.longitude);
        }
        return o;
    }

    private Object updateInfo(Req r) {
        User u = r.user;
        if (r.get("nickname") != null && r.s("nickname").trim().isEmpty()) return err(500, "请输入昵称");
        if (r.has("nickname")) u.nickname = r.s("nickname").trim();
        if (r.has("avatar")) u.avatar = r.s("avatar");
        if (r.has("birthday")) u.birthday = r.s("birthday");
        if (r.get("slogan") != null) u.slogan = r.s("slogan");
        if (r.has("constellation")) u.constellation = r.s("constellation");
        if (r.has("city")) u.city = r.s("city");
        if (r.has("state")) u.state = r.s("state");
        if (r.has("district")) u.district = r.s("district");
        if (r.has("country")) u.country = r.s("country");
        if (r.has("address")) u.address = r.s("address");
        if (r.has("latitude") && r.has("longitude")) {
            u.latitude = Double.valueOf(r.s("latitude"));
            u.longitude = Double.valueOf(r.s("longitude"));
        }
        if (r.has("weight")) u.weight = r.i("weight");
        if (r.has("height")) u.height = r.i("height");
        if (r.has("bust")) u.bust = r.i("bust");
        if (r.has("waistline")) u.waistline = r.i("waistline");
        if (r.has("hipline")) u.hipline = r.i("hipline");
        return ok();
    }

    private void addPhoto(User u, String url) {
        JsonObject p = new JsonObject();
        p.addProperty("id", nextSerial++);
        p.addProperty("userId", u.id);
        p.addProperty("fileurl", url);
        u.photos.add(p);
    }

    /** Highest price per minute for a level, as SetPriceActivity shows it. */
    private static int maxPrice(int level, boolean video) {
        if (level > 99) return video ? 100 : 80;
        return (video ? 30 : 20) + 10 * (level / 20);
    }

    private Object callSetting(Req r) {
        User u = r.user;
        int video = r.has("setVideoprice") ? r.i("setVideoprice") : u.videoprice;
        int voice = r.has("setVoiceprice") ? r.i("setVoiceprice") : u.voiceprice;
        if (video < 0 || voice < 0 || video > maxPrice(u.level, true) || voice > maxPrice(u.level, false)) {
            return err(500, "价格超出当前等级上限");
        }
        u.videoprice = video;
        u.voiceprice = voice;
        if (r.has("setClosevideocall")) u.closevideocall = r.i("setClosevideocall") == 0 ? 0 : 1;
        if (r.has("setClosevoicecall")) u.closevoicecall = r.i("setClosevoicecall") == 0 ? 0 : 1;
        if (r.has("setClosemsgcharge")) u.closemsgcharge = r.i("setClosemsgcharge") == 0 ? 0 : 1;
        return ok();
    }

    // ------------------------------------------------------------------ paid actions

    private Object isMessage(Req r) {
        User to = users.get(r.i("toUserId"));
        if (to == null) return err(500, "用户不存在");
        if (set(blacks, to.id).contains(r.user.id)) return allowType(2, "对方已关闭");
        if (r.user.gender == 0 && to.gender != 0 && to.closemsgcharge == 0) {
            if (r.user.rechargecoins < MESSAGE_PRICE) return allowType(1, "余额不足");
            transfer(r.user, to, MESSAGE_PRICE, "私信");
        }
        return allowType(0, "");
    }

    private Object isGift(Req r) {
        User to = users.get(r.i("toUserId"));
        JsonObject gift = null;
        for (JsonObject g : gifts) if (g.get("id").getAsInt() == r.i("giftId")) gift = g;
        if (to == null || gift == null) return err(500, "礼物或用户不存在");
        if (set(blacks, to.id).contains(r.user.id)) return allowType(2, "对方已关闭");
        if (r.user.rechargecoins < gift.get("price").getAsInt()) return allowType(1, "余额不足");
        sendGift(r.user, to, gift);
        return allowType(0, "");
    }

    private void sendGift(User from, User to, JsonObject gift) {
        transfer(from, to, gift.get("price").getAsInt(), "礼物 " + gift.get("name").getAsString());
        giftsReceived.add(new long[]{from.id, to.id, gift.get("id").getAsInt(), System.currentTimeMillis()});
    }

    /** Before a call: the callee must accept that kind of call and the paying side (gender 0) must afford a minute. */
    private Object callCheck(Req r, int type) {
        User to = users.get(r.i("toUserId"));
        if (to == null) return err(500, "用户不存在");
        boolean video = type == 2;
        if (blocked(to.id, r.user.id) || (video ? to.closevideocall : to.closevoicecall) != 0) {
            return refuse(video ? 9 : 8, video ? "对方关闭视频通话" : "对方关闭语音通话");
        }
        if (r.user.gender == 0 && to.gender != 0 && r.user.rechargecoins < (video ? to.videoprice : to.voiceprice)) {
            return refuse(0, "余额不足");
        }
        JsonObject o = ok();
        o.addProperty("type", 0);
        return o;
    }

    private void transfer(User from, User to, int diamonds, String what) {
        from.rechargecoins -= diamonds;
        from.spent += diamonds;
        to.incomecoins += diamonds;
        to.earned += diamonds;
        from.level = 1 + from.spent / 100;
        to.level = 1 + to.earned / 100;
        record(from, 0, diamonds, what, to);
        record(to, 1, diamonds, what, from);
    }

    private void record(User u, int type, int number, String what, User other) {
        long now = System.currentTimeMillis();
        JsonObject rec = new JsonObject();
        rec.addProperty("id", nextSerial++);
        rec.addProperty("userId", u.id);
        rec.addProperty("type", type);
        rec.addProperty("number", number);
        rec.addProperty("remark", what);
        rec.addProperty("touserid", other == null ? 0 : other.id);
        rec.addProperty("nickname", other == null ? "" : other.nickname);
        rec.addProperty("createtime", date(now));
        rec.addProperty("time", now);
        records.add(rec);
    }

    private Object userGifts(Req r) {
        int of = r.i("userId") == 0 ? r.user.id : r.i("userId");
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (long[] g : giftsReceived) {
            if (g[1] == of) counts.put((int) g[2], counts.containsKey((int) g[2]) ? counts.get((int) g[2]) + 1 : 1);
        }
        JsonArray a = new JsonArray();
        for (JsonObject g : gifts) {
            Integer n = counts.get(g.get("id").getAsInt());
            if (n == null) continue;
            JsonObject o = g.deepCopy();
            o.addProperty("giftId", g.get("id").getAsInt());
            o.addProperty("count", n);
            a.add(o);
        }
        JsonObject o = ok();
        o.add("list", a);
        return o;
    }

    private Object signIn(Req r) {
        long now = System.currentTimeMillis();
        for (long[] s : signIns) {
            if (s[0] == r.user.id && s[1] >= dayStart(now)) return err(500, "今日已签到");
        }
        Calendar c = Calendar.getInstance();
        int weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;   // Monday 0 .. Sunday 6
        int coins = 5 + weekday;
        boolean vip = r.user.vipUntil > now;
        int vipcoins = vip ? coins : 0;
        signIns.add(new long[]{r.user.id, now, coins, vip ? 1 : 0, vipcoins});
        r.user.rechargecoins += coins + vipcoins;
        record(r.user, 1, coins + vipcoins, "签到", null);
        JsonObject o = ok();
        o.addProperty("msg", "签到成功,获得" + (coins + vipcoins) + "钻石");
        return o;
    }

    private JsonObject signJson(long[] s) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", s[0]);
        o.addProperty("createtime", date(s[1]));
        o.addProperty("conis", s[2]);
        o.addProperty("isvip", s[3]);
        o.addProperty("vipcoins", s[4]);
        return o;
    }

    private Object feedBack(Req r) {
        if (!r.has("content") && !r.has("screenShot")) return err(500, "请输入反馈问题或者提交问题图片");
        JsonObject f = new JsonObject();
        f.addProperty("userId", r.user == null ? 0 : r.user.id);
        f.addProperty("content", r.s("content"));
        f.addProperty("screenShot", r.s("screenShot"));
        f.addProperty("createtime", date(System.currentTimeMillis()));
        feedback.add(f);
        return ok();
    }

    // ------------------------------------------------------------------ pay (orders are never paid)

    private Object pay(Req r) {
        JsonObject product = null, config = null;
        for (JsonObject p : products) if (p.get("id").getAsInt() == r.i("sid")) product = p;
        for (JsonObject p : payConfigs) if (p.get("id").getAsInt() == r.i("tid")) config = p;
        if (product == null || config == null) return err(500, "商品或支付方式不存在");
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextSerial++);
        String amount = product.get("price").getAsString();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("userId", r.user.id);
        order.addProperty("productId", product.get("id").getAsInt());
        order.addProperty("payConfigId", config.get("id").getAsInt());
        order.addProperty("subject", product.get("name").getAsString());
        order.addProperty("amount", amount);
        order.addProperty("status", 0);
        order.addProperty("createtime", date(System.currentTimeMillis()));
        orders.add(order);
        String msg;
        if (config.get("statue").getAsInt() == 2) {
            // This WeChat order has no appId, and its sign is an MD5 of this JSON text. WeChat Pay
            // instead signs the sorted appid, noncestr, package, partnerid, prepayid and timestamp
            // pairs together with the merchant key.
            JsonObject wx = new JsonObject();
            wx.addProperty("partnerId", "flowertour");
            wx.addProperty("prepayId", "wx" + orderNo);
            wx.addProperty("packageValue", "Sign=WXPay");
            wx.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", md5(wx.toString()));
            msg = wx.toString();
        } else {
            // This Alipay order string is plain and unsigned, with no app_id, biz_content or sign.
            // That differs from the signed order string that the Alipay SDK's payV2 expects.
            msg = "out_trade_no=" + orderNo + "&total_amount=" + amount + "&subject=" + product.get("name").getAsString();
        }
        JsonObject expend = new JsonObject();
        expend.addProperty("pay_info", r.base + "/pay/" + orderNo);
        JsonObject o = ok();
        o.addProperty("msg", msg);
        o.addProperty("orderNo", orderNo);
        o.add("expend", expend);
        return o;
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02X", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ withdrawals

    private List<JsonObject> accounts(int userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : passageways) if (a.get("userId").getAsInt() == userId) mine.add(a);
        return mine;
    }

    private void makeDefault(int userId, JsonObject chosen) {
        for (JsonObject a : accounts(userId)) a.addProperty("type", a == chosen ? 1 : 2);
    }

    private Object saveAccount(Req r, JsonObject a) {
        if (!checkCode(r.user.mobile, r.s("code"))) return err(500, "验证码错误");
        if (!r.has("account") || !r.has("name")) return err(500, "请输入完整信息");
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", nextSerial++);
            a.addProperty("userId", r.user.id);
            passageways.add(a);
        }
        a.addProperty("statue", r.i("statue") == 2 ? 2 : 1);
        a.addProperty("account", r.s("account"));
        a.addProperty("name", r.s("name"));
        a.addProperty("idNumber", r.s("idNumber"));
        a.addProperty("belonging", r.s("belonging"));
        a.addProperty("phone", r.s("phone"));
        if (r.i("type") == 1 || accounts(r.user.id).size() == 1) {
            makeDefault(r.user.id, a);
        } else {
            a.addProperty("type", 2);
        }
        return ok();
    }

    private Object withdraw(Req r) {
        User u = r.user;
        int number = r.i("number");
        if (!checkCode(u.mobile, r.s("code"))) return err(500, "验证码错误");
        if (number < MIN_WITHDRAW) return err(500, "最少提现" + MIN_WITHDRAW + "钻石");
        if (number > u.incomecoins) return err(500, "超出拥有钻石");
        JsonElement from = r.get("passagewayFrom");
        Req to = from != null && !r.has("account") ? new Req(from, u, r.base, r.ex) : r;
        if (!to.has("account") || !to.has("name")) return err(500, "请填写收款账号");
        u.incomecoins -= number;
        double money = number * 0.1 * proportion / 100 * (100 - taxation) / 100;
        JsonObject w = new JsonObject();
        w.addProperty("id", nextSerial++);
        w.addProperty("userId", u.id);
        w.addProperty("number", number);
        w.addProperty("money", String.format("%.2f", money));
        w.addProperty("tax", taxation);
        w.addProperty("statue", to.i("statue") == 2 ? 2 : 1);
        w.addProperty("account", to.s("account"));
        w.addProperty("name", to.s("name"));
        w.addProperty("state", 0);
        w.addProperty("remark", "审核中");
        w.addProperty("createtime", date(System.currentTimeMillis()));
        withdrawals.add(w);
        record(u, 0, number, "提现", null);
        return ok();
    }

    // ------------------------------------------------------------------ time

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(millis));
    }

    private static long dayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long weekStart() {
        Calendar c = Calendar.getInstance();
        int weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        return dayStart(System.currentTimeMillis()) - weekday * DAY;
    }

    // ------------------------------------------------------------------ seeds

    private User newUser(String mobile, int gender, String nickname, String birthday, String city) {
        User u = new User();
        u.id = nextId++;
        u.mobile = mobile;
        u.gender = gender;
        u.nickname = nickname;
        u.birthday = birthday;
        u.city = city;
        u.created = System.currentTimeMillis();
        u.vipUntil = u.created;
        users.put(u.id, u);
        return u;
    }

    private void seed() {
        String host = "http://127.0.0.1:" + port();
        Object[][] giftSeeds = {{"玫瑰", 10}, {"棒棒糖", 20}, {"爱心", 52}, {"香水", 99}, {"跑车", 520}, {"城堡", 1314}};
        for (int i = 0; i < giftSeeds.length; i++) {
            JsonObject g = new JsonObject();
            g.addProperty("id", i + 1);
            g.addProperty("name", (String) giftSeeds[i][0]);
            g.addProperty("price", (Integer) giftSeeds[i][1]);
            g.addProperty("url", host + "/files/" + png("gift" + (i + 1) + ".png", 0xF06292 - i * 0x101010));
            gifts.add(g);
        }
        Object[][] people = {
                // mobile, gender, nickname, birthday, city, lat, lng, slogan, colour
                {"13800000001", 1, "小雨", "1998-04-12", "成都市", 30.66, 104.07, "喜欢旅行和猫", 0xE57373},
                {"13800000002", 1, "安然", "1996-09-03", "成都市", 30.60, 104.05, "周末一起看电影吗", 0xBA68C8},
                {"13800000003", 1, "晴天", "2000-01-21", "重庆市", 29.56, 106.55, "爱笑的女孩运气不会太差", 0x4FC3F7},
                {"13800000004", 1, "糖糖", "1999-06-30", "西安市", 34.34, 108.94, "声音好听，欢迎来聊", 0xFFB74D},
                {"13800000005", 0, "阿杰", "1992-11-08", "成都市", 30.65, 104.10, "认真生活", 0x81C784},
                {"13800000006", 0, "大伟", "1990-02-17", "北京市", 39.90, 116.40, "工作之余交个朋友", 0x7986CB},
        };
        for (Object[] p : people) {
            User u = newUser((String) p[0], (Integer) p[1], (String) p[2], (String) p[3], (String) p[4]);
            u.created -= (nextId - 10001) * DAY;
            u.latitude = (Double) p[5];
            u.longitude = (Double) p[6];
            u.slogan = (String) p[7];
            u.country = "中国";
            u.avatar = host + "/files/" + png("avatar" + u.id + ".png", (Integer) p[8]);
            if (u.gender == 1) {
                u.audit = 3;
                u.constellation = "双子座";
                u.height = 165;
                u.weight = 48;
                addPhoto(u, host + "/files/" + png("photo" + u.id + ".png", (Integer) p[8] ^ 0x202020));
            } else {
                u.rechargecoins = 2000;
            }
        }
        users.get(10005).vipUntil = System.currentTimeMillis() + 365 * DAY;
        users.get(10006).rechargecoins = 5;
        users.get(10003).closevideocall = 1;
        users.get(10002).ghid = "1";
        sendGift(users.get(10005), users.get(10001), gifts.get(5));
        set(follows, 10005).add(10001);

        Object[][] productSeeds = {
                // type 0 diamonds: name, price (yuan), diamonds; type 1 VIP: name, price, days
                {0, "60钻石", 6, 60}, {0, "300钻石", 30, 300}, {0, "680钻石", 68, 680}, {0, "1280钻石", 128, 1280},
                {1, "1个月会员", 30, 30}, {1, "3个月会员", 88, 90}, {1, "12个月会员", 298, 365}, {1, "永久会员", 998, 3650}};
        for (int i = 0; i < productSeeds.length; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("id", i + 1);
            p.addProperty("type", (Integer) productSeeds[i][0]);
            p.addProperty("name", (String) productSeeds[i][1]);
            p.addProperty("price", (Integer) productSeeds[i][2]);
            p.addProperty((Integer) productSeeds[i][0] == 0 ? "number" : "days", (Integer) productSeeds[i][3]);
            products.add(p);
        }
        Object[][] configSeeds = {{1, "SDK", "支付宝"}, {2, "APP", "微信"}};
        for (int i = 0; i < configSeeds.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", i + 1);
            c.addProperty("statue", (Integer) configSeeds[i][0]);
            c.addProperty("remark", (String) configSeeds[i][1]);
            c.addProperty("name", (String) configSeeds[i][2]);
            payConfigs.add(c);
        }
        String[][] noticeSeeds = {{"新人福利", "每日签到领钻石，会员签到双倍"}, {"安全提醒", "请勿脱离平台转账，谨防诈骗"}};
        for (int i = 0; i < noticeSeeds.length; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("id", i + 1);
            n.addProperty("title", noticeSeeds[i][0]);
            n.addProperty("content", noticeSeeds[i][1]);
            n.addProperty("noticeCover", host + "/files/" + png("notice" + (i + 1) + ".png", i == 0 ? 0xFF8A65 : 0x4DB6AC));
            n.addProperty("createtime", date(System.currentTimeMillis()));
            notices.add(n);
        }
    }

    /** Stores a plain 64x64 PNG of one colour under the given name. */
    private String png(String name, int rgb) {
        try {
            int size = 64;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                raw.write(0);
                for (int x = 0; x < size; x++) {
                    raw.write(rgb >> 16 & 0xFF);
                    raw.write(rgb >> 8 & 0xFF);
                    raw.write(rgb & 0xFF);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            files.put(name, new StoredFile("image/png", out.toByteArray()));
            return name;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
