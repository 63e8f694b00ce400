/*
 * Tests the way in: the launcher's redirect to sign-in, sign-in mistakes, the SMS code button with
 * its countdown, registration, the interest choice, and the agreement pages. Accounts come from
 * Accounts.register or are made through the register screen, with codes read back through
 * AccountApi.smsTo. Where a screen starts another, the test reads the started intent through
 * nextStarted and compares only its class name through screen. Server replies are awaited with
 * waitFor, and timers and posted layout work are run by idling the main looper.
 */
package com.base.baseapp.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.ClassSelectedActivity;
import com.base.baseapp.activity.RegisterActivity;
import com.base.baseapp.activity.SignInActivity;
import com.base.baseapp.activity.WebViewActivity;
import com.base.baseapp.fragment.MainActivity;
import com.base.baseapp.util.UserMsgHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import stubserver.AccountApi;

import static com.base.baseapp.AppTestSupport.click;
import static com.base.baseapp.AppTestSupport.nextStarted;
import static com.base.baseapp.AppTestSupport.open;
import static com.base.baseapp.AppTestSupport.settle;
import static com.base.baseapp.AppTestSupport.waitFor;
import static com.base.baseapp.account.Accounts.lastToast;
import static com.base.baseapp.account.Accounts.text;
import static com.base.baseapp.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in, the SMS code, registering, the interest choice and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class SignInRegisterTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts without the stored user or screens of the
        // last.
        AppTestSupport.reset();
    }

    /**
     * Class name of the activity an intent starts, which the assertions compare.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The launcher sends a new user to sign-in; the first sign-in opens the interest choice, later ones the main screen. */
    @Test
    public void signInFromTheLauncher() throws Exception {
        String phone = Accounts.register("secret1");
        // With no stored user, the launcher starts sign-in straight away.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignInActivity signIn = open(SignInActivity.class, nextStarted(launcher));
        type(signIn, R.id.login_et_phone, phone);
        type(signIn, R.id.login_et_password, "secret1");
        click(signIn, R.id.cv_login);
        // Finishing marks a successful sign-in; the first one on this device leads to the interest
        // choice and stores the phone.
        waitFor("sign-in", () -> signIn.isFinishing());
        Intent next = nextStarted(signIn);
        assertEquals(ClassSelectedActivity.class.getName(), screen(next));
        assertEquals(phone, UserMsgHelper.getPhone(signIn));

        // The choice screen is opened once; after that a second sign-in leads to the main screen
        // instead.
        open(ClassSelectedActivity.class, next);
        assertEquals(MainActivity.class.getName(), screen(AppTestSupport.signIn(phone, "secret1")));
        // With a phone stored, the main screen stays open instead of redirecting.
        assertFalse("a stored phone keeps the main screen", open(MainActivity.class, new Intent()).isFinishing());
    }

    /** Sign-in checks: a short number is refused on the spot; a wrong password shows the server's message. */
    @Test
    public void signInMistakes() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Seven digits fails the local check, which sets an error on the phone field and sends no
        // request.
        type(signIn, R.id.login_et_phone, "1380000");
        type(signIn, R.id.login_et_password, "123456");
        click(signIn, R.id.cv_login);
        assertEquals("手机号码不正确", ((EditText) signIn.findViewById(R.id.login_et_phone)).getError().toString());

        type(signIn, R.id.login_et_phone, AppTestSupport.DEMO_PHONE);
        // A well-formed demo phone with a wrong password reaches the server, whose message arrives
        // as a toast.
        type(signIn, R.id.login_et_password, "wrong-password");
        click(signIn, R.id.cv_login);
        waitFor("the refusal", () -> "密码错误".equals(lastToast()));
        assertFalse(signIn.isFinishing());
        // A refused sign-in stores no phone.
        assertEquals("", UserMsgHelper.getPhone(signIn));
    }

    /** The code button has the code sent to the phone, not filled in, and counts down 60 s; a bad number gets a message. */
    @Test
    public void smsCodeButton() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView button = (TextView) register.findViewById(R.id.new_user_time_btn);
        // Six digits are refused locally with a toast, and no countdown starts.
        type(register, R.id.new_user_et_phone, "139123");
        click(register, R.id.new_user_time_btn);
        assertEquals("手机号码不正确", lastToast());
        // Two seconds of idle time pass and the button is still enabled, which shows that no timer
        // was started.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());

        String phone = Accounts.newPhone();
        type(register, R.id.new_user_et_phone, phone);
        click(register, R.id.new_user_time_btn);
        // A valid number disables the button and shows the 60-second label immediately, before the
        // reply arrives.
        assertFalse(button.isEnabled());
        assertEquals("60秒后重新获取", button.getText().toString());
        waitFor("the code", () -> AccountApi.smsTo(phone) != null);
        settle();
        // After the code has been sent and pending work has settled, the code field is still
        // empty, so the user has to type the code.
        assertEquals("the code is not filled in from the reply", "", text(register, R.id.new_user_et_check));
        // Idling 61 seconds runs the whole countdown, which re-enables the button and restores its
        // label.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    /** Phone, code and password with the terms agreed make an account that can sign in. */
    @Test
    public void register() throws Exception {
        String phone = Accounts.newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.new_user_et_phone, phone);
        click(register, R.id.new_user_time_btn);
        waitFor("the code", () -> AccountApi.smsTo(phone) != null);
        type(register, R.id.new_user_et_check, AccountApi.smsTo(phone));
        type(register, R.id.new_user_et_password, "newpass1");
        // Every field is valid but the agreement box is unchecked, so the attempt is refused with
        // a toast.
        click(register, R.id.cv_register);
        assertEquals("您未同意用户协议或隐私政策", lastToast());

        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        click(register, R.id.cv_register);
        waitFor("registration", () -> register.isFinishing());
        // Registration signs the new user in: the next screen is the interest choice and a user id
        // is stored.
        assertEquals(ClassSelectedActivity.class.getName(), screen(nextStarted(register)));
        assertFalse(UserMsgHelper.getUserId(register).isEmpty());
        // A later sign-in still counts as the first on this device, so it again leads to the
        // interest choice.
        assertEquals("first sign-in on this device", ClassSelectedActivity.class.getName(),
                screen(AppTestSupport.signIn(phone, "newpass1")));
    }

    /** Registration check on the server: a wrong code shows the server's message. */
    @Test
    public void registerRefusals() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        type(register, R.id.new_user_et_phone, Accounts.newPhone());
        // This code was never sent to the number, so the server refuses it with its wrong-code
        // message and the screen stays open.
        type(register, R.id.new_user_et_check, "000000x");
        type(register, R.id.new_user_et_password, "newpass1");
        click(register, R.id.cv_register);
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        assertFalse(register.isFinishing());
    }

    /** The first sign-in shows the categories; the chosen ones are saved and shown chosen next time. */
    @Test
    public void interestChoice() throws Exception {
        String phone = Accounts.register("secret1");
        ClassSelectedActivity choose = open(ClassSelectedActivity.class, AppTestSupport.signIn(phone, "secret1"));
        RecyclerView grid = (RecyclerView) choose.findViewById(R.id.rv_class);
        // The grid is ready only when the adapter holds all 8 categories and all 8 rows are laid
        // out as children.
        waitFor("the categories", () -> grid.getAdapter().getItemCount() == 8 && grid.getChildCount() == 8);
        click(choose, R.id.iv_finish);
        // Finishing with nothing chosen is refused with a toast.
        assertEquals("您还没有选择感兴趣的内容", lastToast());

        // Categories 1 and 3 are clicked; each click needs the next frame before the grid's
        // children are laid out again.
        for (int i : new int[]{1, 3}) {
            grid.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the next frame lays the grid out again
        }
        click(choose, R.id.iv_finish);
        waitFor("the main screen", () -> choose.isFinishing());
        assertEquals(MainActivity.class.getName(), screen(nextStarted(choose)));

        // A second visit, with an empty intent, loads the saved choice.
        ClassSelectedActivity again = open(ClassSelectedActivity.class, new Intent());
        RecyclerView grid2 = (RecyclerView) again.findViewById(R.id.rv_class);
        waitFor("the categories", () -> grid2.getChildCount() == 8);
        settle();
        // Only categories 1 and 3 show the selected mark; every other one must be hidden.
        for (int i = 0; i < 8; i++) {
            boolean shown = grid2.getChildAt(i).findViewById(R.id.iv_selected).getVisibility() == android.view.View.VISIBLE;
            assertEquals("category " + i, i == 1 || i == 3, shown);
        }
        // tv_ignore skips the choice and goes straight to the main screen.
        click(again, R.id.tv_ignore);
        assertEquals(MainActivity.class.getName(), screen(nextStarted(again)));
    }

    /** The agreement and privacy links on the register screen open their pages. */
    @Test
    public void agreementPages() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each pair holds a page title and the page path appended to the server address; the link
        // ids in links follow the same order.
        String[][] pages = {{"用户协议", "hyxy.jsp"}, {"隐私政策", "yszc.jsp"}};
        int[] links = {R.id.tv_agree_agreement, R.id.tv_agree_policy};
        for (int i = 0; i < 2; i++) {
            click(register, links[i]);
            WebViewActivity page = open(WebViewActivity.class, nextStarted(register));
            assertEquals(pages[i][0], text(page, R.id.tv_title).trim());
            // The WebView's last loaded URL is the server address followed by that page's path.
            String url = shadowOf((WebView) page.findViewById(R.id.ww_news)).getLastLoadedUrl();
            assertEquals(Accounts.server() + pages[i][1], url);
            // iv_finish closes the page, so the next loop step clicks on the register screen
            // again.
            click(page, R.id.iv_finish);
            assertTrue(page.isFinishing());
        }
    }
}
