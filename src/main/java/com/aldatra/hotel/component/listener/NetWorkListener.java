/*
 * Callback pair reporting that network connectivity was gained or lost.
 */
package com.aldatra.hotel.component.listener;

public interface NetWorkListener {
   public void networkConnected();
   public void networkDisConnected();
}
