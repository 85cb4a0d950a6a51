/*
 * Pairs each supported PCM sample width with its bytes-per-frame count and the matching Android
 * AudioFormat encoding constant. One value then gives both the unit for sizing buffers and the
 * encoding to pass to Android audio APIs.
 */
package com.aldatra.hotel.component.mp3;

import android.media.AudioFormat;

public enum PCMFormat {
    
    /** 8 bit */
    PCM_8BIT(1, AudioFormat.ENCODING_PCM_8BIT),
    
    /** 16 bit */
    PCM_16BIT(2, AudioFormat.ENCODING_PCM_16BIT);
    
    private int bytesPerFrame;
    
    private int audioFormat;
    
    private PCMFormat(int bytesPerFrame, int audioFormat) {
        this.bytesPerFrame = bytesPerFrame;
        this.audioFormat = audioFormat;
    }

    public int getBytesPerFrame() {
        return this.bytesPerFrame;
    }

    /**
     * Enum constants are single shared instances, so this setter, like the one below, changes the
     * value for every user of the constant.
     */
    public void setBytesPerFrame(int bytesPerFrame) {
        this.bytesPerFrame = bytesPerFrame;
    }

    public int getAudioFormat() {
        return this.audioFormat;
    }

    public void setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
    }
}
