// Stand-in for the cocos2d-x engine's activity, which can't be had here: it runs no game, it only
// does what the app's host relies on, Android's onCreate and making the activity known to
// Cocos2dxHelper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
	}
}
