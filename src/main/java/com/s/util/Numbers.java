package com.s.util;

import com.s.bytes.ByteUtils;

/**
 * Unsigned big-endian numbers in card data.
 */
public final class Numbers {
    private Numbers() {
    }

    /** value in length bytes, big-endian; negative values give zeros. */
    public static byte[] toBytes(int value, int length) {
        return ByteUtils.toBigEndian(value, length);
    }

    /** The bytes as an unsigned big-endian number; bytes beyond the fourth from the end are dropped. */
    public static int toInt(byte[] bytes) {
        int result = 0;
        for (byte b : bytes) {
            result = (result << 8) | (b & 0xFF);
        }
        return result;
    }
}
