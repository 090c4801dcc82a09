package com.s.cipher;

/**
 * The two halves and the output position of one block of the string-table cipher. Its round
 * function belongs to the obfuscator's runtime, which is not part of this build, so mixing
 * throws and nothing is decoded.
 */
public final class BlockState {
    public int left;
    public int right;
    public int position;

    public static int mix(int half) {
        throw new UnsupportedOperationException("string decoding is not available");
    }

    public static void flipKeys(int[] roundKeys) {
        throw new UnsupportedOperationException("string decoding is not available");
    }
}
