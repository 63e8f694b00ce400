// Part of the stand-in backend (see StubServer): account endpoints, the profile edit and the interest tabs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.StubServer.empty;
import static stubserver.StubServer.html;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.state;

/**
 * SMS codes, register, sign in, password reset and change, phone binding, the user's interest
 * categories, the profile read and edit, feedback, the agreement and privacy pages and the version
 * check that hands out the request-sign key. Users live in table "users" (fields of the app's User
 * bean; password is the MD5 the app sends), chosen interest categories in "userCategory", feedback
 * in "feedback"; the categories and the current version come from the seed ("category" rows of
 * groupId 1, "version").
 */
public class AccountApi {
    /** Handed out as "o" by the version check; the app signs requests with it. */
    public final String signKey = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    /** The codes "sent" by SMS, by phone: there is no SMS here, so this is the phones' inbox. */
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final StubServer server;
    private final Store store;

    AccountApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.on("appCall/gaincode.do", true, this::gainCode);
        server.on("appCall/register.do", true, this::register);
        server.on("appCall/login.do", true, this::login);
        server.on("appCall/updatePwd.do", true, this::resetPassword);
        server.on("appCall/versionupdates.do", true, this::version);
        server.on("appCall/updatePwdbySet.do", false, this::changePassword);
        server.on("appCall/bindPhone.do", false, this::bindPhone);
        server.on("appCall/getUseritem.do", false, req -> req.user == null ? empty("请先登录") : ok(userView(server, req.user)));
        server.on("appCall/updateUseritem.do", false, this::updateUser);
        server.on("appCall/feedback.do", false, this::feedback);
        server.on("appCall/selectIsConcernCategory.do", false, this::categories);
        server.on("appCall/concernCategory.do", false, this::concernCategories);
        server.on("appCall/selectConcernCategory.do", false, this::myCategories);
        page("hyxy.jsp", "用户协议", "使用本应用即表示您同意遵守本协议：请如实填写注册信息，妥善保管账号和密码，"
                + "不发布违法、侵权或骚扰他人的内容。我们会尽力保障服务的稳定，并可能在必要时更新本协议。");
        page("yszc.jsp", "隐私政策", "我们只收集提供服务所需的信息（手机号、昵称、头像和您发布的内容），"
                + "仅用于账号登录、内容展示和消息通知，不会出售给第三方。您可以随时修改或删除自己的资料。");
    }

    /** The agreement and privacy pages WebViewActivity loads. */
    private void page(String path, String title, String text) {
        String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
        server.on(path, true, req -> html(page));
    }

    /**
     * The user as the app reads it: "headImg" holds what updateUseritem was sent (the stored path
     * an upload returned) and goes out as an absolute URL; "" and absolute URLs go out as they are.
     */
    public static JsonObject userView(StubServer server, JsonObject user) {
        JsonObject view = user.deepCopy();
        String head = Store.str(user, "headImg");
        if (!head.isEmpty() && !head.startsWith("http")) {
            view.addProperty("headImg", server.mediaUrl(head));
        }
        return view;
    }

    /** Profile edits (InfoEditorActivity, EditorInterestActivity, InputPsyMsg): only the keys sent change. */
    private JsonObject updateUser(StubServer.Req req) {
        if (req.user == null) {
            return state(300, "请先登录");
        }
        for (String key : new String[]{"userName", "school", "grade", "birthDay", "interest", "signature", "dream", "headImg"}) {
            if (req.params.containsKey(key)) {
                req.user.addProperty(key, req.p(key));
            }
        }
        if (req.params.containsKey("sex")) {
            req.user.addProperty("sex", req.i("sex", 0));
        }
        return state(200, "修改成功");
    }

    private JsonObject feedback(StubServer.Req req) {
        if (req.user == null) {
            return state(300, "请先登录");
        }
        JsonObject row = new JsonObject();
        row.add("userId", req.user.get("userId"));
        row.addProperty("feedContent", req.p("feedContent"));
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.insert("feedback", "feedbackId", row);
        return state(200, "提交成功");
    }

    /**
     * The code goes to the phone, not into the reply: it is printed and kept for {@link #smsTo},
     * as the phone's owner would read it.
     */
    private JsonObject gainCode(StubServer.Req req) {
        String phone = req.p("phone");
        if (phone.length() != 11) {
            return empty("手机号码不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok(new JsonObject(), "验证码已发送");
    }

    /** The last unused code sent to phone, or null. */
    public static String smsTo(String phone) {
        return smsCodes.get(phone);
    }

    boolean codeOk(String phone, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    private JsonObject register(StubServer.Req req) {
        String phone = req.p("phone");
        if (!codeOk(phone, req.p("validatecode"))) {
            return empty("验证码错误");
        }
        if (store.find("users", "phone", phone) != null) {
            return empty("该手机号已注册");
        }
        JsonObject user = new JsonObject();
        user.addProperty("userName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("password", req.p("pwd"));
        user.addProperty("phone", phone);
        user.addProperty("tokenInfo", newToken());
        user.addProperty("attest", "0");
        user.addProperty("attestName", "");
        user.addProperty("headImg", "");
        user.addProperty("concernCount", 0);
        user.addProperty("fanCount", 0);
        user.addProperty("school", "");
        user.addProperty("grade", "");
        user.addProperty("birthDay", "");
        user.addProperty("sex", 0);
        user.addProperty("interest", "");
        smsCodes.remove(phone);
        return ok(store.insert("users", "userId", user), "注册成功");
    }

    /** A new token each time, so a sign-in elsewhere logs the earlier device out (state 400). */
    private JsonObject login(StubServer.Req req) {
        JsonObject user = store.find("users", "phone", req.p("phone"));
        if (user == null) {
            return empty("该手机号未注册");
        }
        if (!Store.str(user, "password").equals(req.p("pwd"))) {
            return empty("密码错误");
        }
        user.addProperty("tokenInfo", newToken());
        JsonObject result = new JsonObject();
        result.add("appUser", user);
        return ok(result, "登录成功");
    }

    private JsonObject resetPassword(StubServer.Req req) {
        String phone = req.p("phone");
        JsonObject user = store.find("users", "phone", phone);
        if (user == null) {
            return empty("该手机号未注册");
        }
        if (!codeOk(phone, req.p("msgcode"))) {
            return empty("验证码错误");
        }
        user.addProperty("password", req.p("pwd"));
        smsCodes.remove(phone);
        return ok(user, "修改成功");
    }

    /** The old password comes in plain text, the new one as MD5. */
    private JsonObject changePassword(StubServer.Req req) throws Exception {
        if (req.user == null) {
            return state(300, "请先登录");
        }
        if (!Store.str(req.user, "password").equals(md5(req.p("pwd")))) {
            return state(300, "原密码错误");
        }
        req.user.addProperty("password", req.p("newPwd"));
        return state(200, "修改成功");
    }

    private JsonObject bindPhone(StubServer.Req req) {
        String phone = req.p("stunum");
        if (req.user == null) {
            return state(300, "请先登录");
        }
        if (!codeOk(phone, req.p("code"))) {
            return state(300, "验证码错误");
        }
        JsonObject owner = store.find("users", "phone", phone);
        if (owner != null && owner != req.user) {
            return state(300, "该手机号已被绑定");
        }
        req.user.addProperty("phone", phone);
        req.user.addProperty("usertype", req.p("usertype"));
        smsCodes.remove(phone);
        return state(200, "绑定成功");
    }

    /** All interest categories, isSelected 1 for those the user chose. */
    private JsonObject categories(StubServer.Req req) {
        Set<String> chosen = chosen(req);
        JsonArray list = new JsonArray();
        for (JsonObject c : store.where("category", c -> Store.str(c, "groupId").equals("1"))) {
            JsonObject item = new JsonObject();
            item.add("categoryId", c.get("categoryId"));
            item.add("categoryName", c.get("categoryName"));
            item.addProperty("isSelected", chosen.contains(Store.str(c, "categoryId")) ? 1 : 0);
            list.add(item);
        }
        return ok(list);
    }

    /** addCategoryIds ("3,7,9" or "3,7,9,") replaces the user's choice. */
    private JsonObject concernCategories(StubServer.Req req) {
        if (req.user == null) {
            return empty("请先登录");
        }
        String userId = Store.str(req.user, "userId");
        store.table("userCategory").removeIf(r -> Store.str(r, "userId").equals(userId));
        for (String id : req.p("addCategoryIds").split(",")) {
            if (!id.trim().isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("categoryId", id.trim());
                store.table("userCategory").add(row);
            }
        }
        return ok("保存成功", "保存成功");
    }

    /** The interest tab's categories: those the user chose, or all of them before any choice. */
    private JsonObject myCategories(StubServer.Req req) {
        Set<String> chosen = chosen(req);
        JsonArray list = new JsonArray();
        for (JsonObject c : store.where("category", c -> Store.str(c, "groupId").equals("1"))) {
            if (chosen.isEmpty() || chosen.contains(Store.str(c, "categoryId"))) {
                JsonObject item = new JsonObject();
                item.add("categoryId", c.get("categoryId"));
                item.add("categoryName", c.get("categoryName"));
                list.add(item);
            }
        }
        return ok(list);
    }

    private Set<String> chosen(StubServer.Req req) {
        Set<String> ids = new HashSet<>();
        if (req.user != null) {
            for (JsonObject r : store.where("userCategory", r -> Store.str(r, "userId").equals(Store.str(req.user, "userId")))) {
                ids.add(Store.str(r, "categoryId"));
            }
        }
        return ids;
    }

    /** isUp "1" when the seed's version is newer than versionNum; "o" is the sign key. */
    private JsonObject version(StubServer.Req req) {
        JsonObject latest = store.table("version").isEmpty() ? new JsonObject() : store.table("version").get(0);
        int current = latest.has("versionNum") ? latest.get("versionNum").getAsInt() : 0;
        JsonObject result = new JsonObject();
        result.addProperty("apkurl", server.mediaUrl(Store.str(latest, "apkurl")));
        result.addProperty("isUp", current > req.i("versionNum", 0) ? "1" : "0");
        result.addProperty("o", signKey);
        result.addProperty("versionMark", Store.str(latest, "versionMark"));
        return ok(result);
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
