/*
 * Builds a table from MembershipDemo.Stage ordinals to switch labels 1 to 3, for Join, Agreement
 * and Welcome.
 */
package com.ralnodor.app.feature.gym.billing;

public abstract class MembershipStageMapping {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$gym$billing$MembershipDemo$Stage;

    static {
        int[] mapping = new int[MembershipDemo.Stage.values().length];
        // Each store sits in its own try block, so a constant missing at run time leaves its slot
        // at 0 instead of stopping class initialisation.
        try {
            mapping[MembershipDemo.Stage.Join.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MembershipDemo.Stage.Agreement.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MembershipDemo.Stage.Welcome.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$ralnodor$app$feature$gym$billing$MembershipDemo$Stage = mapping;
    }
}
