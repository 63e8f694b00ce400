// Part of the stand-in backend (see StubServer): colleges, majors and mentors.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.StubServer.empty;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.state;

/**
 * The college, major and mentor endpoints; read-only catalogue rows come from seed-college.json: schools
 * ("school", College rows), the major catalogue ("major", disciplines have parentid 0), the majors
 * each school offers ("schoolMajor"), famous alumni, seniors' comments, admission rules and files
 * by year ("schoolRule", type 0|1), admission scores ("schoolScore"), the old mentor list
 * ("careerTeacher", Teacher rows), study mentors ("studyTeacher", MentorBean rows; verifystatus -1
 * draft, 0 under review, 1 listed), their categories ("category" groupId 17, served by
 * ProfileApi's categoryList.do) and appointments ("appointment"). A mentor application is the
 * user's own "studyTeacher" row, written step by step.
 */
public class CollegeApi {
    /** The table of ActivityBean rows (ActivityApi's). */
    static final String ACTIVITIES = "activities";
    private final StubServer server;
    private final Store store;

    CollegeApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        moveRulesToThisYear();
        for (JsonObject school : store.table("school")) {
            for (JsonElement photo : school.getAsJsonArray("photosList")) {
                store.media.put(photo.getAsString(), ActivityApi.PICTURE);
            }
        }
        server.on("appGh/getSchoolList.do", false, this::schools);
        server.on("appGh/schoolDetail.do", false, this::school);
        server.on("appGh/searchSchoolList.do", false, req -> list(store.where("school",
                s -> contains(s, "schoolname", req.p("schoolname"))), req));
        server.on("appGh/getSchoolRegulation.do", false, req -> rule(req, 0));
        server.on("appGh/getSchoolFiles.do", false, req -> rule(req, 1));
        server.on("appGh/getMajorTree.do", false, req -> list(tree(req.i("education", 0), null), null));
        server.on("appGh/getSchMajorTree.do", false, this::schoolMajorTree);
        server.on("appGh/getMajorById.do", false, req -> found(store.find("major", "majorid", req.p("majorId")), "该专业不存在"));
        server.on("appGh/getMajorSchoolList.do", false, req -> list(store.where("school",
                s -> offers(s, req.p("majorId"))), req));
        server.on("appGh/getMajorFamousList.do", false, req -> list(store.where("majorFamous",
                f -> Store.str(f, "majorid").equals(req.p("majorId"))), req));
        server.on("appGh/getMajorCommentList.do", false, req -> list(store.where("seniorSay",
                f -> Store.str(f, "majorid").equals(req.p("majorId"))), req));
        server.on("appGh/searchMajor.do", false, req -> list(store.where("major",
                m -> !Store.str(m, "parentid").equals("0") && contains(m, "majorname", req.p("searchContent"))), req));
        server.on("appGh/getSchoolActList.do", false, req -> activities(req, "schoolName", "schoolLabel"));
        server.on("appGh/getMajorActList.do", false, req -> activities(req, "majorName", "majorLabel"));
        server.on("appGh/schoolPhotos.do", true, req -> schoolPage(req, "校园风光", this::photos));
        server.on("appGh/schoolEnrol.do", true, req -> schoolPage(req, "招生计划", this::enrolPlan));
        server.on("appGh/schoolScore.do", true, req -> schoolPage(req, "录取情况", this::scores));
        server.on("appCall/getSyTeacherList.do", false, req -> list(store.table("careerTeacher"), req));
        server.on("appCall/searchSyTeacherList.do", false, req -> list(store.where("careerTeacher",
                t -> contains(t, "name", req.p("name"))), req));
        server.on("appCall/teacherDetail.do", false, this::careerTeacher);
        server.on("appCall/studyTeacherFilter.do", false, this::mentorFilter);
        server.on("appCall/getStudyTeacherList.do", false, this::mentors);
        server.on("appCall/meetStudyTeacherList.do", false, this::appointments);
        server.on("appCall/teacherButtonStep1.do", false, this::applyStepOne);
        server.on("appCall/teacherButtonStep2.do", false, this::applyStepTwo);
        server.on("appCall/teacherButtonStep3.do", false, this::applyStepThree);
    }

    private static JsonObject found(JsonObject row, String missing) {
        return row == null ? empty(missing) : ok(row);
    }

    /** The request's page of rows (all rows when req is null); no rows is the app's "empty" path. */
    private static JsonObject list(List<JsonObject> rows, StubServer.Req req) {
        List<JsonObject> page = req == null ? rows : Store.page(rows, req);
        return page.isEmpty() ? empty("暂无数据") : ok(page);
    }

    private static boolean contains(JsonObject row, String key, String text) {
        return !text.trim().isEmpty() && Store.str(row, key).contains(text.trim());
    }

    /** Filters by education, and by province, nature, school type and feature unless -1. */
    private JsonObject schools(StubServer.Req req) {
        String education = req.p("education");
        return list(store.where("school", s -> Store.str(s, "education").equals(education)
                && matches(req, "province", Store.str(s, "province"))
                && matches(req, "nature", Store.str(s, "nature"))
                && matches(req, "schooltype", Store.str(s, "schooltype"))
                && (req.i("feature", -1) == -1 || Arrays.asList(Store.str(s, "feature").split(";")).contains(req.p("feature")))), req);
    }

    private static boolean matches(StubServer.Req req, String key, String value) {
        return req.i(key, -1) == -1 || value.equals(req.p(key));
    }

    /** A school; its photos, stored as paths, go out as URLs. */
    private JsonObject school(StubServer.Req req) {
        JsonObject school = store.find("school", "schoolid", req.p("schoolId"));
        if (school != null) {
            school = school.deepCopy();
            JsonArray photos = new JsonArray();
            for (JsonElement photo : school.getAsJsonArray("photosList")) {
                photos.add(CommunityApi.media(server, photo.getAsString()));
            }
            school.add("photosList", photos);
        }
        return found(school, "该院校不存在");
    }

    /** The seed's newest rules are dated this year, the others as many years back as in the seed. */
    private void moveRulesToThisYear() {
        int newest = 0;
        for (JsonObject r : store.table("schoolRule")) {
            newest = Math.max(newest, r.get("year").getAsInt());
        }
        int shift = java.time.Year.now().getValue() - newest;
        for (JsonObject r : store.table("schoolRule")) {
            String from = Store.str(r, "year");
            String to = String.valueOf(Integer.parseInt(from) + shift);
            for (String key : new String[]{"year", "title", "content"}) {
                r.addProperty(key, Store.str(r, key).replace(from, to));
            }
        }
    }

    /** The school's rules (type 0) or files (type 1) of the year. */
    private JsonObject rule(StubServer.Req req, int type) {
        for (JsonObject r : store.table("schoolRule")) {
            if (Store.str(r, "schoolid").equals(req.p("schoolid")) && Store.str(r, "year").equals(req.p("year"))
                    && Store.str(r, "type").equals(String.valueOf(type))) {
                return ok(r);
            }
        }
        return empty(req.p("year") + "年暂无" + (type == 0 ? "招生章程" : "招生文件"));
    }

    /**
     * The disciplines of the education level (any level when 0), each with its majors as children;
     * only the majors that pass the filter (all when null). Disciplines left without majors drop out.
     */
    private List<JsonObject> tree(int education, Predicate<JsonObject> majorFilter) {
        List<JsonObject> disciplines = new ArrayList<>();
        for (JsonObject d : store.where("major", m -> Store.str(m, "parentid").equals("0")
                && (education == 0 || Store.str(m, "education").equals(String.valueOf(education))))) {
            JsonArray children = new JsonArray();
            for (JsonObject m : store.where("major", m -> Store.str(m, "parentid").equals(Store.str(d, "majorid")))) {
                if (majorFilter == null || majorFilter.test(m)) {
                    children.add(m);
                }
            }
            if (children.size() > 0) {
                JsonObject node = d.deepCopy();
                node.add("children", children);
                node.addProperty("countChilds", children.size());
                disciplines.add(node);
            }
        }
        return disciplines;
    }

    /** The catalogue tree of the majors the school offers. */
    private JsonObject schoolMajorTree(StubServer.Req req) {
        JsonObject school = store.find("school", "schoolid", req.p("schoolId"));
        if (school == null) {
            return empty("该院校不存在");
        }
        return list(tree(req.i("education", 0), m -> offers(school, Store.str(m, "majorid"))), null);
    }

    private boolean offers(JsonObject school, String majorId) {
        JsonObject row = store.find("schoolMajor", "schoolid", Store.str(school, "schoolid"));
        if (row == null) {
            return false;
        }
        for (JsonElement id : row.getAsJsonArray("majorids")) {
            if (id.getAsString().equals(majorId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Activity tabs: the activities whose name or text mentions the school's (major's) name or
     * one of its search labels.
     */
    private JsonObject activities(StubServer.Req req, String nameKey, String labelKey) {
        List<String> words = new ArrayList<>();
        words.add(req.p(nameKey).trim());
        words.addAll(Arrays.asList(req.p(labelKey).split("[,;，；\\s]+")));
        words.removeIf(String::isEmpty);
        List<JsonObject> rows = store.where(ACTIVITIES, a -> {
            String text = Store.str(a, "activityName") + " " + Store.str(a, "activityText");
            for (String w : words) {
                if (text.contains(w)) {
                    return true;
                }
            }
            return false;
        });
        rows.sort(Comparator.comparing((JsonObject a) -> Store.str(a, "beginTime")).reversed());
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject a : Store.page(rows, req)) {
            JsonObject v = a.deepCopy();
            for (String key : new String[]{"activitybigPic", "activityminPic", "logourl"}) {
                v.addProperty(key, CommunityApi.media(server, Store.str(a, key)));
            }
            v.addProperty("activitymoney", Store.str(a, "activitymoney").isEmpty() ? "0" : Store.str(a, "activitymoney"));
            page.add(v);
        }
        return list(page, null);
    }

    /** The web pages of a school: its photos, enrolment plan and admission scores. */
    private JsonObject schoolPage(StubServer.Req req, String title, java.util.function.Function<JsonObject, String> body) {
        JsonObject school = store.find("school", "schoolid", req.p("schoolId"));
        return StubServer.html("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h3>" + (school == null ? title : Store.str(school, "schoolname") + " " + title)
                + "</h3>" + (school == null ? "<p>该院校不存在</p>" : body.apply(school)) + "</body></html>");
    }

    private String photos(JsonObject school) {
        StringBuilder body = new StringBuilder();
        for (JsonElement photo : school.getAsJsonArray("photosList")) {
            body.append("<img style=\"width:100%\" src=\"").append(CommunityApi.media(server, photo.getAsString())).append("\"/>");
        }
        return body.length() == 0 ? "<p>暂无照片</p>" : body.toString();
    }

    /** The plan lists the majors the school enrols, by discipline. */
    private String enrolPlan(JsonObject school) {
        StringBuilder body = new StringBuilder();
        for (JsonObject discipline : tree(0, m -> offers(school, Store.str(m, "majorid")))) {
            body.append("<h4>").append(Store.str(discipline, "majorname")).append("</h4><ul>");
            for (JsonElement m : discipline.getAsJsonArray("children")) {
                body.append("<li>").append(Store.str(m.getAsJsonObject(), "majorname")).append("（")
                        .append(Store.str(m.getAsJsonObject(), "studyyear")).append("）</li>");
            }
            body.append("</ul>");
        }
        return body.length() == 0 ? "<p>暂无招生计划</p>" : body.toString();
    }

    private String scores(JsonObject school) {
        StringBuilder body = new StringBuilder();
        for (JsonObject r : store.where("schoolScore", r -> Store.str(r, "schoolid").equals(Store.str(school, "schoolid")))) {
            body.append("<tr><td>").append(Store.str(r, "year")).append("</td><td>").append(Store.str(r, "province"))
                    .append("</td><td>").append(Store.str(r, "batch")).append("</td><td>").append(Store.str(r, "minScore")).append("</td></tr>");
        }
        return body.length() == 0 ? "<p>暂无录取数据</p>"
                : "<table><tr><th>年份</th><th>省份</th><th>批次</th><th>最低分</th></tr>" + body + "</table>";
    }

    /** A career mentor's details; each view counts. */
    private JsonObject careerTeacher(StubServer.Req req) {
        JsonObject teacher = store.find("careerTeacher", "keyId", req.p("teacherId"));
        if (teacher == null) {
            return empty("该导师不存在");
        }
        teacher.addProperty("lookcount", teacher.get("lookcount").getAsInt() + 1);
        return ok(teacher);
    }

    /** The user's own mentor application, or null. */
    private JsonObject application(StubServer.Req req) {
        return req.user == null ? null : store.find("studyTeacher", "userid", Store.str(req.user, "userId"));
    }

    /** The button names the user's application state; "全部" (-1) heads the categories. */
    private JsonObject mentorFilter(StubServer.Req req) {
        JsonObject mine = application(req);
        int status = mine == null ? -1 : mine.get("verifystatus").getAsInt();
        JsonObject result = new JsonObject();
        result.addProperty("buttonChar", status == 1 ? "我是导师" : status == 0 ? "审核中" : "成为导师");
        JsonArray categories = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("categoryId", -1);
        all.addProperty("categoryName", "全部");
        categories.add(all);
        for (JsonObject c : store.where("category", c -> Store.str(c, "groupId").equals("17"))) {
            JsonObject item = new JsonObject();
            item.add("categoryId", c.get("categoryId"));
            item.add("categoryName", c.get("categoryName"));
            categories.add(item);
        }
        result.add("teacherCategoryList", categories);
        return ok(result);
    }

    /** Listed mentors, by category unless -1 and by city unless "全部". */
    private JsonObject mentors(StubServer.Req req) {
        String city = req.p("cityname").trim();
        return list(store.where("studyTeacher", t -> Store.str(t, "verifystatus").equals("1")
                && (req.i("categoryid", -1) == -1 || Store.str(t, "categoryid").equals(req.p("categoryid")))
                && (city.isEmpty() || city.equals("全部") || Store.str(t, "cityname").equals(city))), req);
    }

    /** The user's appointments with the mentor's name, head and skill. */
    private JsonObject appointments(StubServer.Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : store.where("appointment", a -> Store.str(a, "userId").equals(req.p("userId")))) {
            JsonObject mentor = store.find("studyTeacher", "teacherid", Store.str(a, "teacherid"));
            if (mentor != null) {
                JsonObject row = new JsonObject();
                row.add("teachername", mentor.get("teachername"));
                row.add("headImg", mentor.get("headImg"));
                row.add("skill", mentor.get("skill"));
                row.add("applyTime", a.get("applyTime"));
                rows.add(row);
            }
        }
        return list(rows, req);
    }

    /** Mentor application, step 1: starts (or redoes) the user's draft; an ID card may apply once. */
    private JsonObject applyStepOne(StubServer.Req req) {
        if (req.user == null) {
            return state(300, "请先登录");
        }
        JsonObject mine = application(req);
        if (mine != null && mine.get("verifystatus").getAsInt() >= 0) {
            return state(300, "您已提交过导师申请");
        }
        String idcard = req.p("idcard");
        if (req.p("teachername").isEmpty() || idcard.length() < 18 || req.p("bornyear").isEmpty()) {
            return state(300, "请填写完整的身份信息");
        }
        JsonObject other = store.find("studyTeacher", "idcard", idcard);
        if (other != null && other != mine) {
            return state(300, "该身份证号已申请过导师");
        }
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("userid", req.user.get("userId").getAsInt());
            mine.addProperty("verifystatus", -1);
            mine.addProperty("isdelete", 0);
            mine.addProperty("istop", 0);
            mine.add("headImg", req.user.get("headImg"));
            store.insert("studyTeacher", "teacherid", mine);
        }
        mine.addProperty("teachername", req.p("teachername"));
        mine.addProperty("bornyear", req.i("bornyear", 0));
        mine.addProperty("idcard", idcard);
        mine.addProperty("step", 1);
        return state(200, "提交成功");
    }

    /** Mentor application, step 2: the mentor's category, work, skill and fee (feetype 1 面议, 2 免费, 3 charged). */
    private JsonObject applyStepTwo(StubServer.Req req) {
        JsonObject mine = application(req);
        if (mine == null || mine.get("verifystatus").getAsInt() >= 0) {
            return state(300, mine == null ? "请先填写身份信息" : "您已提交过导师申请");
        }
        JsonObject category = store.find("category", "categoryId", req.p("categoryid"));
        if (category == null || !Store.str(category, "groupId").equals("17")) {
            return state(300, "请选择导师类型");
        }
        int feeType = req.i("feetype", 0);
        int fee = req.i("fee", 0);
        if (feeType < 1 || feeType > 3 || (feeType == 3 && fee <= 0)) {
            return state(300, "请输入收费价格");
        }
        mine.addProperty("categoryid", category.get("categoryId").getAsInt());
        mine.addProperty("profession", req.p("profession"));
        mine.addProperty("skill", req.p("skill"));
        mine.addProperty("feetype", feeType);
        mine.addProperty("fee", String.valueOf(feeType == 3 ? fee : 0));
        mine.addProperty("feeStr", feeType == 3 ? fee + "元/次" : feeType == 2 ? "免费" : "面议");
        mine.addProperty("experience", req.p("experience"));
        mine.addProperty("step", 2);
        return state(200, "提交成功");
    }

    /** Mentor application, step 3: city, meeting place and time, phone and introduction; then under review. */
    private JsonObject applyStepThree(StubServer.Req req) {
        JsonObject mine = application(req);
        if (mine == null || !Store.str(mine, "step").equals("2")) {
            return state(300, "请先完成前两步");
        }
        if (req.p("cityname").isEmpty() || req.p("phone").isEmpty()) {
            return state(300, "请填写城市和联系电话");
        }
        mine.addProperty("cityname", req.p("cityname"));
        mine.addProperty("meetaddress", req.p("meetaddress"));
        mine.addProperty("meettime", req.p("meettime"));
        mine.addProperty("phone", req.p("phone"));
        mine.addProperty("detail", req.p("detail"));
        mine.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        mine.addProperty("verifystatus", 0);
        mine.addProperty("step", 3);
        return state(200, "申请已提交，请等待审核");
    }
}
