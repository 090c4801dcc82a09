/*
 * Holds a fixed list of eight entries built from numeric constants and picks one for any integer
 * index, wrapping around so callers can cycle through the list without bounds checks.
 */
package com.ralnodor.app.feature.social.data;

import java.util.List;

import androidx.compose.ui.graphics.y;

import kotlin.collections.CollectionsKt;

public abstract class ChartPalette {
    public static final List palette;

    static {
        palette = CollectionsKt.listOf(y.box(androidx.compose.ui.graphics.ColorKt.Color(4284459007L)), y.box(androidx.compose.ui.graphics.ColorKt.Color(4294212468L)), y.box(androidx.compose.ui.graphics.ColorKt.Color(4290873578L)), y.box(androidx.compose.ui.graphics.ColorKt.Color(4278239426L)), y.box(androidx.compose.ui.graphics.ColorKt.Color(4293364528L)), y.box(androidx.compose.ui.graphics.ColorKt.Color(4288452094L)), y.box(androidx.compose.ui.graphics.ColorKt.Color(4293491378L)), y.box(androidx.compose.ui.graphics.ColorKt.Color(4278960525L)));
    }

    public static long colorAt(int index) {
        List list = palette;
        // The double modulo keeps negative indices in range: with eight entries, index -1 gives
        // ((-1 % 8) + 8) % 8 = 7, the last entry, and index 9 gives 1.
        return y.a(list.get(((index % list.size()) + list.size()) % list.size()));
    }
}
