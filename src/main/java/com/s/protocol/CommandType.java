package com.s.protocol;

/**
 * The card commands a kernel step sends, with their instruction bytes.
 */
public enum CommandType {
    RELAY_RESISTANCE(0x80, 0xEA),
    GENERATE_AC(0x80, 0xAE);

    public final int cla;
    public final int ins;

    CommandType(int cla, int ins) {
        this.cla = cla;
        this.ins = ins;
    }
}
