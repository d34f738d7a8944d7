/*
 * Yes handler for newgamealert: hands NewGameAlertYesRunnable to runOnUiThread, which runs it at
 * once because clicks arrive on the UI thread, then cancels the dialog.
 */
package com.bradaRio.babypianoxylophone;

import android.content.DialogInterface;
import android.util.Log;

class NewGameAlertYesListener implements DialogInterface.OnClickListener
{
@Override
public void onClick(DialogInterface dialog,
                    int id) {

try {
Log.e("MoreGame","MoreGame");
AlphabetTracing.me.runOnUiThread(new NewGameAlertYesRunnable(this));

}
catch (Exception e) {
System.out.println("error in more game");
}
dialog.cancel();
}
}
