/* Stand-in for the Wandoujia games SDK, which this machine cannot have: the signed-in player's profile. */
package com.wandoujia.mariosdk.plugin.api.model.model;

public class WandouPlayer {
	private final String nick;

	public WandouPlayer(String nick) {
		this.nick = nick;
	}

	public String getNick() {
		return nick;
	}
}
