package com.base.baseapp.util;

import com.base.baseapp.model.HttpListResult;
import com.base.baseapp.model.HttpResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Parses server replies into the envelopes with the element type given at run time. A parsed
 * list envelope is also a GsonTransform, whose getResult gives the list.
 */
public abstract class GsonTransform<T> {
    private static final Gson GSON = new Gson();

    public abstract List<T> getResult();

    public static <E> HttpResult<E> fromObjectJson(String json, Class<E> clazz) {
        return GSON.fromJson(json, TypeToken.getParameterized(HttpResult.class, clazz).getType());
    }

    public static <E> HttpListResult<E> fromArrayJson(String json, Class<E> clazz) {
        return GSON.fromJson(json, TypeToken.getParameterized(HttpListResult.class, clazz).getType());
    }

    public static <E> List<E> jsonToArrayList(String json, Class<E> clazz) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
