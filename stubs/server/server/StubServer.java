// Stand-in for the app's backend, Tencent ASR/OCR, the WeChat OAuth API and the app's web pages, on 127.0.0.1.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One HTTP server that answers every outside request the app makes: the app API (dispatched on
 * the parameter s, with AES-encrypted info and data), Tencent flash ASR (/asr/flash/v1/...),
 * Tencent API 3.0 (header X-TC-Action), the WeChat OAuth API (/sns/...) and the pages and media
 * under /h5/ and /files/. State lives in memory. Nothing marks an order paid and activation
 * codes are always refused; only grantVip and setTries, called by a test, give a user VIP or
 * tries.
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final byte[] AES_KEY = "AutumnTaleAesKey".getBytes(StandardCharsets.UTF_8);
    private static final byte[] AES_IV = "AutumnTaleAes_IV".getBytes(StandardCharsets.UTF_8);
    /**
     * The functions that count tries, by the names the app uses.
     */
    private static final String[] TAGS = {"teleBan", "teleXuanFu", "voiceToText", "aiHelp", "videoToText",
            "imageToText", "linkText", "extractMaterial", "extractMp3", "changeMD5", "prohibitedDetection",
            "agreeToDisagree", "removeVideoYin"};
    /**
     * Membership plans on sale: id, name, price, months.
     */
    private static final Object[][] PLANS = {{1, "月度会员", "18.00", 1}, {2, "季度会员", "45.00", 3}, {3, "年度会员", "128.00", 12}};
    /**
     * Key of the customer-service QQ group that GetConfig hands the app.
     */
    public static final String QQ_KEY = "stubServiceGroupKey";
    /**
     * The secret id and key GetConfig hands the app for speech recognition and for image to text; the
     * Tencent API 3.0 stand-in accepts only requests signed with the pair of their action.
     */
    private static final String[] ASR_SECRET = {"stub-secret-id", "stub-secret-key"};
    private static final String[] OCR_SECRET = {"stub-ocr-id", "stub-ocr-key"};
    private static final Pattern TC3 = Pattern.compile(
            "TC3-HMAC-SHA256 Credential=([^/]+)/([^/]+)/([^/]+)/tc3_request, SignedHeaders=content-type;host, Signature=(\\w+)");
    private static final String[][] SYNONYMS = {{"非常", "十分"}, {"很", "特别"}, {"但是", "不过"}, {"因为", "由于"},
            {"所以", "因此"}, {"可以", "能够"}, {"我们", "咱们"}, {"喜欢", "喜爱"}, {"开始", "着手"}, {"重要", "关键"}};

    private final SecureRandom random = new SecureRandom();
    private final Path www = Paths.get("stubs/server/www");
    private final ExecutorService asrWorker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stub-asr");
        t.setDaemon(true);
        return t;
    });
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Integer, Task> tasks = new HashMap<>();
    private final Map<String, String[]> wxTokens = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextId = 10001;
    /**
     * The latest version GetConfig names (version, notes, download URL), or null: the app's own.
     */
    private String[] update;
    private HttpServer http;
    private Path media;
    private String base;

    /**
     * An account with its login, bindings, membership, tries, scripts and folders.
     */
    private static final class User {
        int id;
        String mobile = "";
        String nickname = "";
        String openid = "";
        String unionid = "";
        String wxName = "";
        String avatar = "";
        String token = "";
        int vip;
        String endTime = "";
        final Map<String, Integer> tries = new HashMap<>();
        final List<Item> scripts = new ArrayList<>();
        final List<Item> dirs = new ArrayList<>();
        final List<String> taskTimes = new ArrayList<>();
    }

    /**
     * A script or a folder.
     */
    private static final class Item {
        int id;
        String text;
        String created;
        int dirId;
    }

    /**
     * A speech recognition task: status 0 waiting, 1 running, 2 done, 3 failed.
     */
    private static final class Task {
        int id;
        Integer owner;
        volatile int status;
        volatile String result = "";
        volatile String error = "";
        volatile double seconds;
    }

    /**
     * A pay order; it stays unpaid.
     */
    private static final class Order {
        String no;
        int userId;
        int planId;
        String paySign;
    }

    /**
     * An app API failure: the reply's ret and msg.
     */
    private static final class ApiError extends RuntimeException {
        final int ret;

        ApiError(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    /**
     * Starts the stand-in on port 8765 (or args[0]) and keeps it running.
     */
    public static void main(String[] args) throws IOException {
        String base = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("[StubServer] listening on " + base);
    }

    /**
     * Starts listening on 127.0.0.1 (port 0: any free port) and returns the base URL, e.g.
     * "http://127.0.0.1:8765/".
     */
    public String start(int port) throws IOException {
        media = Files.createTempDirectory("stub-media");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return base;
    }

    /**
     * Stops listening.
     */
    public void stop() {
        http.stop(0);
    }

    /**
     * The folder served under /files/ ahead of stubs/server/www/files, for media a test makes.
     */
    public Path mediaDir() {
        return media;
    }

    /**
     * The login code last sent to mobile (also printed when sent), or null.
     */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /**
     * Makes the user with this mobile a member until endTime ("yyyy-MM-dd HH:mm:ss", "" for no end).
     */
    public synchronized void grantVip(String mobile, String endTime) {
        User u = byMobile(mobile);
        u.vip = 1;
        u.endTime = endTime;
    }

    /**
     * Makes GetConfig name this latest version with its notes and the URL of its package.
     */
    public synchronized void offerUpdate(String version, String desc, String downloadUrl) {
        update = new String[]{version, desc, downloadUrl};
    }

    /**
     * Sets how many tries the user with this mobile has left for the function tagName.
     */
    public synchronized void setTries(String mobile, String tagName, int times) {
        byMobile(mobile).tries.put(tagName, times);
    }

    /**
     * Routes one request by path and headers.
     */
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String action = ex.getRequestHeaders().getFirst("X-TC-Action");
            if (path.startsWith("/asr/flash/v1/")) {
                send(ex, 200, "application/json", GSON.toJson(flashAsr(body)));
            } else if (action != null) {
                boolean signed = signedWith("GeneralBasicOCR".equals(action) ? OCR_SECRET : ASR_SECRET, ex, body);
                send(ex, 200, "application/json", GSON.toJson(signed ? tencentApi(action, body)
                        : map("Response", map("Error", map("Code", "AuthFailure.SignatureFailure", "Message", "签名不符")))));
            } else if (path.startsWith("/sns/")) {
                send(ex, 200, "application/json", GSON.toJson(weChat(path, query(ex))));
            } else if (path.startsWith("/h5/") || path.startsWith("/files/")) {
                serveFile(ex, path);
            } else {
                send(ex, 200, "application/json", appApi(ex, body));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    // ---- app API ----

    /**
     * Answers an app API call: parameters from the query, a JSON body or multipart fields, plus
     * the decrypted info; the reply's data is encrypted when the request came encrypted (it
     * carried info) or as a multipart upload, as the app's encrypting client expects.
     */
    private String appApi(HttpExchange ex, byte[] body) throws Exception {
        Map<String, String> p = query(ex);
        Map<String, byte[]> files = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        boolean multipart = type.startsWith("multipart/");
        if (multipart) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), p, files);
        } else if (body.length > 0) {
            putAll(p, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        boolean encrypted = multipart || p.containsKey("info");
        if (p.containsKey("info")) {
            putAll(p, JsonParser.parseString(decrypt(p.remove("info"))).getAsJsonObject());
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        Object data;
        try {
            data = call(p.getOrDefault("s", ""), p, files);
            reply.put("ret", 200);
            reply.put("code", 200);
            reply.put("msg", "success");
        } catch (ApiError e) {
            data = new LinkedHashMap<>();
            reply.put("ret", e.ret);
            reply.put("code", e.ret);
            reply.put("msg", e.getMessage());
        }
        reply.put("data", encrypted ? encrypt(GSON.toJson(data)) : data);
        return GSON.toJson(reply);
    }

    /**
     * Runs the service s; link parsing fetches the page outside the state lock.
     */
    private Object call(String s, Map<String, String> p, Map<String, byte[]> files) throws Exception {
        if (s.equals("App.Apps.ParseForUrl") || s.equals("App.Apps.ParseUrl")) {
            if (s.equals("App.Apps.ParseForUrl")) {
                synchronized (this) {
                    auth(p);
                }
            }
            return parse(p.get("url"));
        }
        synchronized (this) {
            return serve(s, p, files);
        }
    }

    /**
     * Runs a service on the in-memory state.
     */
    private Object serve(String s, Map<String, String> p, Map<String, byte[]> files) throws Exception {
        switch (s) {
            case "App.Users.SendCode": {
                String mobile = p.getOrDefault("mobile", "");
                if (!mobile.matches("\\d{11}")) {
                    throw new ApiError(400, "手机号格式不正确");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("[StubServer] 验证码 " + mobile + ": " + code);
                return biz(0, "验证码已发送", null);
            }
            case "App.Users.Login": {
                String mobile = p.getOrDefault("mobile", "");
                if (!checkCode(mobile, p.get("verify_code"))) {
                    return biz(1, "验证码错误", null);
                }
                User u = users.values().stream().filter(x -> x.mobile.equals(mobile)).findFirst().orElse(null);
                if (u == null) {
                    u = newUser();
                    u.mobile = mobile;
                    u.nickname = mobile;
                }
                return biz(0, "登录成功", login(u));
            }
            case "App.Users.LoginByThird": {
                String openid = p.getOrDefault("openid", "");
                if (openid.isEmpty()) {
                    throw new ApiError(400, "缺少 openid");
                }
                User u = users.values().stream().filter(x -> x.openid.equals(openid)).findFirst().orElse(null);
                if (u == null) {
                    u = newUser();
                    u.openid = openid;
                    u.unionid = p.getOrDefault("unionid", "");
                    u.nickname = p.getOrDefault("nickname", "");
                    u.wxName = p.getOrDefault("wx_name", u.nickname);
                    u.avatar = p.getOrDefault("avatar", "");
                }
                return biz(0, "登录成功", login(u));
            }
            case "App.Users.BindMobile": {
                User u = auth(p);
                String mobile = p.getOrDefault("mobile", "");
                if (!checkCode(mobile, p.get("verify_code"))) {
                    return biz(1, "验证码错误", null);
                }
                if (users.values().stream().anyMatch(x -> x != u && x.mobile.equals(mobile))) {
                    return biz(1, "该手机号已绑定其他账号", null);
                }
                u.mobile = mobile;
                return biz(0, "绑定成功", null);
            }
            case "App.Users.BindWechat": {
                User u = auth(p);
                String openid = p.getOrDefault("openid", "");
                if (openid.isEmpty() || users.values().stream().anyMatch(x -> x != u && x.openid.equals(openid))) {
                    return biz(1, "该微信已绑定其他账号", null);
                }
                u.openid = openid;
                u.unionid = p.getOrDefault("unionid", "");
                u.wxName = p.getOrDefault("wx_name", p.getOrDefault("nickname", ""));
                if (u.avatar.isEmpty()) {
                    u.avatar = p.getOrDefault("avatar", "");
                }
                return biz(0, "绑定成功", null);
            }
            case "App.Users.Profile": {
                User u = auth(p);
                return biz(0, "", map("id", u.id, "nickname", u.nickname, "mobile", u.mobile, "unionid", u.unionid,
                        "wx_name", u.wxName, "vip", isVip(u) ? 1 : 0, "end_time", u.endTime, "avatar", u.avatar));
            }
            case "App.Users.CloseAccount":
                users.remove(auth(p).id);
                return biz(0, "账号已注销", null);
            case "App.Users.ActivationCode":
                auth(p);
                throw new ApiError(400, "激活码无效");
            case "App.Apps.GetConfig":
                return biz(0, "", map("yhxy_url", base + "h5/yhxy.html", "yszc_url", base + "h5/yszc.html",
                        "czxy_url", base + "h5/czxy.html", "cancel_xy_url", base + "h5/cancel.html",
                        "help_url", base + "h5/help.html", "sdk_common_bill", base + "h5/sdk.html",
                        "infomations_list", base + "h5/infos.html", "web_page_url", base + "h5/",
                        "share_download_url", base + "h5/download.html", "service_url", base + "h5/service.html",
                        "app_latest_version", update == null ? p.getOrDefault("version", "") : update[0],
                        "app_latest_desc", update == null ? "" : update[1],
                        "app_latest_download_url", update == null ? "" : update[2], "txc_sdk_main_id", "1000001",
                        "txc_sdk_id", ASR_SECRET[0], "txc_sdk_key", ASR_SECRET[1], "txc_photo_text_id", OCR_SECRET[0],
                        "txc_photo_text_key", OCR_SECRET[1], "service_qqkey", QQ_KEY));
            case "App.Apps.GetSlideList":
                auth(p);
                return biz(0, "", new ArrayList<>());
            case "App.Apps.SendMessage": {
                auth(p);
                String answer = p.getOrDefault("message", "").trim();
                if (answer.isEmpty()) {
                    return biz(1, "内容不能为空", null);
                }
                for (String[] pair : SYNONYMS) {
                    answer = answer.replace(pair[0], "\u0000").replace(pair[1], pair[0]).replace("\u0000", pair[1]);
                }
                return biz(0, "", map("answer", answer));
            }
            case "App.Apps.GetFunctionUseTimes": {
                User u = auth(p);
                List<Object> list = new ArrayList<>();
                for (String tag : TAGS) {
                    list.add(map("tagName", tag, "times", u.tries.getOrDefault(tag, 0)));
                }
                return biz(0, "", list);
            }
            case "App.Apps.SynFunctionUseRecord": {
                User u = auth(p);
                String tag = p.getOrDefault("tagName", "");
                int left = u.tries.getOrDefault(tag, 0);
                if (!isVip(u) && left <= 0) {
                    return biz(1, "试用次数已用完", map("tagName", tag, "times", 0));
                }
                if (!isVip(u)) {
                    u.tries.put(tag, --left);
                }
                return biz(0, "已记录", map("tagName", tag, "times", left));
            }
            case "App.Apps.GetFunctionUseAuth": {
                User u = auth(p);
                String tag = "1".equals(p.get("fun_id")) ? "linkText" : "2".equals(p.get("fun_id")) ? "videoToText" : null;
                if (tag == null) {
                    return biz(1, "未知功能", null);
                }
                return biz(0, "", map("auth", isVip(u) || u.tries.getOrDefault(tag, 0) > 0 ? 1 : 0));
            }
            case "App.Apps.SynUserTime":
                auth(p).taskTimes.add(p.getOrDefault("start_time", "") + "-" + p.getOrDefault("end_time", ""));
                return biz(0, "已记录", null);
            case "App.Apps.CreatRecTask": {
                User u = auth(p);
                String url = Media.firstUrl(p.get("url"));
                if (url == null) {
                    return biz(1, "未找到链接", null);
                }
                return biz(0, "", map("taskid", String.valueOf(newTask(u.id, url, null).id)));
            }
            case "App.Apps.DescribeTaskStatus": {
                User u = auth(p);
                Task t = tasks.get(parseInt(p.get("taskid")));
                if (t == null || (t.owner != null && t.owner != u.id)) {
                    return biz(1, "任务不存在", null);
                }
                return biz(0, "", map("RequestId", UUID.randomUUID().toString(), "Data", taskData(t)));
            }
            case "App.Apps.DocsUpload": {
                byte[] doc = files.get("file");
                try {
                    return biz(0, "", Media.docxText(doc == null ? new byte[0] : doc));
                } catch (IOException e) {
                    return biz(1, "文档解析失败，仅支持 docx", null);
                }
            }
            case "App.Cashier.InitPoints": {
                auth(p);
                List<Object> rules = new ArrayList<>();
                for (Object[] plan : PLANS) {
                    rules.add(map("id", plan[0], "name", plan[1], "money", plan[2], "extra", "",
                            "ad_text", "", "expire", plan[3]));
                }
                return biz(0, "", map("chargeRules", rules));
            }
            case "App.Cashier.CreateThirdOrder":
                return createOrder(auth(p), p);
            case "App.Copywriter.GetDataList": {
                List<Object> list = new ArrayList<>();
                for (Item i : page(auth(p).scripts, p)) {
                    String title = i.text.trim().split("\n", 2)[0];
                    list.add(map("id", i.id, "title", title.substring(0, Math.min(20, title.length())),
                            "content", i.text, "created_at", i.created, "dir_id", i.dirId));
                }
                return biz(0, "", list);
            }
            case "App.Copywriter.SubmitSave": {
                User u = auth(p);
                String content = p.getOrDefault("content", "");
                if (content.trim().isEmpty()) {
                    return biz(1, "内容不能为空", null);
                }
                Item old = find(u.scripts, p.get("id"));
                if (old != null) {
                    old.text = content;
                } else {
                    u.scripts.add(newItem(content));
                }
                return biz(0, "保存成功", null);
            }
            case "App.Copywriter.UpdateData": {
                User u = auth(p);
                Item item = find(u.scripts, nonEmpty(p.get("id"), p.get("word_id")));
                String text = nonEmpty(p.get("content"), p.get("dir_name"));
                if (item == null || text == null) {
                    return biz(1, "文案不存在或内容为空", null);
                }
                item.text = text;
                return biz(0, "修改成功", null);
            }
            case "App.Copywriter.RemoveData":
                return remove(auth(p).scripts, p.get("ids"));
            case "App.Copywriter.BatchUpdateLines": {
                User u = auth(p);
                for (String id : p.getOrDefault("ids", "").split(",")) {
                    Item item = find(u.scripts, id);
                    if (item != null && p.containsKey("content")) {
                        item.text = p.get("content");
                    }
                    if (item != null && p.containsKey("dir_id")) {
                        item.dirId = parseInt(p.get("dir_id"));
                    }
                }
                return biz(0, "修改成功", null);
            }
            case "App.Directory.GetDirectoryList": {
                List<Object> list = new ArrayList<>();
                for (Item i : page(auth(p).dirs, p)) {
                    list.add(map("id", i.id, "dir_name", i.text, "created_at", i.created));
                }
                return biz(0, "", list);
            }
            case "App.Directory.AddDirectory":
            case "App.Directory.UpdateDirectory": {
                User u = auth(p);
                String name = p.getOrDefault("dir_name", "").trim();
                Item dir = s.equals("App.Directory.AddDirectory") ? newItem(name) : find(u.dirs, p.get("id"));
                if (name.isEmpty() || dir == null) {
                    return biz(1, "文件夹名称为空或文件夹不存在", null);
                }
                dir.text = name;
                if (!u.dirs.contains(dir)) {
                    u.dirs.add(dir);
                }
                return biz(0, "保存成功", null);
            }
            case "App.Directory.DeleteDirectory": {
                User u = auth(p);
                Object r = remove(u.dirs, p.get("ids"));
                for (Item i : u.scripts) {
                    if (find(u.dirs, String.valueOf(i.dirId)) == null) {
                        i.dirId = 0;
                    }
                }
                return r;
            }
            default:
                throw new ApiError(400, "接口不存在：" + s);
        }
    }

    /**
     * The business data every service answers: code (0 success), msg, time and info.
     */
    private static Map<String, Object> biz(int code, String msg, Object info) {
        return map("code", code, "msg", msg, "time", System.currentTimeMillis() / 1000, "info", info);
    }

    /**
     * The user that user_id and token name; ret 401 when the login is unknown or expired.
     */
    private User auth(Map<String, String> p) {
        User u = users.get(parseInt(p.get("user_id")));
        if (u == null || u.token.isEmpty() || !u.token.equals(p.get("token"))) {
            throw new ApiError(401, "登录已过期，请重新登录");
        }
        return u;
    }

    /**
     * True while u's membership lasts: granted, and its end time ("" for none) not yet passed.
     */
    private static boolean isVip(User u) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return u.vip == 1 && (u.endTime.isEmpty() || u.endTime.compareTo(now) > 0);
    }

    /**
     * The user with this mobile; fails when there is none.
     */
    private User byMobile(String mobile) {
        return users.values().stream().filter(x -> x.mobile.equals(mobile)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no user with mobile " + mobile));
    }

    /**
     * A new account with no tries.
     */
    private User newUser() {
        User u = new User();
        u.id = nextId++;
        users.put(u.id, u);
        return u;
    }

    /**
     * Gives u a new token (ending any earlier login) and returns the login info.
     */
    private Map<String, Object> login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return map("id", u.id, "user_name", u.nickname, "mobile", u.mobile, "token", u.token);
    }

    /**
     * True when code is the one last sent to mobile; the code is then used up.
     */
    private boolean checkCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    /**
     * The media, images and text behind the first link in text.
     */
    private Object parse(String text) {
        String url = Media.firstUrl(text);
        if (url == null) {
            return biz(1, "未找到链接", null);
        }
        try {
            Media.Page page = Media.page(url);
            return biz(0, "", map("video", page.video, "cover", page.cover, "images", page.images, "text", page.text));
        } catch (IOException e) {
            return biz(1, "解析失败：" + e.getMessage(), null);
        }
    }

    /**
     * An unpaid order for the plan custom_str, paid by pay_sign 1 (Alipay) or 2 (WeChat), and
     * the request the payment SDK takes.
     */
    private Object createOrder(User u, Map<String, String> p) throws Exception {
        Object[] plan = null;
        for (Object[] x : PLANS) {
            if (String.valueOf(x[0]).equals(p.get("custom_str"))) {
                plan = x;
            }
        }
        String paySign = p.getOrDefault("pay_sign", "");
        if (plan == null || !(paySign.equals("1") || paySign.equals("2"))) {
            return biz(1, "套餐或支付方式不存在", null);
        }
        Order o = new Order();
        o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (orders.size() + 1);
        o.userId = u.id;
        o.planId = (Integer) plan[0];
        o.paySign = paySign;
        orders.add(o);
        Map<String, Object> response;
        if (paySign.equals("2")) {
            String nonce = Long.toHexString(random.nextLong());
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + o.no;
            response = map("appid", "wxstubappid", "partnerid", "1900000001", "prepayid", prepay, "package", "Sign=WXPay",
                    "packageValue", "Sign=WXPay", "noncestr", nonce, "timestamp", time,
                    "sign", hex("MD5", prepay + nonce + time).toUpperCase());
        } else {
            String order = "app_id=2021000000000000&out_trade_no=" + o.no + "&total_amount=" + plan[2]
                    + "&subject=" + plan[1];
            response = map("str", order + "&sign=" + hex("SHA-256", order));
        }
        return biz(0, "", map("order_no", o.no, "response", response));
    }

    /**
     * One page of items, newest first, by the parameters page (from 1) and rows.
     */
    private static List<Item> page(List<Item> items, Map<String, String> p) {
        int rows = Math.max(1, parseInt(p.getOrDefault("rows", "20")));
        int from = (Math.max(1, parseInt(p.getOrDefault("page", "1"))) - 1) * rows;
        List<Item> sorted = new ArrayList<>(items);
        sorted.sort((a, b) -> b.id - a.id);
        return from >= sorted.size() ? new ArrayList<>() : sorted.subList(from, Math.min(sorted.size(), from + rows));
    }

    /**
     * A new script or folder holding text.
     */
    private Item newItem(String text) {
        Item i = new Item();
        i.id = nextId++;
        i.text = text;
        i.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return i;
    }

    /**
     * The item with this id, or null.
     */
    private static Item find(List<Item> items, String id) {
        int n = parseInt(id);
        return items.stream().filter(i -> i.id == n).findFirst().orElse(null);
    }

    /**
     * Removes the items with the comma-separated ids; code 1 when none was there.
     */
    private static Object remove(List<Item> items, String ids) {
        boolean any = false;
        for (String id : String.valueOf(ids).split(",")) {
            any |= items.remove(find(items, id.trim()));
        }
        return any ? biz(0, "删除成功", null) : biz(1, "内容不存在", null);
    }

    // ---- speech recognition tasks ----

    /**
     * A task that recognises the media at url (or the given bytes) in the background.
     */
    private Task newTask(Integer owner, String url, byte[] data) {
        Task t = new Task();
        t.id = nextId++;
        t.owner = owner;
        tasks.put(t.id, t);
        asrWorker.submit(() -> {
            t.status = 1;
            try {
                Media.Speech s = Media.transcribe(data != null ? data : Media.mediaAt(url));
                t.result = s.text;
                t.seconds = s.seconds;
                t.status = 2;
            } catch (Exception e) {
                t.error = String.valueOf(e.getMessage());
                t.status = 3;
            }
        });
        return t;
    }

    /**
     * A task's state in Tencent's DescribeTaskStatus shape.
     */
    private static Map<String, Object> taskData(Task t) {
        String[] names = {"waiting", "doing", "success", "failed"};
        return map("TaskId", t.id, "Status", t.status, "StatusStr", names[t.status], "Result", t.result,
                "ErrorMsg", t.error, "AudioDuration", t.seconds, "ResultDetail", new ArrayList<>());
    }

    // ---- Tencent ----

    /**
     * Tencent flash recognition: the request body is the audio.
     */
    private Map<String, Object> flashAsr(byte[] audio) {
        try {
            if (audio.length == 0) {
                throw new IOException("音频为空");
            }
            Media.Speech s = Media.transcribe(audio);
            return map("code", 0, "message", "success", "request_id", UUID.randomUUID().toString(),
                    "audio_duration", (long) (s.seconds * 1000),
                    "flash_result", List.of(map("channel_id", 0, "text", s.text, "sentence_list", new ArrayList<>())));
        } catch (IOException e) {
            return map("code", 4002, "message", "音频解码失败：" + e.getMessage(), "flash_result", new ArrayList<>());
        }
    }

    /**
     * Tencent API 3.0: GeneralBasicOCR, CreateRecTask and DescribeTaskStatus.
     */
    private Map<String, Object> tencentApi(String action, byte[] body) {
        JsonObject req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            switch (action) {
                case "GeneralBasicOCR": {
                    List<Object> found = new ArrayList<>();
                    for (String line : Media.ocr(bytes(req, "ImageBase64", "ImageUrl"))) {
                        found.add(map("DetectedText", line, "Confidence", 90));
                    }
                    out.put("TextDetections", found);
                    break;
                }
                case "CreateRecTask": {
                    byte[] data = req.has("Data") ? Base64.getDecoder().decode(req.get("Data").getAsString()) : null;
                    String url = req.has("Url") ? req.get("Url").getAsString() : null;
                    if (data == null && url == null) {
                        throw new IOException("缺少 Url 或 Data");
                    }
                    synchronized (this) {
                        out.put("Data", map("TaskId", newTask(null, url, data).id));
                    }
                    break;
                }
                case "DescribeTaskStatus": {
                    Task t;
                    synchronized (this) {
                        t = tasks.get(req.has("TaskId") ? req.get("TaskId").getAsInt() : 0);
                    }
                    if (t == null) {
                        throw new IOException("任务不存在");
                    }
                    out.put("Data", taskData(t));
                    break;
                }
                default:
                    throw new IOException("InvalidAction " + action);
            }
        } catch (Exception e) {
            out.put("Error", map("Code", "FailedOperation", "Message", String.valueOf(e.getMessage())));
        }
        out.put("RequestId", UUID.randomUUID().toString());
        return map("Response", out);
    }

    /**
     * The bytes of a request's Base64 field, or those at its URL field.
     */
    private static byte[] bytes(JsonObject req, String base64Field, String urlField) throws IOException {
        if (req.has(base64Field)) {
            String b64 = req.get(base64Field).getAsString();
            return Base64.getMimeDecoder().decode(b64.substring(b64.indexOf(',') + 1));
        }
        if (req.has(urlField)) {
            return Media.fetch(req.get(urlField).getAsString()).body;
        }
        throw new IOException("缺少 " + base64Field);
    }

    // ---- WeChat ----

    /**
     * The WeChat OAuth API: access_token derives the openid (and unionid) from the code;
     * userinfo answers for a token it gave out.
     */
    private synchronized Map<String, Object> weChat(String path, Map<String, String> p) throws Exception {
        if (path.equals("/sns/oauth2/access_token")) {
            String code = p.getOrDefault("code", "");
            if (code.isEmpty()) {
                return map("errcode", 40029, "errmsg", "invalid code");
            }
            String openid = "o" + hex("SHA-1", "openid:" + code).substring(0, 27);
            String unionid = "u" + hex("SHA-1", "unionid:" + code).substring(0, 27);
            String token = UUID.randomUUID().toString().replace("-", "");
            wxTokens.put(token, new String[]{openid, unionid});
            return map("access_token", token, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString(),
                    "openid", openid, "scope", "snsapi_userinfo", "unionid", unionid);
        }
        String[] ids = wxTokens.get(p.getOrDefault("access_token", ""));
        if (path.equals("/sns/userinfo") && ids != null && ids[0].equals(p.get("openid"))) {
            return map("openid", ids[0], "nickname", "微信用户" + ids[0].substring(24), "sex", 0, "language", "zh_CN",
                    "province", "", "city", "", "country", "CN", "headimgurl", base + "files/avatar.png",
                    "privilege", new ArrayList<>(), "unionid", ids[1]);
        }
        return map("errcode", 40001, "errmsg", "invalid credential");
    }

    // ---- files and plumbing ----

    /**
     * Serves /h5/... from www/h5 and /files/... from mediaDir() or www/files.
     */
    private void serveFile(HttpExchange ex, String rawPath) throws IOException {
        String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8);
        Path file = www.resolve(path.substring(1)).normalize();
        if (path.startsWith("/files/") && Files.isRegularFile(media.resolve(path.substring(7)).normalize())) {
            file = media.resolve(path.substring(7)).normalize();
        }
        if (Files.isDirectory(file)) {
            file = file.resolve("index.html");
        }
        if (path.contains("..") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        String name = file.getFileName().toString();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        Map<String, String> types = Map.of("html", "text/html; charset=utf-8", "png", "image/png", "jpg", "image/jpeg",
                "mp4", "video/mp4", "mp3", "audio/mpeg", "wav", "audio/wav", "txt", "text/plain; charset=utf-8");
        ex.getResponseHeaders().set("Content-Type", types.getOrDefault(ext, "application/octet-stream"));
        byte[] body = Files.readAllBytes(file);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    /**
     * Sends a whole reply.
     */
    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + (type.contains("charset") ? "" : "; charset=utf-8"));
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /**
     * The query parameters; a raw "+" stays "+" (the app's encrypted info carries Base64 in the
     * query unescaped).
     */
    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> p = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            p.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return p;
    }

    /**
     * Percent-decodes s, keeping "+".
     */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * Adds a JSON object's members as strings, keeping values already there.
     */
    private static void putAll(Map<String, String> p, JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            p.putIfAbsent(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    /**
     * Splits a multipart/form-data body into text fields and files.
     */
    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (part.substring(0, split).contains("filename=")) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                p.putIfAbsent(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Encrypts text with the app's scheme (AES/CBC/PKCS5Padding, Base64 twice).
     */
    private static String encrypt(String text) throws Exception {
        byte[] once = Base64.getEncoder().encode(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(once);
    }

    /**
     * Decrypts what the app's scheme encrypted.
     */
    private static String decrypt(String data) throws Exception {
        byte[] cipherText = Base64.getDecoder().decode(Base64.getDecoder().decode(data));
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(cipherText), StandardCharsets.UTF_8);
    }

    /**
     * An AES cipher on the shared key and IV.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(AES_KEY, "AES"), new IvParameterSpec(AES_IV));
        return c;
    }

    /**
     * True when the request's TC3-HMAC-SHA256 Authorization header signs its JSON body with secret (id, key).
     */
    private static boolean signedWith(String[] secret, HttpExchange ex, byte[] body) throws Exception {
        Matcher m = TC3.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
        if (!m.matches() || !m.group(1).equals(secret[0])) {
            return false;
        }
        String host = ex.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String canonical = "POST\n/\n\ncontent-type:" + ex.getRequestHeaders().getFirst("Content-Type") + "\nhost:" + host
                + "\n\ncontent-type;host\n" + hex("SHA-256", new String(body, StandardCharsets.UTF_8));
        String stringToSign = "TC3-HMAC-SHA256\n" + ex.getRequestHeaders().getFirst("X-TC-Timestamp") + "\n" + m.group(2) + "/"
                + m.group(3) + "/tc3_request\n" + hex("SHA-256", canonical);
        byte[] key = ("TC3" + secret[1]).getBytes(StandardCharsets.UTF_8);
        for (String part : new String[]{m.group(2), m.group(3), "tc3_request", stringToSign}) {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            key = mac.doFinal(part.getBytes(StandardCharsets.UTF_8));
        }
        return HexFormat.of().formatHex(key).equals(m.group(4));
    }

    /**
     * The hex digest of text.
     */
    private static String hex(String algorithm, String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * s as an int, 0 when it is not a number.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(String.valueOf(s).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The first of the values that is neither null nor empty, or null.
     */
    private static String nonEmpty(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    /**
     * An ordered map of the key-value pairs kv.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
