package com.alipay.android.app.sdk;

/**
 * Holds no members; it only groups the nested permission constants below.
 */
public final class Manifest {
}
