package com.base.baseapp.model;

import com.base.baseapp.util.GsonTransform;

import java.util.List;

/**
 * Server envelope of a list reply: {"state", "message", "result": [...]}.
 */
public class HttpListResult<T> extends GsonTransform<T> {
    private String message;
    private List<T> result;

    public String getMessage() {
        return message;
    }

    @Override
    public List<T> getResult() {
        return result;
    }
}
