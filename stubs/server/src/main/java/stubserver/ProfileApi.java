// Part of the stand-in backend (see StubServer): travel and study tours, the influencer programme, profile and follows lists.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.empty;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.state;

/**
 * The travel, study-tour, influencer and profile endpoints; read-only catalogue rows come from seed-profile.json.
 * <p>
 * Tables: "category" (all groups; groupId 13 influencer styles, 14 travel types), "worlds"
 * (destinations, TravelAll keys, media as stored paths), "tours" (study-tour partner posts, key
 * tourid, publisher by userid, photos an array of stored paths), "darens" {userId, darenType,
 * darenStyle} (the influencers; an application is taken at once, the stand-in has no review desk),
 * "attestations" {userId, attestName, email}. Follows are CommunityApi's "concerns", posts its
 * "shares"; counts and follow state are worked out per request.
 */
public class ProfileApi {
    /** ActivityApi's table of activities (ActivityBean keys). */
    private static final String ACTIVITIES = "activities";
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private final StubServer server;
    private final Store store;

    ProfileApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        for (String table : new String[]{"worlds", "tours", "users", "shares"}) {
            for (JsonObject row : store.table(table)) {
                serveSeedPictures(row);
            }
        }
        server.on("appCall/categoryList.do", false, this::categories);
        server.on("appCall/getWorldList.do", false, this::worlds);
        server.on("appCall/getWorldDetail.do", false, this::world);
        server.on("appCall/getWorldActList.do", false, this::worldActivities);
        server.on("appCall/getNewActForRead.do", false, this::readingActivities);
        server.on("appCall/getTourList.do", false, this::tours);
        server.on("appCall/tourDetail.do", false, this::tour);
        server.on("appCall/addTourInfo.do", false, this::addTour);
        server.on("appCall/tourPhotos.do", true, this::tourPhotos);
        server.on("appCall/getDarenInfo.do", false, this::darenInfo);
        server.on("appCall/getDarenTopList.do", false, this::darenTop);
        server.on("appCall/darenApply.do", false, this::darenApply);
        server.on("appCall/darenBrief.do", true, req -> StubServer.html(page("百万粉丝计划",
                "<p>百万粉丝计划帮助优秀的个人和机构分享成长经验。</p><p>申请加入后，按粉丝数在所属分类中排名，排名靠前的达人会在首页推荐。</p>")));
        server.on("appCall/communityUserEight.do", false, this::comUser);
        server.on("appCall/UserCenterEight.do", false, this::userPosts);
        server.on("appCall/getUserTrends.do", false, this::trends);
        server.on("appCall/myConcernUser.do", false, req -> users(req, true));
        server.on("appCall/myFansUser.do", false, req -> users(req, false));
        server.on("appCall/lookattestation.do", false, this::lookAttestation);
        server.on("appCall/attestation.do", false, this::attestation);
    }

    /** The seed's pictures (paths under uploadpics/seed/) are served as a blank picture. */
    private void serveSeedPictures(JsonElement value) {
        if (value.isJsonObject()) {
            value.getAsJsonObject().entrySet().forEach(e -> serveSeedPictures(e.getValue()));
        } else if (value.isJsonArray()) {
            value.getAsJsonArray().forEach(this::serveSeedPictures);
        } else if (value.isJsonPrimitive() && value.getAsString().startsWith("uploadpics/seed/")) {
            store.media.putIfAbsent(value.getAsString(), PICTURE);
        }
    }

    private static String me(StubServer.Req req) {
        return req.user == null ? "" : Store.str(req.user, "userId");
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static boolean contains(JsonObject row, String key, String words) {
        return Store.str(row, key).contains(words);
    }

    /** Categories of one group (and parent, 0 when absent), as InterestClass. */
    private JsonObject categories(StubServer.Req req) {
        String group = req.p("groupId");
        String parent = req.p("parentId").isEmpty() ? "0" : req.p("parentId");
        JsonArray list = new JsonArray();
        for (JsonObject c : store.where("category", c -> Store.str(c, "groupId").equals(group)
                && (Store.str(c, "parentId").isEmpty() ? "0" : Store.str(c, "parentId")).equals(parent))) {
            JsonObject item = new JsonObject();
            item.add("categoryId", c.get("categoryId"));
            item.add("categoryName", c.get("categoryName"));
            item.addProperty("isSelected", 0);
            list.add(item);
        }
        return ok(list, list.size() == 0 ? "暂无分类" : "成功");
    }

    // ---------------------------------------------------------------- travel

    private JsonObject worldView(JsonObject row) {
        JsonObject v = row.deepCopy();
        String type = Store.str(row, "categoryid");
        List<JsonObject> category = store.where("category", c -> Store.str(c, "groupId").equals("14") && Store.str(c, "categoryId").equals(type));
        v.addProperty("categoryName", category.isEmpty() ? "" : Store.str(category.get(0), "categoryName"));
        v.addProperty("faceurl", CommunityApi.media(server, Store.str(row, "faceurl")));
        v.addProperty("videourl", CommunityApi.media(server, Store.str(row, "videourl")));
        String id = Store.str(row, "worldid");
        v.addProperty("commentcount", String.valueOf(store.where("comments", c -> Store.str(c, "relationid").equals(id)
                && Store.str(c, "relationtype").equals("14")).size()));
        return v;
    }

    /** Distance in degrees from the point to a "lon,lat" coordinate; far away when either is unreadable. */
    private static double distance(String coordinate, String lon, String lat) {
        try {
            String[] p = coordinate.split(",");
            double dx = Double.parseDouble(p[0]) - Double.parseDouble(lon);
            double dy = Double.parseDouble(p[1]) - Double.parseDouble(lat);
            return Math.sqrt(dx * dx + dy * dy);
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    /** Destinations by city, type and name (or search label); pinned first, or nearest first with filterType 1. */
    private JsonObject worlds(StubServer.Req req) {
        String city = req.p("cityName");
        String type = req.p("categoryid");
        String words = req.p("worldname").trim();
        List<JsonObject> rows = store.where("worlds", w -> (city.isEmpty() || Store.str(w, "cityName").equals(city))
                && (type.isEmpty() || Store.str(w, "categoryid").equals(type))
                && (words.isEmpty() || contains(w, "worldname", words) || contains(w, "searchlabel", words)));
        if (req.p("filterType").equals("1")) {
            rows.sort(Comparator.comparingDouble(w -> distance(Store.str(w, "coordinate"), req.p("f_lon"), req.p("f_lat"))));
        } else {
            rows.sort(Comparator.comparing((JsonObject w) -> -w.get("istop").getAsInt()).thenComparing(w -> w.get("worldid").getAsInt()));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : Store.page(rows, req)) {
            list.add(worldView(w));
        }
        return ok(list, list.isEmpty() ? "暂无目的地" : "成功");
    }

    private JsonObject world(StubServer.Req req) {
        JsonObject row = store.find("worlds", "worldid", req.p("worldId"));
        return row == null ? empty("该目的地不存在") : ok(worldView(row));
    }

    private JsonObject activityPage(List<JsonObject> rows, StubServer.Req req) {
        rows.sort(Comparator.comparing((JsonObject a) -> Store.str(a, "publishTime")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : Store.page(rows, req)) {
            list.add(ActivityApi.view(server, a, req));
        }
        return ok(list, list.isEmpty() ? "暂无活动" : "成功");
    }

    /**
     * Activities at a destination (worldId is always "1", so the name tells it): in its city, or
     * naming it or one of its search labels in the activity's name, address or text.
     */
    private JsonObject worldActivities(StubServer.Req req) {
        JsonObject world = store.find("worlds", "worldname", req.p("worldName"));
        String city = world == null ? "" : Store.str(world, "cityName");
        List<String> words = new ArrayList<>();
        for (String w : (req.p("worldName") + "," + req.p("worldLabel")).split("[,，;；\\s]+")) {
            if (!w.trim().isEmpty()) {
                words.add(w.trim());
            }
        }
        return activityPage(store.where(ACTIVITIES, a -> (!city.isEmpty() && Store.str(a, "cityName").equals(city))
                || words.stream().anyMatch(w -> contains(a, "activityName", w) || contains(a, "activityAddress", w)
                || contains(a, "activityText", w))), req);
    }

    /** Reading activities: of the interest category 阅读, or with reading in the name. */
    private JsonObject readingActivities(StubServer.Req req) {
        return activityPage(store.where(ACTIVITIES, a -> {
            String type = Store.str(a, "activitytypeId");
            return !store.where("category", c -> Store.str(c, "groupId").equals("1") && Store.str(c, "categoryId").equals(type)
                    && Store.str(c, "categoryName").equals("阅读")).isEmpty() || contains(a, "activityName", "读");
        }), req);
    }

    // ---------------------------------------------------------------- study tours

    private JsonObject tourView(JsonObject row) {
        JsonObject v = row.deepCopy();
        JsonObject user = store.find("users", "userId", Store.str(row, "userid"));
        v.addProperty("publisherName", user == null ? "" : Store.str(user, "userName"));
        v.addProperty("publisherHeadImg", user == null ? "" : CommunityApi.media(server, Store.str(user, "headImg")));
        JsonArray photos = new JsonArray();
        if (row.has("photos")) {
            for (JsonElement p : row.getAsJsonArray("photos")) {
                photos.add(CommunityApi.media(server, p.getAsString()));
            }
        }
        v.remove("photos");
        v.add("photosList", photos);
        return v;
    }

    /** Newest first, by city (all when empty) or title words (SearchCollegeActivity type 3). */
    private JsonObject tours(StubServer.Req req) {
        String city = req.p("cityName");
        String words = req.p("tourtitle").trim();
        List<JsonObject> rows = store.where("tours", t -> (city.isEmpty() || Store.str(t, "cityName").equals(city))
                && (words.isEmpty() || contains(t, "tourtitle", words)));
        rows.sort(Comparator.comparing((JsonObject t) -> Store.str(t, "publishtime")).thenComparing(t -> t.get("tourid").getAsInt()).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : Store.page(rows, req)) {
            list.add(tourView(t));
        }
        return ok(list, list.isEmpty() ? "暂无结伴游学" : "成功");
    }

    private JsonObject tour(StubServer.Req req) {
        JsonObject row = store.find("tours", "tourid", req.p("tourid"));
        return row == null ? empty("该游学已删除") : ok(tourView(row));
    }

    /** photos: the uploaded stored paths, ";"-joined. */
    private JsonObject addTour(StubServer.Req req) {
        if (req.user == null) {
            return state(300, "请先登录");
        }
        if (req.p("tourtitle").trim().isEmpty() || req.p("content").trim().isEmpty()) {
            return state(300, "请填写标题和内容");
        }
        String fee = req.p("tourfee").trim().isEmpty() ? "0" : req.p("tourfee").trim();
        if (!fee.matches("\\d+(\\.\\d{1,2})?")) {
            return state(300, "费用格式不正确");
        }
        JsonArray photos = new JsonArray();
        for (String p : req.p("photos").split(";")) {
            if (!p.trim().isEmpty()) {
                photos.add(p.trim());
            }
        }
        if (photos.size() == 0) {
            return state(300, "请添加图片");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userid", req.user.get("userId").getAsInt());
        for (String key : new String[]{"tourtitle", "cityName", "address", "phone", "content"}) {
            row.addProperty(key, req.p(key).trim());
        }
        row.addProperty("tourfee", fee);
        row.addProperty("publishtime", CommunityApi.now());
        row.add("photos", photos);
        store.insert("tours", "tourid", row);
        return state(200, "发布成功");
    }

    /** The picture page MFPicActivity shows. */
    private JsonObject tourPhotos(StubServer.Req req) {
        JsonObject row = store.find("tours", "tourid", req.p("tourid"));
        if (row == null) {
            return StubServer.html(page("游学照片", "<p>该游学已删除</p>"));
        }
        StringBuilder body = new StringBuilder();
        for (JsonElement p : tourView(row).getAsJsonArray("photosList")) {
            body.append("<p><img style=\"width:100%\" src=\"").append(p.getAsString()).append("\"/></p>");
        }
        return StubServer.html(page(Store.str(row, "tourtitle"), body.length() == 0 ? "<p>暂无照片</p>" : body.toString()));
    }

    // ---------------------------------------------------------------- influencers

    private int fans(String userId) {
        return store.where("concerns", c -> Store.str(c, "acceptId").equals(userId)).size();
    }

    private int follows(String userId) {
        return store.where("concerns", c -> Store.str(c, "sendId").equals(userId)).size();
    }

    private boolean follows(String sendId, String acceptId) {
        return !sendId.isEmpty() && store.find("concerns", "key", sendId + ">" + acceptId) != null;
    }

    /** Influencers of one style (all when empty), most fans first. */
    private List<JsonObject> ranked(String style) {
        List<JsonObject> rows = store.where("darens", d -> style.isEmpty() || Store.str(d, "darenStyle").equals(style));
        rows.sort(Comparator.comparing((JsonObject d) -> -fans(Store.str(d, "userId"))).thenComparing(d -> d.get("userId").getAsInt()));
        return rows;
    }

    private JsonObject master(JsonObject daren, String viewer) {
        String id = Store.str(daren, "userId");
        JsonObject user = store.find("users", "userId", id);
        int fans = fans(id);
        int posts = store.where("shares", s -> Store.str(s, "userid").equals(id)).size();
        JsonObject m = new JsonObject();
        m.addProperty("userId", daren.get("userId").getAsInt());
        m.addProperty("userName", user == null ? "" : Store.str(user, "userName"));
        m.addProperty("headImg", user == null ? "" : CommunityApi.media(server, Store.str(user, "headImg")));
        m.addProperty("fansCount", fans);
        m.addProperty("shareCount", posts);
        m.addProperty("fansInfo", "拥有" + fans + "个粉丝，" + posts + "篇帖子");
        m.addProperty("isConcern", follows(viewer, id) ? 1 : 0);
        return m;
    }

    /** The list of one style, or the influencers whose name holds userName. */
    private JsonObject darenTop(StubServer.Req req) {
        String words = req.p("userName").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : ranked(req.p("darenStyle"))) {
            JsonObject m = master(d, me(req));
            if (words.isEmpty() || contains(m, "userName", words)) {
                list.add(m);
            }
        }
        list = Store.page(list, req);
        return ok(list, list.isEmpty() ? "暂无达人" : "成功");
    }

    /** canApply 1 until the user applies; then the ranking in the chosen style. */
    private JsonObject darenInfo(StubServer.Req req) {
        if (req.user == null) {
            return empty("请先登录");
        }
        JsonObject mine = store.find("darens", "userId", me(req));
        JsonObject m = new JsonObject();
        m.addProperty("userId", req.user.get("userId").getAsInt());
        if (mine == null) {
            m.addProperty("canApply", 1);
            m.addProperty("ranking", "申请加入");
        } else {
            List<JsonObject> rows = ranked(Store.str(mine, "darenStyle"));
            m.addProperty("canApply", 0);
            m.addProperty("ranking", "我的排名：第" + (rows.indexOf(mine) + 1) + "名");
        }
        return ok(m);
    }

    private JsonObject darenApply(StubServer.Req req) {
        if (req.user == null) {
            return empty("请先登录");
        }
        if (store.find("darens", "userId", me(req)) != null) {
            return empty("您已经是达人了");
        }
        if (store.where("category", c -> Store.str(c, "groupId").equals("13") && Store.str(c, "categoryId").equals(req.p("darenStyle"))).isEmpty()) {
            return empty("请选择所属分类");
        }
        if (!req.p("darenType").equals("1") && !req.p("darenType").equals("2")) {
            return empty("请选择申请类型");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", req.user.get("userId").getAsInt());
        row.addProperty("darenType", req.p("darenType"));
        row.addProperty("darenStyle", req.p("darenStyle"));
        store.table("darens").add(row);
        return ok("申请成功", "申请成功");
    }

    // ---------------------------------------------------------------- profile

    /** The user card (ComUser) as the viewer sees it; counts as integer strings; tabs in userMenu. */
    private JsonObject comUser(StubServer.Req req) {
        String id = req.p("viewUserId");
        JsonObject user = store.find("users", "userId", id);
        if (user == null) {
            return empty("该用户不存在");
        }
        String viewer = req.p("loginUserId").isEmpty() ? me(req) : req.p("loginUserId");
        JsonObject c = new JsonObject();
        c.addProperty("nickName", Store.str(user, "userName"));
        c.addProperty("headUrl", CommunityApi.media(server, Store.str(user, "headImg")));
        c.addProperty("concernCount", String.valueOf(follows(id)));
        c.addProperty("fansCount", String.valueOf(fans(id)));
        c.addProperty("isConcern", follows(viewer, id) ? "1" : "0");
        c.addProperty("attestname", Store.str(user, "attest").equals("1") ? Store.str(user, "attestName") : "");
        c.addProperty("interest", Store.str(user, "interest"));
        c.addProperty("dream", Store.str(user, "dream"));
        c.addProperty("birthDes", Store.str(user, "birthDay"));
        c.addProperty("isDaren", store.find("darens", "userId", id) == null ? "0" : "1");
        c.addProperty("isschool", "0");
        c.addProperty("isfamily", "0");
        JsonArray menu = new JsonArray();
        for (String[] tab : new String[][]{{"帖子", "1"}, {"视频", "2"}, {"小视频", "3"}}) {
            JsonObject entry = new JsonObject();
            entry.addProperty(tab[0], tab[1]);
            menu.add(entry);
        }
        c.add("userMenu", menu);
        return ok(c);
    }

    /** One tab of the card: typeid 1 posts and articles, 2 videos, 3 small videos; newest first. */
    private JsonObject userPosts(StubServer.Req req) {
        String id = req.p("lookUserId");
        String type = req.p("typeid");
        List<JsonObject> rows = store.where("shares", s -> {
            int shareType = s.get("shareType").getAsInt();
            return Store.str(s, "userid").equals(id) && (type.equals("3") ? shareType == 4
                    : type.equals("2") ? shareType == 2 || shareType == 3 : shareType != 2 && shareType != 3 && shareType != 4);
        });
        rows.sort(Comparator.comparing((JsonObject s) -> Store.str(s, "uploaddate")).thenComparing(s -> s.get("shareid").getAsInt()).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : Store.page(rows, req)) {
            list.add(CommunityApi.toRecommend(server, s, me(req)));
        }
        return ok(list, list.isEmpty() ? "TA还没有发布内容" : "成功");
    }

    /** The user's timeline (UserDynamic): posts, forwarded activities and follows, newest first. */
    private JsonObject trends(StubServer.Req req) {
        String id = req.p("searchUserId");
        JsonObject user = store.find("users", "userId", id);
        if (user == null) {
            return empty("该用户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : store.where("shares", s -> Store.str(s, "userid").equals(id))) {
            boolean forward = Store.str(s, "operateType").equals("1");
            JsonArray images = s.has("imgurl") && s.get("imgurl").isJsonArray() ? s.getAsJsonArray("imgurl") : new JsonArray();
            String title = Store.str(s, "title").isEmpty() ? Store.str(s, "text") : Store.str(s, "title");
            rows.add(trend(user, forward ? 4 : 3, forward ? Store.str(s, "relatedId") : Store.str(s, "shareid"),
                    forward ? "转发了活动" : "发布了帖子", forward ? Store.str(s, "relatedTitle") : title,
                    forward ? Store.str(s, "relatedImg") : images.size() > 0 ? images.get(0).getAsString() : Store.str(s, "faceurl"),
                    Store.str(s, "uploaddate")));
        }
        for (JsonObject c : store.where("concerns", c -> Store.str(c, "sendId").equals(id))) {
            JsonObject other = store.find("users", "userId", Store.str(c, "acceptId"));
            if (other != null) {
                rows.add(trend(user, 1, Store.str(c, "acceptId"), "关注了", Store.str(other, "userName"),
                        Store.str(other, "headImg"), Store.str(c, "time")));
            }
        }
        rows.sort(Comparator.comparing((JsonObject t) -> Store.str(t, "operatetime")).reversed());
        List<JsonObject> list = Store.page(rows, req);
        return ok(list, list.isEmpty() ? "暂无动态" : "成功");
    }

    private JsonObject trend(JsonObject user, int type, String objectId, String what, String title, String img, String time) {
        JsonObject t = new JsonObject();
        t.addProperty("operatetype", type);
        t.addProperty("objectid", objectId);
        t.addProperty("dowhat", what);
        t.addProperty("thetitle", title);
        t.addProperty("theimg", CommunityApi.media(server, img));
        t.addProperty("userhead", CommunityApi.media(server, Store.str(user, "headImg")));
        t.addProperty("username", Store.str(user, "userName"));
        t.addProperty("operatetime", time);
        return t;
    }

    /** Whom searchUserId follows (following true) or who follows them, latest first, as User rows. */
    private JsonObject users(StubServer.Req req, boolean following) {
        String id = req.p("searchUserId");
        List<JsonObject> rows = store.where("concerns", c -> Store.str(c, following ? "sendId" : "acceptId").equals(id));
        rows.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "time")).reversed());
        Map<String, JsonObject> users = new LinkedHashMap<>();
        for (JsonObject c : rows) {
            String other = Store.str(c, following ? "acceptId" : "sendId");
            JsonObject user = store.find("users", "userId", other);
            if (user != null) {
                JsonObject u = new JsonObject();
                u.add("userId", user.get("userId"));
                u.add("userName", user.get("userName"));
                u.addProperty("headImg", CommunityApi.media(server, Store.str(user, "headImg")));
                users.put(other, u);
            }
        }
        List<JsonObject> list = Store.page(new ArrayList<>(users.values()), req);
        return ok(list, list.isEmpty() ? (following ? "还没有关注任何人" : "还没有粉丝") : "成功");
    }

    /** The user's last application; empty name when there is none. */
    private JsonObject lookAttestation(StubServer.Req req) {
        if (req.user == null) {
            return empty("请先登录");
        }
        JsonObject row = store.find("attestations", "userId", me(req));
        JsonObject a = new JsonObject();
        a.addProperty("attestName", row == null ? "" : Store.str(row, "attestName"));
        a.addProperty("email", row == null ? "" : Store.str(row, "email"));
        return ok(a);
    }

    /** A new application replaces the earlier one; attest is the account it names. */
    private JsonObject attestation(StubServer.Req req) {
        if (req.user == null) {
            return empty("请先登录");
        }
        if (req.p("attestname").trim().isEmpty() || req.p("attest").trim().isEmpty()) {
            return empty("认证资料不完整");
        }
        store.table("attestations").removeIf(r -> Store.str(r, "userId").equals(me(req)));
        JsonObject row = new JsonObject();
        row.addProperty("userId", me(req));
        row.addProperty("attestName", req.p("attestname").trim());
        row.addProperty("email", req.p("attest").trim());
        row.addProperty("time", CommunityApi.now());
        store.table("attestations").add(row);
        return ok("提交成功", "提交成功");
    }
}
