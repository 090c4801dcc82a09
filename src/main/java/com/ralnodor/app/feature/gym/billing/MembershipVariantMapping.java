/*
 * Maps MembershipDemo.Variant ordinals to switch labels 1 to 5 for PastDue, Bounced, Locked,
 * Active and Bank, in that order.
 */
package com.ralnodor.app.feature.gym.billing;

public abstract class MembershipVariantMapping {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$gym$billing$MembershipDemo$Variant;

    static {
        // The array is sized from values(), so every ordinal has a slot. A constant not listed
        // here keeps 0, which a switch on this table sends to its default branch.
        int[] mapping = new int[MembershipDemo.Variant.values().length];
        try {
            mapping[MembershipDemo.Variant.PastDue.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MembershipDemo.Variant.Bounced.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MembershipDemo.Variant.Locked.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MembershipDemo.Variant.Active.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MembershipDemo.Variant.Bank.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$ralnodor$app$feature$gym$billing$MembershipDemo$Variant = mapping;
    }
}
