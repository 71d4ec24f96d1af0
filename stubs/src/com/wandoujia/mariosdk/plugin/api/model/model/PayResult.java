/* Stand-in for the Wandoujia games SDK, which this machine cannot have: a payment's result, which no caller reads. */
package com.wandoujia.mariosdk.plugin.api.model.model;

public class PayResult {
}
