// Part of the stand-in backend (see StubServer): home feed, search and messages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.StubServer.empty;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.state;

/**
 * The home feed, search and message endpoints; read-only catalogue rows come from seed-feed.json.
 * <p>
 * The feed lists read the community's posts ("shares", replied through
 * {@link CommunityApi#toRecommend}); the activity search reads "activities". Own tables:
 * "hotSearch" {keyword}, "freeArticles" (Article keys), "carousel", "msgTypes" {messageType,
 * title, imgUrl}, "messages" (NotifyBean keys, acceptId 0 = every user) and "messageReads"
 * {userid, messagecenterId}. The media these rows name are served as LearnApi's tone (audio) and
 * ActivityApi's blank picture.
 */
public class FeedApi {
    private final StubServer server;
    private final Store store;

    FeedApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        byte[] tone = LearnApi.tone();
        for (String table : new String[]{"freeArticles", "carousel", "msgTypes", "messages"}) {
            for (JsonObject row : store.table(table)) {
                for (String key : new String[]{"audioUrl", "articleUrl", "playerPic", "ownerUrl", "imgUrl", "relationImg"}) {
                    if (!Store.str(row, key).isEmpty()) {
                        store.media.put(Store.str(row, key), key.equals("audioUrl") ? tone : ActivityApi.PICTURE);
                    }
                }
            }
        }
        server.on("apphome/indexEight.do", false, this::feed);
        server.on("apphome/indexTop.do", false, req -> posts(newest(store.where("shares", r -> Store.str(r, "istop").equals("1"))), req));
        server.on("apphome/indexSearch.do", false, this::searchPosts);
        server.on("apphome/indexSearchUser.do", false, this::searchUsers);
        server.on("apphome/indexTwo.do", false, this::home);
        server.on("appCall/getNewActByTopPubtime.do", false, req -> acts(store.table("activities"), req, "暂无活动"));
        server.on("appCall/getNewActByFilter.do", false, this::searchActs);
        server.on("appCall/getTopSearchList.do", false, req -> ok(store.table("hotSearch")));
        server.on("appCall/moreFreeColumnListNew.do", false, this::freeAudio);
        server.on("appCall/messageListNew.do", false, this::messageTypes);
        server.on("appCall/messageListDetail.do", false, this::messages);
        server.on("appCall/readMsg.do", false, this::read);
    }

    private static String me(StubServer.Req req) {
        return req.user == null ? "" : Store.str(req.user, "userId");
    }

    /** Newest first (upload time, then id). */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "uploaddate"))
                .thenComparing(r -> r.get("shareid").getAsInt()).reversed());
        return sorted;
    }

    /** The request's page of the rows as the viewer sees them. */
    private JsonObject posts(List<JsonObject> rows, StubServer.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : Store.page(rows, req)) {
            list.add(CommunityApi.toRecommend(server, row, me(req)));
        }
        return ok(list, list.isEmpty() ? "暂无更多内容" : "成功");
    }

    /** typeid 0 推荐 (all but the pinned), 1 关注 (authors the viewer follows), 2 热点, 3 视频, 4 小视频. */
    private JsonObject feed(StubServer.Req req) {
        String viewer = me(req);
        Predicate<JsonObject> test;
        switch (req.p("typeid")) {
            case "1":
                test = r -> !store.where("concerns", c -> Store.str(c, "sendId").equals(viewer)
                        && Store.str(c, "acceptId").equals(Store.str(r, "userid"))).isEmpty();
                break;
            case "2":
                test = r -> Store.str(r, "categoryId").equals("-3");
                break;
            case "3":
                test = r -> Store.str(r, "shareType").equals("3");
                break;
            case "4":
                test = r -> Store.str(r, "shareType").equals("4");
                break;
            default:
                test = r -> !Store.str(r, "istop").equals("1");
        }
        return posts(newest(store.where("shares", test)), req);
    }

    private JsonObject searchPosts(StubServer.Req req) {
        String words = req.p("Searchstring").trim();
        if (words.isEmpty()) {
            return empty("搜索内容不能为空");
        }
        return posts(newest(store.where("shares", r -> Store.str(r, "title").contains(words)
                || Store.str(r, "text").contains(words))), req);
    }

    /** User cards: {pubname, faceurl, userid}. */
    private JsonObject searchUsers(StubServer.Req req) {
        String words = req.p("Searchstring").trim();
        if (words.isEmpty()) {
            return empty("搜索内容不能为空");
        }
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject user : Store.page(store.where("users", u -> Store.str(u, "userName").contains(words)), req)) {
            JsonObject card = new JsonObject();
            card.addProperty("pubname", Store.str(user, "userName"));
            card.addProperty("faceurl", CommunityApi.media(server, Store.str(user, "headImg")));
            card.addProperty("userid", Store.str(user, "userId"));
            cards.add(card);
        }
        return ok(cards, cards.isEmpty() ? "没有找到相关用户" : "成功");
    }

    /** The legacy home: banner, free audio, news ticker and the viewer's unread count. */
    private JsonObject home(StubServer.Req req) {
        List<JsonObject> news = store.where("news", n -> Store.str(n, "orgId").isEmpty());
        news.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "pubdate")).reversed());
        JsonArray ticker = withMedia(news.subList(0, Math.min(5, news.size())), "newspaperPic");
        for (int i = 0; i < ticker.size(); i++) {
            JsonObject n = ticker.get(i).getAsJsonObject();
            n.remove("content");
            n.addProperty("newspaperContext", server.baseUrl() + "AppPlatform/news/newsPage.do?newspaperId=" + Store.str(n, "newspaperId"));
        }
        JsonObject home = new JsonObject();
        JsonArray banners = withMedia(store.table("carousel"), "imgUrl");
        for (int i = 0; i < banners.size(); i++) {
            JsonObject b = banners.get(i).getAsJsonObject();
            b.addProperty("url", Store.str(b, "url").isEmpty() ? "" : server.baseUrl() + Store.str(b, "url"));
        }
        home.add("carouselList", banners);
        List<JsonObject> audio = newestArticles();
        home.add("articleList", withMedia(audio.subList(0, Math.min(3, audio.size())), "audioUrl", "articleUrl", "playerPic"));
        home.add("newsList", ticker);
        home.add("topicList", ticker);
        home.addProperty("messageCount", unread(req, null));
        return ok(home);
    }

    private JsonArray withMedia(List<JsonObject> rows, String... keys) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject v = row.deepCopy();
            for (String key : keys) {
                v.addProperty(key, CommunityApi.media(server, Store.str(row, key)));
            }
            list.add(v);
        }
        return list;
    }

    /** Activities, newest published first, a page of them, as the activity screens read them. */
    private JsonObject acts(List<JsonObject> rows, StubServer.Req req, String none) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "publishTime")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : Store.page(sorted, req)) {
            list.add(ActivityApi.view(server, row, req));
        }
        return list.isEmpty() ? empty(none) : ok(list);
    }

    /** Activities whose name holds the words, in the cached city when one is sent. */
    private JsonObject searchActs(StubServer.Req req) {
        String words = req.p("activityName").trim();
        String city = req.p("sCityName").trim();
        return acts(store.where("activities", a -> Store.str(a, "activityName").contains(words)
                && (city.isEmpty() || Store.str(a, "cityName").equals(city))), req, "没有找到相关活动");
    }

    private List<JsonObject> newestArticles() {
        List<JsonObject> rows = new ArrayList<>(store.table("freeArticles"));
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "addTime")).reversed());
        return rows;
    }

    /** Free audio grouped by day ("yyyy-MM-dd"), newest day first; a page is some whole days. */
    private JsonObject freeAudio(StubServer.Req req) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject article : newestArticles()) {
            String day = Store.str(article, "addTime").length() >= 10 ? Store.str(article, "addTime").substring(0, 10) : "";
            days.computeIfAbsent(day, k -> new JsonArray()).add(withMedia(Collections.singletonList(article),
                    "audioUrl", "articleUrl", "playerPic").get(0));
        }
        JsonObject result = new JsonObject();
        for (String day : Store.page(new ArrayList<>(days.keySet()), req)) {
            result.add(day, days.get(day));
        }
        return ok(result, result.size() == 0 ? "没有数据了" : "成功");
    }

    // ---------------------------------------------------------------- messages

    private List<JsonObject> inbox(StubServer.Req req, String type) {
        String viewer = me(req);
        List<JsonObject> rows = store.where("messages", m -> (Store.str(m, "acceptId").equals("0") || Store.str(m, "acceptId").equals(viewer))
                && (type == null || Store.str(m, "messagetype").equals(type)));
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "inserttime")).reversed());
        return rows;
    }

    private boolean isRead(StubServer.Req req, JsonObject message) {
        return !store.where("messageReads", r -> Store.str(r, "userid").equals(me(req))
                && Store.str(r, "messagecenterId").equals(Store.str(message, "messagecenterId"))).isEmpty();
    }

    private int unread(StubServer.Req req, String type) {
        int n = 0;
        for (JsonObject m : inbox(req, type)) {
            n += isRead(req, m) ? 0 : 1;
        }
        return n;
    }

    /** One row a kind the user has messages of, with its unread count. */
    private JsonObject messageTypes(StubServer.Req req) {
        if (req.user == null) {
            return empty("请先登录");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject type : store.table("msgTypes")) {
            String id = Store.str(type, "messageType");
            if (!inbox(req, id).isEmpty()) {
                JsonObject row = type.deepCopy();
                row.addProperty("imgUrl", CommunityApi.media(server, Store.str(type, "imgUrl")));
                row.addProperty("countMsg", unread(req, id));
                list.add(row);
            }
        }
        return ok(list, list.isEmpty() ? "暂无消息" : "成功");
    }

    /** The user's messages of one kind, newest first, hasread as this user left them. */
    private JsonObject messages(StubServer.Req req) {
        if (req.user == null) {
            return empty("请先登录");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : inbox(req, req.p("messageType"))) {
            JsonObject row = m.deepCopy();
            row.addProperty("acceptId", Integer.parseInt(me(req)));
            row.addProperty("hasread", isRead(req, m) ? 1 : 0);
            row.addProperty("relationImg", CommunityApi.media(server, Store.str(m, "relationImg")));
            list.add(row);
        }
        return ok(list, list.isEmpty() ? "暂无通知" : "成功");
    }

    private JsonObject read(StubServer.Req req) {
        JsonObject message = store.find("messages", "messagecenterId", req.p("msgid"));
        if (req.user == null || message == null || !inbox(req, null).contains(message)) {
            return state(300, "消息不存在");
        }
        if (!isRead(req, message)) {
            JsonObject row = new JsonObject();
            row.addProperty("userid", me(req));
            row.addProperty("messagecenterId", Store.str(message, "messagecenterId"));
            store.table("messageReads").add(row);
        }
        return state(200, "成功");
    }
}
