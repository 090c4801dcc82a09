/*
 * Stores and reads string values by key in Android SharedPreferences. The constructor rebuilds the
 * preferences file name from embedded data through decodeString and defers opening the file behind
 * a lazy value, which save and load reach through prefs(). The static counters are shared by every
 * instance and are rewritten on each call; they pick the branch taken in save, load and prefs().
 * decodeString reads the static tables and keys and invokes helper methods resolved at runtime
 * through MethodLookup.
 */
package com.s.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.cipher.DecodeState;
import com.s.reflect.MethodLookup;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PreferencesStorage implements KeyValueStorage {
    /**
     * Static counters kept below 128 by the modulo on each update; their parity selects branches.
     */
    private static int stepCounter;
    private static int toggleCounter = 1;
    private static int offsetKey = 919220639;
    private static int lengthKey = 1423562164;
    private static int lookupKey = 1402961603;
    private static short[] encodedShorts;
    private static int callCounter = 1;
    private static int parityCounter;
    /**
     * Encoded source data for decodeString, read but never written here.
     */
    private static byte[] encodedBytes = {93, 41, 31, 4, 28, 20, 1, 45, -14, 28, 19, 47, 29, 46, 31, 37, 1, 29, 63, 7, 27};
    /**
     * Decoded once in the constructor and interned.
     */
    final String preferencesName;
    /**
     * Opens the preferences file on first access, not at construction.
     */
    private final Lazy prefs;

    @Override
    public final void save(@NotNull String value, @NotNull String key) {
        int counter = callCounter + 111;
        parityCounter = counter % 128;
        if (counter % 2 != 0) {
            // apply updates the in-memory map at once and writes to disk asynchronously, so a
            // following load sees the value.
            prefs().edit().putString(key, value).apply();
            int unused = 90 / 0;
        } else {
            prefs().edit().putString(key, value).apply();
        }
    }

    private final SharedPreferences prefs() {
        int counter = callCounter + 115;
        parityCounter = counter % 128;
        if (counter % 2 != 0) {
            SharedPreferences value = (SharedPreferences) prefs.getValue();
            throw null;
        }
        SharedPreferences value = (SharedPreferences) prefs.getValue();
        // Rebuilt from parityCounter so it stays within 0..127.
        callCounter = (parityCounter + 103) % 128;
        return value;
    }

    public PreferencesStorage(@NotNull Context context) {
        // Each decoding argument is a fixed number combined with an Android call made on zero or
        // default input.
        byte xorKey = (byte) (Color.red(0) + 12);
        int seedKey = View.MeasureSpec.getSize(0) - 122071797;
        short addend = (short) (Drawable.resolveOpacity(0, 0) + 105);
        int offset = -1645470740 + (ViewConfiguration.getTouchSlop() >> 8);
        int lengthSeed = -64 - Color.blue(0);
        Object[] out;
        // holder and out are the same array, so holder[0] reads what decodeString stores into
        // out[0].
        Object[] holder = out = new Object[1];
        decodeString(xorKey, seedKey, addend, offset, lengthSeed, out);
        preferencesName = ((String) holder[0]).intern();
        // MODE_PRIVATE keeps the file readable only by this app; the lambda captures context until
        // the first prefs() call.
        prefs = LazyKt.lazy(() -> context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE));
    }

    // Decodes an embedded string into out[0].
    private static void decodeString(byte xorKey, int seedKey, short addend, int offset, int lengthSeed, Object[] out) {
        // Any failure below is rethrown through sneakyThrow, so callers get the original exception
        // unchecked.
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int lengthMask = lengthKey;
            Throwable failure;
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthMask;
                    args[0] = lengthSeed;
                    // Resolved methods are cached by id; on a miss MethodLookup.resolve finds a
                    // static method taking two ints, and its result is the character count.
                    Object method = MethodLookup.getCached(-190877882);
                    if (method == null) {
                        int code = TextUtils.lastIndexOf("", '0', 0) + 23772;
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        char marker = (char) (degrees > 0.0 ? 1
                                : degrees == 0.0 ? 0 : -1);
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        int size = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 24;
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = MethodLookup.resolve(code, marker, size, 1200209681, false, "l", types);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    // Leaves the labeled block, skipping the assignment to out[0] and going to the
                    // rethrow below.
                    break decode;
                }
                int usesTable;
                // A count of -1 selects the table path (usesTable 1); any other value is used
                // directly as the character count.
                if (length == -1) {
                    usesTable = 1;
                } else {
                    toggleCounter = (stepCounter + 23) % 128;
                    usesTable = 0;
                }
                if (usesTable != 0) {
                    byte[] data = encodedBytes;
                    if (data != null) {
                        stepCounter = (toggleCounter + 23) % 128;
                        int dataLength = data.length;
                        byte[] decoded = new byte[dataLength];
                        // Each byte is passed through another resolved static method into a fresh
                        // array; the encodedBytes field itself is left unchanged.
                        for (int index = 0; index < dataLength; index++) {
                            byte value = data[index];
                            byte byteValue;
                            try {
                                Object[] args = {(int) value};
                                Object method = MethodLookup.getCached(-1219799828);
                                if (method == null) {
                                    method = MethodLookup.resolve(Color.blue(0) + 26980, (char) Color.argb(0, 0, 0, 0),
                                            TextUtils.indexOf("", "", 0, 0) + 27, 73237691, false, "r",
                                            new Class[]{int.class});
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decoded[index] = byteValue;
                        }
                        data = decoded;
                    }
                    if (data != null) {
                        toggleCounter = (stepCounter + 105) % 128;
                        byte[] table = encodedBytes;
                        int tableOffset = offsetKey;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = tableOffset;
                            args[0] = offset;
                            Object method = MethodLookup.getCached(-190877882);
                            if (method == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                int code = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 23771;
                                char marker = (char) (MotionEvent.axisFromString("") + 1);
                                int size = (ViewConfiguration.getTapTimeout() >> 16) + 23;
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = MethodLookup.resolve(code, marker, size, 1200209681, false, "l", types);
                            }
                            // Resolved like the count lookup, this turns offset and offsetKey into
                            // an index into the table.
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        // The entry and lengthKey are each XORed with the same long constant and
                        // narrowed, so the count lands in -128..127.
                        length = (byte) ((byte) (int) (table[tableIndex] ^ 0x364243a854d9d58bL)
                                + (int) (lengthKey ^ 0x364243a854d9d58bL));
                    } else {
                        length = (short) ((short) (int) (encodedShorts[offset + (int) (offsetKey ^ 0x364243a854d9d58bL)]
                                ^ 0x364243a854d9d58bL) + (int) (lengthKey ^ 0x364243a854d9d58bL));
                    }
                }
                // A zero or negative count skips decoding, and out[0] receives whatever the
                // builder holds, which is empty.
                if (length > 0) {
                    toggleCounter = (stepCounter + 115) % 128;
                    // Start position in the source table; the loop below reads it backwards
                    // through state.index--.
                    state.index = offset + length - 2 + (int) (offsetKey ^ 0x364243a854d9d58bL) + usesTable;
                    int lookupValue = lookupKey;
                    Object result;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = lookupValue;
                        args[1] = seedKey;
                        args[0] = state;
                        // The first character comes from a resolved method given state, seedKey,
                        // lookupKey and builder; it returns the builder, to which state.current is
                        // appended.
                        Object method = MethodLookup.getCached(1569407525);
                        if (method == null) {
                            int code = 47103 - TextUtils.indexOf("", '0');
                            char marker = (char) ExpandableListView.getPackedPositionGroup(0L);
                            int size = 24 - (android.os.Process.myPid() >> 22);
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = MethodLookup.resolve(code, marker, size, -291663246, false, "q", types);
                        }
                        result = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    ((StringBuilder) result).append(state.current);
                    // Each later character is built from the previous one, so the characters must
                    // be produced in this order.
                    state.previous = state.current;
                    byte[] data = encodedBytes;
                    if (data != null) {
                        int counter = toggleCounter + 113;
                        stepCounter = counter % 128;
                        int dataLength;
                        byte[] decoded;
                        if (counter % 2 != 0) {
                            dataLength = data.length;
                            decoded = new byte[dataLength];
                        } else {
                            dataLength = data.length;
                            decoded = new byte[dataLength];
                        }
                        // A copy XORed with the constant; only its null check is used below, since
                        // the loop rereads encodedBytes directly.
                        for (int index = 0; index < dataLength; index++) {
                            toggleCounter = (stepCounter + 65) % 128;
                            decoded[index] = (byte) (int) (data[index] ^ 0x364243a854d9d58bL);
                        }
                        data = decoded;
                    }
                    int hasBytes = data != null ? 1 : 0;
                    state.count = 1;
                    // count starts at 1 because the first character already came from the lookup
                    // above, so length − 1 more are added.
                    while (state.count < length) {
                        if (hasBytes != 1) {
                            short value = (short) (int) (encodedShorts[state.index--] ^ 0x364243a854d9d58bL);
                            // Each character is previous + ((value + addend) ^ xorKey), narrowed:
                            // previous 65, value + addend 3 and xorKey 1 give 65 + 2 = 67.
                            state.current = (char) (state.previous + ((short) (value + addend) ^ xorKey));
                        } else {
                            byte value = (byte) (int) (encodedBytes[state.index--] ^ 0x364243a854d9d58bL);
                            state.current = (char) (state.previous + ((byte) (value + addend) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                out[0] = builder.toString();
                return;
            }
            // Exceptions thrown inside a reflectively invoked method arrive wrapped, so the cause
            // is rethrown when there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    @Nullable
    public final String load(@NotNull String key) {
        int counter = callCounter + 39;
        parityCounter = counter % 128;
        String string;
        if (counter % 2 != 0) {
            // Returns null when the key has never been saved.
            string = prefs().getString(key, null);
            int unused = 35 / 0;
        } else {
            string = prefs().getString(key, null);
        }
        return string;
    }

    /**
     * The unchecked cast to T is erased, so any Throwable leaves without a throws declaration; the
     * return type lets callers write throw sneakyThrow(e) for flow analysis.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
