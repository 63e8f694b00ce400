package com.base.baseapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Starts screens. A given Intent keeps its extras (and anything else set on it); only the target
 * class is set here.
 */
public class ActivityJumpHelper {

    public static void goTo(Context context, Class<?> cls) {
        goTo(context, cls, new Intent());
    }

    public static void goTo(Context context, Class<?> cls, Intent intent) {
        intent.setClass(context, cls);
        context.startActivity(intent);
    }

    /**
     * Started through the fragment, so its onActivityResult and lifecycle apply.
     */
    public static void goTo(Context context, Fragment fragment, Class<?> cls) {
        fragment.startActivity(new Intent(context, cls));
    }

    public static void goToForResult(Context context, Activity activity, Class<?> cls, int requestCode) {
        goToForResult(context, activity, cls, requestCode, new Intent());
    }

    public static void goToForResult(Context context, Activity activity, Class<?> cls, int requestCode, Intent intent) {
        intent.setClass(context, cls);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The result comes back to the fragment's onActivityResult.
     */
    public static void goToForResult(Context context, Fragment fragment, Class<?> cls, int requestCode) {
        goToForResult(context, fragment, cls, requestCode, new Intent());
    }

    public static void goToForResult(Context context, Fragment fragment, Class<?> cls, int requestCode, Intent intent) {
        intent.setClass(context, cls);
        fragment.startActivityForResult(intent, requestCode);
    }
}
