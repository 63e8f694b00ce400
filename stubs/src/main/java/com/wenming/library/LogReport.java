// Stands in for LogReport (wenmingvs/LogReport, a local module, never published), which collects crash
// logs and uploads them. No log collection is set up in the stand-in, so there is never a log to upload.
package com.wenming.library;

import android.content.Context;

public class LogReport {

    private static LogReport sInstance;

    public static synchronized LogReport getInstance() {
        if (sInstance == null) {
            sInstance = new LogReport();
        }
        return sInstance;
    }

    /** Sets up log collection; the stand-in collects no logs. */
    public void init(Context context) {
    }

    /** Uploads the collected logs; none are collected. */
    public void upload(Context context) {
    }
}
