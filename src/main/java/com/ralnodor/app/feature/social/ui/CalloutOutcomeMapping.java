/*
 * Builds a static table that turns each CalloutOutcome's ordinal into a fixed case number from 1
 * to 6, so a switch can branch on these numbers however the enum constants are ordered.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.CalloutOutcome;

/** Ordinal lookup table for switching on a call-out outcome. */
public abstract class CalloutOutcomeMapping {
    /**
     * Indexed by ordinal; any slot not set below stays 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$ralnodor$app$feature$social$data$CalloutOutcome;

    static {
        int[] mapping = new int[CalloutOutcome.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves its slot 0
        // while the others still fill in.
        try {
            mapping[CalloutOutcome.Beaten.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CalloutOutcome.Held.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CalloutOutcome.Tied.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CalloutOutcome.Expired.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CalloutOutcome.Other.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CalloutOutcome.BackedOut.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$social$data$CalloutOutcome = mapping;
    }
}
