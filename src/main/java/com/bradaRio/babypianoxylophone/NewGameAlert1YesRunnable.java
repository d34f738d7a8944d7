package com.bradaRio.babypianoxylophone;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Runs on the UI thread after Yes in newgamealert1.
 */
class NewGameAlert1YesRunnable implements Runnable
{
final NewGameAlert1YesListener listener;

NewGameAlert1YesRunnable(NewGameAlert1YesListener o)
{
  this.listener = o;
}

@Override
public void run()
{
// Storing "4" before launching means MoreGame stops prompting even when the store cannot be
// opened.
SharedPreferences prefs = AlphabetTracing.me.getSharedPreferences("appopen", Context.MODE_PRIVATE);
SharedPreferences.Editor cleared = prefs.edit();
cleared.putString("open", "4");
cleared.apply();

Uri uri = Uri.parse("market://details?id=com.LettersTracing.AlphabetLearning");
Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
try {
AlphabetTracing.me.startActivity(myAppLinkToMarket);
} catch (ActivityNotFoundException e) {
}
}
}
