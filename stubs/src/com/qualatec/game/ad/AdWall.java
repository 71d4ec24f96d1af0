/*
 * Stand-in for the ad wall library, which this machine cannot have: there is no ad service to
 * show ads from, so showing the wall always ends in its "no ads" error.
 */
package com.qualatec.game.ad;

import android.app.Activity;

import com.qualatec.game.ad.listener.AdWallListener;

public class AdWall {
	public static final int ERROR_NO_AD = 1;

	public static void show(Activity activity, AdWallListener listener) {
		listener.onErro(ERROR_NO_AD, "no ads to show");
	}
}
