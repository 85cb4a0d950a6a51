package com.aldatra.hotel;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
