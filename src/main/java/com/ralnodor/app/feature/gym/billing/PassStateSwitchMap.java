/*
 * Maps each MembershipText.PassState ordinal to a case number, assigned once when the class is
 * initialised. Active, PastDue, Locked, Paused and Waiting become 1 to 5, and any other constant
 * reads 0.
 */
package com.ralnodor.app.feature.gym.billing;

public abstract /* synthetic */ class PassStateSwitchMap {
    public static final /* synthetic */ int[] $SwitchMap$com$ralnodor$app$feature$gym$billing$MembershipText$PassState;

    static {
        // Each NoSuchFieldError catch skips only its own entry and leaves that slot at 0.
        int[] passStates = new int[MembershipText.PassState.values().length];
        try {
            passStates[MembershipText.PassState.Active.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            passStates[MembershipText.PassState.PastDue.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            passStates[MembershipText.PassState.Locked.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            passStates[MembershipText.PassState.Paused.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            passStates[MembershipText.PassState.Waiting.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$gym$billing$MembershipText$PassState = passStates;
    }
}
