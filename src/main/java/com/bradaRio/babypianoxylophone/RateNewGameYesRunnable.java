/*
 * Runs from the Yes button of RateNewGame. It stores "4" in "appopen", which makes MoreGame show
 * no more promotion dialogs. It then builds the store URI from the running package name, so it
 * opens this app's own page, and ignores a missing market handler.
 */
package com.bradaRio.babypianoxylophone;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

class RateNewGameYesRunnable implements Runnable
{
final RateNewGameYesListener listener;

RateNewGameYesRunnable(RateNewGameYesListener listener)
{
  this.listener = listener;
}

@Override
public void run()
{
SharedPreferences prefs = AlphabetTracing.me.getSharedPreferences("appopen", Context.MODE_PRIVATE);
SharedPreferences.Editor editor = prefs.edit();
editor.putString("open", "4");
editor.apply();
Uri uri = Uri.parse("market://details?id=" + AlphabetTracing.me.getPackageName());
Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
try {
AlphabetTracing.me.startActivity(myAppLinkToMarket);
} catch (ActivityNotFoundException e) {
}
}
}
