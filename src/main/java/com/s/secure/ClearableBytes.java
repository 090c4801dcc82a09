/*
 * Wraps a byte array that callers can wipe through the Clearable interface, and holds static
 * helpers that turn encoded tables into strings. decodeBytes builds bytes from a running sum over
 * encodedBytes, decodeBlocks runs 16 Feistel rounds over pairs of ints keyed by blockKeys, and
 * decodePairs runs 16 rounds over char pairs keyed by the four pairKey fields. Key mapping, round
 * functions and position advances are reflective static calls, each taken first from
 * MethodLookup.cached by id and passed to MethodLookup.resolve only on a miss. branchSeed and
 * branchState are static counters that the decode methods read and rewrite in turn to choose
 * between paths. Failures are unwrapped to their cause and rethrown unchecked through rethrow.
 */
package com.s.secure;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.codec.Clearable;
import com.s.cipher.BlockState;
import com.s.ei.CharCursor;
import com.s.reflect.MethodLookup;
import com.s.dx.ByteOps;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

public final class ClearableBytes implements Clearable {
    /**
     * Table read by decodeBytes and replaced by initEncoded; while it is null, decodeBytes shifts
     * its start value before the loop.
     */
    private static byte[] encodedBytes = null;
    private static int encodedBase = 0;
    /**
     * Shared by both decode methods: each derives a step from one counter, stores step % 128 in
     * the other, and picks a path by the step's parity.
     */
    private static int branchSeed;
    private static int branchState = 1;
    /**
     * clear() reads clearSeed and stores its derived step modulo 128 in clearState.
     */
    private static int clearState;
    private static int clearSeed = 1;
    /**
     * Key table for decodeBlocks; the rounds read entries 16 and 17, so it must hold at least 18
     * values.
     */
    private static int[] blockKeys;
    /**
     * Char keys for decodePairs: pairKey0 and pairKey1 feed the update of the right half, pairKey2
     * and pairKey3 the update of the left half.
     */
    private static char pairKey2;
    private static char pairKey3;
    private static char pairKey0;
    private static char pairKey1;
    /**
     * The constructor keeps the caller's reference without copying, so clear() wipes the caller's
     * own array.
     */
    @NotNull
    private final byte[] data;

    public ClearableBytes(@NotNull byte[] data) {
        this.data = data;
    }

