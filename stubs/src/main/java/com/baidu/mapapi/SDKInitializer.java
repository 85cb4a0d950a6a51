// Stand-in for the Baidu map SDK's initializer (the SDK, a device service, can't be had here):
// there is no native engine to start, so initializing does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	/**
	 * Nothing checks that this ran: the SDK's MapView throws when made before it, this stub's does
	 * not.
	 */
	public static void initialize(Context context) {
	}
}
