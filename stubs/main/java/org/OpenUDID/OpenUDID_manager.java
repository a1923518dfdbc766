// Replacement for the OpenUDID library, which no registry serves: the device id is kept in the app's
// SharedPreferences, made at random on the first sync and given back unchanged on every later launch.
package org.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigInteger;
import java.security.SecureRandom;

public class OpenUDID_manager {

	private static final String PREFS_NAME = "openudid_prefs";
	private static final String PREF_KEY = "openudid";

	private static String sOpenUDID;

	public static void sync(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String id = prefs.getString(PREF_KEY, null);
		if (id == null) {
			id = String.format("%016x", new BigInteger(64, new SecureRandom()));
			prefs.edit().putString(PREF_KEY, id).commit();
		}
		sOpenUDID = id;
	}

	public static String getOpenUDID() {
		return sOpenUDID;
	}
}
