/*
 * Static helpers that return the shared Distance presets and build yard-based Distance values.
 */
package com.ralnodor.app.feature.prs.model;

import java.util.List;

public final class DistanceCompanion {
    public static List getPresets() {
        return Distance.presets;
    }

    public static Distance create(double d) {
        return new Distance(d, false);
    }
}
