package com.base.baseapp.community;

import com.base.baseapp.AppTestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.base.baseapp.community.Community.*;
import static org.junit.Assert.assertEquals;

/** The server rules the community screens rest on: repeats answer 300, counts follow, lists page. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private String[] me;
    private String[] other;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        me = newUser();
        other = newUser();
    }

    private static void answers(int state, String message, JsonObject reply) {
        assertEquals(state, reply.get("state").getAsInt());
        assertEquals(message, reply.get("message").getAsString());
    }

    @Test
    public void repeatedLikesAndFollowsAnswer300AndNobodyFollowsThemselves() throws Exception {
        String post = postAs(other, "text", "x");
        answers(200, "点赞成功", callAs(me, "appCall/addPraise.do", "relationid", post, "relationtype", "11"));
        answers(300, "您已经点过赞了", callAs(me, "appCall/addPraise.do", "relationid", post, "relationtype", "11"));
        answers(200, "已取消点赞", callAs(me, "appCall/canclePraise.do", "relationid", post, "relationtype", "11"));
        answers(300, "您还没有点赞", callAs(me, "appCall/canclePraise.do", "relationid", post, "relationtype", "11"));

        answers(300, "不能关注自己哦", callAs(me, "appCall/addConcern.do", "sendId", me[0], "acceptId", me[0], "concernType", "0"));
        answers(200, "关注成功", callAs(me, "appCall/addConcern.do", "sendId", me[0], "acceptId", other[0], "concernType", "0"));
        answers(300, "您已经关注过了", callAs(me, "appCall/addConcern.do", "sendId", me[0], "acceptId", other[0], "concernType", "0"));
        assertEquals(1, callAs(me, "appCall/getUseritem.do").getAsJsonObject("result").get("concernCount").getAsInt());
        answers(200, "已取消关注", callAs(me, "appCall/cancelConcern.do", "sendId", me[0], "acceptId", other[0], "concernType", "0"));
        answers(300, "您还没有关注", callAs(me, "appCall/cancelConcern.do", "sendId", me[0], "acceptId", other[0], "concernType", "0"));
        assertEquals(0, callAs(me, "appCall/getUseritem.do").getAsJsonObject("result").get("concernCount").getAsInt());
    }

    @Test
    public void commentsPageNewestFirstAndGoWithTheirPost() throws Exception {
        String post = postAs(me, "text", "y");
        answers(300, "评论为空", callAs(other, "appCall/addcomment.do", "relationid", post, "relationtype", "11", "commenttext", " "));
        for (int i = 1; i <= 12; i++) {
            callAs(other, "appCall/addcomment.do", "relationid", post, "relationtype", "11", "commenttext", "c" + i);
        }
        JsonObject page2 = callAs(other, "appCall/commentlist.do", "relationid", post, "relationtype", "11", "pageNum", "2");
        assertEquals(2, page2.getAsJsonArray("result").size());
        assertEquals("c2", page2.getAsJsonArray("result").get(0).getAsJsonObject().get("commenttext").getAsString());
        answers(200, "暂无评论", callAs(other, "appCall/commentlist.do", "relationid", post, "relationtype", "11", "pageNum", "3"));
        assertEquals(12, callAs(other, "appCall/communityDetail.do", "shareId", post).getAsJsonObject("result").get("commentcount").getAsInt());

        callAs(me, "appCall/deleteshare.do", "shareid", post);
        answers(200, "暂无评论", callAs(other, "appCall/commentlist.do", "relationid", post, "relationtype", "11"));
        answers(200, "您还没有回复过帖子", callAs(other, "appCall/myCommentCommunity.do", "pageNum", "1"));
    }

    @Test
    public void viewedPostsListEachPostOnceLastViewedFirst() throws Exception {
        String a = postAs(other, "title", "甲", "text", "a");
        String b = postAs(other, "title", "乙", "text", "b");
        for (String id : new String[]{a, b, a}) {
            callAs(me, "look/addLook.do", "relationId", id, "relationType", "11");
        }
        List<JsonObject> viewed = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : callAs(me, "appCall/myScanCommunity.do", "pageNum", "1").getAsJsonArray("result")) {
            viewed.add(e.getAsJsonObject());
        }
        assertEquals(2, viewed.size());
        assertEquals("甲", viewed.get(0).get("title").getAsString());
        assertEquals(2, viewed.get(0).get("lookcount").getAsInt());
    }
}
