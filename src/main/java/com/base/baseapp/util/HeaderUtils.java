package com.base.baseapp.util;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * Request header values.
 */
public class HeaderUtils {

    /**
     * The device's default WebView user agent. Characters a header cannot carry (outside printable
     * ASCII, e.g. a Chinese device name) become '_', since OkHttp rejects them.
     */
    public static String getUserAgent(Context context) {
        String agent = WebSettings.getDefaultUserAgent(context);
        StringBuilder sb = new StringBuilder();
        for (char c : agent.toCharArray()) {
            sb.append(c > '\u001f' && c < '\u007f' ? c : '_');
        }
        return sb.toString();
    }
}
