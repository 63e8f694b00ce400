/*
 * Tests the learn tab's course flows: the recommended list, browsing by category, course details
 * and lessons, the bookshelf, and buying with the balance. recommended() reaches a course by
 * tapping it on the learn tab. course() opens one directly by CourseId, so the caller must already
 * be signed in through Learn.main. bookshelf() opens the shelf screen. shelf() asks the server for
 * the signed-in user's shelf and returns it as JSON text, which tests search for "courseId"
 * entries. Lesson positions are zero-based, and only positions 0 to 2 open before purchase.
 */
package com.base.baseapp.learn;

import android.content.Intent;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.BookedColDetailsActivity;
import com.base.baseapp.activity.EduBookAllActivity;
import com.base.baseapp.activity.EduClassActivity;
import com.base.baseapp.activity.EduDetailsActivity;
import com.base.baseapp.activity.EduDetailsTryActivity;
import com.base.baseapp.activity.PayMoney;
import com.base.baseapp.fragment.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Courses on the learn tab, their lessons, buying them and the bookshelf. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Learn.TALL_SCREEN)
public class CoursesTest {

    /** A recommended course opened from the learn tab. */
    static EduDetailsActivity recommended(String title) throws Exception {
        // Learn.tab signs in and switches to the learn tab, so each call starts from a fresh main
        // screen.
        MainActivity main = Learn.tab(2);
        Learn.tapText(main, title);
        EduDetailsActivity course = Learn.follow(main, EduDetailsActivity.class);
        Learn.waitForText(course, title);
        return course;
    }

    static EduDetailsActivity course(String courseId, String title) throws Exception {
        // Opened directly with only the CourseId extra; waiting for the title shows the details
        // have loaded.
        EduDetailsActivity course = AppTestSupport.open(EduDetailsActivity.class, new Intent().putExtra("CourseId", courseId));
        Learn.waitForText(course, title);
        return course;
    }

    static EduBookAllActivity bookshelf() throws Exception {
        MainActivity main = Learn.tab(2);
        Learn.tap(main, R.id.ll_learn_book);
        return Learn.follow(main, EduBookAllActivity.class);
    }

    static String shelf() throws Exception {
        // The page size of 100 fetches the whole shelf in one page. "+ \"\"" turns the result
        // array into its JSON text, or into "null" if there is no result key, so contains checks
        // then simply fail.
        return Learn.server("Course/getbookrack.do", "pager.pageSize", "100").optJSONArray("result") + "";
    }

    @Test
    public void recommendedCoursesOnTheLearnTab() throws Exception {
        MainActivity main = Learn.tab(2);
        Learn.waitForText(main, "趣味物理实验");
        Learn.waitForText(main, "免费");
        // The course exists, as coursesByCategory shows, but it is not in the recommended list.
        assertNull("not recommended", Learn.find(main.getWindow().getDecorView(), "钢琴启蒙大师课"));
        Learn.tapText(main, "水彩画基础");
        // Only the intent is checked; the details screen is not opened.
        assertEquals("1003", Learn.started(main).getStringExtra("CourseId"));
    }

    @Test
    public void coursesByCategory() throws Exception {
        MainActivity main = Learn.tab(2);
        Learn.tap(main, R.id.ll_learn_class);
        EduClassActivity classes = Learn.follow(main, EduClassActivity.class);
        Learn.waitForText(classes, "趣味物理实验");
        assertNull(Learn.find(classes.getWindow().getDecorView(), "钢琴启蒙大师课"));
        // Switching category replaces the list, so the physics course disappears and the piano
        // course appears.
        Learn.tapText(classes, "艺术素养");
        Learn.tapText(classes, "钢琴启蒙大师课");
        assertNull(Learn.find(classes.getWindow().getDecorView(), "趣味物理实验"));
        assertEquals("1004", Learn.started(classes).getStringExtra("CourseId"));
    }

    @Test
    public void courseDetailsShowPriceIntroductionAndLessons() throws Exception {
        EduDetailsActivity course = recommended("趣味物理实验");
        assertEquals("共5节", Learn.text(course, R.id.tv_cont_sum));
        assertEquals("￥29.90", Learn.text(course, R.id.tv_cont_fee));
        assertEquals("立即购买", Learn.text(course, R.id.tv_edu_buy));
        assertEquals("加入书架", Learn.text(course, R.id.tv_edu_addBook));
        Learn.waitForText(course, "杠杆、浮力、光、电和声音，每节一个实验。");
        // The lessons are on another tab, so the screen is settled before checking that lesson 5
        // is not shown yet.
        AppTestSupport.settle();
        assertNull(Learn.find(course.getWindow().getDecorView(), "第5节"));
        // frag_booked switches the details to the lesson list.
        Learn.tap(course, R.id.frag_booked);
        Learn.waitForText(course, "第5节");
        Learn.waitForText(course, "声音的传播");
    }

