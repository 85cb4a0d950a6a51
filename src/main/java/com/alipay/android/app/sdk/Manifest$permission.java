package com.alipay.android.app.sdk;

public final class Manifest$permission {
  /**
   * Permission name strings, kept as constants so callers share one spelling.
   */
  public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
  public static final String JPUSH_MESSAGE = "com.aldatra.hotel.permission.JPUSH_MESSAGE";
}
