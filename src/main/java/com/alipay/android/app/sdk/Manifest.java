/*
 * Nests a permission class whose two permission-name constants equal those in the app's own
 * permission class.
 */
package com.alipay.android.app.sdk;

public final class Manifest {
  public static final class permission {
    public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
    public static final String JPUSH_MESSAGE = "com.aldatra.hotel.permission.JPUSH_MESSAGE";
  }
}
