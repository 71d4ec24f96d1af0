/* Stand-in for the ad wall library, which this machine cannot have: its listener. */
package com.qualatec.game.ad.listener;

public interface AdWallListener {
	void onErro(int erroCode, String msg);
}
