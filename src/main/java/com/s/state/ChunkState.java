package com.s.state;

/**
 * Cursor of one chunk decoding: the write position.
 */
public final class ChunkState {
    public int position;
}
