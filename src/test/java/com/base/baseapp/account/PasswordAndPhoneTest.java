/*
 * Drives the forgotten-password, change-password and phone-binding screens under Robolectric
 * against the test server's account API, then checks both the toasts the app shows and what the
 * server's login endpoint answers afterwards. Each test that needs an account registers its own
 * through Accounts.register; the demo phone appears only as a number another account already
 * holds. After a screen's code button is clicked, the SMS code is read back with AccountApi.smsTo,
 * and waitFor polls until each asynchronous reply has landed. Screens reached by a click are built
 * from the intent that nextStarted returns.
 */
package com.base.baseapp.account;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.BingActivity;
import com.base.baseapp.activity.FindPswActivity;
import com.base.baseapp.activity.InfoEditorActivity;
import com.base.baseapp.activity.ModifyPwdActivity;
import com.base.baseapp.activity.SettingActivity;
import com.base.baseapp.activity.SignInActivity;
import com.base.baseapp.model.User;
import com.base.baseapp.util.MD5;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.UserMsgHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.AccountApi;

import static com.base.baseapp.AppTestSupport.click;
import static com.base.baseapp.AppTestSupport.nextStarted;
import static com.base.baseapp.AppTestSupport.open;
import static com.base.baseapp.AppTestSupport.waitFor;
import static com.base.baseapp.account.Accounts.lastToast;
import static com.base.baseapp.account.Accounts.text;
import static com.base.baseapp.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Resetting a forgotten password, changing the password, binding another phone. */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndPhoneTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so no test depends on the app state an earlier one left behind.
        AppTestSupport.reset();
        // commit writes synchronously, so the enterChoose flag is already in the preferences file
        // when the first activity of the test is built.
        SpUtils.getInitAppPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("enterChoose", false).commit();
    }

    /**
     * Checks server state without any screen: the password is hashed with MD5 exactly as
     * Accounts.register hashes it, so the reply's message tells whether the server accepts that
     * password for that phone.
     */
    private static String loginMessage(String phone, String password) throws Exception {
        return Accounts.post("appCall/login.do", "phone", phone, "pwd", MD5.getMD5(password)).get("message").getAsString();
    }

    /** From sign-in, a code to the phone and a new password typed twice replace the old password. */
    @Test
    public void resetForgottenPassword() throws Exception {
        // A fresh account whose password the test then replaces.
        String phone = Accounts.register("oldpass1");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn, R.id.login_find_password);
        // The find-password link only starts the activity; open builds FindPswActivity from the
        // intent that the link started.
        FindPswActivity find = open(FindPswActivity.class, nextStarted(signIn));
        type(find, R.id.find_psd_et_phone, phone);
        click(find, R.id.find_psd_time_btn);
        // The code request is asynchronous, so the test polls until the server has recorded an SMS
        // for this phone and only then types that code.
        waitFor("the code", () -> AccountApi.smsTo(phone) != null);
        type(find, R.id.find_psd_et_check, AccountApi.smsTo(phone));
        type(find, R.id.find_psd_et_password, "newpass1");
        // The confirmation differs on purpose; the assertion follows the click with no wait, so
        // the mismatch toast has to appear synchronously on the click.
        type(find, R.id.find_psd_ensure_password, "newpass2");
        click(find, R.id.cv_sure);
        assertEquals("两次输入的密码不一致", lastToast());

        // Second attempt, reusing the code that was already typed, with a confirmation that
        // matches.
        type(find, R.id.find_psd_ensure_password, "newpass1");
        click(find, R.id.cv_sure);
        // The screen finishing is the sign that the reset request succeeded.
        waitFor("the reset", () -> find.isFinishing());
        assertEquals("修改成功", lastToast());
        // The old password now fails on the server, and signIn with the new one has to succeed for
        // the test to pass.
        assertEquals("密码错误", loginMessage(phone, "oldpass1"));
        AppTestSupport.signIn(phone, "newpass1");
    }

    /** Password reset on the server: a number without an account is refused with its message. */
    @Test
    public void resetRefusesAnUnknownNumber() throws Exception {
        // Built directly with nobody signed in; the phone comes from newPhone and was never
        // registered, so the server's unknown-number reply is what the test waits for.
        FindPswActivity find = Robolectric.buildActivity(FindPswActivity.class).setup().get();
        type(find, R.id.find_psd_et_phone, Accounts.newPhone());
        type(find, R.id.find_psd_et_check, "123456");
        type(find, R.id.find_psd_et_password, "newpass1");
        type(find, R.id.find_psd_ensure_password, "newpass1");
        click(find, R.id.cv_sure);
        waitFor("the refusal", () -> "该手机号未注册".equals(lastToast()));
        // After a refusal the screen stays open, so the user can correct the number.
        assertFalse(find.isFinishing());
    }

    /** Settings' change-password row; the old password checks, the new one then signs in. */
    @Test
    public void changePassword() throws Exception {
        String phone = Accounts.register("oldpass1");
        // The change-password row needs a signed-in user, whose stored password the screen then
        // checks against.
        AppTestSupport.signIn(phone, "oldpass1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.rl_modify_pwd);
        ModifyPwdActivity modify = open(ModifyPwdActivity.class, nextStarted(settings));
        // The three-character old password is rejected through the field's setError rather than a
        // toast, and this happens before any request is sent.
        type(modify, R.id.et_pwd, "old");
        click(modify, R.id.cv_modify);
        assertEquals("密码太短", ((TextInputEditText) modify.findViewById(R.id.et_pwd)).getError().toString());

        type(modify, R.id.et_pwd, "oldpass1");
        type(modify, R.id.et_new_pwd, "newpass1");
        // Matching lengths but different new passwords, so only the mismatch check can fail here.
        type(modify, R.id.et_new_ensure_pwd, "newpass2");
        click(modify, R.id.cv_modify);
        assertEquals("密码输入不一致", lastToast());

        type(modify, R.id.et_new_ensure_pwd, "newpass1");
        click(modify, R.id.cv_modify);
        // Finishing marks the server's acceptance; afterwards the login endpoint rejects the old
        // password and accepts the new one.
        waitFor("the change", () -> modify.isFinishing());
        assertEquals("修改密码成功", lastToast());
        assertEquals("密码错误", loginMessage(phone, "oldpass1"));
        assertEquals("登录成功", loginMessage(phone, "newpass1"));
    }

    /** The editor's account row opens the binding; a new number with its code replaces the phone. */
    @Test
    public void bindAnotherPhone() throws Exception {
        String phone = Accounts.register("secret1");
        AppTestSupport.signIn(phone, "secret1");
        // The editor is handed the stored User in the "user" extra, and tv_bind shows that user's
        // phone.
        Intent edit = new Intent().putExtra("user", UserMsgHelper.getUserMsg(RuntimeEnvironment.getApplication()));
        InfoEditorActivity editor = open(InfoEditorActivity.class, edit);
        assertEquals(phone, text(editor, R.id.tv_bind));
        click(editor, R.id.rl_mg_account);
        // The request intent is kept because receiveResult later has to be given that same intent
        // to reach the editor's result handling.
        Intent bindIntent = nextStarted(editor);
        BingActivity bind = open(BingActivity.class, bindIntent);

        // Binding the number already signed in is refused on the spot; the toast is checked with
        // no wait.
        type(bind, R.id.bing_et_num, phone);
        click(bind, R.id.bing_btn_post);
        assertEquals("手机号码和登录的号码一样，不能绑定", lastToast());

        String newPhone = Accounts.newPhone();
        type(bind, R.id.bing_et_num, newPhone);
        // The code is requested for the new number, which no account holds yet.
        click(bind, R.id.bing_time_btn);
        waitFor("the code", () -> AccountApi.smsTo(newPhone) != null);
        type(bind, R.id.bing_et_msm, AccountApi.smsTo(newPhone));
        click(bind, R.id.bing_btn_post);
        waitFor("the binding", () -> bind.isFinishing());
        // On success the binding screen finishes with RESULT_OK and rewrites the stored User with
        // the new phone.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        User stored = UserMsgHelper.getUserMsg(bind);
        assertEquals(newPhone, stored.getPhone());

        // Robolectric does not deliver activity results by itself, so the result is handed to the
        // editor by hand, after which tv_bind shows the new number.
        shadowOf(editor).receiveResult(bindIntent, Activity.RESULT_OK, null);
        assertEquals(newPhone, text(editor, R.id.tv_bind));
        // The server moved the account: the new number signs in with the unchanged password, and
        // the old number is unknown.
        assertEquals("登录成功", loginMessage(newPhone, "secret1"));
        assertEquals("该手机号未注册", loginMessage(phone, "secret1"));
    }

    /** Phone binding on the server: a number another account uses is refused with its message. */
    @Test
    public void bindRefusesANumberInUse() throws Exception {
        // The demo phone already belongs to an account, so asking to bind it has to be refused by
        // the server even with a valid code.
        AppTestSupport.signIn(Accounts.register("secret1"), "secret1");
        BingActivity bind = Robolectric.buildActivity(BingActivity.class).setup().get();
        type(bind, R.id.bing_et_num, AppTestSupport.DEMO_PHONE);
        click(bind, R.id.bing_time_btn);
        waitFor("the code", () -> AccountApi.smsTo(AppTestSupport.DEMO_PHONE) != null);
        type(bind, R.id.bing_et_msm, AccountApi.smsTo(AppTestSupport.DEMO_PHONE));
        click(bind, R.id.bing_btn_post);
        waitFor("the refusal", () -> "该手机号已被绑定".equals(lastToast()));
        // The refusal leaves the binding screen open.
        assertFalse(bind.isFinishing());
    }
}
