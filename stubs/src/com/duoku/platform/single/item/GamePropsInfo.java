/* Stand-in for the Duoku (Baidu single-player) SDK, which this machine cannot have: a good to buy. */
package com.duoku.platform.single.item;

public class GamePropsInfo {
	private final String propsId;
	private final String price;

	public GamePropsInfo(String propsId, String price, String title, String userData) {
		this.propsId = propsId;
		this.price = price;
	}

	public String getPropsId() {
		return propsId;
	}

	public String getPrice() {
		return price;
	}
}
