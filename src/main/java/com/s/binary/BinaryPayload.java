package com.s.binary;

/**
 * One byte of a bit-mapped EMV data object (TVR, TSI), its bits named as EMV numbers them: FIRST
 * is b1, the least significant, EIGHTH is b8.
 */
public final class BinaryPayload {
    private byte value;

    public enum Bit {
        FIRST(0x01), SECOND(0x02), THIRD(0x04), FOURTH(0x08), FIFTH(0x10), SIXTH(0x20), SEVENTH(0x40), EIGHTH(0x80);

        public final int mask;

        Bit(int mask) {
            this.mask = mask;
        }
    }

    public void set(Bit bit, boolean on) {
        value = (byte) (on ? (value | bit.mask) : (value & ~bit.mask));
    }

    public boolean isSet(Bit bit) {
        return (value & bit.mask) != 0;
    }

    public byte getValue() {
        return value;
    }
}
