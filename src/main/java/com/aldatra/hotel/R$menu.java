package com.aldatra.hotel;

/**
 * Menu resource IDs with type byte 0x0c, passed to MenuInflater.inflate.
 */
public final class R$menu {
    public static final int hotel_list=0x7f0c0000;
    public static final int main=0x7f0c0001;
}
