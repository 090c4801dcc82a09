package com.s.ei;

/**
 * Cursor of one string decoding: the read index and the remaining length.
 */
public final class DecodeState {
    public int index;
    public int length;
}
