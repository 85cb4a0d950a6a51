/*
 * Private charge status fields with no accessors or constructors, so outside code can reach them
 * only by reflection.
 */
package com.aldatra.hotel.models;

public class Charge {
    private String object;
    private long id;
    private boolean livermode;
    private boolean paid;
    private boolean refunded;
    private long created;

}
