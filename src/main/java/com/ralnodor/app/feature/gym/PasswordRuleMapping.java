/*
 * Fills a table once, at class initialization, mapping each PasswordRule ordinal to a fixed
 * number. Length, Uppercase, Lowercase, Number and Symbol get 1 to 5, so a switch on those numbers
 * keeps working if the constants are reordered.
 */
package com.ralnodor.app.feature.gym;

// Maps PasswordRule ordinals to switch case indices.
public abstract class PasswordRuleMapping {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$gym$PasswordRule;

    static {
        // Sized by the current rule count. A rule not listed here keeps 0, which matches none of
        // the numbers 1 to 5.
        int[] map = new int[PasswordRule.values().length];
        try {
            // Each store sits in its own try, so a constant missing at run time skips only its own
            // entry and the rest are still filled.
            map[PasswordRule.Length.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PasswordRule.Uppercase.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PasswordRule.Lowercase.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PasswordRule.Number.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PasswordRule.Symbol.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$gym$PasswordRule = map;
    }
}
