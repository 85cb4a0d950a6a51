/*
 * Two permission-name strings exposed as constants so code can name them by field.
 */
package com.aldatra.hotel;

public final class Manifest$permission {
  public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
  public static final String JPUSH_MESSAGE = "com.aldatra.hotel.permission.JPUSH_MESSAGE";
}
