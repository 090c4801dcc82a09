/*
 * Declares a PIN processing contract whose process call takes three strings, a byte array, an
 * enum, a mode and a timeout in milliseconds and returns a byte array, alongside clear and erase.
 * The static process$default bridge either fills in a one-minute timeout and forwards to process,
 * or builds a message through decode and throws it as UnsupportedOperationException. decode
 * rebuilds a string from ENCODED_BYTES and the key constants, calling helper methods resolved
 * reflectively through MethodLookup, and returns it in out[0]. rethrow lets decode pass any
 * throwable outward without declaring it.
 */
package com.stripe.cots.pin.ui;

import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.reflect.MethodLookup;
import com.s.cipher.DecodeState;
import com.stripe.cots.pin.SecurePinException;
import com.stripe.cots.pin.ZKeyBoxException;

import java.lang.reflect.Method;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.jetbrains.annotations.NotNull;

public interface SecurePinProcessor {
    /**
     * Key passed as the third argument to the reflective call in decode that appends the first
     * character to the builder.
     */
    int DECODER_KEY = initDecoderKey();

    private static int initDecoderKey() {
        return -2020823433;
    }

    short[] ENCODED_SHORTS = null;
    /**
     * Paired with lengthSeed in the reflective length call, and XORed with the long constant to
     * adjust a length read from the table.
     */
    int LENGTH_KEY = initLengthKey();

    private static int initLengthKey() {
        return 1423562184;
    }

    /**
     * Paired with offset to locate the length entry in the table, and XORed with the long constant
     * to shift the start index of the character run.
     */
    int OFFSET_KEY = initOffsetKey();

    private static int initOffsetKey() {
        return 99475204;
    }

    /**
     * Source table for decode, which reads each run backwards from state.index, one signed byte
     * per character.
     */
    byte[] ENCODED_BYTES = {9, -19, -94, -13, -52, 75, -44, -78, -61, -12, -39, -27, -39, -51, -13, 52, -38, -114, -13, -52,
            -39, -27, -47, 58, -111, -8, -11, -38, 58, -128, 9, 61, -126, -61, -59, -16, -9, -61, -10, -49, -16, 39,
            -110, 9, -11, 60, -111, -61, -12, -3, -50, -50, -4, -39, -27, 53, -110, -2, -37, -6, -49, -11, -11, 74,
            -114, -38, -1, -64, 59, -111, 11, -10, -1, -52, 55, -100, -15, -39, -49, 16, -117};

