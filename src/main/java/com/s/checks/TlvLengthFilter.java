/*
 * Filters TLV entries by length: accept casts each object to Tlv and returns true only when its
 * length is positive and divisible by the divisor given to the constructor. Alongside it, private
 * static helpers rebuild strings from static tables: decodeBase steps through a byte table,
 * decryptWithKey maps characters through a decoded alphabet, and decryptChunk slices a char table,
 * then mixes, rotates, reverses and shifts the slice. Each helper returns its string through
 * out[0] and rethrows failures through sneakyThrow. Every helper fetches its reflected methods
 * with MethodLookup.cached and falls back to MethodLookup.resolve when the cache yields null.
 * accept and the helpers also advance shared static counters, each kept modulo 128.
 */
package com.s.checks;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.discover.mpos.sdk.core.emv.tlv.Tlv;
import com.s.filter.ObjectFilter;
import com.s.reflect.MethodLookup;
import com.s.state.ChunkState;
import com.s.ei.DecodeState;
import java.lang.reflect.Method;

/**
 * Accepts TLV entries whose length is a positive multiple of {@link #divisor}.
 */
public final class TlvLengthFilter implements ObjectFilter {
    /**
     * Byte table that decodeBase reads; it stays null until initEncodedBytesA assigns it.
     */
    private static byte[] encodedBytesA;

    private static int keyIndexB;
    private static byte[] encodedBytesC;

    private static int keyIndexD;
    /**
     * Counters that decryptWithKey and decryptChunk advance from each other, each reduced modulo
     * 128.
     */
    private static int cursorA;
    private static int cursorB;

    /**
     * Counters that accept advances, each reduced modulo 128; nextIndex starts at 1.
     */
    private static int nextIndex = 1;
    private static int cursor;

    /**
     * These flags pick the input that decryptWithKey decodes: useByteKeys is checked first, then
     * useCharKeys false selects the int table. Left at Java's default of false, both select the
     * int table.
     */
    private static boolean useCharKeys;
    private static boolean useByteKeys;

    /**
     * Passed to a reflected method whose result becomes the offset subtracted from every character
     * decryptWithKey writes.
     */
    private static int seed;
    /**
     * Alphabet for decryptWithKey; chunkTable plays the same role for decryptChunk. Each helper
     * maps every character through a reflected method into a local copy, so the static arrays keep
     * their stored values.
     */
    private static char[] charTable;
    private static char[] chunkTable;
    /**
     * Divisor for accept; zero makes length % divisor throw ArithmeticException for any positive
     * length.
     */
    private final int divisor;

    public TlvLengthFilter(int divisor) {
        this.divisor = divisor;
    }

    /**
     * Builds a string from the encoded byte table, starting at the given offsets.
     */
    private static void decodeBase(byte seed, short shift, short mask, Object[] out) {
        byte[] source = encodedBytesA;
        // The output holds mask * 2 + 2 bytes and lastIndex is its final slot, so the loop stops
        // right after writing it; for example, mask 3 gives 8 bytes at indexes 0 to 7.
        int doubled = mask * 2;
        // The first output byte is shift * 18 + 65, truncated to a byte when stored.
        int value = shift * 18 + 65;
        // Source bytes are read from seed + 4 onward, one for each output byte after the first.
        int sourceIndex = seed + 4;
        byte[] result = new byte[doubled + 2];
        int lastIndex = doubled + 1;
        fill: {
            int delta;
            int writeIndex;
            if (source == null) {
                delta = value;
                writeIndex = 0;
                value = sourceIndex;
            } else {
                int current = 0;
                result[current] = (byte) value;
                writeIndex = current + 1;
                if (current == lastIndex) {
                    break fill;
                }
                delta = source[sourceIndex];
            }
            while (true) {
                sourceIndex++;
                // Each output is the previous output minus the current source byte plus 17; for
                // example, 65 followed by a source byte of 10 gives 65 - 10 + 17 = 72.
                value = value - delta + 17;
                int current = writeIndex;
                result[current] = (byte) value;
                writeIndex = current + 1;
                if (current == lastIndex) {
                    break;
                }
                delta = source[sourceIndex];
            }
        }
        // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte into the char
        // of its unsigned value, from 0 to 255.
        out[0] = new String(result, 0);
    }

