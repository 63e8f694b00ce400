package com.base.baseapp.account;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.base.baseapp.util.MD5;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;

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
        String code = post("appCall/gaincode.do", "phone", phone).getAsJsonObject("result").get("code").getAsString();
        post("appCall/register.do", "phone", phone, "pwd", MD5.getMD5(password), "validatecode", code);
        return phone;
    }

    /** A form POST to the stand-in API (path as the app sends it); the reply envelope. */
    static JsonObject post(String path, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server() + "AppPlatform/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(read(http.getInputStream())).getAsJsonObject();
    }

    static String server() {
        return System.getProperty("baseapp.server");
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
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
