/*
 * Static values shared across the app: a fixed local folder for cover files, media URL prefixes
 * and mutable flags. Each prefix starts with the system property baseapp.server when set,
 * otherwise one built-in host; three append a folder name, while TongPrefix is the bare root.
 */
package com.base.baseapp.net;

import android.annotation.SuppressLint;
import android.net.Uri;

public class AppValue {
	@SuppressLint("SdCardPath")
	public static final String userFileCover = "/sdcard/SampleApp/file/Cover/";

	/**
	 * These are computed once at class initialization, so setting baseapp.server afterwards does
	 * not change them.
	 */
	public static String ImagePrefix = System.getProperty("baseapp.server", "https://media.service.example/") + "uploadpics/";
	public static String VedioPrefix = System.getProperty("baseapp.server", "https://media.service.example/") + "uploadvedio/";
	public static String TongPrefix = System.getProperty("baseapp.server", "https://media.service.example/");
	public static String AudioPrefix = System.getProperty("baseapp.server", "https://media.service.example/") + "uploadaudio/";
	public static boolean IsEarly = true;
	public static String booksAllId = "";
	public static Uri Urivideo;

}
