/*
 * An immutable pair of membership type id and name; the constructor is the only way to set them.
 */
package com.base.baseapp.model;

public class MemberType {

    private int memberTypeId;//会员类型id
    private String memberTypeName;//会员类型名称

    public MemberType(int memberTypeId, String memberTypeName) {
        this.memberTypeId = memberTypeId;
        this.memberTypeName = memberTypeName;
    }

    public int getMemberTypeId() {
        return memberTypeId;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }
}
