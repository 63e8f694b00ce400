// Part of the stand-in backend (see StubServer): community: posts, comments, likes, follows, small video.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.empty;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.state;

/**
 * The community endpoints; read-only catalogue rows come from seed-community.json.
 * <p>
 * Tables: "shares" (posts, key shareid; author by userid, media as stored paths, imgurl an array),
 * "comments" (key commentid), "praises" {userid, relationid, relationtype}, "concerns"
 * {sendId, acceptId}, "looks" {userid, relationId, relationType, time}, "sqCategory" (community
 * categories). Counts, isPraise and isConcern are worked out per request from these tables.
 */
public class CommunityApi {
    private final StubServer server;
    private final Store store;

    CommunityApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.on("appCall/addshare.do", false, this::addShare);
        server.on("news/addnews.do", false, this::addNews);
        server.on("newspaper/AppNewPaper.do", true, this::paperPage);
        server.on("appCall/deleteshare.do", false, this::deleteShare);
        server.on("appCall/communityDetail.do", false, this::detail);
        server.on("appCall/getCommunityByType.do", false, this::byType);
        server.on("appCall/getSQCategory.do", false, req -> ok(store.table("sqCategory")));
        server.on("appCall/myCommunityList.do", false, this::mine);
        server.on("appCall/myCommentCommunity.do", false, this::myComments);
        server.on("appCall/myScanCommunity.do", false, this::myLooks);
        server.on("look/addLook.do", false, this::addLook);
        server.on("appCall/commentlist.do", false, this::comments);
        server.on("appCall/addcomment.do", false, this::addComment);
        server.on("appCall/addPraise.do", false, this::addPraise);
        server.on("appCall/canclePraise.do", false, this::cancelPraise);
        server.on("appCall/addConcern.do", false, this::addConcern);
        server.on("appCall/cancelConcern.do", false, this::cancelConcern);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String me(StubServer.Req req) {
        return req.user == null ? "" : Store.str(req.user, "userId");
    }

    /** An absolute media URL for a stored path; URLs and "" stay as they are. */
    static String media(StubServer server, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : server.mediaUrl(path);
    }

    // ---------------------------------------------------------------- posts

