/*
 * Flattens a JSON object into a string map.
 */
package com.qualatec.securitypay.util;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStrTool {
	/** The members of a JSON object as strings; empty when the text is no JSON object. */
	public static HashMap<String, String> toMap(String json) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			JSONObject object = new JSONObject(json);
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				// getString turns numbers and booleans into text, and nested objects into their
				// JSON text.
				map.put(key, object.getString(key));
			}
		} catch (JSONException e) {
			// On a parse error, the keys copied so far are kept; bad text gives an empty map, so
			// get("code") answers null.
			e.printStackTrace();
		}
		return map;
	}
}