    // Default-argument bridge: bit 0x40 of the mask defaults the timeout to one minute;
    // a non-null marker means a super call, which is not supported.
    static byte[] process$default(SecurePinProcessor processor, String first, String second, String third,
            byte[] data, Enum type, int mode, int timeoutMillis, int mask, Object marker)
            throws SecurePinException, ZKeyBoxException {
        // A null marker means an ordinary call with defaults to fill in, so the real work is
        // delegated to process.
        if (marker == null) {
            // Bit 0x40 of the mask means no timeout was passed, so the one below replaces it: with
            // mask 0x40 the timeout becomes 60000 ms whatever the caller sent.
            if ((mask & 0x40) != 0) {
                Duration.Companion companion = Duration.Companion;
                timeoutMillis = (int) java.util.concurrent.TimeUnit.MINUTES.toMillis(1);
            }
            return processor.process(first, second, third, data, type, mode, timeoutMillis);
        }
        // These five values come from platform calls mixed with constants and become the XOR key,
        // addend, seed, length seed and start offset that select and shape the characters decode
        // produces.
        byte xorKey = (byte) (ExpandableListView.getPackedPositionChild(0L) - 101);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        short addend = (short) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 28);
        int seed = 749372503 - View.getDefaultSize(0, 0);
        int lengthSeed = 13 - ImageFormat.getBitsPerPixel(0);
        int offset = KeyEvent.keyCodeFromString("") - 1362365071;
        Object[] out = new Object[1];
        decode(xorKey, addend, seed, lengthSeed, offset, out);
        // decode stores a String in out[0], so the cast holds; intern returns the pooled copy of
        // the message.
        String message = ((String) out[0]).intern();
        throw new UnsupportedOperationException(message);
    }

    // Decodes an obfuscated string from the encoded tables and stores it in out[0].
    private static void decode(byte xorKey, short addend, int seed, int lengthSeed, int offset, Object[] out) {
        // Every failure, checked or not, ends in the outer catch and leaves through rethrow, so
        // the method needs no throws clause.
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int lengthKey = LENGTH_KEY;
            Throwable error;
            // Each reflective step stores its throwable in error and breaks out of this block,
            // skipping the output write so the error handling after it runs instead.
            failed: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthKey;
                    args[0] = lengthSeed;
                    // The helper is fetched from a cache by a fixed id and resolved by name and
                    // parameter types only on a miss; both paths must yield a Method taking two
                    // ints.
                    Object method = MethodLookup.cached(-190877882);
                    if (method == null) {
                        int id = 23771 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        char tag = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int size = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 22;
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = MethodLookup.resolve(id, tag, size, 1200209681, false, "l", types);
                    }
                    // The call is static, so null is the receiver, and its Integer result is
                    // unboxed; a result of -1 means the real length is stored in the table.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break failed;
                }
                int lengthFromTable;
                // lengthFromTable records whether the length came from the table, which later
                // moves the start index one step further.
                if (length == -1) {
                    lengthFromTable = 1;
                } else {
                    lengthFromTable = 0;
                }
                if (lengthFromTable != 0) {
                    byte[] bytes = ENCODED_BYTES;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] mapped = new byte[count];
                        // Each table byte goes through a one-int reflective helper into a new
                        // array of the same size, and afterwards bytes is only tested for null to
                        // pick the byte or short branch.
                        for (int index = 0; index < count; index++) {
                            byte value = bytes[index];
                            byte mappedValue;
                            try {
                                Object[] args = {(int) value};
                                Object method = MethodLookup.cached(-1219799828);
                                if (method == null) {
                                    method = MethodLookup.resolve((ViewConfiguration.getTapTimeout() >> 16) + 26980,
                                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                            26 - ImageFormat.getBitsPerPixel(0), 73237691, false, "r",
                                            new Class[]{int.class});
                                }
                                mappedValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            mapped[index] = mappedValue;
                        }
                        bytes = mapped;
                    }
                    if (bytes != null) {
                        byte[] table = ENCODED_BYTES;
                        int offsetKey = OFFSET_KEY;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offsetKey;
                            args[0] = offset;
                            Object method = MethodLookup.cached(-190877882);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int id = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                        + 23771;
                                char tag = (char) (TextUtils.indexOf("", '0') + 1);
                                int size = TextUtils.indexOf("", '0') + 24;
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = MethodLookup.resolve(id, tag, size, 1200209681, false, "l", types);
                            }
                            // tableIndex is the position of the length entry, derived from offset
                            // and OFFSET_KEY through the same two-int helper as the first length
                            // call.
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                        // The stored entry and LENGTH_KEY are each XORed with the long constant,
                        // cut to int and added, and the sum is truncated to a byte, so a length
                        // read from the table is at most 127.
                        length = (byte) ((byte) (int) (table[tableIndex] ^ 0x364243a854d9d58bL)
                                + (int) (LENGTH_KEY ^ 0x364243a854d9d58bL));
                    } else {
                        length = (short) ((short) (int) (ENCODED_SHORTS[offset + (int) (OFFSET_KEY ^ 0x364243a854d9d58bL)]
                                ^ 0x364243a854d9d58bL) + (int) (LENGTH_KEY ^ 0x364243a854d9d58bL));
                    }
                }
                // A length of zero or less skips the whole loop and yields an empty string in
                // out[0].
                if (length > 0) {
                    // The start index points at the last entry of the run because the loop reads
                    // with index--, and one more is added when the length was read from the table.
                    state.index = offset + length - 2 + (int) (OFFSET_KEY ^ 0x364243a854d9d58bL)
                            + (lengthFromTable != 1 ? 0 : 1);
                    int decoderKey = DECODER_KEY;
                    Object result;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = decoderKey;
                        args[1] = seed;
                        args[0] = state;
                        // The four-argument helper gets the state, seed, DECODER_KEY and builder;
                        // it must leave the first character in state.current and return the
                        // builder, since the result is cast and appended to.
                        Object method = MethodLookup.cached(1569407525);
                        if (method == null) {
                            int id = (ViewConfiguration.getTouchSlop() >> 8) + 47104;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            char tag = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            int size = 24 - (android.os.Process.myTid() >> 22);
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = MethodLookup.resolve(id, tag, size, -291663246, false, "q", types);
                        }
                        result = ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break failed;
                    }
                    ((StringBuilder) result).append(state.current);
                    // Every later character is an offset from the one before it, so previous must
                    // be seeded with the first character before the loop.
                    state.previous = state.current;
                    byte[] bytes = ENCODED_BYTES;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] mapped = new byte[count];
                        for (int index = 0; index < count; index++) {
                            mapped[index] = (byte) (int) (bytes[index] ^ 0x364243a854d9d58bL);
                        }
                        bytes = mapped;
                    }
                    int useBytes = bytes != null ? 1 : 0;
                    // count starts at 1 because the first character is already appended, so the
                    // loop adds length minus one more.
                    state.count = 1;
                    while (state.count < length) {
                        if (useBytes != 0) {
                            byte value = (byte) (int) (ENCODED_BYTES[state.index--] ^ 0x364243a854d9d58bL);
                            // For example, if previous is 'A' (65) and (byte)(value + addend) ^
                            // xorKey comes out as 1, current becomes 'B' (66); the sum is cast to
                            // char, so it wraps within 0 to 65535.
                            state.current = (char) (state.previous + ((byte) (value + addend) ^ xorKey));
                        } else {
                            short value = (short) (int) (ENCODED_SHORTS[state.index--] ^ 0x364243a854d9d58bL);
                            state.current = (char) (state.previous + ((short) (value + addend) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                out[0] = builder.toString();
                return;
            }
            // Reflective invoke wraps what the target threw in a throwable whose cause is the real
            // error, so the cause is thrown when present and the wrapper otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    void clear();

    @NotNull
    byte[] process(@NotNull String first, @NotNull String second, @NotNull String third, @NotNull byte[] data,
            @NotNull Enum type, int mode, int timeoutMillis) throws SecurePinException, ZKeyBoxException;

    void erase(@NotNull byte[] data);

    /**
     * The cast to the type variable is unchecked, so any throwable, checked ones included, is
     * thrown unchanged; the RuntimeException return type only lets callers write throw rethrow(t)
     * so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
