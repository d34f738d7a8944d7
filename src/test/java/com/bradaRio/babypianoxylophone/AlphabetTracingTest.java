/*
 * Tests AlphabetTracing's static helpers against a Robolectric copy of the activity, started in
 * setUp from the package's launch intent just as Android would start it. Each test calls one
 * helper, then reads its effects back: log lines from the ad stubs, preferences, dialogs, files
 * under external storage, and the intents the shadow activity recorded. Work that the helpers post
 * to the main looper only runs once a test idles that looper. So each test either idles it or
 * calls answer or aMomentLater, which do, before it checks anything.
 */
package com.bradaRio.babypianoxylophone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/** The helpers that the game calls, each called as the game calls it once Android has started the app. */
@RunWith(RobolectricTestRunner.class)
public class AlphabetTracingTest {
	/**
	 * The ad unit ID that the interstitial stub puts into its log lines. The tests match those
	 * lines exactly, so this must equal the ID the app sets.
	 */
	private static final String UNIT = "ca-app-pub-0000000000000000/0000000000";

	private Intent launch;
	private Activity app;
	private File external;
	private SharedPreferences prefs;

	/**
	 * setup() takes the activity through create, start, resume and visible. Every test therefore
	 * gets a new activity with AlphabetTracing.me, the ads and the engine's writable folder
	 * already set.
	 */
	@Before
	public void start() {
		Context context = RuntimeEnvironment.getApplication();
		launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		app = Robolectric.buildActivity(AlphabetTracing.class, launch).setup().get();
		external = Environment.getExternalStorageDirectory();
		// MoreGame and RateNewGame keep their counter under the key "open" in this preferences
		// file.
		prefs = app.getSharedPreferences("appopen", Context.MODE_PRIVATE);
	}

	/**
	 * The stub makes an interstitial ready 500 ms after it is requested. Right after start it is
	 * not loaded yet, and it is loaded after the one-second idle.
	 */
	@Test
	public void startLoadsTheInterstitialAndAttachesTheBanner() {
		assertEquals(AlphabetTracing.class.getName(), launch.getComponent().getClassName());
		assertSame(app, AlphabetTracing.me);
		assertTrue(logged("Loading interstitial " + UNIT + ", child-directed"));
		assertFalse(AlphabetTracing.interstitial.isLoaded());
		aMomentLater();
		assertTrue(AlphabetTracing.interstitial.isLoaded());
		assertTrue(AlphabetTracing.adview.isAttachedToWindow());
	}

	@Test
	public void intertialCallShowsTheLoadedAdAndRequestsTheNext() {
		// The log is cleared after the first load. A "Loading" line seen later can then only come
		// from a request made after show, which in the stub calls onAdClosed at once.
		aMomentLater();
		ShadowLog.clear();
		AlphabetTracing.IntertialCall();
		assertTrue(logged("Showed interstitial " + UNIT));
		assertTrue(logged("Loading interstitial " + UNIT + ", child-directed"));
		aMomentLater();
		assertTrue(AlphabetTracing.interstitial.isLoaded());
	}

	@Test
	public void intertialCallWithNoAdLoadedOnlyLogs() {
		AlphabetTracing.IntertialCall();
		assertTrue(logged("The interstitial wasn't loaded yet."));
		assertFalse(logged("Showed interstitial " + UNIT));
	}

	@Test
	public void bannerCallsShowAndHideIt() {
		AlphabetTracing.BannerHide();
		assertEquals(View.INVISIBLE, AlphabetTracing.adview.getVisibility());
		AlphabetTracing.BannerShow_Header();
		assertEquals(View.VISIBLE, AlphabetTracing.adview.getVisibility());
		// Hiding again before the footer call means the VISIBLE result comes from
		// BannerShow_Footer, not from the header call before it.
		AlphabetTracing.BannerHide();
		AlphabetTracing.BannerShow_Footer();
		assertEquals(View.VISIBLE, AlphabetTracing.adview.getVisibility());
	}

