// Stand-in for the TeaLeaf game engine (not rebuilt here): shows the view it is given and logs what it got.
package com.tealeaf;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class TeaLeaf extends Activity {
	public void startGame(View root, String appID, String lock) {
		setContentView(root);
		Log.i("TeaLeaf", "startGame appID=" + appID + " lock=" + lock);
	}
}
