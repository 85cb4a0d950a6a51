package com.aldatra.hotel.adapter;

/**
 * Callback with no arguments, run once loading has finished.
 */
public interface ActivitesPagerAdapter$LoadingCompleteCallBack {
void onLoadingComplete();
}
