/*
 * Declares an empty final class that has no members and no behaviour.
 */
package com.aldatra.hotel;

public final class Manifest {
}
