/*
 * Distinct int codes marking a locate attempt as in progress, succeeded or failed.
 */
package com.base.baseapp.constant;

public class LocateState {
    public static final int LOCATING=111;
    public static final int SUCCESS=888;
    public static final int FAILED=666;
}