    // Builds a string from a running sum over the encoded table.
    private static void decodeBytes(byte seed, int offset, int count, Object[] out) {
        // The start value is linear in seed: seed 1 gives 1 * 18 + 65 = 83 and seed 2 gives 101.
        // Each write casts it to a byte, so only its low 8 bits land in the result.
        int value = seed * 18 + 65;
        byte[] table = encodedBytes;
        // Output length is count * 2 + 2, so count 3 gives 8 bytes.
        int size = count * 2 + 2;
        // index is raised before each table read, so the first entry read is table[8 - offset];
        // offset 0 starts at table[8].
        int index = 7 - offset;
        byte[] result = new byte[size];
        int pos;
        // With no table, the start value is lowered by size and raised by 17 before the loop; for
        // size 8 that turns 83 into 92.
        if (table == null) {
            value = value + -size + 17;
            pos = 0;
        } else {
            pos = 0;
        }
        // Each pass writes the current value, then subtracts the next table byte and adds 17, so
        // each result byte depends on every table entry read before it.
        while (true) {
            index++;
            int next = pos + 1;
            result[pos] = (byte) value;
            // The check comes right after the write, so exactly size bytes are written and size -
            // 1 table entries are read.
            if (next == size) {
                // The String(byte[], int) constructor puts 0 in the high byte of each char, so
                // each char is its byte's unsigned value from 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            value = value + -table[index] + 17;
            pos = next;
        }
    }

    // Decodes int blocks with an 18-entry key table over 16 Feistel rounds.
    private static void decodeBlocks(int length, int[] input, Object[] out) {
        // The final catch takes every failure inside and rethrows it unchecked through rethrow, so
        // the method needs no throws clause.
        try {
            // state carries the input position and the two 32-bit halves across the reflective
            // calls that update it.
            BlockState state = new BlockState();
            char[] block = new char[4];
            // Each input int yields two chars, so the buffer holds input.length * 2 chars; the
            // length argument trims the final string.
            char[] output = new char[input.length * 2];
            int[] keys = blockKeys;
            Throwable error;
            // The labeled block lets a failed key lookup jump straight to the cause-unwrapping
            // code after it.
            decode: {
                // Each blockKeys entry goes through the same reflective int-to-int method and the
                // results replace keys; later only keys.length is used, as the round-key count.
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] mapped = new int[keyCount];
                    branchState = (branchSeed + 123) % 128;
                    int k = 0;
                    while (k < keyCount) {
                        int step = branchSeed + 23;
                        branchState = step % 128;
                        // With branchSeed at its default 0 the step is 23, which is odd, so the
                        // path that advances k runs; the even path stores the entry without
                        // advancing k.
                        if (step % 2 == 0) {
                            int key = keys[k];
                            int value;
                            try {
                                Object[] args = {key};
                                // On a cache miss, the resolve arguments are computed from
                                // framework calls at that moment.
                                Object method = MethodLookup.cached(1651895301);
                                if (method == null) {
                                    method = MethodLookup.resolve((ViewConfiguration.getMaximumDrawingCacheSize() >> 24)
                                            + 3074, (char) (TextUtils.indexOf("", '0') + 44904),
                                            76 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), -782025646, false,
                                            "", new Class[]{int.class});
                                }
                                // invoke is called with a null receiver, so the method is static;
                                // its boxed Integer result becomes the mapped key.
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decode;
                            }
                            mapped[k] = value;
                            continue;
                        }
                        int key = keys[k];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = MethodLookup.cached(1651895301);
                            if (method == null) {
                                method = MethodLookup.resolve(3074 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                        (char) (MotionEvent.axisFromString("") + 44904),
                                        76 - (ViewConfiguration.getDoubleTapTimeout() >> 16), -782025646, false, "",
                                        new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        mapped[k] = value;
                        k++;
                    }
                    keys = mapped;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                // blockKeys is mapped a second time through the same method, and this copy fills
                // roundKeys, so the copy length equals the table length.
                int[] source = blockKeys;
                if (source != null) {
                    // If branchSeed was 0 on entry, branchState is 23 here and branchSeed becomes
                    // (23 + 115) % 128 = 10.
                    branchSeed = (branchState + 115) % 128;
                    int sourceCount = source.length;
                    int[] mappedSource = new int[sourceCount];
                    for (int k = 0; k < sourceCount; k++) {
                        int key = source[k];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = MethodLookup.cached(1651895301);
                            if (method == null) {
                                method = MethodLookup.resolve(3073 - TextUtils.lastIndexOf("", '0', 0, 0),
                                        (char) (44902 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                        76 - TextUtils.indexOf("", "", 0, 0), -782025646, false, "",
                                        new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        mappedSource[k] = value;
                    }
                    source = mappedSource;
                }
                System.arraycopy(source, 0, roundKeys, 0, keyCount);
                state.position = 0;
                // Each pass decodes one 64-bit block from input[index] and input[index + 1]. An
                // odd-length input makes the last block read past the end and fail through
                // rethrow. The loop ends only when state.position reaches input.length.
                blocks: while (true) {
                    int index = state.position;
                    if (index < input.length) {
                        int word = input[index];
                        char c0 = block[0] = (char) (word >> 16);
                        char c1 = block[1] = (char) word;
                        char c2 = block[2] = (char) (input[index + 1] >> 16);
                        index++;
                        char c3 = block[3] = (char) input[index];
                        // Rebuilding left from its high and low chars gives back input[index],
                        // because a char widens as unsigned; right likewise equals input[index +
                        // 1].
                        state.left = (c0 << 16) + c1;
                        state.right = (c2 << 16) + c3;
                        // flipKeys runs on roundKeys here and again after the block is written,
                        // bracketing the 16 rounds.
                        BlockState.flipKeys(roundKeys);
                        int round = 0;
                        while (round < 16) {
                            // With branchSeed at 10 from above, the step is 101, which is odd, so
                            // the single-step round path runs; the even path adds 87 to round,
                            // which ends the loop after one round.
                            int step = branchSeed + 91;
                            branchState = step % 128;
                            if (step % 2 == 0) {
                                // Each round XORs left in place with that round's key, passes it
                                // through BlockState.mix, and hands the mix and state to the
                                // reflective round method. That method's result becomes the new
                                // right, while the old right moves to left.
                                int mixed = BlockState.mix(state.left ^= roundKeys[round]);
                                int value;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = mixed;
                                    args[0] = state;
                                    Object method = MethodLookup.cached(522783590);
                                    if (method == null) {
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        method = MethodLookup.resolve((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)
                                                + 83238, (char) (MotionEvent.axisFromString("") + 14003),
                                                23 - (android.os.Process.myPid() >> 22), -1405101263, false, "",
                                                new Class[]{Object.class, int.class, Object.class, Object.class});
                                    }
                                    value = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break blocks;
                                }
                                state.left = state.right;
                                state.right = value;
                                round += 87;
                                continue;
                            }
                            int mixed = BlockState.mix(state.left ^= roundKeys[round]);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = MethodLookup.cached(522783590);
                                if (method == null) {
                                    int lookupBase = ExpandableListView.getPackedPositionType(0L) + 83239;
                                    char lookupChar = (char) (14002 - ExpandableListView.getPackedPositionGroup(0L));
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    method = MethodLookup.resolve(lookupBase, lookupChar,
                                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 22, -1405101263,
                                            false, "",
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = value;
                            round++;
                        }
                        // After 16 rounds the halves are swapped back; then right is XORed with
                        // key 16 and left with key 17.
                        int oldLeft = state.left;
                        int newLeft = state.left = state.right;
                        state.right = oldLeft;
                        int finalRight = oldLeft ^ roundKeys[16];
                        state.right = finalRight;
                        int finalLeft = newLeft ^ roundKeys[17];
                        state.left = finalLeft;
                        // >>> keeps the split unsigned, and the two halves become four chars, high
                        // half first.
                        block[0] = (char) (finalLeft >>> 16);
                        block[1] = (char) finalLeft;
                        block[2] = (char) (finalRight >>> 16);
                        block[3] = (char) finalRight;
                        BlockState.flipKeys(roundKeys);
                        // The output index is position * 2 because each input int became two
                        // chars; the block from input[pos] and input[pos + 1] fills chars pos*2 to
                        // pos*2 + 3.
                        int pos = state.position;
                        output[pos * 2] = block[0];
                        output[pos * 2 + 1] = block[1];
                        output[pos * 2 + 2] = block[2];
                        output[pos * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // This call receives state twice and is the only step inside the loop
                            // that can move state.position forward.
                            Object method = MethodLookup.cached(1534300660);
                            if (method == null) {
                                method = MethodLookup.resolve(35066 - android.os.Process.getGidForName(""),
                                        (char) (MotionEvent.axisFromString("") + 52991), TextUtils.indexOf("", "") + 52,
                                        -396017245, false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    // Reached once position has passed the input; chars beyond length are dropped,
                    // and a length above output.length makes this constructor throw.
                    out[0] = new String(output, 0, length);
                    return;
                }
            }
            // Reflective failures arrive wrapped as InvocationTargetException, so the cause is
            // thrown when present and the caught throwable otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only tells the compiler that the catch
            // block ends here.
            throw rethrow(thrown);
        }
    }

    // Decodes char pairs with 16 TEA-style rounds.
    private static void decodePairs(int length, String input, Object[] out) {
        try {
            // Uses the same counters as decodeBlocks; with branchSeed at its default 0 the step is
            // 25, and after decodeBlocks it is 35, both odd.
            int step = branchSeed + 25;
            branchState = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            char[] chars = (char[]) (input != null ? input.toCharArray() : input);
            // cursor holds the shared read and write position, and output matches the input length
            // because each pair is decoded in place.
            CharCursor cursor = new CharCursor();
            char[] output = new char[chars.length];
            cursor.position = 0;
            char[] pair = new char[2];
            // With branchState at 25, this sets branchSeed to (25 + 79) % 128 = 104.
            branchSeed = (branchState + 79) % 128;
            pairs: while (true) {
                int index = cursor.position;
                if (index >= chars.length) {
                    break;
                }
                // A pair is chars[index] and chars[index + 1]; an odd-length input makes the last
                // pair read past the end, surfacing as ArrayIndexOutOfBoundsException through
                // rethrow.
                pair[0] = chars[index];
                index++;
                pair[1] = chars[index];
                // 58224 is 16 * 40503 reduced modulo 65536, so after the 16 subtractions below sum
                // is -589824, a multiple of 65536. The first round uses 58224 and the second
                // 17721.
                int sum = 58224;
                int round = 0;
                Throwable error;
                while (true) {
                    if (round < 16) {
                        char right = pair[1];
                        char left = pair[0];
                        // Java binds + tighter than ^, so this is (left + sum) ^ ((left << 4) +
                        // key); the char cast keeps only the low 16 bits of pairKey0 XORed with
                        // the constant.
                        int mixLeft = left + sum ^ (left << 4) + (char) (int) (pairKey0 ^ 0x30ecff47937be69dL);
                        // left is a non-negative char, so the shift by 5 is the same whether
                        // signed or unsigned.
                        int shiftLeft = left >>> 5;
                        char keyB = pairKey1;
                        char newRight;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyB;
                            args[2] = shiftLeft;
                            args[1] = mixLeft;
                            args[0] = (int) right;
                            Object method = MethodLookup.cached(-1052499586);
                            if (method == null) {
                                int lookupBase = ImageFormat.getBitsPerPixel(0) + 48349;
                                char lookupChar = (char) ExpandableListView.getPackedPositionType(0L);
                                int lookupSize = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 21;
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = MethodLookup.resolve(lookupBase, lookupChar, lookupSize, 1918038313, false, "", types);
                            }
                            // The reflective method receives the old right char, the two terms
                            // derived from left and pairKey1, and returns a boxed Character that
                            // becomes the new right.
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                        pair[1] = newRight;
                        char oldLeft = pair[0];
                        // The left half is updated the same way, but from the freshly computed
                        // right and with pairKey2 and pairKey3, so the two updates must keep this
                        // order.
                        int mixRight = newRight + sum ^ (newRight << 4) + (char) (int) (pairKey2 ^ 0x30ecff47937be69dL);
                        int shiftRight = newRight >>> 5;
                        char keyD = pairKey3;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyD;
                            args[2] = shiftRight;
                            args[1] = mixRight;
                            args[0] = (int) oldLeft;
                            Object method = MethodLookup.cached(-1052499586);
                            if (method == null) {
                                int lookupBase = 48348 - View.combineMeasuredStates(0, 0);
                                char lookupChar = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                int lookupSize = Drawable.resolveOpacity(0, 0) + 21;
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = MethodLookup.resolve(lookupBase, lookupChar, lookupSize, 1918038313, false, "", types);
                            }
                            newLeft = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                        pair[0] = newLeft;
                        // sum steps down once per round, after both halves are updated.
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // The decoded pair is written back at the position it was read from.
                    int pos = cursor.position;
                    output[pos] = pair[0];
                    output[pos + 1] = pair[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        // Called with cursor twice, this is the only step that changes
                        // cursor.position, so the pairs loop depends on it to end.
                        Object method = MethodLookup.cached(350871741);
                        if (method == null) {
                            int lookupBase = TextUtils.indexOf("", "", 0) + 4417;
                            char lookupChar = (char) (28747 - ExpandableListView.getPackedPositionChild(0L));
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = MethodLookup.resolve(lookupBase, lookupChar,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 54, -1476448022,
                                    false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue pairs;
                    } catch (Throwable t) {
                        error = t;
                    }
                    break;
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // length trims the result; a length above the input's char count makes this
            // constructor throw.
            out[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Replaces the table decodeBytes reads with an empty array and sets encodedBase to 64.
     */
    public static void initEncoded() {
        encodedBytes = new byte[]{};
        encodedBase = 64;
    }

    /**
     * Wipes the wrapped array through ByteOps.wipe; with clearSeed at its initial 1 the step is
     * 64, which is even, so the branch below is skipped.
     */
    @Override
    public final void clear() {
        int i = clearSeed + 63;
        clearState = i % 128;
        if (i % 2 != 0) {
            ByteOps.wipe(data);
            throw null;
        }
        ByteOps.wipe(data);
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, leaves without a throws
     * clause; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
