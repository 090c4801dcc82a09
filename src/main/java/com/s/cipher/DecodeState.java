package com.s.cipher;

/**
 * Cursor of one string decoding: read index, characters done, and the current and previous
 * characters.
 */
public final class DecodeState {
    public int index;
    public int count;
    public char current;
    public char previous;
}
