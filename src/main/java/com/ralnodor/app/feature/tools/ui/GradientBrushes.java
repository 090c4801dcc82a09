/*
 * Supplies gradient colours and brushes for the tools UI. A seven-colour list and a four-stop list
 * are built once in the static initializer and shared, while the two methods build a new brush on
 * every call. gradientBrush and gradientStops use the same four colours at positions 0, 0.3, 0.62
 * and 1.0, so a change to one set of stops needs the same change in the other.
 */
package com.ralnodor.app.feature.tools.ui;

import com.ralnodor.app.feature.calendar.CalendarUtils;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class GradientBrushes {

    /**
     * Colour and position pairs built in the static block, matching the stops that gradientBrush
     * uses.
     */
    public static final List gradientStops;
    public static final List gradientColors;

    // Two-colour brush spanning from (center - radius) to (center + radius) on both axes.
    public static androidx.compose.ui.graphics.LinearGradient radialGradientBrush(float radius, long center) {
        androidx.compose.ui.graphics.Color[] colors = new androidx.compose.ui.graphics.Color[2];
        colors[0] = androidx.compose.ui.graphics.y.box(androidx.compose.ui.graphics.y.b(0.55F, androidx.compose.ui.graphics.y.c()));
        colors[1] = androidx.compose.ui.graphics.y.box(androidx.compose.ui.graphics.y.b(0.45F, androidx.compose.ui.graphics.y.b()));
        List brushColors = CollectionsKt.listOf(colors);
        // Start and end are opposite corners of a square of side 2 × radius around center, so the
        // gradient runs diagonally; center (100, 50) with radius 20 gives start (80, 30) and end
        // (120, 70).
        long start = geometry.FloatPairs.packFloatPair(geometry.ChartPoint.getX(center) - radius, geometry.ChartPoint.getY(center) - radius);
        long end = geometry.FloatPairs.packFloatPair(geometry.ChartPoint.getX(center) + radius, geometry.ChartPoint.getY(center) + radius);
        return androidx.compose.ui.graphics.L_2Kt.linearGradient(brushColors, null, start, end, 0);
    }

    public static androidx.compose.ui.graphics.Brush gradientBrush(float width, float height) {
        Pair[] colorStops = new Pair[4];
        // Each stop pairs a colour made from a packed RGB long with its position along the
        // gradient, from 0.0 to 1.0.
        colorStops[0] = CalendarUtils.pairColorWithFloat(util.Asn1Utils.rgbToColor(6186092L), Float.valueOf(0.0F));
        colorStops[1] = CalendarUtils.pairColorWithFloat(util.Asn1Utils.rgbToColor(15922422L), Float.valueOf(0.3F));
        colorStops[2] = CalendarUtils.pairColorWithFloat(util.Asn1Utils.rgbToColor(11120567L), Float.valueOf(0.62F));
        colorStops[3] = CalendarUtils.pairColorWithFloat(util.Asn1Utils.rgbToColor(5133403L), Float.valueOf(1.0F));
        return androidx.compose.ui.graphics.T_2.j(colorStops, width, height, 8);
    }

    static {
        // The first and last entries use the same RGB value, so the list opens and closes on one
        // colour.
        androidx.compose.ui.graphics.Color[] colors = new androidx.compose.ui.graphics.Color[7];
        colors[0] = androidx.compose.ui.graphics.y.box(util.Asn1Utils.rgbToColor(15659250L));
        colors[1] = androidx.compose.ui.graphics.y.box(util.Asn1Utils.rgbToColor(10133672L));
        colors[2] = androidx.compose.ui.graphics.y.box(util.Asn1Utils.rgbToColor(16251129L));
        colors[3] = androidx.compose.ui.graphics.y.box(util.Asn1Utils.rgbToColor(8883605L));
        colors[4] = androidx.compose.ui.graphics.y.box(util.Asn1Utils.rgbToColor(14475492L));
        colors[5] = androidx.compose.ui.graphics.y.box(util.Asn1Utils.rgbToColor(10660016L));
        colors[6] = androidx.compose.ui.graphics.y.box(util.Asn1Utils.rgbToColor(15659250L));
        gradientColors = CollectionsKt.listOf(colors);
        Pair[] stops = new Pair[4];
        stops[0] = CalendarUtils.pairColorWithFloat(util.Asn1Utils.rgbToColor(6186092L), Float.valueOf(0.0F));
        stops[1] = CalendarUtils.pairColorWithFloat(util.Asn1Utils.rgbToColor(15922422L), Float.valueOf(0.3F));
        stops[2] = CalendarUtils.pairColorWithFloat(util.Asn1Utils.rgbToColor(11120567L), Float.valueOf(0.62F));
        stops[3] = CalendarUtils.pairColorWithFloat(util.Asn1Utils.rgbToColor(5133403L), Float.valueOf(1.0F));
        gradientStops = CollectionsKt.listOf(stops);
    }
}
