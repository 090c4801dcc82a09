/*
 * Reads styled attribute values for a view from a held Context and AttributeSet, one value per
 * call. Each getter calls obtainStyledAttributes with no default style attribute or resource,
 * reads one index, recycles the TypedArray and returns the value it read. Getters that take a
 * single attribute id build a one-element array and read index 0. Getters that take a styleable
 * array read the given index. The static overloads substitute a default when a mask bit is set,
 * and getStyleOption maps a stored integer onto StyleOption entries.
 */
package com.s.kx;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AttributeReader {
    @NotNull
    private final Context context;
    /**
     * May be null, in which case values come only from the context theme, and getters return their
     * defaults for attributes the theme does not set.
     */
    @Nullable
    private final AttributeSet attrs;

    public AttributeReader(@NotNull Context context, @Nullable AttributeSet attrs) {
        super();

        this.context = context;
        this.attrs = attrs;
    }

    public final boolean getBoolean(@NotNull int[] set, int i, boolean z) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, set, 0, 0);
        boolean result = typedArray.getBoolean(i, z);
        // The value is copied out before recycle because the array must not be read after it is
        // returned for reuse.
        typedArray.recycle();

        return result;
    }

    /**
     * When the mask's 4 bit is set, the caller's default is discarded and false is used. For
     * example, a mask of 4 gives false even if z was true, while a mask of 0 keeps z.
     */
    public static boolean getBoolean(AttributeReader reader, int[] iArr, int i, boolean z, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            z = false;
        }
        return reader.getBoolean(iArr, i, z);
    }

    public final boolean getBoolean(int i, boolean z) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{i}, 0, 0);
        boolean result = typedArray.getBoolean(0, z);
        typedArray.recycle();

        return result;
    }

    public final float getFloat(@NotNull int[] set, int i, float f) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, set, 0, 0);
        float result = typedArray.getFloat(i, f);
        typedArray.recycle();

        return result;
    }

    public final int getInt(int i, int i2) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{i}, 0, 0);
        int result = typedArray.getInt(0, i2);
        typedArray.recycle();

        return result;
    }

    public final int getIntAt(@NotNull int[] set, int i, int i2) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, set, 0, 0);
        int result = typedArray.getInt(i, i2);
        typedArray.recycle();

        return result;
    }

    public static int getIntAt(AttributeReader reader, int[] iArr, int i, int i2, int i3, Object obj) {
        if ((i3 & 4) != 0) {
            // With the 4 bit set, the default becomes -1, the same missing-value marker that
            // getStyleOption passes.
            i2 = -1;
        }
        return reader.getIntAt(iArr, i, i2);
    }

    public final int getDimensionPixelOffset(@NotNull int[] set, int i, int i2) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, set, 0, 0);
        int result = typedArray.getDimensionPixelOffset(i, i2);
        typedArray.recycle();

        return result;
    }

    public static int getDimensionPixelOffset(AttributeReader reader, int[] iArr, int i, int i2, int i3, Object obj) {
        if ((i3 & 4) != 0) {
            i2 = 0;
        }
        return reader.getDimensionPixelOffset(iArr, i, i2);
    }

    /**
     * Unlike getDimensionPixelOffset, this rounds the dimension to whole pixels, and a nonzero
     * size never rounds down to 0.
     */
    public final int getDimensionPixelSize(int i, int i2) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{i}, 0, 0);
        int result = typedArray.getDimensionPixelSize(0, i2);
        typedArray.recycle();

        return result;
    }

    public final int getResourceId(int i) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{i}, 0, 0);
        // Returns 0 when the attribute is absent or is not a resource reference; 0 is not a valid
        // resource id.
        int result = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        return result;
    }

    public final int getResourceIdAt(@NotNull int[] set, int i, int i2) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, set, 0, 0);
        int result = typedArray.getResourceId(i, i2);
        typedArray.recycle();

        return result;
    }

    public static int getResourceIdAt(AttributeReader reader, int[] iArr, int i, int i2, int i3, Object obj) {
        if ((i3 & 4) != 0) {
            i2 = 0;
        }
        return reader.getResourceIdAt(iArr, i, i2);
    }

    public final int getResourceIdFrom(@NotNull int[] set, int i, int i2) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, set, 0, 0);
        int result = typedArray.getResourceId(i, i2);
        typedArray.recycle();

        return result;
    }

    public static int getResourceIdFrom(AttributeReader reader, int[] iArr, int i, int i2, int i3, Object obj) {
        if ((i3 & 4) != 0) {
            i2 = 0;
        }
        return reader.getResourceIdFrom(iArr, i, i2);
    }

    @Nullable
    public final CharSequence getText(int i) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{i}, 0, 0);
        CharSequence result = typedArray.getText(0);
        typedArray.recycle();

        return result;
    }

    @Nullable
    public final StyleOption getStyleOption(@NotNull int[] set, int i) {
        // An absent attribute reads as -1, and getOrNull returns null for it, as it does for any
        // value at or past the entry count. A stored 1 returns the second entry.
        return CollectionsKt.getOrNull(StyleOption.getEntries(), getIntAt(set, i, -1));
    }

    @NotNull
    public final StyleOption getStyleOptionOrDefault(@NotNull int[] set, int i, @NotNull StyleOption fallback) {
        StyleOption iconStyle = getStyleOption(set, i);
        return iconStyle != null ? iconStyle : fallback;
    }
}
