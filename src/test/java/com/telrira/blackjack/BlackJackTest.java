/*
 * Robolectric tests that drive the BlackJack activity on a 1920x1080 mdpi screen and check its
 * platform side: the wifi warning at launch, layout sizes, the web view overlay, device and
 * storage answers, payment results and exit. Helpers fake the active network, the wifi info and
 * System.exit, and read back the calls that the analytics agent and the Lua bridge write to the
 * log under their tags, so most assertions compare lists of logged call strings. Some tests reset
 * BlackJack statics or clear the log first, because these are shared across launches within a
 * test.
 */
package com.telrira.blackjack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.dataeye.DCAgent;

import java.io.File;
import java.net.InetAddress;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.OpenUDID.OpenUDID_manager;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * At mdpi one dp is one pixel, so the screen is 1920x1080 pixels in landscape, which is the size
 * the web layout test expects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class BlackJackTest {

	/**
	 * Makes the given connectivity type the active, available, connected network, with subtype 0,
	 * before the activity reads it at launch.
	 */
	private static void setNetwork(int type) {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED));
	}

	private static BlackJack launch() {
		return Robolectric.buildActivity(BlackJack.class).setup().get();
	}

	/**
	 * Installs wifi connection info with this MAC and IPv4 address; call it before launch so the
	 * activity sees it when it starts.
	 */
	private static void setWifi(String mac, byte[] ip) throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress(mac);
		shadowOf(info).setInetAddress(InetAddress.getByAddress(ip));
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(info);
	}

	/** Runs the task with System.exit trapped, and gives the status it exited with, or -1. */
	private static int exitStatus(Runnable task) {
		// Stays -1 unless checkExit runs, so a task that never calls System.exit is told apart
		// from exit status 0.
		final int[] status = {-1};
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Granting every permission keeps the test's own calls working, including putting the
			// previous manager back in the finally block.
			@Override
			public void checkPermission(Permission permission) {
			}

			// Throwing here stops System.exit from ending the test JVM; the task unwinds, so any
			// work after the exit call in the task never runs.
			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		// Any SecurityException ends the task quietly, whether it came from the trapped exit or
		// not.
		try {
			task.run();
		} catch (SecurityException e) {
		} finally {
			System.setSecurityManager(previous);
		}
		return status[0];
	}

	private static boolean touchConsumed(BlackJack activity) {
		// A single ACTION_DOWN at (5, 5); the result is whether the full-screen web layout
		// consumed it, which tells whether touches reach the game below.
		return activity.m_webLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
	}

	private static List<String> lua() {
		return logs(Cocos2dxLuaJavaBridge.TAG);
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void launchWithoutWifiWarnsKeepsScreenOnAndSetsUpAnalytics() {
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		// A fresh process has no instance yet; another test's activity must not stand in for it.
		ReflectionHelpers.setStaticField(BlackJack.class, "s_instance", null);
		BlackJack activity = launch();

		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Please open WIFI for debuging...", shadowOf(dialog).getMessage().toString());
		// Only the first three analytics entries are checked, in this order, since later lifecycle
		// calls such as onResume follow them.
		assertEquals(Arrays.asList("setReportMode(1)", "setDebugMode(true)", "setVersion(1.0)"),
				logs(DCAgent.TAG).subList(0, 3));
	}

	@Test
	public void wifiWarningOkOpensSettingsAndExitsCancelGoesOn() {
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		BlackJack cancelled = launch();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the dialog's click handler and anything it posted before checking that the activity
		// neither finished nor started another one.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(cancelled.isFinishing());
		assertNull(shadowOf(cancelled).getNextStartedActivity());

		BlackJack activity = launch();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The OK handler is expected to call System.exit(0); because the trapped exit throws, the
		// settings launch and finish checked below must happen before the exit call.
		assertEquals(0, exitStatus(() -> {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}));
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wifiOrEthernetGivesNoWarning() {
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET}) {
			setNetwork(type);
			launch();
			// Each pass launches a fresh activity, and no dialog may have been shown for either
			// network type.
			assertNull(ShadowAlertDialog.getLatestDialog());
		}
	}

	@Test
	public void backgroundFrameIsScaledAndCentredOverFullScreenWebLayout() {
		BlackJack activity = launch();
		FrameLayout.LayoutParams bg = (FrameLayout.LayoutParams) activity.m_bgLayout.getLayoutParams();
		// 1302x738 is the 868x492 landscape frame that ShadowBlackJack reports, times 1.5.
		assertEquals(Arrays.asList(1302, 738, Gravity.CENTER), Arrays.asList(bg.width, bg.height, bg.gravity));
		FrameLayout.LayoutParams web = (FrameLayout.LayoutParams) activity.m_webLayout.getLayoutParams();
		assertEquals(Arrays.asList(1920, 1080), Arrays.asList(web.width, web.height));
	}

	@Test
	public void resumeAndPauseReachAnalytics() {
		// setup() drives create, start and resume, so pausing then leaves onResume and onPause as
		// the last two analytics entries.
		ActivityController<BlackJack> controller = Robolectric.buildActivity(BlackJack.class).setup();
		controller.pause();
		List<String> analytics = logs(DCAgent.TAG);
		assertEquals(Arrays.asList("onResume(BlackJack)", "onPause(BlackJack)"),
				analytics.subList(analytics.size() - 2, analytics.size()));
	}

	@Test
	public void openAndroidWebViewLoadsUrlOverTheGameAndCapturesTouches() {
		BlackJack activity = launch();
		BlackJack.openAndroidWebView("http://localhost/help.html", 7);
		assertSame(activity.m_webLayout, activity.m_webView.getParent());
		assertTrue(activity.m_webView.getSettings().getJavaScriptEnabled());
		assertEquals("http://localhost/help.html", shadowOf(activity.m_webView).getLastLoadedUrl());
		assertSame(activity.m_bgLayout, activity.m_imageView.getParent());
		assertTrue(touchConsumed(activity));
		// The callback id is released even though no string is passed back to Lua.
		assertEquals(Arrays.asList("releaseLuaFunction(7)"), lua());
	}

	@Test
	public void removeAndroidWebViewRemovesBothViewsAndFreesTouches() {
		BlackJack activity = launch();
		BlackJack.openAndroidWebView("http://localhost/help.html", 7);
		BlackJack.removeAndroidWebView(8);
		// Idling runs any removal posted to the main thread before the parents are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.m_webView.getParent());
		assertNull(activity.m_imageView.getParent());
		assertFalse(touchConsumed(activity));
		assertEquals(Arrays.asList("releaseLuaFunction(7)", "releaseLuaFunction(8)"), lua());
	}

	@Test
	public void getLocalIpAddressGivesWifiAddressAsDottedQuad() throws Exception {
		setWifi("02:00:00:00:00:00", new byte[] {10, 0, 2, 15});
		launch();
		assertEquals("10.0.2.15", BlackJack.getLocalIpAddress());
	}

	@Test
	public void getDeviceIDGivesMacAndSerial() throws Exception {
		setWifi("00:11:22:33:44:55", new byte[] {10, 0, 2, 15});
		// Set before launch so the activity reads this serial along with the MAC from the wifi
		// info.
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", "0123456789ABCDEFG");
		launch();
		BlackJack.getDeviceID(9);
		// The answer is the MAC and the serial joined by "|", followed by the release of the
		// callback id.
		assertEquals(Arrays.asList("callLuaFunctionWithString(9, 00:11:22:33:44:55|0123456789ABCDEFG)",
				"releaseLuaFunction(9)"), lua());
	}

	@Test
	public void getDeviceIDFallsBackToOpenUDIDOnlyWhenMacAndSerialAreBothUnusable() {
		launch();
		// getOpenUDID stays null until sync has run, so a non-null value here shows that launch
		// synced it.
		String udid = "udid|" + OpenUDID_manager.getOpenUDID();
		assertNotNull(OpenUDID_manager.getOpenUDID());
		// Each row gives MAC, serial and expected answer; the last row shows that a usable serial
		// is still sent with a MAC the code does not reject, so the OpenUDID fallback needs both
		// parts to be unusable.
		String[][] cases = {
				{null, "UNKNOWN", udid},
				{"00:00:00:00:00:00", "short", udid},
				{"bad", "xxUnknownxxxxxxxxxx", udid},
				{"bad", "0123456789ABCDEFG", "bad|0123456789ABCDEFG"},
		};
		for (String[] c : cases) {
			BlackJack.macAddress = c[0];
			BlackJack.serial = c[1];
			// Clears the log so each case's two bridge calls are compared alone.
			ShadowLog.clear();
			BlackJack.getDeviceID(9);
			assertEquals(Arrays.asList("callLuaFunctionWithString(9, " + c[2] + ")", "releaseLuaFunction(9)"), lua());
		}
	}

	@Test
	public void getExternStoragePathCreatesTelriraFolder() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		launch();
		BlackJack.getExternStoragePath(10);
		File folder = new File(Environment.getExternalStorageDirectory(), "telrira");
		assertTrue(folder.isDirectory());
		// The folder path is passed as the string, and the callback is released after it.
		assertEquals(Arrays.asList("callLuaFunctionWithString(10, " + folder + ")", "releaseLuaFunction(10)"), lua());
	}

	@Test
	public void getExternStoragePathGivesNullWithoutMountedStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		launch();
		BlackJack.getExternStoragePath(11);
		// Without mounted storage the bridge's log shows null in place of a path.
		assertEquals(Arrays.asList("callLuaFunctionWithString(11, null)", "releaseLuaFunction(11)"), lua());
	}

	@Test
	public void chargeStartsDangBeiPayAndReportsItsUnpaidAnswer() {
		BlackJack activity = launch();
		BlackJack.charge("order-1", "item-2", "6", 12);
		// The third argument to charge is not checked; only the request code, the target activity
		// and the PID and order extras are.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(881016, started.requestCode);
		assertEquals(DangBeiPayActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("item-2", started.intent.getStringExtra("PID"));
		assertEquals("order-1", started.intent.getStringExtra("order"));

		// Created alone, the payment activity sets RESULT_CANCELED and finishes, and that result
		// is fed back to BlackJack as its answer.
		Activity pay = Robolectric.buildActivity(DangBeiPayActivity.class, started.intent).create().get();
		assertTrue(pay.isFinishing());
		shadowOf(activity).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		assertEquals(Arrays.asList("callLuaFunctionWithString(12, cancel)", "releaseLuaFunction(12)"), lua());
	}

	@Test
	public void chargeResultReachesCallbackOnce() {
		BlackJack activity = launch();
		// Columns: request code, result code, "back" extra, expected word. Only the expected code
		// with RESULT_OK maps back 1, 0 and 2 to ok, cancel and error; a cancelled result or
		// another request code gives cancel.
		Object[][] cases = {
				{881016, Activity.RESULT_OK, 1, "ok"},
				{881016, Activity.RESULT_OK, 0, "cancel"},
				{881016, Activity.RESULT_OK, 2, "error"},
				{881016, Activity.RESULT_CANCELED, 1, "cancel"},
				{5, Activity.RESULT_OK, 1, "cancel"},
		};
		for (Object[] c : cases) {
			// charge is called again on each pass to register the callback afresh, since the
			// previous answer released it.
			BlackJack.charge("order-1", "item-2", "6", 13);
			Intent result = new Intent().putExtra("back", (Integer) c[2]);
			ShadowLog.clear();
			activity.onActivityResult((Integer) c[0], (Integer) c[1], result);
			assertEquals(Arrays.asList("callLuaFunctionWithString(13, " + c[3] + ")", "releaseLuaFunction(13)"), lua());
			// A repeated result adds no log entries, so the callback is answered and released only
			// once per charge.
			activity.onActivityResult((Integer) c[0], (Integer) c[1], result);
			assertEquals(2, lua().size());
		}
	}

	@Test
	public void doExitFlushesAnalyticsThenExits() {
		launch();
		ShadowLog.clear();
		// The flush and the process kill must be recorded before System.exit(0), since the trapped
		// exit throws and ends doExit there.
		assertEquals(0, exitStatus(BlackJack::doExit));
		assertEquals(Arrays.asList("onKillProcessOrExit()"), logs(DCAgent.TAG));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
