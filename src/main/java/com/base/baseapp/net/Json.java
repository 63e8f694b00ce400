package com.base.baseapp.net;

import com.google.gson.Gson;

/**
 * Serialises beans for the ACache copies of server replies.
 */
public class Json {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
