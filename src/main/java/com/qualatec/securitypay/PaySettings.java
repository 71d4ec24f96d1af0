/*
 * Holds one eagerly created instance whose two flags start false. InitPayService writes init and
 * reads it when it builds its answer.
 */
package com.qualatec.securitypay;

/** Process-wide payment state: whether init is still good and whether a channel account is logged in. */
public class PaySettings {
	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static final PaySettings INSTANCE = new PaySettings();

	private boolean init;
	private boolean thirdPartLogined;

	public static PaySettings getInstance() {
		return INSTANCE;
	}

	public boolean isInit() {
		return init;
	}

	public void setInit(boolean init) {
		this.init = init;
	}

	public boolean isThirdPartLogined() {
		return thirdPartLogined;
	}

	public void setThirdPartLogined(boolean thirdPartLogined) {
		this.thirdPartLogined = thirdPartLogined;
	}
}
