/*
 * Fixed-size circular byte queue: write copies bytes in at writePos, read copies them out from
 * readPos, and each position wraps to 0 on reaching capacity. One slot always stays empty so that
 * equal positions mean empty, which caps stored data at capacity minus one bytes. Neither call
 * blocks; each moves as many bytes as fit or are present and returns that count, logging and
 * returning 0 when nothing can move.
 */
package com.aldatra.hotel.component.mp3;

import android.util.Log;

public class RingBuffer {

	private int capacity = 0;
	private int readPos = 0;
	private int writePos = 0;
	private byte[] buffer;

	public RingBuffer(int capacity) {
		this.capacity = capacity;
		buffer = new byte[capacity];
		readPos = 0;
		writePos = 0;
	}

	/**
	 * Gives free bytes when writing and stored bytes when reading. With capacity 8, readPos 6 and
	 * writePos 2, reading finds 2 - 6 + 8 = 4 bytes (slots 6, 7, 0, 1) and writing finds 6 - 2 - 1
	 * = 3, together 7.
	 */
	private int countAvailable(boolean writing) {
		if (writing) {
			if (writePos > readPos) {
				return readPos - writePos + capacity - 1;
			} else if (writePos < readPos) {
				return readPos - writePos - 1;
			} else {
				return capacity - 1;
			}
		} else {
			if (writePos > readPos) {
				return writePos - readPos;
			} else if (writePos < readPos) {
				return writePos - readPos + capacity;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Fills data from index 0, so data needs room for at least the returned count.
	 */
	public int read(byte[] data, int len) {
		int available = countAvailable(false);
		if (available == 0) {
			Log.d(RingBuffer.class.getSimpleName(), "No data");
			len = 0;
		} else {
			if (len > available) {
				len = available;
			}
			int i = 0;
			for (; i < len; i++) {
				data[i] = buffer[readPos++];
				if (readPos == capacity) {
					readPos = 0;
				}
			}
		}
		return len;
	}

	public int write(byte[] data, int len) {
		int available = countAvailable(true);
		if (available == 0) {
			Log.e(RingBuffer.class.getSimpleName(), "Buffer overrun. Data will not be written");
			len = 0;
		} else {
			// A len larger than the free space is cut down, so callers learn from the return value
			// how many bytes were kept.
			if (len > available) {
				len = available;
			}
			int i = 0;
			for (; i < len; i++) {
				buffer[writePos++] = data[i];
				if (writePos == capacity) {
					writePos = 0;
				}
			}
		}
		return len;
	}
}