    @Test
    public void addACourseToTheBookshelf() throws Exception {
        EduDetailsActivity course = recommended("水彩画基础");
        Learn.tap(course, R.id.tv_edu_addBook);
        Learn.waitForToast("加入书架成功");
        // The button's label changes as well as the toast appearing.
        assertEquals("已加入", Learn.text(course, R.id.tv_edu_addBook));
        // Checks the server's shelf, not only the screen.
        assertTrue(shelf().contains("\"courseId\":\"1003\""));
        Learn.tap(course, R.id.tv_edu_addBook);
        // The second tap comes 1100 ms later on the shadow clock, so it is handled and refused
        // with a toast.
        assertEquals("已在书架", Learn.toast());
    }

    @Test
    public void buyACourseFromTheBalance() throws Exception {
        EduDetailsActivity course = recommended("水彩画基础");
        Learn.installWeChat();
        double before = PayTest.money();
        Learn.tap(course, R.id.tv_edu_buy);
        PayMoney pay = Learn.follow(course, PayMoney.class);
        assertEquals("¥49.00", Learn.text(pay, R.id.tv_total_money));
        Learn.tap(pay, R.id.rl_ye);
        Learn.tap(pay, R.id.tv_pay);
        Learn.waitForToast("支付成功");
        // Unlike a column purchase, buying a course finishes the pay screen instead of starting
        // another screen.
        assertTrue(pay.isFinishing());
        assertEquals(before - 49, PayTest.money(), 0.001);
        // A freshly opened details screen shows the purchased state loaded from the server.
        EduDetailsActivity again = course("1003", "水彩画基础");
        Learn.waitForText(again, "已购买");
        Learn.tap(again, R.id.tv_edu_buy);
        assertEquals("已购买", Learn.toast());
    }

    @Test
    public void lessonsPastTheThirdWaitForThePurchase() throws Exception {
        EduDetailsActivity course = recommended("趣味物理实验");
        Learn.tap(course, R.id.frag_booked);
        // 简单电路 is at position 3, past the three free lessons: the app only toasts, and nextStarted
        // confirms no screen was started.
        Learn.tapText(course, "简单电路");
        assertEquals("请购买，前3节免费", Learn.toast());
        assertNull(AppTestSupport.nextStarted(course));
        Learn.tapText(course, "浮力");
        EduDetailsTryActivity lesson = Learn.follow(course, EduDetailsTryActivity.class);
        // 浮力 is the second lesson, so it opens with position 1.
        assertEquals(1, lesson.getIntent().getIntExtra("position", -1));
        Learn.tapText(lesson, "光的折射");
        Learn.tapText(lesson, "声音的传播");
        // Inside the lesson screen the same limit applies: 声音的传播, at position 4, is refused.
        assertEquals("请购买，前3节免费", Learn.toast());
    }

    @Test
    public void boughtAndFreeCoursesOpenEveryLesson() throws Exception {
        Learn.main();
        // Each row holds a course id, its title and the title of its fourth lesson; course 1005 is
        // bought and 1002 is free.
        String[][] courses = {{"1005", "英语绘本阅读", "Dear Zoo"}, {"1002", "少儿编程入门", "变量"}};
        for (String[] c : courses) {
            EduDetailsActivity course = course(c[0], c[1]);
            Learn.tap(course, R.id.frag_booked);
            Learn.tapText(course, c[2]);
            // Position 3, the fourth lesson, is past the free three, yet it opens because the
            // course is bought or free.
            assertEquals(3, Learn.started(course).getIntExtra("position", -1));
        }
    }

    @Test
    public void myBookshelfAndPurchases() throws Exception {
        EduBookAllActivity books = bookshelf();
        Learn.waitForText(books, "钢琴启蒙大师课");
        // The shelf tab has loaded once the piano course shows; settling makes the absence check
        // below final.
        AppTestSupport.settle();
        assertNull(Learn.find(books.getWindow().getDecorView(), "英语绘本阅读"));
        Learn.tap(books, R.id.frag_booked);
        // The bought course is listed only on the purchases tab (frag_booked).
        Learn.tapText(books, "英语绘本阅读");
        assertEquals("1005", Learn.started(books).getStringExtra("CourseId"));
        // The purchases tab also lists the subscribed column, which opens BookedColDetailsActivity
        // for column 1.
        Learn.tapText(books, "少年科学家养成记");
        Intent column = Learn.started(books);
        assertEquals(BookedColDetailsActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("1", column.getStringExtra("colId"));
    }

    @Test
    public void removeBooksFromTheBookshelf() throws Exception {
        EduBookAllActivity books = bookshelf();
        Learn.waitForText(books, "少儿编程入门");
        // Edit mode turns row taps into selection, and the delete label counts the selected rows.
        Learn.tap(books, R.id.tv_edit);
        Learn.tapText(books, "少儿编程入门");
        assertEquals("删除 （1）", Learn.text(books, R.id.tv_delete));
        Learn.tap(books, R.id.tv_delete);
        Learn.waitForToast("删除成功");
        AppTestSupport.waitFor("the book to go", () -> Learn.find(books.getWindow().getDecorView(), "少儿编程入门") == null);
        String shelf = shelf();
        // Only the removed course leaves the server's shelf; 1004 is still on it.
        assertTrue(shelf.contains("\"courseId\":\"1004\"") && !shelf.contains("\"courseId\":\"1002\""));
    }
}
