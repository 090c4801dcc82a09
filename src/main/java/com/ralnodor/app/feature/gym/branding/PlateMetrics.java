/*
 * Mutable holder of four public fields with no behaviour or validation.
 */
package com.ralnodor.app.feature.gym.branding;

public final class PlateMetrics {
    public long firstSeen;
    public long lastSeen;
    public int rank;
    public long totalTime;
}
