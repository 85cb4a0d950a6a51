/*
 * Turns connectivity-change broadcasts into "network available" or "network unavailable"
 * callbacks. It notifies two groups: an optional listener held by this receiver instance, and a
 * static map of ConnectionListener objects that every receiver instance shares, filled through
 * registerListener and unregisterListener. Each CONNECTIVITY_ACTION broadcast asks
 * ConnectivityManager for the active network. The instance listener hears first, then each
 * registered listener, and only listeners registered before the broadcast arrives are called.
 */
package com.aldatra.hotel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

import com.aldatra.hotel.component.listener.NetWorkListener;
import com.aldatra.hotel.utils.DFBLog;

/**
 * @note 监听手机联网，断网的接收器
 */
public class ConnetionChangeReceiver extends BroadcastReceiver {
	/**
	 * Listeners are keyed by the listener's class name, so two instances of one class share a slot
	 * and the later registration replaces the earlier one.
	 */
	private static Map<String,ConnectionListener> listeners;
	private NetWorkListener netWorkListener;
	private ConnectivityManager connectivityManager;
	private NetworkInfo networkInfo;
	public interface ConnectionListener {
		public void onNetworkAvailable();

		public void onNetworkUnavailable();
	}

	/**
	 * With this constructor netWorkListener stays null, so only the static listeners are told
	 * about changes.
	 */
	public ConnetionChangeReceiver() {
	}

	/**
	 * A receiver that one screen registers for itself reports to that screen too.
	 */
	public ConnetionChangeReceiver(NetWorkListener netWorkListener) {
		this.netWorkListener = netWorkListener;
	}

	public static synchronized void registerListener(ConnectionListener listener) {
		// The map is created on first registration; before that, onReceive skips the static
		// notifications entirely.
		if (listeners == null){
			listeners  = new HashMap<String,ConnectionListener>();
		}
		String listenerName = listener.getClass().getName();
		listeners.put(listenerName,listener);
	}

	public synchronized static void unregisterListener(ConnectionListener listener) {
		// Removal is by class name, so unregistering any instance of a class removes whichever
		// instance of that class is stored, and unregistering before any registration does
		// nothing.
		if(listeners != null){
			String listenerName = listener.getClass().getName();
			listeners.remove(listenerName);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action are ignored.
		if (intent.getAction().equals(
				ConnectivityManager.CONNECTIVITY_ACTION)) {// 网络变化
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when there is no default network, and the null
			// case falls into the unavailable branch.
			networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()) {// 有可用网络
				if (netWorkListener != null) {
					netWorkListener.networkConnected();
				}
				if (listeners != null) {
					for (String key : listeners.keySet()) {
						DFBLog.d("key",key);
						ConnectionListener connectionlisterner = listeners.get(key);
						// Skips a key whose stored value is null rather than failing on it.
						if (connectionlisterner != null) {
							connectionlisterner.onNetworkAvailable();
						}
					}
					DFBLog.d("mark", "监听网速个数" + listeners.size());
				}
				DFBLog.d("mark", "当前网络名称：" + networkInfo.getTypeName());
			} else {
				if (netWorkListener != null) {
					netWorkListener.networkDisConnected();
				}
				if (listeners != null) {
					for (String key : listeners.keySet()) {
						DFBLog.d("key",key);
						ConnectionListener connectionlisterner = listeners.get(key);
						if (connectionlisterner != null) {
							connectionlisterner.onNetworkUnavailable();
						}
					}
					DFBLog.d("mark", "监听网速个数" + listeners.size());
				}
				DFBLog.d("mark", "没有可用网络");
			}
		}
	}

}
