/*
 * Re-invokes one of twenty-one calls from the share, social, tools and workout features, using two
 * stored arguments and the stored change flags. The constructor captures both arguments, the flags
 * and a case index. Later, invoke receives the Composer and an Integer, casts the stored arguments
 * to the types the chosen call expects, and makes the call. The index and the two objects must be
 * paired correctly when the dispatcher is built: each case casts without checking, so a mismatch
 * throws ClassCastException at invoke time. Every branch returns Unit.INSTANCE.
 */
package com.ralnodor.app.feature.share;

import com.ralnodor.app.data.model.LoadUnit;
import com.ralnodor.app.feature.gym.screens.ScreenCallbacks;
import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks;
import com.ralnodor.app.feature.social.data.PublishedWorkout;
import com.ralnodor.app.feature.social.data.TVChallenge;
import com.ralnodor.app.feature.social.ui.ContentSlot;
import com.ralnodor.app.feature.social.ui.FontScaler;
import com.ralnodor.app.feature.social.ui.GroupPageModel;
import com.ralnodor.app.feature.social.ui.HeldMessage;
import com.ralnodor.app.feature.social.ui.MenuChoice;
import com.ralnodor.app.feature.social.ui.SocialActions;
import com.ralnodor.app.feature.social.ui.SocialComposables;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.social.ui.SocialFeedScreensKtKt;
import com.ralnodor.app.feature.tools.ToolsScreens;
import com.ralnodor.app.feature.tools.access.LiftTool;
import com.ralnodor.app.feature.tools.access.ToolsPaywallKt;
import com.ralnodor.app.feature.tools.lifting.PlateFinish;
import com.ralnodor.app.feature.tools.lifting.PlateStyle;
import com.ralnodor.app.feature.tools.timer.GymTimerEngine;
import com.ralnodor.app.feature.tools.timer.GymTimerOverlayKt;
import com.ralnodor.app.feature.tools.ui.PercentCalculatorUi;
import com.ralnodor.app.feature.tools.ui.PlateComposables;
import com.ralnodor.app.feature.workout.BlockScoreSheetKt;
import com.ralnodor.app.feature.workout.WorkoutMoment;
import com.ralnodor.app.nav.PercentTool;

import app.data2.AppHooks;
import app.workout.report.SessionShareContent;

import java.time.LocalDate;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by several composables; the switch index selects which one is recomposed.
public final class ComposeDispatcher implements Function2 {
    /**
     * Change flags captured at construction. Every case ORs in bit 0 on a local copy before
     * passing them on, so the stored value itself is never modified.
     */
    public final int $$changed;
    /**
     * First argument for the selected call. Its required runtime type depends on $switch_field:
     * for example, SessionShareContent for 0, LocalDate for 2 and WorkoutMoment for the default
     * branch.
     */
    public final Object primary;
    /**
     * Second argument, usually a Function0 or Function1. It is a Modifier for cases 5, 14 and 16,
     * SocialActions for 6, a ComposableLambda for 8, FontScaler for 10 to 12, SessionCallbacks for
     * 17 and PlateStyle for 18.
     */
    public final Object secondary;
    /**
     * Case index chosen at construction. Values 0 to 19 each select their own call, and any other
     * value, such as 20 or a negative number, falls to the default LivePRCard call.
     */
    public final int $switch_field;

    /**
     * Parameter order differs from field order: the third argument is the flags and the fourth the
     * case index. So new ComposeDispatcher(a, b, 6, 2) stores flags 6 and selects DatePickerField.
     */
    public ComposeDispatcher(Object obj, Object obj2, int i, int i2) {
        this.$switch_field = i2;
        this.primary = obj;
        this.secondary = obj2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$switch_field;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        Integer changed = (Integer) obj2;
        // Each branch follows the same three steps: dereference the Integer so a null throws
        // NullPointerException, derive the flags from $$changed, then make the call with the cast
        // arguments.
        switch (i) {
            case 0: {
                changed.intValue();
                // Bit 0 is forced on before the value goes through U. Stored flags 6 (binary 110)
                // become 7 (111), while flags that already have bit 0 set, such as 5, pass through
                // unchanged.
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                ShareComposablesKt.ShareSessionSheet((SessionShareContent) this.primary, (Function0) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                SharedWorkoutSheetKt.SharedWorkoutScreen((SharedWorkout) this.primary, (Function0) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                SocialComposablesKt.DatePickerField((LocalDate) this.primary, (Function1) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                SocialComposablesKt.MenuChoiceItem((MenuChoice) this.primary, (Function0) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                SocialComposablesKt.ClickableCard((HeldMessage) this.primary, (Function0) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                // getClass here and intValue elsewhere both only dereference the Integer. Either
                // form throws NullPointerException on null, so the two behave alike.
                changed.getClass();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                SocialFeedScreensKtKt.WorkoutBlocks((PublishedWorkout) this.primary, (androidx.compose.ui.Modifier) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                changed.intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                SocialFeedScreensKtKt.GroupHeader((GroupPageModel) this.primary, (SocialActions) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                changed.getClass();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                SocialFeedScreensKtKt.SendWorkoutButton((androidx.compose.ui.graphics.vector.ImageVector) this.primary, (Function0) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                changed.getClass();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                // This is the only branch whose second argument must be a ComposableLambda rather
                // than a plain function or value. Any other Function2 stored here fails this cast.
                androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) this.secondary;
                SocialComposablesKt.ForEachRowWithSpacing((List) this.primary, content, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                changed.intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                SocialComposablesKt.WorkoutRow((Pair) this.primary, (Function1) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                changed.intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                // Cases 10 to 12 call static members of SocialComposables rather than the
                // SocialComposablesKt facade, and each takes a FontScaler as its second argument.
                SocialComposables.ChallengeCard((TVChallenge) this.primary, (FontScaler) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                changed.intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                SocialComposables.tileItem((ContentSlot) this.primary, (FontScaler) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                changed.intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                SocialComposables.WorkoutHeader((PublishedWorkout) this.primary, (FontScaler) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                changed.intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                ToolsScreens.LiftingToolSheet((PercentTool) this.primary, (Function0) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                changed.intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                // The first argument is cast to ToolsPaywallActions from the gym screens package,
                // while the called function lives in the tools access package.
                ToolsPaywallKt.HostGymCard((com.ralnodor.app.feature.gym.screens.ToolsPaywallActions) this.primary, (androidx.compose.ui.Modifier) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                changed.intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                ToolsPaywallKt.ToolsPaywallScreen((LiftTool) this.primary, (Function0) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                changed.getClass();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                GymTimerOverlayKt.drawMiniTimer((GymTimerEngine) this.primary, (androidx.compose.ui.Modifier) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                changed.intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                com.ralnodor.app.feature.tools.ui.PercentCalculatorScreenKt.PercentCalculatorScreen((PercentCalculatorUi) this.primary, (SessionCallbacks) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                changed.intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                // Case 18 passes a PlateFinish and a PlateStyle with the same derived flags as
                // every other branch.
                io.sentry.config.a_2.b((PlateFinish) this.primary, (PlateStyle) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 19: {
                changed.intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                com.ralnodor.app.feature.tools.ui.PlateComposablesKt.PlateSettingsScreen((LoadUnit) this.primary, (Function0) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for index 20 and every other value outside 0 to 19. A wrong index
                // therefore still calls LivePRCard instead of failing, provided primary is a
                // WorkoutMoment and secondary a Function0.
                changed.intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                BlockScoreSheetKt.LivePRCard((WorkoutMoment) this.primary, (Function0) this.secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