	@Test
	public void postOnTwitterCopiesTheAssetsAndOffersTheMatchingApps() throws Exception {
		installShareApp("com.twitter.android");
		installShareApp("com.example.twitterlite");
		installShareApp("com.example.notes");
		// Pictures is created beforehand because the copied image is expected inside it.
		new File(external, "Pictures").mkdirs();
		AlphabetTracing.PostOnTwitter();
		shadowOf(getMainLooper()).idle();

		Intent chooser = shadowOf(app).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals("Alphabet Tracing", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("This Game Is Very Nice !!! Download It !!!", send.getStringExtra(Intent.EXTRA_TEXT));
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(new File(external, "Pictures/Image.png").getPath(), image.getPath());
		try (InputStream asset = app.getAssets().open("Files/Image.png")) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(new File(image.getPath()).toPath()));
		}
		Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, others.length);
		assertEquals(Set.of("com.twitter.android", "com.example.twitterlite"),
				Set.of(send.getPackage(), ((Intent) others[0]).getPackage()));
	}

	/**
	 * Only a Twitter app is installed, so PostOnEmail finds no app to match and starts no activity
	 * at all.
	 */
	@Test
	public void postWithNoMatchingAppOpensNothing() throws Exception {
		installShareApp("com.twitter.android");
		AlphabetTracing.PostOnEmail();
		shadowOf(getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/**
	 * No apps are installed for this test, so the chooser is built from the text intent alone.
	 */
	@Test
	public void shareOffersTheAppToAnyTextApp() {
		AlphabetTracing.Share();
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/html", send.getType());
		assertEquals("Download now 'Baby Piano - Children Song'", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
				.contains("https://play.google.com/store/apps/details?id=com.bradaRio.babypianoxylophone"));
	}

	@Test
	public void moreGameOffersEachNewGameOnceOnYes() {
		AlphabetTracing.MoreGame();
		assertEquals("2", prefs.getString("open", null));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		AlphabetTracing.MoreGame();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("3", prefs.getString("open", null));
		assertStoreLink("com.kidslaptop.EducationalFun");

		AlphabetTracing.MoreGame();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("4", prefs.getString("open", null));
		assertStoreLink("com.LettersTracing.AlphabetLearning");

		AlphabetTracing.MoreGame();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void moreGamePromptsMoveOnWithoutALinkOnNo() {
		prefs.edit().putString("open", "2").apply();
		AlphabetTracing.MoreGame();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("3", prefs.getString("open", null));
		AlphabetTracing.MoreGame();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("4", prefs.getString("open", null));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void rateOpensTheAppsStoreLink() {
		AlphabetTracing.RateGame();
		assertStoreLink("com.bradaRio.babypianoxylophone");
		AlphabetTracing.RateNewGame();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("4", prefs.getString("open", null));
		assertStoreLink("com.bradaRio.babypianoxylophone");
	}

	@Test
	public void rateNewGameNoOnlyCloses() {
		AlphabetTracing.RateNewGame();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(prefs.getString("open", null));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void shareImageToGallerySavesThePosterInItsOwnFolder() throws Exception {
		Bitmap poster = picture();
		writePng(poster, new File(Cocos2dxHelper.getCocos2dxWritablePath(), "PosterShare.png"));
		AlphabetTracing.ShareImageToGallery();
		assertTrue(poster.sameAs(BitmapFactory.decodeFile(external + "/Born Baby Care/PosterShare.png")));
		assertEquals(Set.of("Born Baby Care"), Set.of(external.list()));
	}

	@Test
	public void saveBitmapWritesImagePngInItsOwnFolder() {
		Bitmap picture = picture();
		AlphabetTracing.saveBitmap(picture);
		assertTrue(picture.sameAs(BitmapFactory.decodeFile(external + "/BornBabyCare/Image.png")));
	}

	@Test
	public void deleteImageToGalleryRemovesTheGamesImageIfThere() throws Exception {
		File image = new File(Cocos2dxHelper.getCocos2dxWritablePath(), "Image.png");
		assertTrue(image.createNewFile());
		AlphabetTracing.DeleteImageToGallery();
		assertFalse(image.exists());
		// The second call, made when the file is already gone, must not throw.
		AlphabetTracing.DeleteImageToGallery();
	}

	@Test
	public void imageAddInJavaCopiesTheScreenshotAndSharesIt() throws Exception {
		Bitmap screenshot = picture();
		writePng(screenshot, new File(app.getFilesDir(), "screeshot.png"));
		AlphabetTracing.ImageAddInJava();
		File copy = new File(external, "Jordan/screeshot.png");
		assertTrue(screenshot.sameAs(BitmapFactory.decodeFile(copy.getPath())));
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(copy), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/**
	 * One second is longer than the stub's 500 ms load delay, so any pending interstitial load
	 * completes.
	 */
	private static void aMomentLater() {
		shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
	}

	/**
	 * Compares whole messages exactly, across every tag logged since the last ShadowLog.clear.
	 */
	private static boolean logged(String message) {
		return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
	}

	private void installShareApp(String packageName) throws Exception {
		ComponentName activity = new ComponentName(packageName, packageName + ".ShareActivity");
		ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
		packageManager.addActivityIfNotPresent(activity);
		packageManager.addIntentFilterForActivity(activity, IntentFilter.create(Intent.ACTION_SEND, "image/*"));
	}

	/**
	 * Fails unless a dialog is still showing. The idle after the click runs any work the button's
	 * handler posted, such as saving preferences or starting an activity.
	 */
	private void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Takes the next recorded activity start off the shadow's queue, so two calls check two
	 * separate starts.
	 */
	private void assertStoreLink(String packageName) {
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("market://details?id=" + packageName, open.getDataString());
	}

	/**
	 * A 3 by 2 ARGB_8888 bitmap made of six different colors. PNG is lossless, so sameAs still
	 * holds after it is written and decoded.
	 */
	private static Bitmap picture() {
		int[] colors = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF, 0xFF000000, 0xFF808080};
		return Bitmap.createBitmap(colors, 3, 2, Bitmap.Config.ARGB_8888);
	}

	private static void writePng(Bitmap bitmap, File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
