/*
 * Turns bytes into upper-case hex text by way of Bouncy Castle's encoder.
 */
package com.s.util;

/**
 * Upper-case hexadecimal text of bytes.
 */
public final class Hex {
    private Hex() {
    }

    public static String encode(byte[] bytes) {
        // Locale.ROOT keeps the upper-casing the same under any default locale.
        return org.bouncycastle.util.encoders.Hex.toHexString(bytes).toUpperCase(java.util.Locale.ROOT);
    }
}
