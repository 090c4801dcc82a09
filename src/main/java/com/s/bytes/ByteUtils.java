/*
 * Static conversions between bytes and bits, uppercase hex text, big-endian integers, a
 * length-prefixed unsigned encoding and packed BCD. Hex lookups search "0123456789ABCDEF" with
 * case-insensitivity off, so lowercase letters count as non-digits everywhere here. Integer and
 * BCD writers fill arrays from the last index backwards and silently drop anything that does not
 * fit.
 */
package com.s.bytes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class ByteUtils {
    public static final int fromBits(@NotNull boolean[] bits) {
        int result = 0;
        // Walks from the highest index down, so bits[0] ends up least significant: {true, false,
        // true} gives 5.
        for (int index = bits.length - 1; index >= 0; index--) {
            result <<= 1;
            if (bits[index]) {
                result |= 1;
            }
        }
        return result;
    }

    public static final int toUnsigned(byte b) {
        // Masking removes sign extension, so (byte) -1 becomes 255.
        return b & 255;
    }

    @NotNull
    public static final CharSequence hexPair(byte b) {
        StringBuilder stringBuilder = new StringBuilder(2);
        int value = toUnsigned(b);
        // High nibble first: 0xAB gives 'A' then 'B'.
        stringBuilder.append("0123456789ABCDEF".charAt(value >>> 4));
        stringBuilder.append("0123456789ABCDEF".charAt(value & 15));
        return stringBuilder;
    }

    @NotNull
    public static final String toHexString(byte b) {
        return hexPair(b).toString();
    }

    // Maps every hex digit to its own byte value; characters that are not digits become -1.
    @NotNull
    public static final byte[] hexStringToBytes(@NotNull String str) {
        List<Byte> digits = new ArrayList<>(str.length());
        for (char c : str.toCharArray()) {
            // Yields one byte per character, not per pair: "1F" gives {1, 15}, and "1f" gives {1,
            // -1}.
            digits.add(Byte.valueOf((byte) StringsKt.indexOf("0123456789ABCDEF", c, 0, false)));
        }
        return CollectionsKt.toByteArray(digits);
    }

    @NotNull
    public static final byte[] parseHexStrict(@NotNull String str) {
        // Surrounding whitespace is dropped first; blank input returns an empty array rather than
        // throwing.
        String trimmed = StringsKt.trim(str).toString();
        if (StringsKt.isBlank(trimmed)) {
            return new byte[0];
        }
        // Odd lengths lose the last character: "ABC" gives one byte and 'C' is never read.
        byte[] result = new byte[(trimmed.length() >>> 1)];
        int charIndex = 0;
        int byteIndex = 0;
        while (byteIndex < result.length) {
            int high = StringsKt.indexOf("0123456789ABCDEF", trimmed.charAt(charIndex), 0, false);
            charIndex++;
            int low = StringsKt.indexOf("0123456789ABCDEF", trimmed.charAt(charIndex), 0, false);
            if (high >= 0 && low >= 0) {
                // "1F" gives high 1 and low 15, so 0x1F; a bad digit in any consumed pair throws
                // instead.
                result[byteIndex] = (byte) (low | (high << 4));
                byteIndex++;
                charIndex++;
            } else {
                throw new IllegalArgumentException("String is not a hexadecimal: \"" + trimmed + "\"}");
            }
        }
        return result;
    }

    @NotNull
    public static final boolean[] toBits(byte b) {
        // The sign extension does not matter, since only the low eight bits are read; bits[0] is
        // the least significant bit.
        int value = b;
        boolean[] bits = new boolean[8];
        for (int index = 0; index < 8; index++) {
            bits[index] = (value & 1) != 0;
            value >>>= 1;
        }
        return bits;
    }

    @NotNull
    public static final byte[] toBigEndian(int value, int length) {
        byte[] result = new byte[length];
        int index = length - 1;
        // Zero or negative values leave all zeros, and high bytes past the array are dropped:
        // 0x1234 with length 3 gives {0x00, 0x12, 0x34}.
        while (value > 0 && index >= 0) {
            result[index] = (byte) (value & 255);
            value >>>= 8;
            index--;
        }
        return result;
    }

    // Short form below 128, otherwise 0x80 | byte count followed by the big-endian bytes.
    @NotNull
    public static final byte[] encodeUnsigned(int value) {
        // Negative values also take this branch and keep only their low byte.
        if (value < 128) {
            return new byte[]{(byte) value};
        }
        int index;
        byte[] littleEndian = new byte[4];
        int count = 0;
        // Example: 300 is 0x012C, so two bytes are collected low first, {0x2C, 0x01}.
        while (value > 0) {
            littleEndian[count] = (byte) (value & 255);
            value >>>= 8;
            count++;
        }
        byte[] result = new byte[(count + 1)];
        for (index = 1; index < count + 1; index++) {
            // Reverses into big-endian order after the prefix slot; 300 yields {0x82, 0x01, 0x2C}.
            result[index] = littleEndian[count - index];
        }
        result[0] = (byte) (count | 128);
        return result;
    }

    // Packs the decimal digits of value as BCD, right-aligned in length bytes.
    @NotNull
    public static final byte[] toBcdLong(long value, int length) {
        byte[] result = new byte[length];
        int index = length - 1;
        // Two decimal digits per byte, low digit in the low nibble: 1234 with length 3 gives
        // {0x00, 0x12, 0x34}; digits beyond 2 × length are lost.
        while (value > 0 && index >= 0) {
            long low = value % 10;
            value /= 10;
            long high = value % 10;
            value /= 10;
            result[index] = (byte) ((int) (high << 4 | low));
            index--;
        }
        return result;
    }

    @NotNull
    public static final byte[] toBcdInt(int value, int length) {
        return toBcdLong((long) value, length);
    }

    @NotNull
    public static final byte[] toBcdDecimal(@NotNull BigDecimal bigDecimal, int length, int scale) {
        // The factor 10^scale goes through a double, then longValue truncates any fraction: 12.345
        // with scale 2 gives 1234.
        return toBcdLong(bigDecimal.multiply(BigDecimal.valueOf(Math.pow(10.0d, (double) scale))).longValue(), length);
    }
}
