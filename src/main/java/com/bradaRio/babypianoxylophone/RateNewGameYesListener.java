/*
 * Yes handler for RateNewGame: runs RateNewGameYesRunnable through runOnUiThread, then cancels the
 * dialog.
 */
package com.bradaRio.babypianoxylophone;

import android.content.DialogInterface;
import android.util.Log;

class RateNewGameYesListener implements DialogInterface.OnClickListener
{
@Override
public void onClick(DialogInterface dialog,
                    int id) {
try {
Log.e("MoreGame","MoreGame");
AlphabetTracing.me.runOnUiThread(new RateNewGameYesRunnable(this));
}
catch (Exception e) {
System.out.println("error in more game");
}
dialog.cancel();
}
}
