package com.decoder.state;

/**
 * Cursor of one string decoding: table position, characters done, current and previous
 * characters; built with its starting position.
 */
public final class DecoderState {
    public int position;
    public int count;
    public char current;
    public char previous;

    public DecoderState(int position) {
        this.position = position;
    }
}
