package com.gardatia.common;

/**
 * Shared state of the string decoding in the tag table; lock guards the other fields.
 */
public final class DecodeState {
    public static final Object lock = new Object();
    public static int multiplier;
    public static int index;

    private DecodeState() {
    }
}
