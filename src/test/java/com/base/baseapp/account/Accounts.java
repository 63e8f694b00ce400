package com.base.baseapp.account;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.util.MD5;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import stubserver.AccountApi;

/**
 * What the account tests share: their own users on the stand-in server (made through its
 * register endpoint over plain HTTP, so no test touches the demo account), typing, and the text
 * of the last toast.
 */
final class Accounts {
    private static final Random RANDOM = new Random();

    private Accounts() {
    }

    /** An 11-digit phone no other test uses. */
    static String newPhone() {
        return String.format("139%08d", RANDOM.nextInt(100000000));
    }

    /** Registers a new user with the password (plain) and returns the phone. */
    static String register(String password) throws Exception {
        String phone = newPhone();
        post("appCall/gaincode.do", "phone", phone);
        String code = AccountApi.smsTo(phone);
        post("appCall/register.do", "phone", phone, "pwd", MD5.getMD5(password), "validatecode", code);
        return phone;
    }

    /** A form POST to the stand-in API (path as the app sends it); the reply envelope. */
    static JsonObject post(String path, String... keysAndValues) throws Exception {
        return AppTestSupport.post(AppTestSupport.NOBODY, path, keysAndValues);
    }

    static String server() {
        return System.getProperty("baseapp.server");
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the last toast (the app's toasts are a TextView, CustomToast), or null. */
    static String lastToast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
