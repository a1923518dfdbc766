/*
 * Hosts the game activity on a Cocos2d-x base and gives Lua scripts static entry points through
 * Cocos2dxLuaJavaBridge. onCreate sets orientation and debug behaviour from native flags. It
 * caches the IP, MAC, serial and external storage path in static fields and adds two centred frame
 * layouts that later hold a web view and an image. Static methods that take an integer Lua
 * function handle either answer at once and release it, or keep it in a static field until a later
 * step finishes. Payment starts a pay activity for a result, and onActivityResult reports the
 * outcome to Lua.
 */
package com.telrira.blackjack;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.dataeye.DCAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.OpenUDID.OpenUDID_manager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class BlackJack extends Cocos2dxActivity {

	public static final String TAG = "cocos2d-x debug info";

	protected static  String serial;
	protected static  String macAddress;
	protected static  String externStorage;

	/**
	 * Set in onCreate. Every static entry point that reaches the activity goes through it, so they
	 * must not run before onCreate.
	 */
	private  static BlackJack s_instance;

	FrameLayout m_webLayout;
	FrameLayout m_bgLayout;
	WebView m_webView;
	ImageView m_imageView;
	/**
	 * Lua handle for the web view flow, stored by openAndroidWebView and removeAndroidWebView.
	 * Zero means none is held.
	 */
	private static int callbackFunc = 0;
	private static int chargeCallbackFunc = 0;
    static String hostIPAdress ="0.0.0.0";
    /**
     * Returned by the touch listener on m_webLayout. While true, touches on that layout are
     * consumed; it is true from openWebview until removeWebView.
     */
    static boolean sCaptureTouch=false;

    /**
     * Created when the class is loaded, so messages run on that thread's looper. Code 100 is the
     * one sent by removeAndroidWebView; any other code is ignored.
     */
    public static Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 100:
					s_instance.removeWebView();
					break;
				default:
					break;
			}
		}
	};


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// s_instance is assigned right after this, and before getVersionName, which reads it.
		OpenUDID_manager.sync(this);
		s_instance = this;

		String versionName = "";
		try {
			versionName = getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}

		DCAgent.setReportMode(1);
		DCAgent.setDebugMode(true);
		DCAgent.setVersion(versionName);


		// Orientation follows the native flag, but the sensor still picks between the two
		// landscape or the two portrait directions.
		if (nativeIsLandScape()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

		}

		if (nativeIsDebug()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			// Only Wi-Fi or Ethernet counts as connected here. Choosing OK opens Wi-Fi settings
			// and then ends the process; Cancel leaves the game running.
			if (!this.isNetworkConnected()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				builder.setTitle("Warning");
				builder.setMessage("Please open WIFI for debuging...");

				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								startActivity(new Intent(
										Settings.ACTION_WIFI_SETTINGS));
								BlackJack.this.finish();
								System.exit(0);
							}
						});

				builder.setNegativeButton("Cancel", null);

				builder.setCancelable(true);

				// 显示对话框
				builder.show();
			}
		}
		// The static getters read these cached values, so they reflect the state at launch.
		hostIPAdress = this.getHostIpAddress();
		macAddress = this.getMac();
		serial = android.os.Build.SERIAL;
		externStorage= this.getSDPath();
		System.out.println("externStorage="+externStorage);

		Display display = this.getWindowManager().getDefaultDisplay();

		// Layout sizes scale with screen height against a 720 baseline. For example, a 1080-high
		// display gives rate 1.5, and the background layout becomes 1302 by 738.
		float rate = (float) display.getHeight() / 720;

		int width_web = display.getWidth();
		int height_web = display.getHeight();
		m_webLayout = new FrameLayout(this);
		FrameLayout.LayoutParams lytp = new FrameLayout.LayoutParams(width_web, height_web);
		lytp.gravity = Gravity.CENTER;

		addContentView(m_webLayout, lytp);


		int width_bg = (int)( rate * 868);
		int height_bg = (int)( rate * 492);
		m_bgLayout = new FrameLayout(this);
		FrameLayout.LayoutParams lytpBg = new FrameLayout.LayoutParams(width_bg, height_bg);
		lytpBg.gravity = Gravity.CENTER;
		addContentView(m_bgLayout,lytpBg);

        // Returning sCaptureTouch decides whether the full-screen web layout swallows touches or
        // lets them pass to the game view underneath.
        m_webLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return sCaptureTouch;
            }
        });
		initSDK();
	}

	//getInstance
	public static BlackJack getInstance() {
		return s_instance;
	}

	/**
	 * DCAgent is notified before the process is killed. System.exit only runs if killProcess
	 * returns or throws.
	 */
	public static void doExit() {
		Log.e("doExit", "doExit");
    	DCAgent.onKillProcessOrExit();
		try
		{
		    Process.killProcess(Process.myPid());
		} catch(Exception e) {
		}
		System.exit(0);
	}

	@Override
	protected void onResume() {
		 super.onResume();
		 DCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		DCAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * This relies on s_instance, which onCreate sets before calling it.
	 */
	private static String getVersionName() throws Exception {

	    PackageManager packageManager = BlackJack.getInstance().getPackageManager();

	    PackageInfo packInfo = packageManager.getPackageInfo(BlackJack.getInstance().getPackageName(), 0);

	    return packInfo.versionName;
	}

	private static String getVersionCode() throws Exception {

	    PackageManager packageManager = BlackJack.getInstance().getPackageManager();

	    PackageInfo packInfo = packageManager.getPackageInfo(BlackJack.getInstance().getPackageName(), 0);

	    return String.valueOf(packInfo.versionCode);
	}

	private static native boolean nativeIsDebug();
	private static native boolean nativeIsLandScape();

	/**
	 * Stores the handle, then builds the web view for the given URL on the UI thread.
	 */
	public static void openAndroidWebView(String url, int luaCallbackFunction) {
		callbackFunc = luaCallbackFunction;
		BlackJack.getInstance().openWebview(url);
	}

	/**
	 * The web view and image view are created inside runOnUiThread, so m_webView and m_imageView
	 * are only set after the posted runnable runs.
	 */
	public void openWebview(String url) {
		sCaptureTouch=true;

		System.out.println("open web view");

		Cocos2dxLuaJavaBridge.releaseLuaFunction(callbackFunc);
		callbackFunc = 0;
		runOnUiThread(new Runnable() {
			public void run() {
				m_webView = new WebView(s_instance);
				m_webView.getSettings().setJavaScriptEnabled(true);
				m_webView.getSettings().setBlockNetworkImage(false);
				m_webView.getSettings().setBuiltInZoomControls(true);
				// Returning false lets links open inside the same web view.
				m_webView.setWebViewClient(new WebViewClient(){

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						return false;
					}
				});

				m_imageView = new ImageView(s_instance);
				m_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				m_webLayout.addView(m_webView);
				m_bgLayout.addView(m_imageView);
				m_webView.loadUrl(url);
			}
		});
	}





	/**
	 * Goes through mHandler with message 100 rather than calling removeWebView directly, so the
	 * view removal runs on the handler's thread.
	 */
	public static void removeAndroidWebView(int luaCallbackFunction) {
		callbackFunc = luaCallbackFunction;
		mHandler.obtainMessage(100,"closeit").sendToTarget();
	}


	/**
	 * Expects a preceding openWebview to have set m_imageView and m_webView. It removes both
	 * views, destroys the web view, releases the stored handle and stops touch capture.
	 */
	public void removeWebView() {
		m_bgLayout.removeView(m_imageView);
		m_imageView.destroyDrawingCache();
		m_webLayout.removeView(m_webView);
		m_webView.destroy();
		Cocos2dxLuaJavaBridge.releaseLuaFunction(callbackFunc);
		callbackFunc = 0;
        sCaptureTouch=false;
	}

	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (null != cm) {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();

			ArrayList<Integer> networkTypes = new ArrayList<Integer>();
			networkTypes.add(ConnectivityManager.TYPE_WIFI);
			// TYPE_ETHERNET is looked up by reflection. If the field is absent, only Wi-Fi counts
			// as a connected network.
			try {
				int TYPE_ETHERNET = ConnectivityManager.class.getDeclaredField(
						"TYPE_ETHERNET").getInt(null);
				networkTypes.add(TYPE_ETHERNET);
			} catch (NoSuchFieldException nsfe) {
			} catch (IllegalAccessException iae) {
				throw new RuntimeException(iae);
			}
			if (networkInfo != null
					&& networkTypes.contains(networkInfo.getType())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns null when external storage is not mounted; getExternStoragePath then passes null to
	 * Lua.
	 */
	public String getSDPath() {

		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if (sdCardExist) {

			return Environment.getExternalStorageDirectory().toString();

		} else {
			return null;
		}

	}

	public String getHostIpAddress() {

		WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();

		int ip = wifiInfo.getIpAddress();

		StringBuilder buffer = new StringBuilder();

		buffer.append(Integer.toString((ip >> 0) & 0xff)).append('.');

		buffer.append(Integer.toString((ip >> 8) & 0xff)).append('.');

		buffer.append(Integer.toString((ip >> 16) & 0xff)).append('.');

		buffer.append(Integer.toString((ip >> 24) & 0xff));

		return buffer.toString();

	}

	public static String getLocalIpAddress() {
		return BlackJack.hostIPAdress;
	}


	/**
	 * 获取mac地址
	 */
	public String getMac() {
        WifiManager wifi = (WifiManager) this.getSystemService(
                Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();

        return info.getMacAddress();
	}


	/**
	 * Sends "mac|serial" when checkIsValidDevice accepts them; otherwise sends "udid|" followed by
	 * the OpenUDID value. The handle is released after the single call.
	 */
	public static void getDeviceID(int luaCallbackFunction ) {

		String openUDID = OpenUDID_manager.getOpenUDID();
		String deviceID = BlackJack.macAddress + "|" + BlackJack.serial;

		if(checkIsValidDevice( BlackJack.macAddress , BlackJack.serial )==false) {

			deviceID = "udid|" + openUDID;
		}
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunction, deviceID);
		Log.e("CALLBACK", deviceID+" " + BlackJack.macAddress + "|" + BlackJack.serial );
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction);
	}

    /**
     * A 17-character MAC is accepted whatever the serial is. Null values and the all-zero MAC
     * become empty strings. Without a 17-character MAC, the serial must contain no "unknown" (in
     * any case) and be at least 17 characters long. For example, a null MAC with serial "abc123"
     * gives false.
     */
    private static Boolean checkIsValidDevice(String mac, String serial) {
    	if(null == mac)
        {
            mac = "";
        }
        if(null == serial)
        {
            serial = "";
        }

        if (mac.compareTo("00:00:00:00:00:00") == 0){
                mac = "";
        }

    	boolean ret = true;

    	if(mac.length() != 17) {//invalid
    		Locale loc = Locale.getDefault();
    		if (serial.toLowerCase(loc).indexOf("unknown") != -1) {
                ret = false;
    		} else if (serial.length() < 17) {
                ret = false;
            }
    	}
    	return ret;
    }


	public static void getExternStoragePath(int luaCallbackFunction) {

		// The "telrira" folder is created on first use. The same path is returned whether or not
		// mkdirs succeeds.
		if( null != BlackJack.externStorage) {
			File path = new File(BlackJack.externStorage+"/"+"telrira");
			if (!path.exists()) {
				path.mkdirs();
			}
		}
		String externalStoragePath = null;
		if(null !=BlackJack.externStorage ) {
			externalStoragePath = BlackJack.externStorage+"/telrira";
		}
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunction, externalStoragePath);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction);
	}




	/**
	 * Lua handle for the current charge, set by charge and cleared after the one result sent from
	 * onActivityResult.
	 */
	static int chargeCallback = 0;

	private void initSDK() {


	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.i(TAG, "onActivityResult.. resultCode" + resultCode);

		super.onActivityResult(requestCode, resultCode, data);
		// Whatever the branch, the handle is called at most once, then released and zeroed, so a
		// later result finds zero and does nothing.
		switch (requestCode) {

			// Must match the request code passed to startActivityForResult in startCharge.
			case 881016:
				if (resultCode == RESULT_OK) {
					Bundle bundle = data.getExtras();
					int back = bundle.getInt("back");
					Log.i(TAG, "back:" + back);
					try {
						String Out_trade_no = bundle.getString("Out_trade_no");
						Log.i(TAG, "Out_trade_no:" + Out_trade_no);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The "back" extra maps 1 to "ok", 0 to "cancel", and any other value to
					// "error".
					if (back == 1) {
						if(chargeCallback != 0) {
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(chargeCallback, "ok");
							Cocos2dxLuaJavaBridge.releaseLuaFunction(chargeCallback);
							chargeCallback = 0;
						}

					} else if (back == 0) {

						if(chargeCallback != 0) {
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(chargeCallback, "cancel");
							Cocos2dxLuaJavaBridge.releaseLuaFunction(chargeCallback);
							chargeCallback = 0;
						}
					}else {
						if(chargeCallback != 0) {
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(chargeCallback, "error");
							Cocos2dxLuaJavaBridge.releaseLuaFunction(chargeCallback);
							chargeCallback = 0;
						}

					}
				} else {
					// A result other than RESULT_OK is reported as "cancel".
					if(chargeCallback != 0) {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(chargeCallback, "cancel");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(chargeCallback);
						chargeCallback = 0;
					}

				}
				break;
			default:
				// Results for any other request code also cancel a pending charge.
				if(chargeCallback != 0) {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(chargeCallback, "cancel");
					Cocos2dxLuaJavaBridge.releaseLuaFunction(chargeCallback);
					chargeCallback = 0;
				}
				break;
		}
	}

	/**
	 * amount is only logged. The pay activity receives just itemID and orderID.
	 */
	public static void charge(String orderID, String itemID, String amount, int luaCallbackFunction) {
		Log.i(TAG, "charge:" + orderID+" "+itemID+" "+amount );
		chargeCallback = luaCallbackFunction;
		s_instance.startCharge(orderID,itemID);
	}

	/**
	 * Extras go out under the keys "PID" and "order". The result comes back through
	 * onActivityResult with the same request code.
	 */
	private void startCharge(String orderID, String itemId) {
		Intent intent = new Intent();
		intent.setClass(s_instance, DangBeiPayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("PID", itemId);
		bundle.putString("order", orderID);

		intent.putExtras(bundle);
		startActivityForResult(intent, 881016);

	}
}
