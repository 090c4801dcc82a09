package com.s.ei;

/**
 * Write position in a character buffer.
 */
public final class CharCursor {
    public int position;
}
