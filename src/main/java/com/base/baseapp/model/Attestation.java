/*
 * Holds an attestation name and its linked account; nothing here assigns either field, so both
 * start null.
 */
package com.base.baseapp.model;

public class Attestation {

    private String attestName;//申请认证的名称
    private String email;//关联账号

    public String getAttestName() {
        return attestName;
    }

    public String getEmail() {
        return email;
    }
}
