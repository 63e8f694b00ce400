package com.base.baseapp.model;

/**
 * Server envelope of an object reply: {"state", "message", "result", "path"}. Uploads answer with
 * path, everything else with result.
 */
public class HttpResult<T> {
    private int state;
    private String message;
    private T result;
    private T path;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public T getPath() {
        return path;
    }
}
