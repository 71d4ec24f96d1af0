/*
 * Looks up a string resource by name at run time.
 */
package com.qualatec.securitypay.common;

import android.content.Context;

public class Resource {
	/** The app's string resource of that name. */
	public static String getString(Context context, String name) {
		// getIdentifier gives 0 for an unknown name, and getString then throws
		// Resources.NotFoundException.
		return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
	}
}
