// Part of the stand-in backend (see StubServer): activities and events, organisations, news and location.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.StubServer.empty;
import static stubserver.StubServer.html;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.state;

/**
 * The activity, organisation, news and location endpoints; read-only catalogue rows come from seed-activity.json.
 * <p>
 * Catalogue: "activities" (ActivityBean keys as stored; activitytypeId is an interest category,
 * species the kind and fitAge the age band of the filter dialog, from "actKinds" / "actAges"),
 * "orgs" (Org keys + phone, address), "orgTeachers" (Teacher keys + orgId), "news" (NewsBean keys +
 * categoryId, orgId for an organisation's news, content), "actCities" (CityBean keys). The
 * pictures they name are served (a blank picture).
 * <p>
 * User data: "actFavorites" {userId, activityId, time}; "orgFans" {userId, orgId, time};
 * "actApply" {applyId, userId, activityId, applyname, phone, peoplecount, fee, payStatus, time}:
 * a free sign-up is complete at once (payStatus "1"), a paid one waits for its payment ("0") and
 * only complete ones count as joined. Forwards are community's "shares" rows with operateType 1.
 */
public class ActivityApi {
    static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    /** Rows of a list page when the request names no page size. */
    private static final int PAGE = 5;
    private final StubServer server;
    private final Store store;

    ActivityApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        for (String table : new String[]{"activities", "orgs", "orgTeachers", "news"}) {
            for (JsonObject row : store.table(table)) {
                for (String key : new String[]{"activitybigPic", "activityminPic", "logourl", "bannerpath", "headUrl", "newspaperPic"}) {
                    if (Store.str(row, key).startsWith("uploadpics/")) {
                        store.media.put(Store.str(row, key), PICTURE);
                    }
                }
            }
        }
        server.on("appCall/getNewActByActType.do", false, this::byType);
        server.on("appCall/getFilterActType.do", false, this::filters);
        server.on("appCall/activitycity.do", false, req -> ok(store.table("actCities")));
        server.on("appCall/queryNewActivityDetil.do", false, this::detail);
        server.on("appCall/getRandomNewAct.do", false, this::recommend);
        server.on("appCall/activityfavorites.do", false, this::favourite);
        server.on("appCall/activityapply.do", false, this::apply);
        server.on("appCall/activityfee.do", false, this::fee);
        server.on("appCall/getActApplyList.do", false, req -> users(joined(a -> Store.str(a, "activityId").equals(req.p("activityId"))), "userId", req, "暂无报名者"));
        server.on("appCall/getFavoriteAct.do", false, this::mine);
        server.on("appCall/getOrgById.do", false, this::org);
        server.on("appCall/getOrgActList.do", false, req -> acts(a -> Store.str(a, "agencyId").equals(req.p("agencyId")), req, "暂无活动"));
        server.on("appCall/getIngOrgActList.do", false, req -> acts(a -> Store.str(a, "agencyId").equals(req.p("agencyId"))
                && Store.str(a, "isvalid").equals("1"), req, "暂无进行中的活动"));
        server.on("appCall/getOrgFansList.do", false, req -> users(store.where("orgFans", f -> Store.str(f, "orgId").equals(req.p("orgId"))), "userId", req, "暂无关注者"));
        server.on("appCall/addConcernOrg.do", false, req -> follow(req, true));
        server.on("appCall/cancelConcernOrg.do", false, req -> follow(req, false));
        server.on("organization/getOrgList.do", false, this::orgs);
        server.on("organization/showOrgCard.do", true, req -> orgPage(req, false));
        server.on("organization/showOrgLinkCard.do", true, req -> orgPage(req, true));
        server.on("activity/getActivitys.do", false, req -> acts(a -> Store.str(a, "agencyId").equals(req.p("agencyId")), req, "暂无活动"));
        server.on("activity/activityDetailView.do", true, this::actPage);
        server.on("teacher/getTeacherByOrgId.do", false, this::teachers);
        server.on("teacher/showTeacherCard.do", true, this::teacherPage);
        server.on("news/getNewsList.do", false, req -> news(n -> !Store.str(n, "orgId").isEmpty() && Store.str(n, "orgId").equals(req.p("remark2")), req));
        server.on("appCall/queryNewspaperList.do", false, req -> news(n -> Store.str(n, "orgId").isEmpty()
                && (req.p("remark3").isEmpty() || Store.str(n, "categoryId").equals(req.p("remark3"))), req));
        server.on("news/newsPage.do", true, this::newsPage);
    }

    private static String me(StubServer.Req req) {
        return req.user == null ? "" : Store.str(req.user, "userId");
    }

    /** The page the request asks for; PAGE rows when it names no size. */
    private static <T> List<T> page(List<T> rows, StubServer.Req req) {
        if (req.p("pager.pageSize").isEmpty() && req.p("pageSize").isEmpty()) {
            req.params.put("pager.pageSize", String.valueOf(PAGE));
        }
        return Store.page(rows, req);
    }

    private JsonObject activity(String id) {
        return store.find("activities", "activityId", id);
    }

    /** Complete (free or paid) sign-ups that pass the test, newest first. */
    private List<JsonObject> joined(Predicate<JsonObject> test) {
        List<JsonObject> rows = store.where("actApply", a -> Store.str(a, "payStatus").equals("1") && test.test(a));
        rows.sort(Comparator.comparing((JsonObject a) -> Store.str(a, "time")).reversed());
        return rows;
    }

    /**
     * The activity as the app reads it, for the asking user and place: absolute pictures, the
     * organiser's name, logo and slogan, the age band's name, the user's favourite / sign-up /
     * follow flags, sign-up and comment counts, and the distance from f_lat/f_lon.
     */
    static JsonObject view(StubServer server, JsonObject row, StubServer.Req req) {
        Store store = server.store;
        JsonObject v = row.deepCopy();
        String id = Store.str(row, "activityId");
        String user = me(req);
        for (String key : new String[]{"activitybigPic", "activityminPic"}) {
            v.addProperty(key, media(server, Store.str(row, key)));
        }
        v.addProperty("activitymoney", money(row, "activitymoney"));
        v.addProperty("origPrince", Store.str(row, "origPrince").isEmpty() ? money(row, "activitymoney") : money(row, "origPrince"));
        JsonObject org = store.find("orgs", "keyid", Store.str(row, "agencyId"));
        v.addProperty("agencyName", org == null ? "" : Store.str(org, "name"));
        v.addProperty("logourl", org == null ? "" : media(server, Store.str(org, "logourl")));
        v.addProperty("slogan", org == null ? "" : Store.str(org, "slogan"));
        JsonObject age = store.find("actAges", "id", Store.str(row, "fitAge"));
        v.addProperty("fitAgeString", age == null ? "" : Store.str(age, "label"));
        JsonObject type = store.find("category", "categoryId", Store.str(row, "activitytypeId"));
        v.addProperty("activitytypeName", type == null ? "" : Store.str(type, "categoryName"));
        v.addProperty("iffavorites", store.where("actFavorites", f -> Store.str(f, "activityId").equals(id) && Store.str(f, "userId").equals(user)).isEmpty() ? 0 : 1);
        v.addProperty("favoritescount", store.where("actFavorites", f -> Store.str(f, "activityId").equals(id)).size());
        v.addProperty("isConcernOrg", store.where("orgFans", f -> Store.str(f, "orgId").equals(Store.str(row, "agencyId")) && Store.str(f, "userId").equals(user)).isEmpty() ? 0 : 1);
        JsonArray heads = new JsonArray();
        boolean applied = false;
        for (JsonObject a : store.where("actApply", a -> Store.str(a, "activityId").equals(id) && Store.str(a, "payStatus").equals("1"))) {
            JsonObject applicant = store.find("users", "userId", Store.str(a, "userId"));
            heads.add(applicant == null ? "" : Store.str(AccountApi.userView(server, applicant), "headImg"));
            applied |= Store.str(a, "userId").equals(user);
        }
        v.addProperty("applycount", heads.size());
        v.add("applyHeadImgList", heads);
        v.addProperty("ifapply", applied ? 1 : 0);
        v.addProperty("commentcount", store.where("comments", c -> Store.str(c, "relationid").equals(id) && Store.str(c, "relationtype").equals("10")).size());
        v.addProperty("distance", distance(Store.str(row, "activitycoordinate"), req.p("f_lon"), req.p("f_lat")));
        return v;
    }

    private static String media(StubServer server, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : server.mediaUrl(path);
    }

    private static String money(JsonObject row, String key) {
        return Store.str(row, key).isEmpty() ? "0" : Store.str(row, key);
    }

    /** Great-circle distance from the user's fix to the venue ("lng,lat"), "" when either is unknown. */
    private static String distance(String venue, String lon, String lat) {
        try {
            String[] at = venue.split(",");
            double la1 = Math.toRadians(Double.parseDouble(lat));
            double la2 = Math.toRadians(Double.parseDouble(at[1]));
            double dLo = Math.toRadians(Double.parseDouble(at[0]) - Double.parseDouble(lon));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
            double km = 2 * 6371 * Math.asin(Math.sqrt(h));
            return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
        } catch (RuntimeException unknown) {
            return "";
        }
    }

    /** The activities that pass the test, newest first, a page of them for the asking user. */
    private JsonObject acts(Predicate<JsonObject> test, StubServer.Req req, String none) {
        List<JsonObject> rows = store.where("activities", test);
        rows.sort(Comparator.comparing((JsonObject a) -> Store.str(a, "publishTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject a : page(rows, req)) {
            list.add(view(server, a, req));
        }
        return list.size() == 0 ? empty(none) : ok(list);
    }

    /** A category's activities, narrowed by the chosen age band, kind and city when sent. */
    private JsonObject byType(StubServer.Req req) {
        return acts(a -> (req.p("activityType").isEmpty() || Store.str(a, "activitytypeId").equals(req.p("activityType")))
                && (req.p("fitAge").isEmpty() || Store.str(a, "fitAge").equals(req.p("fitAge")))
                && (req.p("filterType").isEmpty() || Store.str(a, "species").equals(req.p("filterType")))
                && (req.p("sCityName").isEmpty() || Store.str(a, "cityName").equals(req.p("sCityName"))), req, "暂无活动");
    }

    /** The filter dialog's groups in order, kinds first (the dialog's type group), then age bands. */
    private JsonObject filters(StubServer.Req req) {
        JsonObject groups = new JsonObject();
        groups.add("活动类型", options("actKinds"));
        groups.add("适合年龄", options("actAges"));
        return ok(groups);
    }

    private JsonArray options(String table) {
        JsonArray list = new JsonArray();
        for (JsonObject row : store.table(table)) {
            JsonObject option = new JsonObject();
            option.add(Store.str(row, "label"), row.get("id"));
            list.add(option);
        }
        return list;
    }

    private JsonObject detail(StubServer.Req req) {
        JsonObject a = activity(req.p("activityId"));
        return a == null ? empty("该活动不存在") : ok(view(server, a, req));
    }

    /** Up to four other activities still open for sign-up, in random order. */
    private JsonObject recommend(StubServer.Req req) {
        List<JsonObject> others = store.where("activities", a -> !Store.str(a, "activityId").equals(req.p("activityId"))
                && Store.str(a, "isvalid").equals("1"));
        Collections.shuffle(others);
        JsonArray list = new JsonArray();
        for (JsonObject a : others.subList(0, Math.min(4, others.size()))) {
            list.add(view(server, a, req));
        }
        return list.size() == 0 ? empty("暂无推荐") : ok(list);
    }

    /** The same call favourites and unfavourites. */
    private JsonObject favourite(StubServer.Req req) {
        if (req.user == null) {
            return state(300, "请先登录");
        }
        if (activity(req.p("activityId")) == null) {
            return state(300, "该活动不存在");
        }
        Predicate<JsonObject> mine = f -> Store.str(f, "userId").equals(me(req)) && Store.str(f, "activityId").equals(req.p("activityId"));
        if (store.table("actFavorites").removeIf(mine)) {
            return state(200, "取消收藏成功");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", me(req));
        row.addProperty("activityId", req.p("activityId"));
        row.addProperty("time", CommunityApi.now());
        store.table("actFavorites").add(row);
        return state(200, "收藏成功");
    }

    /**
     * A sign-up for peoplecount people. Refused when the activity is over, already joined or
     * has too few places left; a paid one reuses the user's sign-up still waiting for payment.
     */
    private JsonObject apply(StubServer.Req req) {
        JsonObject a = activity(req.p("activityid"));
        int count = req.i("peoplecount", 0);
        if (req.user == null) {
            return empty("请先登录");
        }
        if (a == null || !Store.str(a, "isvalid").equals("1")) {
            return empty("活动已过期，无法报名");
        }
        if (count < 1) {
            return empty("报名人数至少1人");
        }
        String id = Store.str(a, "activityId");
        if (!joined(j -> Store.str(j, "activityId").equals(id) && Store.str(j, "userId").equals(me(req))).isEmpty()) {
            return empty("您已报名该活动");
        }
        int taken = 0;
        for (JsonObject j : joined(j -> Store.str(j, "activityId").equals(id))) {
            taken += j.get("peoplecount").getAsInt();
        }
        if (a.has("totalPerson") && taken + count > a.get("totalPerson").getAsInt()) {
            return empty("名额不足，剩余" + (a.get("totalPerson").getAsInt() - taken) + "个");
        }
        BigDecimal fee = new BigDecimal(money(a, "activitymoney")).multiply(BigDecimal.valueOf(count)).setScale(2, RoundingMode.HALF_UP);
        boolean free = fee.signum() == 0;
        JsonObject row = unpaid(req, id);
        if (row == null) {
            row = store.insert("actApply", "applyId", new JsonObject());
        }
        row.addProperty("userId", me(req));
        row.addProperty("activityId", id);
        row.addProperty("applyname", req.p("applyname"));
        row.addProperty("phone", req.p("phone"));
        row.addProperty("peoplecount", count);
        row.addProperty("fee", fee.toPlainString());
        row.addProperty("payStatus", free ? "1" : "0");
        row.addProperty("time", CommunityApi.now());
        JsonObject sign = new JsonObject();
        sign.addProperty("applyId", Store.str(row, "applyId"));
        sign.addProperty("activityStatus", free ? "1" : "0");
        sign.addProperty("ischarge", free ? "0" : "1");
        sign.addProperty("payMoney", fee.toPlainString());
        sign.addProperty("message", free ? "报名成功" : "请支付报名费");
        return ok(sign, free ? "报名成功" : "请支付报名费");
    }

    private JsonObject unpaid(StubServer.Req req, String activityId) {
        for (JsonObject a : store.table("actApply")) {
            if (Store.str(a, "userId").equals(me(req)) && Store.str(a, "activityId").equals(activityId) && Store.str(a, "payStatus").equals("0")) {
                return a;
            }
        }
        return null;
    }

    /** What the user's sign-up waiting for payment costs (price times people). */
    private JsonObject fee(StubServer.Req req) {
        JsonObject a = unpaid(req, req.p("activityid"));
        return a == null ? empty("没有待支付的报名") : ok(Store.str(a, "fee"));
    }

    /** Users named by the rows' key, a page of them. */
    private JsonObject users(List<JsonObject> rows, String key, StubServer.Req req, String none) {
        JsonArray list = new JsonArray();
        for (JsonObject r : Store.page(rows, req)) {
            JsonObject user = store.find("users", "userId", Store.str(r, key));
            if (user != null) {
                JsonObject v = AccountApi.userView(server, user);
                v.remove("password");
                v.remove("tokenInfo");
                list.add(v);
            }
        }
        return list.size() == 0 ? empty(none) : ok(list);
    }

    /** The user's favourites (1), complete sign-ups (2) or forwards (3), newest first. */
    private JsonObject mine(StubServer.Req req) {
        String type = req.p("searchType");
        List<JsonObject> rows = new ArrayList<>();
        if (type.equals("3")) {
            rows.addAll(store.where("shares", s -> Store.str(s, "operateType").equals("1") && Store.str(s, "userid").equals(me(req))));
        } else if (type.equals("1") || type.equals("2")) {
            rows.addAll(type.equals("1") ? store.where("actFavorites", f -> Store.str(f, "userId").equals(me(req)))
                    : joined(j -> Store.str(j, "userId").equals(me(req))));
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, type.equals("3") ? "uploaddate" : "time")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject r : page(rows, req)) {
            if (type.equals("3")) {
                JsonObject v = new JsonObject();
                v.addProperty("activityId", Store.str(r, "relatedId"));
                v.addProperty("activityName", Store.str(r, "relatedTitle"));
                v.addProperty("activitybigPic", media(server, Store.str(r, "relatedImg")));
                v.add("shareid", r.get("shareid"));
                v.addProperty("shareTitle", Store.str(r, "title"));
                v.addProperty("operateTime", Store.str(r, "uploaddate"));
                v.addProperty("activitymoney", "0");
                list.add(v);
            } else if (activity(Store.str(r, "activityId")) != null) {
                JsonObject v = view(server, activity(Store.str(r, "activityId")), req);
                v.addProperty("operateTime", Store.str(r, "time"));
                if (r.has("applyId")) {
                    v.addProperty("applyId", Store.str(r, "applyId"));
                }
                list.add(v);
            }
        }
        return list.size() == 0 ? empty("暂无活动") : ok(list);
    }

    /** An organiser's card with its followers for the asking user. */
    private JsonObject org(StubServer.Req req) {
        JsonObject org = store.find("orgs", "keyid", req.p("keyId"));
        if (org == null) {
            return empty("该机构不存在");
        }
        List<JsonObject> fans = store.where("orgFans", f -> Store.str(f, "orgId").equals(req.p("keyId")));
        JsonArray heads = new JsonArray();
        boolean following = false;
        for (JsonObject f : fans) {
            JsonObject fan = store.find("users", "userId", Store.str(f, "userId"));
            heads.add(fan == null ? "" : Store.str(AccountApi.userView(server, fan), "headImg"));
            following |= Store.str(f, "userId").equals(me(req));
        }
        JsonObject v = new JsonObject();
        v.addProperty("name", Store.str(org, "name"));
        v.addProperty("logourl", media(server, Store.str(org, "logourl")));
        v.addProperty("slogan", Store.str(org, "slogan"));
        v.addProperty("fansCount", fans.size());
        v.addProperty("isConcern", following ? 1 : 0);
        v.addProperty("intro", Store.str(org, "intro"));
        v.add("fansHeadImgList", heads);
        return ok(v);
    }

    /** Follow and unfollow: 300 when the user already follows (unfollow: does not follow) the organiser. */
    private JsonObject follow(StubServer.Req req, boolean on) {
        if (req.user == null) {
            return state(300, "请先登录");
        }
        if (store.find("orgs", "keyid", req.p("orgId")) == null) {
            return state(300, "该机构不存在");
        }
        Predicate<JsonObject> mine = f -> Store.str(f, "userId").equals(me(req)) && Store.str(f, "orgId").equals(req.p("orgId"));
        boolean following = !store.where("orgFans", mine).isEmpty();
        if (!on) {
            return store.table("orgFans").removeIf(mine) ? state(200, "已取消关注") : state(300, "您还没有关注该机构");
        }
        if (following) {
            return state(300, "您已关注该机构");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", me(req));
        row.addProperty("orgId", req.p("orgId"));
        row.addProperty("time", CommunityApi.now());
        store.table("orgFans").add(row);
        return state(200, "关注成功");
    }

    /** The institutions, a page of them; lookcount adds the views counted by look/addLook.do (type 4). */
    private JsonObject orgs(StubServer.Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject org : Store.page(store.table("orgs"), req)) {
            JsonObject v = org.deepCopy();
            v.addProperty("logourl", media(server, Store.str(org, "logourl")));
            v.addProperty("bannerpath", media(server, Store.str(org, "bannerpath")));
            v.addProperty("lookcount", org.get("lookcount").getAsInt() + store.where("looks", l -> Store.str(l, "relationType").equals("4")
                    && Store.str(l, "relationId").equals(Store.str(org, "keyid"))).size());
            list.add(v);
        }
        return list.size() == 0 ? empty("没有更多数据") : ok(list);
    }

    private JsonObject teachers(StubServer.Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject t : Store.page(store.where("orgTeachers", t -> Store.str(t, "orgId").equals(req.p("orgId"))), req)) {
            JsonObject v = t.deepCopy();
            v.addProperty("headUrl", media(server, Store.str(t, "headUrl")));
            list.add(v);
        }
        return list.size() == 0 ? empty("暂无导师") : ok(list);
    }

    /** News items, newest first; newspaperContext is the item's page on this server. */
    private JsonObject news(Predicate<JsonObject> test, StubServer.Req req) {
        List<JsonObject> rows = store.where("news", test);
        rows.sort(Comparator.comparing((JsonObject n) -> Store.str(n, "pubdate")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject n : page(rows, req)) {
            JsonObject v = n.deepCopy();
            v.remove("content");
            v.addProperty("newspaperPic", media(server, Store.str(n, "newspaperPic")));
            v.addProperty("newspaperContext", server.baseUrl() + "AppPlatform/news/newsPage.do?newspaperId=" + Store.str(n, "newspaperId"));
            list.add(v);
        }
        return list.size() == 0 ? empty("暂无新闻") : ok(list);
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private JsonObject orgPage(StubServer.Req req, boolean contact) {
        JsonObject org = store.find("orgs", "keyid", req.p("keyId"));
        if (org == null) {
            return html(page("机构不存在", ""));
        }
        return html(page(Store.str(org, "name"), contact
                ? "<p>电话：" + escape(Store.str(org, "phone")) + "</p><p>地址：" + escape(Store.str(org, "address")) + "</p>"
                : "<p>" + escape(Store.str(org, "slogan")) + "</p>" + Store.str(org, "intro")));
    }

    private JsonObject actPage(StubServer.Req req) {
        JsonObject a = activity(req.p("activityId"));
        if (a == null) {
            return html(page("活动不存在", ""));
        }
        return html(page(Store.str(a, "activityName"), "<p>" + escape(Store.str(a, "beginTime") + " 至 " + Store.str(a, "endTime"))
                + "</p><p>" + escape(Store.str(a, "activityAddress")) + "</p>" + Store.str(a, "activityText")));
    }

    private JsonObject teacherPage(StubServer.Req req) {
        JsonObject t = store.find("orgTeachers", "keyId", req.p("keyId"));
        return t == null ? html(page("导师不存在", "")) : html(page(Store.str(t, "name"), "<p>" + escape(Store.str(t, "brief")) + "</p>" + Store.str(t, "detailInfo")));
    }

    private JsonObject newsPage(StubServer.Req req) {
        JsonObject n = store.find("news", "newspaperId", req.p("newspaperId"));
        return n == null ? html(page("新闻不存在", "")) : html(page(Store.str(n, "newspaperTitle"), "<p>" + escape(Store.str(n, "publisher")
                + " " + Store.str(n, "pubdate")) + "</p>" + Store.str(n, "content")));
    }
}
