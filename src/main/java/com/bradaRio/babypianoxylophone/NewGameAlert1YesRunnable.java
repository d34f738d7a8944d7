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

NewGameAlert1YesRunnable(NewGameAlert1YesListener listener)
{
  this.listener = listener;
}

@Override
public void run()
{
// Storing "4" before launching means MoreGame stops prompting even when the store cannot be
// opened.
SharedPreferences prefs = AlphabetTracing.me.getSharedPreferences("appopen", Context.MODE_PRIVATE);
SharedPreferences.Editor editor = prefs.edit();
editor.putString("open", "4");
editor.apply();

Uri uri = Uri.parse("market://details?id=com.LettersTracing.AlphabetLearning");
Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
try {
AlphabetTracing.me.startActivity(myAppLinkToMarket);
} catch (ActivityNotFoundException e) {
}
}
}
