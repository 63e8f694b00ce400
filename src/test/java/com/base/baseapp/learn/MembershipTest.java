/*
 * Robolectric tests drive the membership intro page and the membership booking form against a stub
 * server, then check the toasts and whether the activity finishes. form() opens the booking screen
 * and picks a type from the popup. It then fills the name and phone, requests an SMS code and
 * copies back the code the stub AccountApi recorded for that phone. confirm() taps the book button
 * and then the ensure button of the confirmation popup that tap shows. Each test calls
 * Learn.main() before it opens any screen.
 */
package com.base.baseapp.learn;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.AppointMemberActivity;
import com.base.baseapp.activity.MemberIntroActivity;
import com.base.baseapp.interfaces.JsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubserver.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The membership page and booking a membership. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Learn.TALL_SCREEN)
public class MembershipTest {

    /** The popup the screen shows last (the type list, the confirmation). */
    static View popup() {
        // Robolectric keeps only the most recently shown popup, so this must be read right after
        // the tap that opened the wanted one; a later popup would replace it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    /** The form filled in as far as the code, which the server sent to the phone and the user types. */
    static AppointMemberActivity form(String name, String phone) throws Exception {
        AppointMemberActivity form = AppTestSupport.open(AppointMemberActivity.class, new Intent());
        Learn.tap(form, R.id.ll_member_type);
        // The member types are offered as rows in a popup, and choosing one must copy its text
        // into et_member_type, as the next assertion checks.
        Learn.tapRow(Learn.find(popup(), "VIP会员"));
        assertEquals("VIP会员", Learn.text(form, R.id.et_member_type));
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        Learn.tap(form, R.id.tb_code);
        // The code arrives through the stub server, not at once, so the test waits until a code is
        // recorded for this phone; reading earlier would give null.
        AppTestSupport.waitFor("the code", () -> AccountApi.smsTo(phone) != null);
        ((EditText) form.findViewById(R.id.et_code)).setText(AccountApi.smsTo(phone));
        return form;
    }

    static void confirm(AppointMemberActivity form) {
        // The first tap only opens the confirmation popup; nothing is submitted until tv_ensure in
        // that popup is tapped.
        Learn.tap(form, R.id.tv_appoint);
        Learn.tap(popup().findViewById(R.id.tv_ensure));
    }

    @Test
    public void theMembershipPageOffersTheBooking() throws Exception {
        Learn.main();
        MemberIntroActivity intro = AppTestSupport.open(MemberIntroActivity.class, new Intent());
        WebView page = intro.findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The page URL is the server base taken from the system property baseapp.server with the
        // memberIntroduce.do path appended, so that property must be set for this test to pass.
        assertEquals(System.getProperty("baseapp.server") + "AppPlatform/appCall/memberIntroduce.do", url);
        ((JsInterface) shadowOf(page).getJavascriptInterface("AndroidWebView")).appointMember();
        // Calling appointMember() on the bridge stands for the page's own button, and the intro
        // activity is expected to start the booking form in answer.
        Learn.follow(intro, AppointMemberActivity.class);
    }

    @Test
    public void bookAMembership() throws Exception {
        Learn.main();
        AppointMemberActivity form = form("王小明", "13912345678");
        ((EditText) form.findViewById(R.id.et_e_mail)).setText("xm@example.com");
        confirm(form);
        Learn.waitForToast("预约成功，我们会尽快与您联系");
        // A successful booking both shows the toast and finishes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void theFormChecksItsFieldsAndTheServerTheCode() throws Exception {
        Learn.main();
        AppointMemberActivity empty = AppTestSupport.open(AppointMemberActivity.class, new Intent());
        // On an untouched form the member type is the first field checked, so its message comes
        // before any name check.
        Learn.tap(empty, R.id.tv_appoint);
        assertEquals("请选择会员类型", Learn.toast());
        // This test uses a different phone number from the booking test, so smsTo looks up the
        // code sent for this form.
        AppointMemberActivity form = form("", "13912345679");
        Learn.tap(form, R.id.tv_appoint);
        // With a type chosen and the name left empty, the name check is the next to fail.
        assertEquals("请输入姓名", Learn.toast());
        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        String code = Learn.text(form, R.id.et_code);
        ((EditText) form.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        confirm(form);
        // The form accepts the wrong code locally, so the rejection toast comes back from the
        // server.
        Learn.waitForToast("验证码错误");
    }
}
