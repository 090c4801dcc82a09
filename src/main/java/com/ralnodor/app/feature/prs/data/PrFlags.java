/*
 * Holds two mutable boolean flags with no logic; both start false.
 */
package com.ralnodor.app.feature.prs.data;

public final class PrFlags {
    public boolean needsReload;
    public boolean stalledOn;
}
