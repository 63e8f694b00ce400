// Part of the stand-in backend (see StubServer): assessments, targets and footprints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.empty;
import static stubserver.StubServer.html;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.state;

/**
 * The assessment, target and footprint endpoints; read-only catalogue rows come from seed-growth.json.
 * <p>
 * Catalogue: "psyTests" (Psy rows plus reportId, price and score levels), "psyQuestions" {lb_id, no,
 * text, options}, "reportTypes" (ReportBean rows), "targetTypes" (TargetType rows). Data:
 * "reportChecks" (one finished test: ReportItem fields plus userId, reportId, score, summary;
 * growth reports, reportId "21", are found by the pupil's name and no), "targets" (TargetBean.Target
 * fields plus userId), "footmarks" {footmarkId, userId, markText, footpic, biginTime}. Pictures are
 * kept as the stored paths uploads return ("a;b;") and go out as absolute URLs.
 */
public class GrowthApi {
    /** The report type of growth reports (ReportItemActivity's default). */
    static final String GROWTH_REPORT = "21";
    private final StubServer server;
    private final Store store;

    GrowthApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.on("questionTest/queryQuestionType.do", false, req -> ok(psyTests()));
        server.on("questionTest/questionviewapp.do", true, this::questionPage);
        server.on("questionTest/submitQuestion.do", true, this::submitAnswers);
        server.on("appCall/reportTypeList.do", false, this::reportTypes);
        server.on("appCall/reportList.do", false, this::reportList);
        server.on("report/reportDetail.do", true, this::reportPage);
        server.on("appCall/searchGrouthList.do", false, this::growthReports);
        server.on("appCall/objectivetype.do", false, req -> ok(store.where("targetTypes", t -> !"1".equals(Store.str(t, "isDel")))));
        server.on("appCall/getObjectList.do", false, this::targets);
        server.on("appCall/createObject.do", false, this::saveTarget);
        server.on("appCall/userAllObjective.do", false, this::alarms);
        server.on("app/delobjective.do", false, this::deleteTarget);
        server.on("appCall/objectComplete.do", false, this::completeTarget);
        server.on("appCall/footmark.do", false, this::footmarks);
        server.on("appCall/addfootmark.do", false, this::addFootmark);
        server.on("appCall/updatefootmark.do", false, this::updateFootmark);
        server.on("appCall/delfootmark.do", false, this::deleteFootmark);
    }

    private static String me(StubServer.Req req) {
        return req.user == null ? "" : Store.str(req.user, "userId");
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The row of the table whose id and owner match, or null. */
    private JsonObject mine(String table, String idKey, String id, StubServer.Req req) {
        JsonObject row = store.find(table, idKey, id);
        return row != null && Store.str(row, "userId").equals(me(req)) ? row : null;
    }

    /** Stored paths "a;b;" as absolute URLs; "" and " " give none. */
    private List<String> urls(String paths) {
        List<String> urls = new ArrayList<>();
        for (String p : paths.split(";")) {
            if (!p.trim().isEmpty()) {
                urls.add(p.trim().startsWith("http") ? p.trim() : server.mediaUrl(p.trim()));
            }
        }
        return urls;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JsonObject page(String title, String body) {
        return html("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3>" + body + "</body></html>");
    }

    // ---------------------------------------------------------------- assessments

    private List<JsonObject> psyTests() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : store.table("psyTests")) {
            JsonObject psy = new JsonObject();
            for (String key : new String[]{"lb_id", "name", "intro"}) {
                psy.add(key, t.get(key));
            }
            psy.addProperty("reportUrl", urls(Store.str(t, "reportUrl")).isEmpty() ? "" : urls(Store.str(t, "reportUrl")).get(0));
            list.add(psy);
        }
        return list;
    }

    private List<JsonObject> questions(String lbId) {
        List<JsonObject> list = store.where("psyQuestions", q -> Store.str(q, "lb_id").equals(lbId));
        list.sort(Comparator.comparingInt(q -> q.get("no").getAsInt()));
        return list;
    }

    /** The test the WebView shows: one group of choices a question; an answer scores its option's index. */
    private JsonObject questionPage(StubServer.Req req) {
        JsonObject test = store.find("psyTests", "lb_id", req.p("lb_id"));
        if (test == null) {
            return page("测评", "<p>该测评不存在</p>");
        }
        StringBuilder body = new StringBuilder("<p>" + escape(Store.str(test, "intro")) + "</p>"
                + "<form method=\"post\" action=\"submitQuestion.do\">"
                + "<input type=\"hidden\" name=\"lb_id\" value=\"" + escape(req.p("lb_id")) + "\">"
                + "<input type=\"hidden\" name=\"userId\" value=\"" + escape(req.p("userId")) + "\">");
        for (JsonObject q : questions(req.p("lb_id"))) {
            body.append("<p>").append(Store.str(q, "no")).append(". ").append(escape(Store.str(q, "text"))).append("</p>");
            JsonArray options = q.getAsJsonArray("options");
            for (int i = 0; i < options.size(); i++) {
                body.append("<label><input type=\"radio\" name=\"q").append(Store.str(q, "no")).append("\" value=\"").append(i)
                        .append("\">").append(escape(options.get(i).getAsString())).append("</label> ");
            }
        }
        return page(Store.str(test, "name"), body.append("<p><input type=\"submit\" value=\"提交\"></p></form>").toString());
    }

    /** The form of questionPage: every question answered makes a new, unpaid report of the test's type. */
    private JsonObject submitAnswers(StubServer.Req req) {
        JsonObject test = store.find("psyTests", "lb_id", req.p("lb_id"));
        JsonObject user = store.find("users", "userId", req.p("userId"));
        if (test == null || user == null) {
            return page("测评", "<p>" + (test == null ? "该测评不存在" : "请先登录") + "</p>");
        }
        int score = 0;
        for (JsonObject q : questions(req.p("lb_id"))) {
            int answer = req.i("q" + Store.str(q, "no"), -1);
            if (answer < 0 || answer >= q.getAsJsonArray("options").size()) {
                return page(Store.str(test, "name"), "<p>请回答全部题目</p>");
            }
            score += answer;
        }
        String summary = "";
        for (JsonElement level : test.getAsJsonArray("levels")) {
            if (score >= level.getAsJsonObject().get("min").getAsInt()) {
                summary = Store.str(level.getAsJsonObject(), "text");
            }
        }
        JsonObject check = new JsonObject();
        check.addProperty("userId", Store.str(user, "userId"));
        check.addProperty("reportId", Store.str(test, "reportId"));
        check.addProperty("checkName", Store.str(user, "userName"));
        check.addProperty("checkDate", today());
        check.addProperty("age", age(Store.str(user, "birthDay")));
        check.addProperty("isNew", 1);
        check.addProperty("isPay", 0);
        check.addProperty("aprice", Store.str(test, "price"));
        check.addProperty("score", score);
        check.addProperty("summary", summary);
        store.insert("reportChecks", "checkId", check);
        return page(Store.str(test, "name"), "<p>测评已完成，报告已生成，请在「我的-测评报告」中查看。</p>");
    }

    /** Whole years since a "yyyy-MM-dd" birthday; "" without one. */
    private static String age(String birthDay) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthDay));
            Calendar now = Calendar.getInstance();
            int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            return String.valueOf(now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? years - 1 : years);
        } catch (ParseException e) {
            return "";
        }
    }

    private List<JsonObject> checksOf(StubServer.Req req, String reportId) {
        List<JsonObject> rows = store.where("reportChecks", c -> Store.str(c, "userId").equals(me(req))
                && Store.str(c, "reportId").equals(reportId));
        rows.sort(Comparator.comparingInt((JsonObject c) -> c.get("checkId").getAsInt()).reversed());
        return rows;
    }

    /** The report types; hasData and hasNew tell whether the user has reports of a type, and unread ones. */
    private JsonObject reportTypes(StubServer.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject type : store.table("reportTypes")) {
            List<JsonObject> checks = checksOf(req, Store.str(type, "reportId"));
            JsonObject bean = type.deepCopy();
            bean.addProperty("reportIcon", urls(Store.str(type, "reportIcon")).isEmpty() ? "" : urls(Store.str(type, "reportIcon")).get(0));
            bean.addProperty("hasData", checks.isEmpty() ? 0 : 1);
            bean.addProperty("hasNew", checks.stream().anyMatch(c -> c.get("isNew").getAsInt() == 1) ? 1 : 0);
            list.add(bean);
        }
        return ok(list);
    }

    private static JsonObject reportItem(JsonObject check) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"checkId", "age", "checkDate", "checkName", "aprice"}) {
            item.addProperty(key, Store.str(check, key));
        }
        item.add("isNew", check.get("isNew"));
        item.add("isPay", check.get("isPay"));
        return item;
    }

    private JsonObject reportList(StubServer.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject check : checksOf(req, req.p("reportId"))) {
            list.add(reportItem(check));
        }
        return list.isEmpty() ? empty("暂无报告") : ok(list);
    }

    /** The report page (ReportDetailsActivity); opening a paid report marks it read. */
    private JsonObject reportPage(StubServer.Req req) {
        JsonObject check = store.find("reportChecks", "checkId", req.p("checkId"));
        if (check == null || !Store.str(check, "reportId").equals(req.p("reportId"))) {
            return page("报告详情", "<p>该报告不存在</p>");
        }
        if (check.get("isPay").getAsInt() == 0) {
            return page("报告详情", "<p>该报告尚未支付，支付后可查看完整报告。</p>");
        }
        check.addProperty("isNew", 0);
        JsonObject type = store.find("reportTypes", "reportId", Store.str(check, "reportId"));
        return page(type == null ? "成长报告" : Store.str(type, "reportName"),
                "<p>测试人：" + escape(Store.str(check, "checkName")) + "</p><p>年龄：" + escape(Store.str(check, "age"))
                        + "</p><p>检测日期：" + escape(Store.str(check, "checkDate")) + "</p><p>得分：" + Store.str(check, "score")
                        + "</p><p>" + escape(Store.str(check, "summary")) + "</p>");
    }

    /** Growth reports of a pupil, found by name and number together. */
    private JsonObject growthReports(StubServer.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject check : store.where("reportChecks", c -> Store.str(c, "reportId").equals(GROWTH_REPORT)
                && !req.p("name").isEmpty() && Store.str(c, "name").equals(req.p("name")) && Store.str(c, "no").equals(req.p("no")))) {
            list.add(reportItem(check));
        }
        return list.isEmpty() ? empty("未查询到相关报告，请核对姓名和编号") : ok(list);
    }

    // ---------------------------------------------------------------- targets

    private List<JsonObject> targetsOf(StubServer.Req req) {
        List<JsonObject> rows = store.where("targets", t -> Store.str(t, "userId").equals(me(req)));
        rows.sort(Comparator.comparingInt((JsonObject t) -> t.get("objectiveId").getAsInt()).reversed());
        return rows;
    }

    /** The user's targets in groups by type; pictures as absolute URLs "u1;u2;". */
    private JsonObject targets(StubServer.Req req) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject type : store.table("targetTypes")) {
            JsonArray list = new JsonArray();
            for (JsonObject t : targetsOf(req)) {
                if (Store.str(t, "objectiveTypeId").equals(Store.str(type, "objectivetypeId"))) {
                    JsonObject target = t.deepCopy();
                    target.addProperty("objectivetypeName", Store.str(type, "objectivetypeName"));
                    target.addProperty("userName", Store.str(req.user, "userName"));
                    target.addProperty("remind", "-1".equals(Store.str(t, "rule")) ? "0" : "1");
                    target.addProperty("pics", urls(Store.str(t, "pics")).isEmpty() ? "" : String.join(";", urls(Store.str(t, "pics"))) + ";");
                    list.add(target);
                }
            }
            if (list.size() > 0) {
                JsonObject group = new JsonObject();
                group.add("objectivetypeId", type.get("objectivetypeId"));
                group.add("objectivetypeName", type.get("objectivetypeName"));
                group.add("insertTime", type.get("insertTime"));
                group.add("list", list);
                groups.add(group);
            }
        }
        return groups.isEmpty() ? empty("暂无目标") : ok(groups);
    }

    /** Creates a target, or with objectid changes the user's target of that id. */
    private JsonObject saveTarget(StubServer.Req req) {
        if (req.user == null) {
            return state(300, "请先登录");
        }
        if (store.find("targetTypes", "objectivetypeId", req.p("typeid")) == null) {
            return state(300, "请选择类型");
        }
        JsonObject target = req.p("objectid").isEmpty() ? new JsonObject() : mine("targets", "objectiveId", req.p("objectid"), req);
        if (target == null) {
            return state(300, "目标不存在");
        }
        target.addProperty("userId", me(req));
        target.addProperty("objectiveTypeId", req.p("typeid"));
        target.addProperty("beginTime", req.p("starttime"));
        target.addProperty("endTime", req.p("endtime"));
        target.addProperty("objectiveText", req.p("content"));
        target.addProperty("warnTime", req.p("time"));
        target.addProperty("music", req.p("music"));
        target.addProperty("rule", req.p("repeat").isEmpty() ? "-1" : req.p("repeat"));
        if (!target.has("objectiveId")) {
            target.addProperty("status", "0");
            target.addProperty("isDel", "0");
            store.insert("targets", "objectiveId", target);
        }
        return ok(target.get("objectiveId").getAsString(), "保存成功");
    }

    /** Every target of the user with its reminder (the app re-sets its alarms from these). */
    private JsonObject alarms(StubServer.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : targetsOf(req)) {
            JsonObject alarm = new JsonObject();
            for (String key : new String[]{"objectiveId", "objectiveText", "beginTime", "endTime", "warnTime", "rule", "music"}) {
                alarm.addProperty(key, Store.str(t, key));
            }
            list.add(alarm);
        }
        return ok(list);
    }

    private JsonObject deleteTarget(StubServer.Req req) {
        JsonObject target = mine("targets", "objectiveId", req.p("objectiveid"), req);
        if (target == null) {
            return state(300, "目标不存在");
        }
        store.table("targets").remove(target);
        return state(200, "删除成功");
    }

    /** Finishes a target with its conclusion and pictures. */
    private JsonObject completeTarget(StubServer.Req req) {
        JsonObject target = mine("targets", "objectiveId", req.p("objectid"), req);
        if (target == null) {
            return state(300, "目标不存在");
        }
        target.addProperty("status", "1");
        target.addProperty("conclusion", req.p("explain"));
        target.addProperty("pics", req.p("pic").trim());
        return state(200, "目标已完成");
    }

    // ---------------------------------------------------------------- footprints

    /** The user's footprints, latest day first; footpic "u1;u2", listPic the first picture. */
    private JsonObject footmarks(StubServer.Req req) {
        List<JsonObject> rows = store.where("footmarks", f -> Store.str(f, "userId").equals(me(req)));
        rows.sort(Comparator.comparing((JsonObject f) -> Store.str(f, "biginTime"))
                .thenComparingInt(f -> f.get("footmarkId").getAsInt()).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : rows) {
            List<String> pics = urls(Store.str(f, "footpic"));
            String day = Store.str(f, "biginTime");
            JsonObject bean = new JsonObject();
            bean.add("footmarkId", f.get("footmarkId"));
            bean.addProperty("markText", Store.str(f, "markText"));
            bean.addProperty("footpic", String.join(";", pics));
            bean.addProperty("listPic", pics.isEmpty() ? "" : pics.get(0));
            bean.addProperty("biginTime", day);
            bean.addProperty("yearMonth", day.length() >= 7 ? day.substring(0, 4) + "年" + day.substring(5, 7) + "月" : "");
            bean.addProperty("theDay", day.length() >= 10 ? day.substring(8, 10) : "");
            list.add(bean);
        }
        return list.isEmpty() ? empty("暂无足迹") : ok(list);
    }

    /** Sets the footprint's fields from the request; a footprint with no day is today's. */
    private JsonObject fill(JsonObject footmark, StubServer.Req req) {
        footmark.addProperty("userId", me(req));
        footmark.addProperty("markText", req.p("marktext"));
        footmark.addProperty("footpic", req.p("footpic").trim());
        footmark.addProperty("biginTime", req.p("begintime").isEmpty() ? today() : req.p("begintime"));
        return footmark;
    }

    private JsonObject addFootmark(StubServer.Req req) {
        if (req.user == null) {
            return state(300, "请先登录");
        }
        if (req.p("marktext").trim().isEmpty()) {
            return state(300, "请输入内容");
        }
        JsonObject row = store.insert("footmarks", "footmarkId", fill(new JsonObject(), req));
        return ok(row.get("footmarkId").getAsInt(), "发布成功");
    }

    private JsonObject updateFootmark(StubServer.Req req) {
        JsonObject row = mine("footmarks", "footmarkId", req.p("footmarkid"), req);
        if (row == null) {
            return state(300, "足迹不存在");
        }
        if (req.p("marktext").trim().isEmpty()) {
            return state(300, "请输入内容");
        }
        fill(row, req);
        return state(200, "修改成功");
    }

    private JsonObject deleteFootmark(StubServer.Req req) {
        JsonObject row = mine("footmarks", "footmarkId", req.p("footmarkid"), req);
        if (row == null) {
            return state(300, "足迹不存在");
        }
        store.table("footmarks").remove(row);
        return state(200, "删除成功");
    }
}
