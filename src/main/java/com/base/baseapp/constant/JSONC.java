/*
 * Two string keys, one for an array entry and one for an object entry.
 */
package com.base.baseapp.constant;

public class JSONC {

    //json key
    public static final String JSON_ARRAY="jsonArray";
    public static final String JSON_OBJECT="jsonObject";
}
