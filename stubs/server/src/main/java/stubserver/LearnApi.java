// Part of the stand-in backend (see StubServer): columns, audio, courses, bookshelf, pay, wallet and membership.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.empty;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.state;

/**
 * The column, audio, course, bookshelf, pay, wallet and membership endpoints; read-only catalogue rows come from seed-learn.json.
 * <p>
 * Catalogue: "columns" (ColumnMsg keys; pictures are names under uploadpics/), "articles" (Article
 * keys + columnId and trial "1" for the free trial ones; audioUrl a name under uploadaudio/),
 * "courses" (BeanDetails keys + categoryId, recommend, courseinfo lessons whose audioUrl is a name
 * under uploadvedio/; course ids do not overlap column ids), "courseCategories". The media the
 * catalogue names are served (a short tone for audio and lessons, a blank picture for images).
 * <p>
 * User data: "subs" {subId, userId, columnId (a column or a course), fee, paid "0"/"1", subTime}:
 * subscribing creates an unpaid one, only a balance payment marks it paid (WeChat never answers
 * paid here); "bookrack" {subid, userId, courseId}; "wallet" {userId, money}; "bills"
 * {billId, userId, opType, billDes, createTime, realPrice, inorOut, orderId}; "orders" {orderNo,
 * orderId, userId, goodsId, productId, tranOrderType, totalFee, body, payWay, paid}; "vipBooks".
 */
public class LearnApi {
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private final StubServer server;
    private final Store store;

    LearnApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        serveCatalogueMedia();
        server.on("appCall/unSubColumnList.do", false, this::unsubscribedColumns);
        server.on("appCall/subColumnList.do", false, this::subscribedColumns);
        server.on("appCall/columnDetail.do", false, this::columnDetail);
        server.on("appCall/subYmSchoolColumn.do", false, this::subscribe);
        server.on("appCall/trailArticleList.do", false, this::trialArticles);
        server.on("appCall/articleList.do", false, this::columnArticles);
        server.on("appCall/articleDetail.do", false, this::articleDetail);
        server.on("Course/index.do", false, req -> ok(courseCards(store.where("courses", c -> Store.str(c, "recommend").equals("1")))));
        server.on("Course/getfl.do", false, req -> ok(store.table("courseCategories")));
        server.on("Course/getflcourse.do", false, req -> ok(courseCards(Store.page(
                store.where("courses", c -> Store.str(c, "categoryId").equals(req.p("categoryId"))), req))));
        server.on("Course/getcourseinfo.do", false, this::courseDetail);
        server.on("Course/addbookrack.do", false, this::addToBookrack);
        server.on("Course/getbookrack.do", false, this::bookrack);
        server.on("Course/delbookrack.do", false, this::removeFromBookrack);
        server.on("Course/getyg.do", false, this::purchases);
        server.on("wxpay/uniFormOrder.do", false, this::wechatOrder);
        server.on("bPay/balancePay.do", false, this::balancePay);
        server.on("order/getWealth.do", false, this::wealth);
        server.on("order/getAllBill.do", false, this::bills);
        server.on("appCall/vipbook.do", false, this::bookMembership);
        server.on("appCall/memberIntroduce.do", true, req -> StubServer.html("<html><head><meta charset=\"utf-8\">"
                + "<title>会员介绍</title></head><body><h3>会员介绍</h3><p>普通会员、免费会员、VIP会员和家庭会员可享受专栏、课程和活动的不同优惠。</p>"
                + "<p><a href=\"javascript:AndroidWebView.appointMember()\">预约会员</a></p></body></html>"));
    }

    private void serveCatalogueMedia() {
        byte[] tone = tone();
        for (String table : new String[]{"columns", "articles", "courses"}) {
            for (JsonObject row : store.table(table)) {
                for (String key : new String[]{"colUrl", "ownerUrl", "articleUrl"}) {
                    if (!Store.str(row, key).isEmpty()) {
                        store.media.put("uploadpics/" + Store.str(row, key), PICTURE);
                    }
                }
                if (!Store.str(row, "audioUrl").isEmpty()) {
                    store.media.put("uploadaudio/" + Store.str(row, "audioUrl"), tone);
                }
                for (JsonElement lesson : row.has("courseinfo") ? row.getAsJsonArray("courseinfo") : new JsonArray()) {
                    store.media.put("uploadpics/" + Store.str(lesson.getAsJsonObject(), "articleUrl"), PICTURE);
                    store.media.put("uploadvedio/" + Store.str(lesson.getAsJsonObject(), "audioUrl"), tone);
                }
            }
        }
    }

    /** One second of a 440 Hz tone as an 8 kHz, 8-bit mono WAV file. */
    static byte[] tone() {
        int rate = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes(), 0, 4);
        le(out, 36 + rate, 4);
        out.write("WAVEfmt ".getBytes(), 0, 8);
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, rate, 4);
        le(out, rate, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.write("data".getBytes(), 0, 4);
        le(out, rate, 4);
        for (int i = 0; i < rate; i++) {
            out.write(128 + (int) (60 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i) & 0xff);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String me(StubServer.Req req) {
        return req.user == null ? "" : Store.str(req.user, "userId");
    }

    private String picture(String name) {
        return name.isEmpty() ? "" : server.mediaUrl("uploadpics/" + name);
    }

    /** The user's paid subscription to a column or course, or null. */
    private JsonObject paidSub(String userId, String id) {
        for (JsonObject s : store.table("subs")) {
            if (Store.str(s, "userId").equals(userId) && Store.str(s, "columnId").equals(id) && Store.str(s, "paid").equals("1")) {
                return s;
            }
        }
        return null;
    }

    private boolean subscribed(StubServer.Req req, JsonObject column) {
        return paidSub(me(req), Store.str(column, "columnId")) != null;
    }

    // ---- columns and articles ----

    /** ColumnMsg as the app reads it; articles are added by the callers that send them. */
    private JsonObject columnView(StubServer.Req req, JsonObject c) {
        JsonObject v = c.deepCopy();
        v.addProperty("colUrl", picture(Store.str(c, "colUrl")));
        v.addProperty("ownerUrl", picture(Store.str(c, "ownerUrl")));
        String id = Store.str(c, "columnId");
        int subs = store.where("subs", s -> Store.str(s, "columnId").equals(id) && Store.str(s, "paid").equals("1")).size();
        v.addProperty("subCount", String.valueOf(c.get("subCount").getAsInt() + subs));
        v.addProperty("unitNum", String.valueOf(articlesOf(id).size()));
        v.addProperty("subed", subscribed(req, c) ? "1" : "0");
        return v;
    }

    /** A column's articles, newest first. */
    private List<JsonObject> articlesOf(String columnId) {
        List<JsonObject> rows = store.where("articles", a -> Store.str(a, "columnId").equals(columnId));
        rows.sort(Comparator.comparing((JsonObject a) -> Store.str(a, "addTime")).reversed());
        return rows;
    }

    /** Article as the app reads it: absolute media (its picture is also the player's), live reads and likes, the column's fee. */
    private JsonObject articleView(JsonObject a) {
        JsonObject v = a.deepCopy();
        String id = Store.str(a, "articleId");
        JsonObject column = store.find("columns", "columnId", Store.str(a, "columnId"));
        v.addProperty("audioUrl", server.mediaUrl("uploadaudio/" + Store.str(a, "audioUrl")));
        v.addProperty("articleUrl", picture(Store.str(a, "articleUrl")));
        v.addProperty("playerPic", picture(Store.str(a, "articleUrl")));
        v.addProperty("ownerName", Store.str(column, "ownerName"));
        v.addProperty("ownerUrl", picture(Store.str(column, "ownerUrl")));
        v.addProperty("fee", Store.str(column, "fee"));
        v.addProperty("feeDes", Store.str(column, "feeDes"));
        int reads = store.where("looks", l -> Store.str(l, "relationId").equals(id) && Store.str(l, "relationType").equals("2")).size();
        v.addProperty("readDes", (a.get("reads").getAsInt() + reads) + "人已读");
        int likes = store.where("praises", p -> Store.str(p, "relationid").equals(id) && Store.str(p, "relationtype").equals("4")).size();
        v.addProperty("praiseCount", String.valueOf(a.get("praiseCount").getAsInt() + likes));
        return v;
    }

    private JsonArray articleViews(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject a : rows) {
            list.add(articleView(a));
        }
        return list;
    }

    /** The columns of the category the user has not subscribed to. */
    private JsonObject unsubscribedColumns(StubServer.Req req) {
        List<JsonObject> rows = store.where("columns", c -> Store.str(c, "categoryId").equals(req.p("categoryId")) && !subscribed(req, c));
        JsonArray list = new JsonArray();
        for (JsonObject c : Store.page(rows, req)) {
            list.add(columnView(req, c));
        }
        return ok(list, list.size() == 0 ? "没有更多了" : "成功");
    }

    /** The user's subscribed columns, each with its articles (newest first). */
    private JsonObject subscribedColumns(StubServer.Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : Store.page(store.where("columns", c -> subscribed(req, c)), req)) {
            JsonObject v = columnView(req, c);
            v.add("articles", articleViews(articlesOf(Store.str(c, "columnId"))));
            list.add(v);
        }
        return ok(list, list.size() == 0 ? "还没有订阅专栏" : "成功");
    }

    /** The column with its trial articles (what the subscribe page lists and lets one listen to). */
    private JsonObject columnDetail(StubServer.Req req) {
        JsonObject c = store.find("columns", "columnId", req.p("columnId"));
        if (c == null) {
            return empty("专栏不存在");
        }
        JsonObject v = columnView(req, c);
        v.add("articles", articleViews(trial(Store.str(c, "columnId"))));
        return ok(v);
    }

    private List<JsonObject> trial(String columnId) {
        List<JsonObject> rows = articlesOf(columnId);
        rows.removeIf(a -> !Store.str(a, "trial").equals("1"));
        return rows;
    }

    private JsonObject trialArticles(StubServer.Req req) {
        return ok(articleViews(trial(req.p("columnId"))));
    }

    /** All articles of a column, paged: only for its subscribers (or when the column is free). */
    private JsonObject columnArticles(StubServer.Req req) {
        JsonObject c = store.find("columns", "columnId", req.p("columnId"));
        if (c == null || !subscribed(req, c) && !free(Store.str(c, "fee"))) {
            return empty("请先订阅专栏");
        }
        return ok(articleViews(Store.page(articlesOf(Store.str(c, "columnId")), req)));
    }

    /** A trial article for anyone, the others for the column's subscribers. */
    private JsonObject articleDetail(StubServer.Req req) {
        JsonObject a = store.find("articles", "articleId", req.p("articleId"));
        if (a == null) {
            return empty("文章不存在");
        }
        JsonObject c = store.find("columns", "columnId", Store.str(a, "columnId"));
        if (!Store.str(a, "trial").equals("1") && !subscribed(req, c) && !free(Store.str(c, "fee"))) {
            return empty("请先订阅专栏");
        }
        return ok(articleView(a));
    }

    private static boolean free(String fee) {
        try {
            return new BigDecimal(fee).signum() == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Subscribing to a column or buying a course (columnId names either): an unpaid subscription
     * to pay for (the one left unpaid earlier, if any), or 300 when the user already has it.
     */
    private JsonObject subscribe(StubServer.Req req) {
        String id = req.p("columnId");
        JsonObject item = store.find("columns", "columnId", id);
        if (item == null) {
            item = store.find("courses", "courseId", id);
        }
        if (item == null) {
            return state(300, "专栏不存在");
        }
        if (paidSub(me(req), id) != null) {
            return state(300, "已订阅");
        }
        JsonObject sub = null;
        for (JsonObject s : store.table("subs")) {
            if (Store.str(s, "userId").equals(me(req)) && Store.str(s, "columnId").equals(id)) {
                sub = s;
            }
        }
        if (sub == null) {
            sub = new JsonObject();
            sub.addProperty("userId", me(req));
            sub.addProperty("columnId", id);
            sub.addProperty("paid", "0");
            store.insert("subs", "subId", sub);
        }
        sub.addProperty("fee", Store.str(item, "fee"));
        sub.addProperty("subTime", now());
        JsonObject result = new JsonObject();
        result.addProperty("subId", Store.str(sub, "subId"));
        result.addProperty("fee", Store.str(item, "fee"));
        return ok(result, "请支付");
    }

    // ---- courses and bookshelf ----

    private JsonArray courseCards(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject c : rows) {
            JsonObject v = new JsonObject();
            for (String key : new String[]{"courseId", "colTitle", "colUrl", "fee"}) {
                v.addProperty(key, Store.str(c, key));
            }
            v.addProperty("unitNum", String.valueOf(c.getAsJsonArray("courseinfo").size()));
            list.add(v);
        }
        return list;
    }

    private JsonObject onBookrack(String userId, String courseId) {
        for (JsonObject b : store.table("bookrack")) {
            if (Store.str(b, "userId").equals(userId) && Store.str(b, "courseId").equals(courseId)) {
                return b;
            }
        }
        return null;
    }

    /** BeanDetails: pictures and lesson media stay relative (the app adds its prefixes). */
    private JsonObject courseDetail(StubServer.Req req) {
        JsonObject c = store.find("courses", "courseId", req.p("courseId"));
        if (c == null) {
            return empty("课程不存在");
        }
        JsonObject v = new JsonObject();
        for (String key : new String[]{"courseId", "colTitle", "colUrl", "colGoal", "colBrief", "fee"}) {
            v.addProperty(key, Store.str(c, key));
        }
        v.addProperty("unitNum", String.valueOf(c.getAsJsonArray("courseinfo").size()));
        v.addProperty("issj", onBookrack(me(req), Store.str(c, "courseId")) == null ? "0" : "1");
        v.addProperty("isgm", paidSub(me(req), Store.str(c, "courseId")) == null ? "0" : "1");
        v.add("courseinfo", c.get("courseinfo"));
        return ok(v);
    }

    /** Success is a null result: the app shows it on its empty path. */
    private JsonObject addToBookrack(StubServer.Req req) {
        JsonObject c = store.find("courses", "courseId", req.p("courseId"));
        if (c != null && req.user != null && onBookrack(me(req), req.p("courseId")) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", me(req));
            row.addProperty("courseId", req.p("courseId"));
            store.insert("bookrack", "subid", row);
        }
        return empty("加入书架成功");
    }

    private JsonObject bookrack(StubServer.Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject b : Store.page(store.where("bookrack", b -> Store.str(b, "userId").equals(me(req))), req)) {
            JsonObject c = store.find("courses", "courseId", Store.str(b, "courseId"));
            JsonObject v = new JsonObject();
            v.addProperty("subid", Store.str(b, "subid"));
            v.addProperty("courseId", Store.str(c, "courseId"));
            v.addProperty("colTitle", Store.str(c, "colTitle"));
            v.addProperty("colUrl", Store.str(c, "colUrl"));
            list.add(v);
        }
        return ok(list, list.size() == 0 ? "书架是空的" : "成功");
    }

    /** subId: the user's bookshelf rows to remove, comma separated. */
    private JsonObject removeFromBookrack(StubServer.Req req) {
        List<String> ids = Arrays.asList(req.p("subId").split(","));
        store.table("bookrack").removeIf(b -> Store.str(b, "userId").equals(me(req)) && ids.contains(Store.str(b, "subid")));
        return empty("删除成功");
    }

    /** What the user has paid for, newest first: courses (isjg "0") and columns (isjg "1"). */
    private JsonObject purchases(StubServer.Req req) {
        List<JsonObject> subs = store.where("subs", s -> Store.str(s, "userId").equals(me(req)) && Store.str(s, "paid").equals("1"));
        subs.sort(Comparator.comparing((JsonObject s) -> Store.str(s, "subTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject s : Store.page(subs, req)) {
            JsonObject column = store.find("columns", "columnId", Store.str(s, "columnId"));
            JsonObject item = column != null ? column : store.find("courses", "courseId", Store.str(s, "columnId"));
            JsonObject v = new JsonObject();
            v.addProperty("courseId", Store.str(s, "columnId"));
            for (String key : new String[]{"colTitle", "colUrl", "colGoal", "ownerUrl"}) {
                v.addProperty(key, Store.str(item, key));
            }
            v.addProperty("isjg", column != null ? "1" : "0");
            list.add(v);
        }
        return ok(list, list.size() == 0 ? "还没有购买" : "成功");
    }

    // ---- pay and wallet ----

    private JsonObject order(StubServer.Req req, String payWay, String fee) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", me(req));
        for (String key : new String[]{"goodsId", "productId", "tranOrderType", "body"}) {
            o.addProperty(key, req.p(key));
        }
        o.addProperty("totalFee", fee);
        o.addProperty("payWay", payWay);
        o.addProperty("paid", "0");
        o.addProperty("createTime", now());
        store.insert("orders", "orderNo", o);
        o.addProperty("orderId", req.p("tranOrderType") + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + Store.str(o, "orderNo"));
        return o;
    }

    /** For a column or course (ZL) the price is that of the subscription, else the order's totalFee. */
    private String price(StubServer.Req req) {
        if (req.p("tranOrderType").equals("ZL")) {
            JsonObject sub = store.find("subs", "subId", req.p("goodsId"));
            return sub == null || !Store.str(sub, "userId").equals(me(req)) ? null : Store.str(sub, "fee");
        }
        return req.p("totalFee");
    }

    /**
     * A WeChat order: recorded unpaid and answered with the prepay fields the app hands to WeChat.
     * Nothing here ever marks it paid: that would take WeChat's notice, which never comes.
     */
    private JsonObject wechatOrder(StubServer.Req req) throws Exception {
        String fee = price(req);
        if (req.user == null || fee == null) {
            return state(300, "订单不存在");
        }
        JsonObject o = order(req, "WX", fee);
        JsonObject result = new JsonObject();
        result.addProperty("appid", "YOUR_WECHAT_APP_ID");
        result.addProperty("mchId", "stand-in");
        result.addProperty("prepayId", Store.str(o, "orderId"));
        result.addProperty("nonceStr", Long.toHexString(System.nanoTime()));
        result.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        result.addProperty("packageValue", "Sign=WXPay");
        result.addProperty("sign", AccountApi.md5(Store.str(o, "orderId") + fee).toUpperCase());
        return ok(result, "下单成功");
    }

    private JsonObject wallet(String userId) {
        JsonObject w = store.find("wallet", "userId", userId);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("userId", userId);
            w.addProperty("money", "0.00");
            store.table("wallet").add(w);
        }
        return w;
    }

    /** Paid from the wallet only when its balance covers the price; the subscription then counts. */
    private JsonObject balancePay(StubServer.Req req) {
        String fee = price(req);
        if (req.user == null || fee == null) {
            return state(300, "订单不存在");
        }
        if (req.p("tranOrderType").equals("ZL") && Store.str(store.find("subs", "subId", req.p("goodsId")), "paid").equals("1")) {
            return state(300, "已支付");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(fee);
        } catch (NumberFormatException e) {
            return state(300, "金额不正确");
        }
        JsonObject w = wallet(me(req));
        BigDecimal money = new BigDecimal(Store.str(w, "money"));
        if (money.compareTo(price) < 0) {
            return state(300, "余额不足");
        }
        w.addProperty("money", money.subtract(price).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonObject o = order(req, "YE", fee);
        o.addProperty("paid", "1");
        if (req.p("tranOrderType").equals("ZL")) {
            JsonObject sub = store.find("subs", "subId", req.p("goodsId"));
            sub.addProperty("paid", "1");
            sub.addProperty("subTime", now());
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("userId", me(req));
        bill.addProperty("opType", 2);
        bill.addProperty("billDes", req.p("body"));
        bill.addProperty("createTime", now());
        bill.addProperty("realPrice", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
        bill.addProperty("inorOut", "out");
        bill.addProperty("orderId", Store.str(o, "orderId"));
        store.insert("bills", "billId", bill);
        return state(200, "支付成功");
    }

    private JsonObject wealth(StubServer.Req req) {
        if (req.user == null) {
            return empty("请先登录");
        }
        JsonObject result = new JsonObject();
        result.addProperty("money", new BigDecimal(Store.str(wallet(me(req)), "money")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        return ok(result);
    }

    /** The user's bills, newest first. */
    private JsonObject bills(StubServer.Req req) {
        List<JsonObject> rows = new ArrayList<>(store.where("bills", b -> Store.str(b, "userId").equals(me(req))));
        rows.sort(Comparator.comparing((JsonObject b) -> Store.str(b, "createTime")).thenComparing(b -> b.get("billId").getAsInt()).reversed());
        return ok(rows);
    }

    // ---- membership ----

    private JsonObject bookMembership(StubServer.Req req) {
        if (!server.account.codeOk(req.p("bookphone"), req.p("msgcode"))) {
            return empty("验证码错误");
        }
        if (req.p("booker").isEmpty() || req.i("inviptype", 0) < 1 || req.i("inviptype", 0) > 4) {
            return empty("预约信息不完整");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", me(req));
        for (String key : new String[]{"booker", "bookemail", "bookphone", "inviptype"}) {
            row.addProperty(key, req.p(key));
        }
        row.addProperty("bookTime", now());
        store.insert("vipBooks", "bookId", row);
        return ok("预约成功，我们会尽快与您联系", "预约成功");
    }
}
