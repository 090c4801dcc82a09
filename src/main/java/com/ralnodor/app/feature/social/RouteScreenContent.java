/*
 * Serves as a composable body that takes a Composer and an Integer of changed flags, with kind
 * deciding what holder and source are. For kinds 1 and 2 and any value other than 0, holder is a
 * NavHostController and source is a route object; the route's fields or back stack entry feed a
 * workout or waiver screen. For kind 0, both are MutableState flags that decide whether a group
 * join prompt is shown. Every branch first returns early through skipToGroupEnd when the composer
 * may skip.
 */
package com.ralnodor.app.feature.social;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;
import com.ralnodor.app.feature.social.ui.SocialSpacePartsKt;
import com.ralnodor.app.feature.social.waivers.WaiverScreensKt;
import com.ralnodor.app.nav.WaiverSign;
import com.ralnodor.app.nav.Waivers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RouteScreenContent implements Function2 {
    /**
     * Cast on use, so it must be a NavHostController for kinds other than 0 and a MutableState of
     * Boolean for kind 0.
     */
    public final Object holder;
    /**
     * A GroupWorkoutRoute for the default kind, WaiverSign for 2, Waivers for 1, and a Boolean
     * MutableState for 0.
     */
    public final Object source;
    public final int kind;
    public RouteScreenContent(final int kind, final Object holder, final Object source) {
        this.kind = kind;
        this.holder = holder;
        this.source = source;
    }
    
    @Override
    public final Object invoke(final Object o, Object o2) {
        switch (this.kind) {
            default: {
                final Composer composer = (Composer)o;
                o2 = (Number)o2;
                // Skipping is allowed only when the low two bits equal 2: flags 6 gives 6 & 3 = 2
                // and may skip, while 3 or 7 gives 3 and composes.
                if ((((Number)o2).intValue() & 0x3) == 0x2 && ((Composer)composer).getSkipping()) {
                    ((Composer)composer).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                final GroupWorkoutRoute obj = (GroupWorkoutRoute)this.source;
                // The route's workout id, group id and epoch day are passed as separate arguments
                // with changed flags 0.
                GroupScreensKt.GroupWorkoutScreen((NavHostController) this.holder, obj.getWorkoutId(), obj.getGroupId(), obj.getEpochDay(), composer, 0);
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer = (Composer)o;
                o2 = (Number)o2;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && ((Composer)composer).getSkipping()) {
                    ((Composer)composer).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                final WaiverSign obj2 = (WaiverSign)this.source;
                // The screen receives the back stack entry for this route and a close callback
                // that calls navigateUp on the same controller.
                WaiverScreensKt.WaiverSignScreen(((NavHostController) this.holder).getBackStackEntry(obj2), (NavHostController) this.holder, () -> { ((NavHostController) this.holder).navigateUp(); return Unit.INSTANCE; }, composer, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer)o;
                o2 = (Number)o2;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && ((Composer)composer).getSkipping()) {
                    ((Composer)composer).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                final Waivers obj3 = (Waivers)this.source;
                com.ralnodor.app.feature.social.waivers.WaiverRouteScreensKt.WaiversScreen(((NavHostController) this.holder).getBackStackEntry(obj3), (NavHostController) this.holder, () -> { ((NavHostController) this.holder).navigateUp(); return Unit.INSTANCE; }, composer, 0);
                return Unit.INSTANCE;
            }
            case 0: {
                final Composer composer = (Composer)o;
                o2 = (Number)o2;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && ((Composer)composer).getSkipping()) {
                    ((Composer)composer).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Unboxing the two states throws NullPointerException if either holds null; when
                // holder is FALSE or source is TRUE, nothing is emitted.
                if ((boolean)((MutableState)this.holder).getValue() && !(boolean)((MutableState)this.source).getValue()) {
                    final Object source = this.source;
                    ((Composer)composer).startReplaceGroup(597732623);
                    Object remembered = ((Composer)composer).rememberedValue();
                    // Built only on the Composer.Empty sentinel and not keyed to source, unlike the listener
                    // in SocialGroupContent. Kind 4 sets source to TRUE, turning the prompt
                    // condition false.
                    if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new FlagResetAction((MutableState)source, 4);
                        ((Composer)composer).updateRememberedValue(remembered);
                    }
                    ((Composer)composer).endReplaceGroup();
                    // Both flags were checked above, so the prompt gets joined and not yet opted in.
                    SocialSpacePartsKt.GroupJoinPrompt(true, false, (Function0)remembered, (Composer)composer, 0);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
