/*
 * Static bridge to a native MP3 encoder that takes rate, channel and bitrate settings, encodes
 * left and right 16-bit sample arrays into a byte buffer, and offers flush and close calls.
 */
package com.aldatra.hotel.component.mp3;

public class SimpleLame {

	/**
	 * Passes quality 7 when the caller gives none.
	 */
	public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
		init(inSampleRate, outChannel, outSampleRate, outBitrate, 7);
	}

	public static native void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality);

	public static native int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);

	public static native int flush(byte[] mp3buf);

	public static native void close();
}
