/*
 * Builds three static lookup tables once, when the class is first initialised. Each table maps an
 * enum constant's ordinal to a small case number, and any ordinal left unlisted keeps the array
 * default of 0. PassState marks PastDue as 1 and Locked as 2. PillKind marks Lime, Neutral and Ink
 * as 1 to 3, and Lifecycle.Event marks ON_PAUSE, ON_STOP and ON_RESUME as 1 to 3.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.lifecycle.Lifecycle;

public abstract /* synthetic */ class EnumSwitchMaps {
    public static final /* synthetic */ int[] $SwitchMap$com$ralnodor$app$feature$gym$billing$MembershipText$PassState;
    public static final /* synthetic */ int[] $SwitchMap$com$ralnodor$app$feature$gym$billing$PillKind;
    /**
     * Lifecycle.Event comes from the AndroidX lifecycle library, so its set of constants is fixed
     * by that library at run time.
     */
    public static final /* synthetic */ int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] passStates = new int[MembershipText.PassState.values().length];
        // Each store sits in its own try block, so a constant missing at run time raises
        // NoSuchFieldError for that entry only. The entry then stays 0 and the remaining entries
        // are still filled.
        try {
            passStates[MembershipText.PassState.PastDue.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            passStates[MembershipText.PassState.Locked.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$gym$billing$MembershipText$PassState = passStates;
        // Sizing the array from values().length gives every current constant a slot, so a constant
        // added later reads 0 instead of throwing an index error.
        int[] pillKinds = new int[PillKind.values().length];
        try {
            pillKinds[PillKind.Lime.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pillKinds[PillKind.Neutral.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pillKinds[PillKind.Ink.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$gym$billing$PillKind = pillKinds;
        int[] events = new int[Lifecycle.Event.values().length];
        try {
            events[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            events[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            events[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = events;
    }
}
