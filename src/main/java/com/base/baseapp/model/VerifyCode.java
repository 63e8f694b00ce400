/*
 * Holds a returned verification code as a single string.
 */
package com.base.baseapp.model;

public class VerifyCode {

    private String code;//验证码

    public String getCode() {
        return code;
    }
}
