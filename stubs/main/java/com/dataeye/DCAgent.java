// Stand-in for the DataEye analytics SDK: nothing is sent anywhere; each call logs what it was given.
package com.dataeye;

import android.content.Context;
import android.util.Log;

public class DCAgent {

	public static final String TAG = "DCAgent";

	public static void setReportMode(int mode) {
		Log.i(TAG, "setReportMode(" + mode + ")");
	}

	public static void setDebugMode(boolean debug) {
		Log.i(TAG, "setDebugMode(" + debug + ")");
	}

	public static void setVersion(String version) {
		Log.i(TAG, "setVersion(" + version + ")");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume(" + context.getClass().getSimpleName() + ")");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause(" + context.getClass().getSimpleName() + ")");
	}

	public static void onKillProcessOrExit() {
		Log.i(TAG, "onKillProcessOrExit()");
	}
}
