/*
 * Starts whatever activity the manifest's launch intent names, then prints its state, its package,
 * the engine's writable folder, and whether the ads came up. It checks nothing, so it only fails
 * if starting the activity throws.
 */
package com.bradaRio.babypianoxylophone;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does, from the manifest's launch intent, and prints what came up. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is looked up from the launch intent, not named in the code, so the printout
		// shows whichever activity the manifest actually launches.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		// Idles for longer than the interstitial stub's 500 ms load, so "interstitial loaded"
		// reflects a finished load.
		shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		System.out.println("activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : " (up)"));
		System.out.println("package: " + activity.getPackageName());
		System.out.println("engine's writable folder: " + Cocos2dxHelper.getCocos2dxWritablePath());
		System.out.println("interstitial loaded: " + AlphabetTracing.interstitial.isLoaded());
		System.out.println("banner attached: " + AlphabetTracing.adview.isAttachedToWindow());
	}
}
