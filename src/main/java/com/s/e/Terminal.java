package com.s.e;

/**
 * Shared state of the string decoders: the lock they run under, the index of the character being
 * decoded and the last key character produced.
 */
public final class Terminal {
    public static final Object lock = new Object();

    public static int position;

    public static char lastChar;

    private Terminal() {
    }
}