    /**
     * Decodes a string through the character table, keyed by bytes, ints or chars
     * depending on the static flags.
     */
    private static void decryptWithKey(String cipherText, String keyText, int shift, int[] table, Object[] out) {
        try {
            Object obj = cipherText;
            Object keyObj;
            // A non-null key becomes a char array for the char-key path; a null key stays null as
            // keyChars.
            if (keyText != null) {
                int counter = cursorB + 13;
                cursorA = counter % 128;
                if (counter % 2 != 0) {
                    keyObj = keyText.toCharArray();
                    int trap = 66 / 0;
                } else {
                    keyObj = keyText.toCharArray();
                }
            } else {
                keyObj = keyText;
            }
            char[] keyChars = (char[]) keyObj;
            // ISO-8859-1 encoding gives one byte per character for the byte-key path.
            if (cipherText != null) {
                int counter = cursorB + 65;
                cursorA = counter % 128;
                if (counter % 2 != 0) {
                    cipherText.getBytes("ISO-8859-1");
                    throw null;
                }
                obj = cipherText.getBytes("ISO-8859-1");
            }
            byte[] cipherBytes = (byte[]) obj;
            DecodeState state = new DecodeState();
            char[] alphabet = charTable;
            Throwable failure;
            decode: {
                // Each alphabet character goes through a reflected static method that takes an int
                // and returns a Character. The decoded copy is used only for this call.
                if (alphabet != null) {
                    int length = alphabet.length;
                    char[] decoded = new char[length];
                    for (int index = 0; index < length; index++) {
                        char c = alphabet[index];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = MethodLookup.cached(2078937769);
                            if (method == null) {
                                int first = (ViewConfiguration.getTouchSlop() >> 8) + 80288;
                                char second = (char) (Color.green(0) + 54195);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = MethodLookup.resolve(first, second,
                                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 16,
                                        -922959106, false, "", new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        decoded[index] = charValue;
                    }
                    alphabet = decoded;
                }
                // The offset comes from a second reflected method applied to seed, and every
                // output character is reduced by it.
                int seedValue = seed;
                int offset;
                try {
                    Object[] args = {seedValue};
                    Object method = MethodLookup.cached(382229479);
                    offset = (Integer) ((Method) (method == null
                            ? MethodLookup.resolve(52705 - android.os.Process.getGidForName(""),
                            (char) TextUtils.getOffsetAfter("", 0), android.os.Process.getGidForName("") + 35,
                            -1512141904, false, "", new Class[]{int.class}) : method)).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // The byte path fills the output from the end of cipherBytes: position 0 reads the
                // last byte and adds shift to it before indexing the alphabet.
                if (useByteKeys) {
                    char[] result = new char[state.length = cipherBytes.length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        int end = state.length;
                        if (position >= end) {
                            out[0] = new String(result);
                            return;
                        }
                        end--;
                        // With 3 cipher bytes, end becomes 2 and position 0 reads cipherBytes[2],
                        // position 1 reads cipherBytes[1], and so on.
                        result[position] = (char) (alphabet[cipherBytes[end - position] + shift] - offset);
                        // state.index is never incremented in this loop, so the loop reaches its
                        // end only when the reflected call given the state moves the index
                        // forward.
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = MethodLookup.cached(-1013784846);
                            if (method == null) {
                                method = MethodLookup.resolve(4326 - TextUtils.getTrimmedLength(""),
                                        (char) Drawable.resolveOpacity(0, 0), TextUtils.lastIndexOf("", '0') + 44,
                                        1887702693, false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // Without char keys, the output is built from the int table, walking it from its
                // last entry.
                if (!useCharKeys) {
                    char[] result = new char[state.length = table.length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        int end = state.length;
                        if (position >= end) {
                            break;
                        }
                        int counter = cursorA + 21;
                        cursorB = counter % 128;
                        if (counter % 2 == 0) {
                            result[position] = (char) (alphabet[table[(end >>> 1) / position] >> shift] % offset);
                            position %= 0;
                        } else {
                            end--;
                            // Here shift is subtracted, not added: with a table of length 4,
                            // position 0 reads alphabet[table[3] - shift] minus offset.
                            result[position] = (char) (alphabet[table[end - position] - shift] - offset);
                            position++;
                        }
                        state.index = position;
                    }
                    out[0] = new String(result);
                    return;
                }
                // The char-key path walks the key's characters from the end, subtracting shift,
                // and relies on the same reflected call to advance state.index.
                char[] result = new char[state.length = keyChars.length];
                state.index = 0;
                while (true) {
                    int position = state.index;
                    int end = state.length;
                    if (position >= end) {
                        out[0] = new String(result);
                        return;
                    }
                    end--;
                    result[position] = (char) (alphabet[keyChars[end - position] - shift] - offset);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = MethodLookup.cached(-1013784846);
                        if (method == null) {
                            int first = 4326 - Gravity.getAbsoluteGravity(0, 0);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = MethodLookup.resolve(first,
                                    (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 42, 1887702693,
                                    false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                }
            }
            // Control reaches this point only when a reflected step failed. The cause, which
            // reflection wraps in InvocationTargetException, is rethrown when present; otherwise
            // the failure itself is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves this method unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes a slice of the chunk table, then mixes it with the key bytes, rotates,
     * optionally reverses and shifts it.
     */
    private static void decryptChunk(int[] indices, String key, boolean reverse, Object[] out) {
        try {
            Object obj = key;
            // These counter updates happen whether or not a key is given.
            cursorA = (cursorB + 77) % 128;
            if (key != null) {
                // ISO-8859-1 yields one key byte per character, and each byte chooses the mixing
                // method for the chunk character at the same position.
                obj = key.getBytes("ISO-8859-1");
                cursorB = (cursorA + 85) % 128;
            }
            byte[] keyBytes = (byte[]) obj;
            ChunkState counters = new ChunkState();
            // indices holds four values: [0] is the start in chunkTable, [1] the slice length, [2]
            // the amount subtracted from each character, and [3] the left rotation.
            int sourceIndex = indices[0];
            int copyLength = indices[1];
            int shift = indices[2];
            int rotation = indices[3];
            char[] table = chunkTable;
            Throwable failure;
            decode: {
                // chunkTable characters go through a reflected int-to-Character method into a
                // local copy before slicing.
                if (table != null) {
                    int length = table.length;
                    char[] decoded = new char[length];
                    for (int index = 0; index < length; index++) {
                        char c = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = MethodLookup.cached(923306986);
                            if (method == null) {
                                method = MethodLookup.resolve((ViewConfiguration.getFadingEdgeLength() >> 16) + 71980,
                                        (char) KeyEvent.getDeadChar(0, 0), 20 - TextUtils.indexOf("", "", 0, 0),
                                        -2078385219, false, "", new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        decoded[index] = charValue;
                    }
                    table = decoded;
                }
                char[] chunk = new char[copyLength];
                // start + length must fit inside the table, or the copy throws
                // IndexOutOfBoundsException.
                System.arraycopy(table, sourceIndex, chunk, 0, copyLength);
                // Mixing needs at least copyLength key bytes; a null key skips mixing entirely.
                if (keyBytes != null) {
                    char[] mixed = new char[copyLength];
                    counters.position = 0;
                    char previous = '\0';
                    while (true) {
                        int position = counters.position;
                        if (position >= copyLength) {
                            chunk = mixed;
                            break;
                        }
                        cursorA = (cursorB + 113) % 128;
                        // A key byte equal to 1 selects one reflected two-int method, and any
                        // other value selects the other; both receive the current character and
                        // the previous mixed output.
                        if (keyBytes[position] == 1) {
                            char current = chunk[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodLookup.cached(-1245825082);
                                if (method == null) {
                                    int first = 63552 - TextUtils.indexOf("", "", 0);
                                    char second = (char) ExpandableListView.getPackedPositionType(0L);
                                    int third = TextUtils.indexOf("", "", 0) + 26;
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = MethodLookup.resolve(first, second, third, 111732625, false, "", types);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            mixed[position] = charValue;
                            cursorB = (cursorA + 91) % 128;
                        } else {
                            char current = chunk[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodLookup.cached(-1509337987);
                                if (method == null) {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    int first = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 69164;
                                    char second = (char) (KeyEvent.getDeadChar(0, 0) + 2041);
                                    int third = View.resolveSize(0, 0) + 22;
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = MethodLookup.resolve(first, second, third, 354386986, false, "", types);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            mixed[position] = charValue;
                        }
                        // Chaining on the last mixed character makes each output depend on
                        // everything before it, with '\0' standing in before position 0.
                        previous = mixed[counters.position];
                        // The reflected call given the counters is what advances
                        // counters.position, so the mixing loop ends only through it.
                        try {
                            Object[] args = new Object[2];
                            args[1] = counters;
                            args[0] = counters;
                            Object method = MethodLookup.cached(-1058168941);
                            if (method == null) {
                                int scrollBarSize = (ViewConfiguration.getScrollBarSize() >> 8) + 1759;
                                char minimumFlingVelocity = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                int size = View.MeasureSpec.getSize(0) + 23;
                                byte keyByte = (byte) 0;
                                byte keyByteCopy = (byte) keyByte;
                                method = MethodLookup.resolve(scrollBarSize, minimumFlingVelocity, size, 1945849796,
                                        false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // Rotates left by rotation: for "abcde" with rotation 2, split is 3, copy[0..1]
                // moves to slots 3..4 and copy[2..4] to slots 0..2, giving "cdeab". A rotation
                // larger than copyLength makes split negative and the copy throws.
                if (rotation > 0) {
                    char[] copy = new char[copyLength];
                    System.arraycopy(chunk, 0, copy, 0, copyLength);
                    int split = copyLength - rotation;
                    System.arraycopy(copy, 0, chunk, split, rotation);
                    System.arraycopy(copy, rotation, chunk, 0, split);
                }
                // Reversal runs after rotation, so "cdeab" becomes "baedc".
                if (reverse) {
                    char[] reversed = new char[copyLength];
                    counters.position = 0;
                    cursorB = (cursorA + 85) % 128;
                    while (true) {
                        int position = counters.position;
                        if (position >= copyLength) {
                            break;
                        }
                        reversed[position] = chunk[copyLength - position - 1];
                        position++;
                        counters.position = position;
                    }
                    chunk = reversed;
                }
                // Every character is lowered by indices[2], wrapping within char's 16-bit range;
                // the loop writes position to counters and reads it back before each check.
                if (shift > 0) {
                    int position = 0;
                    while (true) {
                        counters.position = position;
                        position = counters.position;
                        if (position >= copyLength) {
                            break;
                        }
                        cursorA = (cursorB + 101) % 128;
                        chunk[position] -= indices[2];
                        position++;
                    }
                }
                // The order is fixed at slice, mix, rotate, reverse and shift, and changing it
                // changes the output.
                out[0] = new String(chunk);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Assigns the table decodeBase reads; call it before decodeBase so encodedBytesA is non-null.
     */
    public static void initEncodedBytesA() {
        encodedBytesA = new byte[]{};
        keyIndexB = 141;
    }

    /**
     * Assigns encodedBytesC and keyIndexD.
     */
    public static void initEncodedBytesC() {
        encodedBytesC = new byte[]{};
        keyIndexD = 189;
    }

    @Override
    public final boolean accept(Object obj) {
        // Any object that is not a Tlv makes the cast throw ClassCastException.
        int length = ((Tlv) obj).getLength();
        // Lengths of zero or less are rejected; with divisor 4, length 8 is accepted while 6 and 0
        // are rejected.
        if (length > 0) {
            int counter = nextIndex;
            // cursor is updated from nextIndex before the divisibility check, and again on
            // acceptance.
            cursor = (counter + 25) % 128;
            if (length % divisor == 0) {
                counter += 47;
                cursor = counter % 128;
                return true;
            }
        }
        // On rejection nextIndex is derived from cursor, so the two counters feed each other
        // across calls.
        int counter = cursor + 19;
        nextIndex = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return false;
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the throwable propagates as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), which tells the
        // compiler the branch ends there.
        throw (T) thrown;
    }
}
