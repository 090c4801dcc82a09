/*
 * Static colour constants for the timer clock: eight single colours that sit outside any scheme,
 * and two ClockScheme instances for a dark and a light palette. The single colours are the same
 * whichever scheme is in use. Every value is computed once at class load from fixed arguments and
 * never reassigned. The class is abstract and holds only static members.
 */
package com.ralnodor.app.feature.tools.timer;

import palette.PaletteKt;

/**
 * Dark and light palettes for the timer clock, and the signal colours shared by both.
 */
public abstract class ClockTheme {

    /**
     * Each of these passes three fixed floats between 0 and 1 to G_2.e.
     */
    public static final long background = androidx.compose.ui.graphics.G_2.e(0.012f, 0.012f, 0.018f);
    public static final long panel      = androidx.compose.ui.graphics.G_2.e(0.09f, 0.095f, 0.11f);
    public static final long red        = androidx.compose.ui.graphics.G_2.e(1.00f, 0.16f, 0.10f);
    public static final long blue       = androidx.compose.ui.graphics.G_2.e(0.18f, 0.43f, 1.00f);
    public static final long green      = androidx.compose.ui.graphics.G_2.e(0.16f, 0.88f, 0.42f);
    public static final long amber      = androidx.compose.ui.graphics.G_2.e(1.00f, 0.70f, 0.12f);
    /** The mini timer's label print and the hairline between its label and its time. */
    public static final long label      = androidx.compose.ui.graphics.G_2.e(0.86f, 0.87f, 0.90f);
    public static final long divider    = androidx.compose.ui.graphics.G_2.e(0.22f, 0.23f, 0.26f);

    /**
     * Arguments map to ClockScheme by position, housingTop first and keyEdge last. mark is the
     * only role given as a PaletteKt.rgb long, and keyInk here is a plain y.c() with no float.
     */
    public static final ClockScheme DarkScheme = new ClockScheme(
            androidx.compose.ui.graphics.G_2.e(0.105f, 0.110f, 0.125f),
            androidx.compose.ui.graphics.G_2.e(0.045f, 0.047f, 0.055f),
            androidx.compose.ui.graphics.y.b(0.16f, androidx.compose.ui.graphics.y.c()),
            androidx.compose.ui.graphics.y.b(0.60f, androidx.compose.ui.graphics.y.b()),
            androidx.compose.ui.graphics.y.b(0.85f, androidx.compose.ui.graphics.y.b()),
            androidx.compose.ui.graphics.G_2.e(0.120f, 0.125f, 0.140f),
            androidx.compose.ui.graphics.G_2.e(0.470f, 0.480f, 0.520f),
            androidx.compose.ui.graphics.G_2.e(0.860f, 0.870f, 0.900f),
            androidx.compose.ui.graphics.G_2.e(0.170f, 0.175f, 0.190f),
            PaletteKt.rgb(13958994L),
            androidx.compose.ui.graphics.G_2.e(0.160f, 0.165f, 0.185f),
            androidx.compose.ui.graphics.y.c(),
            androidx.compose.ui.graphics.y.b(0.10f, androidx.compose.ui.graphics.y.c()));

    /**
     * Same role order as DarkScheme; here edgeLight and keyFill are plain y.c() with no float, and
     * mark again comes from PaletteKt.rgb.
     */
    public static final ClockScheme LightScheme = new ClockScheme(
            androidx.compose.ui.graphics.G_2.e(0.950f, 0.953f, 0.960f),
            androidx.compose.ui.graphics.G_2.e(0.800f, 0.810f, 0.830f),
            androidx.compose.ui.graphics.y.c(),
            androidx.compose.ui.graphics.y.b(0.18f, androidx.compose.ui.graphics.y.b()),
            androidx.compose.ui.graphics.y.b(0.28f, androidx.compose.ui.graphics.y.b()),
            androidx.compose.ui.graphics.y.b(0.90f, androidx.compose.ui.graphics.y.c()),
            androidx.compose.ui.graphics.G_2.e(0.400f, 0.410f, 0.450f),
            androidx.compose.ui.graphics.G_2.e(0.080f, 0.080f, 0.100f),
            androidx.compose.ui.graphics.G_2.e(0.740f, 0.750f, 0.780f),
            PaletteKt.rgb(4612618L),
            androidx.compose.ui.graphics.y.c(),
            androidx.compose.ui.graphics.G_2.e(0.100f, 0.100f, 0.120f),
            androidx.compose.ui.graphics.y.b(0.12f, androidx.compose.ui.graphics.y.b()));

}
