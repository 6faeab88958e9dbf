/*
 * Sends debug messages to the Android log under one fixed tag.
 */
package com.torneto.butterflyinphone;

import android.util.Log;

public class DebugLog {

	public static void log(String message) {
		Log.d("ButterflyInPhone", message);
	}

}
