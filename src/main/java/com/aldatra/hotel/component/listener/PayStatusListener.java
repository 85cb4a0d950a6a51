/*
 * Single no-argument callback a listener receives when pay status changes.
 */
package com.aldatra.hotel.component.listener;

public interface PayStatusListener {
   public void PayStatusChange();
}
