/*
 * The four states a loading view can be in; NetC holds matching string labels.
 */
package com.base.baseapp.constant;

public enum  LoadingState {
    STATE_LOADING,STATE_EMPTY,STATE_NO_NET,STATE_ERROR
}