    /** Pictures, video, category post, forward and footprint shares. */
    private JsonObject addShare(StubServer.Req req) {
        if (req.user == null) {
            return state(300, "请先登录");
        }
        JsonArray images = new JsonArray();
        for (String p : req.p("imgurl").split(";")) {
            if (!p.trim().isEmpty()) {
                images.add(p.trim());
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("userid", req.user.get("userId").getAsInt());
        row.addProperty("shareType", req.i("shareType", images.size() > 0 ? 1 : 0));
        row.addProperty("operateType", req.i("operateType", 0));
        row.addProperty("categoryId", req.i("categoryId", 0));
        // A post sent with its text alone (pictures, video) takes the text as its title.
        row.addProperty("title", req.p("title").isEmpty() ? req.p("text") : req.p("title"));
        row.addProperty("text", req.p("text"));
        row.add("imgurl", images);
        row.addProperty("videourl", req.p("videourl"));
        row.addProperty("faceurl", req.p("faceurl"));
        row.addProperty("relatedId", req.p("relatedId"));
        row.addProperty("relatedTitle", req.p("relatedTitle"));
        row.addProperty("relatedImg", req.p("relatedImg"));
        return publish(row);
    }

    /** A rich-text article: a newspaper-type post (shareType 5) whose page is AppNewPaper.do. */
    private JsonObject addNews(StubServer.Req req) {
        if (req.user == null) {
            return state(300, "请先登录");
        }
        if (req.p("title").trim().isEmpty() || req.p("content").trim().isEmpty()) {
            return state(300, "请输入标题和内容");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userid", req.user.get("userId").getAsInt());
        row.addProperty("shareType", 5);
        row.addProperty("operateType", 0);
        row.addProperty("categoryId", 0);
        row.addProperty("title", req.p("title"));
        row.addProperty("text", "");
        row.addProperty("content", req.p("content"));
        row.add("imgurl", new JsonArray());
        row.addProperty("videourl", "");
        row.addProperty("faceurl", "");
        return publish(row);
    }

    /** The page RecommendNewsActivity shows: the article, its author a link to the profile (JS bridge "Android"). */
    private JsonObject paperPage(StubServer.Req req) {
        JsonObject row = store.find("shares", "shareid", req.p("paperId"));
        if (row == null) {
            return StubServer.html("<html><body><p>文章不存在</p></body></html>");
        }
        JsonObject user = store.find("users", "userId", Store.str(row, "userid"));
        String body = row.has("content") ? Store.str(row, "content") : escape(Store.str(row, "text"));
        return StubServer.html("<html><head><meta charset=\"utf-8\"><title>" + escape(Store.str(row, "title"))
                + "</title></head><body><h2>" + escape(Store.str(row, "title")) + "</h2><p><a href=\"javascript:Android.pushpersoncenter('"
                + Store.str(row, "userid") + "')\">" + escape(user == null ? "" : Store.str(user, "userName")) + "</a> "
                + Store.str(row, "uploaddate") + "</p>" + body + "</body></html>");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private JsonObject publish(JsonObject row) {
        row.addProperty("uploaddate", now());
        row.addProperty("lookcount", 0);
        JsonObject saved = store.insert("shares", "shareid", row);
        JsonObject o = state(200, "发布成功");
        o.addProperty("result", saved.get("shareid").getAsInt());
        return o;
    }

    /** Only the author deletes; the post's comments and likes go with it. */
    private JsonObject deleteShare(StubServer.Req req) {
        JsonObject row = store.find("shares", "shareid", req.p("shareid"));
        if (row == null) {
            return state(300, "帖子不存在");
        }
        if (!Store.str(row, "userid").equals(me(req))) {
            return state(300, "只能删除自己的帖子");
        }
        String id = req.p("shareid");
        store.table("shares").remove(row);
        store.table("comments").removeIf(c -> Store.str(c, "relationtype").equals("11") && Store.str(c, "relationid").equals(id));
        store.table("praises").removeIf(p -> Store.str(p, "relationtype").equals("11") && Store.str(p, "relationid").equals(id));
        return state(200, "删除成功");
    }

    /**
     * The post as the app's CommunityBean and RecommendBean read it, for the viewer (null: nobody
     * signed in): author name and avatar, absolute media URLs, live counts and the viewer's like
     * and follow state. The feed's endpoints reply with it too.
     */
    public static JsonObject toRecommend(StubServer server, JsonObject row, String viewerId) {
        Store store = server.store;
        JsonObject v = row.deepCopy();
        String id = Store.str(row, "shareid");
        String author = Store.str(row, "userid");
        JsonObject user = store.find("users", "userId", author);
        String name = user == null ? "" : Store.str(user, "userName");
        v.addProperty("userName", name);
        v.addProperty("pubname", name);
        v.addProperty("headImg", user == null ? "" : media(server, Store.str(user, "headImg")));
        JsonArray images = new JsonArray();
        if (row.has("imgurl") && row.get("imgurl").isJsonArray()) {
            for (JsonElement p : row.getAsJsonArray("imgurl")) {
                images.add(media(server, p.getAsString()));
            }
        }
        v.add("imgurl", images);
        v.addProperty("videourl", media(server, Store.str(row, "videourl")));
        v.addProperty("faceurl", media(server, Store.str(row, "faceurl")));
        v.addProperty("categoryid", row.has("categoryId") ? row.get("categoryId").getAsInt() : 0);
        v.addProperty("introduce", Store.str(row, "text"));
        v.addProperty("relatedimg", Store.str(row, "relatedImg"));
        v.addProperty("praisecount", count(store, "praises", "relationid", id, "11"));
        v.addProperty("commentcount", count(store, "comments", "relationid", id, "11"));
        v.addProperty("isPraise", praised(store, viewerId, id, "11") ? 1 : 0);
        v.addProperty("isConcern", follows(store, viewerId, author) ? 1 : 0);
        v.remove("content");
        return v;
    }

    private static JsonObject view(StubServer server, JsonObject row, JsonObject viewer) {
        return toRecommend(server, row, viewer == null ? "" : Store.str(viewer, "userId"));
    }

    private static int count(Store store, String table, String key, String id, String type) {
        return store.where(table, r -> Store.str(r, key).equals(id) && Store.str(r, "relationtype").equals(type)).size();
    }

    private List<JsonObject> views(List<JsonObject> rows, StubServer.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : Store.page(rows, req)) {
            list.add(view(server, row, req.user));
        }
        return list;
    }

    /** Newest first. */
    private List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "uploaddate"))
                .thenComparing(r -> r.get("shareid").getAsInt()).reversed());
        return sorted;
    }

    private JsonObject detail(StubServer.Req req) {
        JsonObject row = store.find("shares", "shareid", req.p("shareId"));
        return row == null ? empty("该帖子已删除") : ok(view(server, row, req.user));
    }

    /** Community list (type = category id) or search (title = words in title or text). */
    private JsonObject byType(StubServer.Req req) {
        String type = req.p("type");
        String words = req.p("title").trim();
        List<JsonObject> rows = store.where("shares", r -> (type.isEmpty() || Store.str(r, "categoryId").equals(type))
                && (words.isEmpty() || Store.str(r, "title").contains(words) || Store.str(r, "text").contains(words)));
        List<JsonObject> list = views(newest(rows), req);
        return ok(list, list.isEmpty() ? (words.isEmpty() ? "暂无帖子" : "没有找到相关帖子") : "成功");
    }

    /** My posts, newest first ("public"). */
    private JsonObject mine(StubServer.Req req) {
        String me = me(req);
        List<JsonObject> list = views(newest(store.where("shares", r -> Store.str(r, "userid").equals(me))), req);
        return ok(list, list.isEmpty() ? "您还没有发布帖子" : "成功");
    }

    /** One row a comment of mine on a post, newest first, with commentText and operateTime ("reply"). */
    private JsonObject myComments(StubServer.Req req) {
        String me = me(req);
        List<JsonObject> mine = store.where("comments", c -> Store.str(c, "userid").equals(me) && Store.str(c, "relationtype").equals("11"));
        Collections.reverse(mine);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : mine) {
            JsonObject post = store.find("shares", "shareid", Store.str(c, "relationid"));
            if (post != null) {
                JsonObject row = post.deepCopy();
                row.addProperty("commentText", Store.str(c, "commenttext"));
                row.addProperty("operateTime", Store.str(c, "commenttime"));
                rows.add(row);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : Store.page(rows, req)) {
            JsonObject v = view(server, row, req.user);
            v.add("commentText", row.get("commentText"));
            v.add("operateTime", row.get("operateTime"));
            list.add(v);
        }
        return ok(list, list.isEmpty() ? "您还没有回复过帖子" : "成功");
    }

    /** Posts I viewed, last viewed first, each once, with operateTime the last view ("look"). */
    private JsonObject myLooks(StubServer.Req req) {
        String me = me(req);
        Map<String, String> last = new LinkedHashMap<>();
        List<JsonObject> looks = store.where("looks", l -> Store.str(l, "userid").equals(me) && Store.str(l, "relationType").equals("11"));
        Collections.reverse(looks);
        for (JsonObject l : looks) {
            last.putIfAbsent(Store.str(l, "relationId"), Store.str(l, "time"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, String> e : last.entrySet()) {
            JsonObject post = store.find("shares", "shareid", e.getKey());
            if (post != null) {
                JsonObject row = post.deepCopy();
                row.addProperty("operateTime", e.getValue());
                rows.add(row);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : Store.page(rows, req)) {
            JsonObject v = view(server, row, req.user);
            v.add("operateTime", row.get("operateTime"));
            list.add(v);
        }
        return ok(list, list.isEmpty() ? "您还没有浏览过帖子" : "成功");
    }

    /** A view of anything (relationType 2, 4, 11, 13 ...); a post's lookcount goes up. */
    private JsonObject addLook(StubServer.Req req) {
        JsonObject look = new JsonObject();
        look.addProperty("userid", me(req));
        look.addProperty("relationId", req.p("relationId"));
        look.addProperty("relationType", req.p("relationType"));
        look.addProperty("time", now());
        store.table("looks").add(look);
        if (req.p("relationType").equals("11")) {
            JsonObject post = store.find("shares", "shareid", req.p("relationId"));
            if (post != null) {
                post.addProperty("lookcount", post.get("lookcount").getAsInt() + 1);
            }
        }
        return state(200, "成功");
    }

    // ---------------------------------------------------------------- comments

    /** Comments on one thing (relationtype 11 post, 13 newspaper, 6 article, 10 activity, 14 place), newest first. */
    private JsonObject comments(StubServer.Req req) {
        String id = req.p("relationid");
        String type = req.p("relationtype");
        String viewer = me(req);
        List<JsonObject> rows = store.where("comments", c -> Store.str(c, "relationid").equals(id) && Store.str(c, "relationtype").equals(type));
        Collections.reverse(rows);
        JsonObject post = type.equals("11") ? store.find("shares", "shareid", id) : null;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Store.page(rows, req)) {
            JsonObject v = c.deepCopy();
            String cid = Store.str(c, "commentid");
            JsonObject user = store.find("users", "userId", Store.str(c, "userid"));
            v.addProperty("userName", user == null ? "" : Store.str(user, "userName"));
            v.addProperty("headImg", user == null ? "" : media(server, Store.str(user, "headImg")));
            v.addProperty("host", post != null && Store.str(post, "userid").equals(Store.str(c, "userid")) ? "楼主" : "");
            v.addProperty("replyImg", media(server, Store.str(c, "replyImg")));
            v.addProperty("praiseCount", String.valueOf(count(store, "praises", "relationid", cid, "8")));
            v.addProperty("isParise", praised(store, viewer, cid, "8") ? 1 : 0);
            list.add(v);
        }
        return ok(list, list.isEmpty() ? "暂无评论" : "成功");
    }

    private JsonObject addComment(StubServer.Req req) {
        if (req.user == null) {
            return state(300, "请先登录");
        }
        if (req.p("commenttext").trim().isEmpty()) {
            return state(300, "评论为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("userid", req.user.get("userId").getAsInt());
        c.addProperty("relationid", req.p("relationid"));
        c.addProperty("relationtype", req.i("relationtype", 0));
        c.addProperty("commenttext", req.p("commenttext"));
        c.addProperty("commenttime", now());
        c.addProperty("commentlevel", 0);
        c.addProperty("commentstar", 0);
        c.addProperty("replyImg", req.p("replyImg"));
        c.addProperty("replyImgRatio", req.p("replyImgRatio"));
        store.insert("comments", "commentid", c);
        return state(200, "评论成功");
    }

    // ---------------------------------------------------------------- praise and follow

    private static boolean praised(Store store, String userId, String id, String type) {
        return !userId.isEmpty() && !store.where("praises", p -> Store.str(p, "userid").equals(userId)
                && Store.str(p, "relationid").equals(id) && Store.str(p, "relationtype").equals(type)).isEmpty();
    }

    /** relationtype 11 post, 8 comment, 4 column article, 13 newspaper; 300 when already liked. */
    private JsonObject addPraise(StubServer.Req req) {
        String me = me(req);
        if (me.isEmpty()) {
            return state(300, "请先登录");
        }
        if (praised(store, me, req.p("relationid"), req.p("relationtype"))) {
            return state(300, "您已经点过赞了");
        }
        JsonObject p = new JsonObject();
        p.addProperty("userid", me);
        p.addProperty("relationid", req.p("relationid"));
        p.addProperty("relationtype", req.p("relationtype"));
        store.table("praises").add(p);
        return state(200, "点赞成功");
    }

    private JsonObject cancelPraise(StubServer.Req req) {
        String me = me(req);
        boolean removed = store.table("praises").removeIf(p -> Store.str(p, "userid").equals(me)
                && Store.str(p, "relationid").equals(req.p("relationid")) && Store.str(p, "relationtype").equals(req.p("relationtype")));
        return removed ? state(200, "已取消点赞") : state(300, "您还没有点赞");
    }

    private static boolean follows(Store store, String sendId, String acceptId) {
        return !sendId.isEmpty() && store.find("concerns", "key", sendId + ">" + acceptId) != null;
    }

    /** The signed-in user follows acceptId; both users' counts follow. 300 when already following. */
    private JsonObject addConcern(StubServer.Req req) {
        String me = me(req);
        String other = req.p("acceptId");
        JsonObject accept = store.find("users", "userId", other);
        if (me.isEmpty() || accept == null) {
            return state(300, "用户不存在");
        }
        if (me.equals(other)) {
            return state(300, "不能关注自己哦");
        }
        if (follows(store, me, other)) {
            return state(300, "您已经关注过了");
        }
        JsonObject c = new JsonObject();
        c.addProperty("key", me + ">" + other);
        c.addProperty("sendId", me);
        c.addProperty("acceptId", other);
        c.addProperty("time", now());
        store.table("concerns").add(c);
        counts(req.user, accept, 1);
        return state(200, "关注成功");
    }

    private JsonObject cancelConcern(StubServer.Req req) {
        String me = me(req);
        String other = req.p("acceptId");
        if (!store.table("concerns").removeIf(c -> Store.str(c, "key").equals(me + ">" + other))) {
            return state(300, "您还没有关注");
        }
        counts(req.user, store.find("users", "userId", other), -1);
        return state(200, "已取消关注");
    }

    private static void counts(JsonObject sender, JsonObject accept, int by) {
        sender.addProperty("concernCount", Math.max(0, (sender.has("concernCount") ? sender.get("concernCount").getAsInt() : 0) + by));
        if (accept != null) {
            accept.addProperty("fanCount", Math.max(0, (accept.has("fanCount") ? accept.get("fanCount").getAsInt() : 0) + by));
        }
    }
}
