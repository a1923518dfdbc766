// The start: Robolectric stands in for the device. The launcher activity is found through the package
// manager, launched to resumed, and the log goes to standard output.
package com.telrira.blackjack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() throws Exception {
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> activityClass =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(controller.get().getClass().getSimpleName() + " in " + context.getPackageName()
				+ (controller.get().isResumed() ? " resumed" : " not resumed"));
	}
}
