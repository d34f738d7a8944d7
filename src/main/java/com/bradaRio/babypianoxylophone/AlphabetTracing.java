/*
 * Hosts the Cocos2d-x game and provides static helpers for ads, sharing, store links and promotion
 * dialogs. onCreate stores the instance in me, starts loading a child-directed interstitial and a
 * banner, and lays the banner over the game view. Every static helper later reaches the activity
 * and ads through these static fields, so they work only after onCreate has run. The sharing
 * helpers copy bundled assets to external storage and pass a file URI to an ACTION_SEND chooser
 * filtered by app name. MoreGame, the promotion dialogs and the listener classes all share one
 * "open" value in the "appopen" preferences, which decides which dialog comes next.
 */
package com.bradaRio.babypianoxylophone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AlphabetTracing extends Cocos2dxActivity {
	/**
	 * The running activity, set in onCreate; all static helpers and the listener classes use it
	 * for context, the UI thread and preferences.
	 */
	static Activity me;

	/**
	 * Banner layout params: WRAP_CONTENT in both directions, with no alignment rules set.
	 */
	static RelativeLayout.LayoutParams rlp;
	/**
	 * Shared by onCreate, its close listener and IntertialCall.
	 */
	static InterstitialAd interstitial;
	AdRequest ad;
	PendingIntent pendingIntent;

	/**
	 * Ad unit ids given to the interstitial and the banner in onCreate.
	 */
	private static final String INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String BANNER_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	static AdRequest bannerRequest;
	static AdView adview;

	TextToSpeech textToSpeech;
	/**
	 * Sets me before anything else so the static helpers can reach the activity, then starts both
	 * ad loads; every request is tagged for child-directed treatment.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		me = this;

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(INTERSTITIAL_UNIT_ID);
		AdRequest request = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
		interstitial.loadAd(request);
		interstitial.setAdListener(new AdListener() {
			public void onAdClosed() {
				// An interstitial that has been shown cannot be shown again, so a fresh request
				// starts after it closes; the isLoaded check skips the request when an ad is
				// already loaded.
				if (interstitial.isLoaded() == false) {
					AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
					interstitial.loadAd(adRequest);
				}
			}
		});

		adview = new AdView(this);
		adview.setAdUnitId(BANNER_UNIT_ID);
		adview.setAdSize(AdSize.BANNER);
		bannerRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
		adview.loadAd(bannerRequest);
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// addContentView layers the banner on top of the existing game view instead of replacing
		// it.
		addContentView(adview, rlp);
	}



	/**
	 * Shows the interstitial only if a load has finished, otherwise only logs; new loads start
	 * from the close listener, not here. The call is posted to the UI thread, where ad views must
	 * be used.
	 */
	public static void IntertialCall() {
		System.out.println("Intersial Call");
		me.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (interstitial.isLoaded()) {
					interstitial.show();

				} else {
					Log.d("TAG", "The interstitial wasn't loaded yet.");
				}
			}

		});
	}



	/**
	 * Copies the PosterShare.png found in the Cocos2d-x writable folder into a "Born Baby Care"
	 * folder on external storage, as a PNG.
	 */
	public static void ShareImageToGallery() {

		String fileName = "PosterShare.png";
		File filepathData = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "Born Baby Care/" + fileName);
		try {
			// On first use this creates the folder and a placeholder file; the FileOutputStream
			// below truncates it, so the placeholder text never survives a successful write.
			if (!filepathData.exists()) {
				filepathData.getParentFile().mkdirs();
				filepathData.createNewFile();
				FileWriter fw = new FileWriter(filepathData);
				BufferedWriter out = new BufferedWriter(fw);
				out.write(String.valueOf(0));
				out.close();
			}
		} catch (IOException e) {

		}
		String posterPath = Cocos2dxHelper.getCocos2dxWritablePath() + "/" + "PosterShare.png";
		Bitmap poster = BitmapFactory.decodeFile(posterPath);

		String filePath = Environment.getExternalStorageDirectory()
				+ File.separator + "Born Baby Care/" + "PosterShare.png";
		File imagePath = new File(filePath);

		try {
			FileOutputStream fos = new FileOutputStream(imagePath);
			// PNG is lossless, so the quality value 100 does not change the output.
			poster.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {

			Log.e("GREC", e.getMessage(), e);

		} catch (IOException e) {

			Log.e("GREC", e.getMessage(), e);
		}

	}

	/**
	 * Unlike PostOnTwitter and PostOnEmail, this calls share on the caller's thread instead of
	 * posting it to the UI thread.
	 */
	public static void PostOnFaceBook() {

		// CopyAssets runs first so that Pictures/Image.png is on external storage before share
		// attaches it.
		CopyAssets();
		try {
			System.out.println("Get FB1");

			share("facebook", "Alphabet Tracing..",
					"This Game Is Very Nice !!! Download It !!!",
					Environment.getExternalStorageDirectory().toString() + "/"
							+ "Pictures/" + "Image.png");

		} catch (Exception e) {

			System.out.println("error in facebook ........");
		}
	}

	public static void PostOnTwitter() {

		CopyAssets();
		try {
			me.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					share("twitter","Alphabet Tracing",
							"This Game Is Very Nice !!! Download It !!!",
							Environment.getExternalStorageDirectory()
									.toString()
									+ "/"
									+ "Pictures/"
									+ "Image.png");
				}
			});

		} catch (Exception e) {

			System.out.println("error in twitter .....");
		}
	}

	/**
	 * Copies every entry under the assets "Files" folder into the external Pictures folder,
	 * overwriting files with the same name; a failure on one file is logged and the loop goes on
	 * to the next.
	 */
	private static void CopyAssets() {
		AssetManager assetManager = me.getAssets();
		String[] files = null;
		try {
			files = assetManager.list("Files");
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}
		for (String filename : files) {
			System.out.println("Filee name => " + filename);
			// try-with-resources closes both streams even when copyFile throws, because copyFile
			// itself never closes them.
			try (InputStream in = assetManager.open("Files/" + filename);
				OutputStream out = new FileOutputStream(Environment
						.getExternalStorageDirectory().toString()
						+ "/"
						+ "Pictures/"
						+ filename)) {
				copyFile(in, out);
				out.flush();
			} catch (Exception e) {
				Log.e("tag", e.getMessage());
			}
		}
	}

	/**
	 * Reads in 1024-byte chunks until read returns -1 and writes only the bytes read each time,
	 * since the last chunk is usually partial; for example, a 2500-byte asset is written as 1024 +
	 * 1024 + 452.
	 */
	private static void copyFile(InputStream in, OutputStream out)
			throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	public static void PostOnEmail() {

		CopyAssets();
		try {
			me.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					share("gmail","Alphabet Tracing",
							"This Game Is Very Nice !!! Download It !!!",
							Environment.getExternalStorageDirectory()
									.toString()
									+ "/"
									+ "Pictures/"
									+ "Image.png");

				}
			});

		} catch (Exception e) {

			System.out.println("error in send mail.......");

		}
	}
	/**
	 * Builds one ACTION_SEND intent for each image-sharing activity whose lowercased package or
	 * activity name contains appName, so appName must be lowercase to match. The first match
	 * becomes the chooser's main intent and the rest are offered as initial intents; for example,
	 * with appName "gmail" only targets with "gmail" in a name are kept.
	 */
	@SuppressLint("DefaultLocale")
	public static void share(String appName,String title,String text,String imagePath) {
		try {
			List<Intent> targetedShareIntents = new ArrayList<Intent>();
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("image/*");
			List<ResolveInfo> resInfo = me.getPackageManager()
					.queryIntentActivities(share, 0);
			if (!resInfo.isEmpty()) {

				// Keep only the share targets whose package or activity name matches appName
				for (ResolveInfo info : resInfo) {
					Intent targetedShare = new Intent(
							android.content.Intent.ACTION_SEND);
					targetedShare.setType("image/*");

					if (info.activityInfo.packageName.toLowerCase().contains(
							appName)
							|| info.activityInfo.name.toLowerCase().contains(
							appName)) {
						targetedShare.putExtra(Intent.EXTRA_SUBJECT,
								title);
						targetedShare.putExtra(Intent.EXTRA_TEXT,
								text);
						targetedShare.putExtra(Intent.EXTRA_STREAM,
								Uri.fromFile(new File(imagePath)));

						targetedShare
								.setPackage(info.activityInfo.packageName);
						targetedShareIntents.add(targetedShare);

					}
				}
				// remove(0) takes the first match out of the list so it is not offered a second
				// time among the initial intents.
				Intent chooserIntent = Intent.createChooser(
						targetedShareIntents.remove(0), "Select app to share");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						targetedShareIntents.toArray(new Parcelable[] {}));
				me.startActivity(chooserIntent);
			}
		} catch (Exception e) {

		}
	}

	////////// banner For Android  /////////////////
	public static void BannerShow_Header() {

		// Same as BannerShow_Footer: both make the one banner visible without moving it, and the
		// view change is posted to the UI thread.
		try {
			me.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					adview.setVisibility(View.VISIBLE);
				}
			});
		} catch (Exception e) {
			System.out.println("error in banner show");
		}

	}

	public static void BannerShow_Footer() {

		try {
			me.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					adview.setVisibility(View.VISIBLE);
				}
			});
		} catch (Exception e) {
			System.out.println("error in banner show");
		}

	}

	public static void BannerHide() {

		try {
			me.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// INVISIBLE keeps the banner's layout space, unlike GONE.
					adview.setVisibility(View.INVISIBLE);
				}
			});
		} catch (Exception e) {

			System.out.println("error in hide banner");
		}

	}

	/**
	 * Shares a text/html message about the app; Html.fromHtml turns the markup into styled text
	 * for EXTRA_TEXT. The chooser starts on the calling thread.
	 */
	public static void Share()
	{
		Log.e("Share","Share");
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/html");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Download now 'Baby Piano - Children Song'");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("<p>\"Baby Piano Xylophone\" Turning your phone into a real musical baby phone.</p><br> " +
				"https://play.google.com/store/apps/details?id=com.bradaRio.babypianoxylophone</p>"));
		me.startActivity(Intent.createChooser(sharingIntent, "Share using"));
	}

	/**
	 * Steps through the promotion sequence using the "open" value. The first call only stores "2".
	 * With "2" it shows newgamealert, whose Yes and No both store "3". With "3" it shows
	 * newgamealert1, whose answers store "4", and "4" or any other value shows nothing. Dismissing
	 * a dialog by back or an outside tap triggers neither button, so the value stays and the same
	 * dialog returns on the next call.
	 */
	public static void MoreGame()
	{
		try {

			Log.e("MoreGame","MoreGame");
			me.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					SharedPreferences prefs = me.getSharedPreferences("appopen", Context.MODE_PRIVATE);
					String restoredText = prefs.getString("open", null);
					if(restoredText==null)
					{
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("open", "2");
						editor.apply();
					}
					else if(restoredText.equals("2"))
					{

						newgamealert();

					}
					else if(restoredText.equals("3"))
					{

						newgamealert1();

					}
				}
			});
		} catch (Exception e) {

			System.out.println("error in more game");

		}
	}

	/**
	 * Second promotion; its Yes goes to NewGameAlert1YesListener, and both answers end the
	 * sequence with "4".
	 */
	public static void newgamealert1()
	{

		AlertDialog.Builder builder1 = new AlertDialog.Builder(me);
		builder1.setMessage("Would you like to Play our new game 'ABC Alphabet - Letter Tracing & Learning Colors'?");
		builder1.setCancelable(true);
		builder1.setPositiveButton("Yes",new NewGameAlert1YesListener());
		builder1.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						SharedPreferences prefs = me.getSharedPreferences("appopen", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("open", "4");
						editor.apply();
						dialog.cancel();
					}
				});

		AlertDialog alert11 = builder1.create();
		alert11.show();

	}

	/**
	 * First promotion; both answers move "open" to "3", so MoreGame shows newgamealert1 next time.
	 */
	public static void newgamealert()
	{

		AlertDialog.Builder builder1 = new AlertDialog.Builder(me);
		builder1.setMessage("Would you like to Play our new game 'Alphabet Laptop - Numbers, Animals Educational'?");
		builder1.setCancelable(true);
		builder1.setPositiveButton("Yes",new NewGameAlertYesListener());
		builder1.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						SharedPreferences prefs = me.getSharedPreferences("appopen", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("open", "3");
						editor.apply();
						dialog.cancel();
					}
				});

		AlertDialog alert11 = builder1.create();
		alert11.show();

	}



	public static void RateGame() {
		try {

			Log.e("MoreGame", "MoreGame");
			me.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					Uri uri = Uri.parse("market://details?id=com.bradaRio.babypianoxylophone");
					Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
					try {
						me.startActivity(myAppLinkToMarket);
					} catch (ActivityNotFoundException e) {

					}
				}

			});
		} catch (Exception e) {

			System.out.println("error in more game");

		}
	}


	/**
	 * Yes opens this app's store page through RateNewGameYesListener and stores "4", which stops
	 * further MoreGame promotions; No only closes the dialog.
	 */
	public static void RateNewGame()
	{

		AlertDialog.Builder builder1 = new AlertDialog.Builder(me);
		builder1.setMessage("Would you like to Give us your valuable Rate & Feedback?");
		builder1.setCancelable(true);
		builder1.setPositiveButton("Yes",new RateNewGameYesListener());
		builder1.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert11 = builder1.create();
		alert11.show();

	}


	/**
	 * Deletes Image.png from the Cocos2d-x writable folder only; the copy in the external Pictures
	 * folder is left in place.
	 */
	public static void DeleteImageToGallery() {

		String imagePath = Cocos2dxHelper.getCocos2dxWritablePath() + "/" + "Image.png";
		File f = new File(imagePath);
		if (f.exists())
			f.delete();
	}

	/**
	 * Reads screeshot.png from the app's internal files folder, re-encodes it as PNG into a folder
	 * on external storage, and opens a chooser that shares the external file.
	 */
	public static void ImageAddInJava() {

		String path = me.getFilesDir().getPath()
				+ "/screeshot.png";

		System.out.println("Paht to check --" + path);

		File imgFile = new File(path);
		Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

		ArrayList<Uri> uris = new ArrayList<Uri>();
		uris.add(Uri.parse(path));

		File filepath = Environment.getExternalStorageDirectory();

		File dir = new File(filepath.getAbsolutePath() + "/Jordan/");
		// mkdirs creates the folder and any missing parents, and returns false without throwing
		// when the folder already exists.
		dir.mkdirs();

		File file = new File(dir, "screeshot.png");
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(file);
			myBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		Intent intent = new Intent();
		Uri pngUri = Uri.fromFile(file);
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, pngUri);
		intent.setType("image/png");
		me.startActivity(Intent.createChooser(intent, "Share Image"));
	}

	/**
	 * Targets "BornBabyCare" without spaces, a different folder from ShareImageToGallery. It
	 * replaces any existing Image.png and creates the folder when it is absent.
	 */
	public static void saveBitmap(Bitmap bitmap) {

		String imageName = "Image.png";

		String filePath = Environment.getExternalStorageDirectory()
				+ File.separator + "BornBabyCare/" + imageName;
		File imagePath = new File(filePath);
		// The folder must exist before the stream opens, because FileOutputStream fails when the
		// parent folder is missing.
		imagePath.getParentFile().mkdirs();

		try {
			FileOutputStream fos = new FileOutputStream(imagePath);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {

			Log.e("GREC", e.getMessage(), e);

		} catch (IOException e) {

			Log.e("GREC", e.getMessage(), e);
		}

	}

}
