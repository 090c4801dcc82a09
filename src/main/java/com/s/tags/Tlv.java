package com.s.tags;

import com.s.util.Hex;

/**
 * A kernel data object: its tag as a number (0x95 is 149, 0xDF8301 is 14648065) and its value.
 */
public class Tlv {
    private final int tag;
    private final Value value;

    public Tlv(int tag, byte[] value) {
        this.tag = tag;
        this.value = new Value(value);
    }

    public final int getTag() {
        return tag;
    }

    public final Value value() {
        return value;
    }

    @Override
    public String toString() {
        return Integer.toHexString(tag).toUpperCase() + "=" + Hex.encode(value.bytes());
    }

    /** The value bytes; bytes() hands out a copy. */
    public static final class Value {
        private final byte[] bytes;

        Value(byte[] bytes) {
            this.bytes = bytes.clone();
        }

        public byte[] bytes() {
            return bytes.clone();
        }
    }
}
