/*
 * Runs from the Yes button of newgamealert. It stores "3" in "appopen", the same value the No
 * button stores, so MoreGame shows newgamealert1 next. It then opens the promoted game's store
 * page and ignores ActivityNotFoundException.
 */
package com.bradaRio.babypianoxylophone;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

class NewGameAlertYesRunnable implements Runnable
{
final NewGameAlertYesListener listener;

NewGameAlertYesRunnable(NewGameAlertYesListener listener)
{
  this.listener = listener;
}

@Override
public void run()
{
SharedPreferences prefs = AlphabetTracing.me.getSharedPreferences("appopen", Context.MODE_PRIVATE);
SharedPreferences.Editor editor = prefs.edit();
editor.putString("open", "3");
editor.apply();
Uri uri = Uri.parse("market://details?id=com.kidslaptop.EducationalFun");
Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
try {
AlphabetTracing.me.startActivity(myAppLinkToMarket);
} catch (ActivityNotFoundException e) {
}
}
}
