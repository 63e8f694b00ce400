/*
 * The three connection states a network change can report, including having no network.
 */
package com.base.baseapp.constant;

public enum NetStateChange {
    STATE_WIFI,STATE_MOBILE,STATE_NO_NET
}
