/*
 * Holds WXKEY as a compile-time constant string that the whole app shares.
 */
package com.base.baseapp.constant;

public interface KeyIds {
    String WXKEY="WX_APP_ID_PLACEHOLDER";
}
