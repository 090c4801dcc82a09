/*
 * Packs the arguments of one of eight composable calls into a single Function2 of composer and
 * change flags, so a composition can run that call again later with the same inputs. The variant
 * field picks which call invoke makes. The generic fields primary, secondary, extra and flag hold
 * whatever that call needs, and they are cast back to their real types only inside invoke. Most
 * cases pass the first stored mask with its lowest bit set through c_2.U and pass the second one
 * as stored.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.backend.GymBrandLook;
import com.ralnodor.app.data.prefs.Appearance;
import com.ralnodor.app.feature.gym.model.GymInfo;
import com.ralnodor.app.feature.gym.schedule.GymSchedule;
import com.ralnodor.app.feature.gym.schedule.MyBooking;
import com.ralnodor.app.feature.gym.schedule.ScheduleScreensKt;
import com.ralnodor.app.feature.gym.screens.GymScreens;
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.prs.ui.sessions.SessionComposablesKtKt;
import com.ralnodor.app.feature.social.ui.SocialFeedScreensKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.theme.AppTheme;
import app.util2.AppUtils;

public final class CalendarComposableRenderer implements Function2 {
    /**
     * Values 0 to 6 each name a fixed call; any other value, 7 included, reaches the default theme
     * call.
     */
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final Object extra;
    /**
     * Usually the caller's change mask; for variant 3 it is instead the plain int value handed to
     * DeleteGymDialog.
     */
    public final int changedOrValue;
    /**
     * Usually the defaults mask, passed through untouched; for variant 3 it is the change mask
     * that invoke ORs with 1.
     */
    public final int defaultsOrChanged;
    public final boolean flag;

    /**
     * Fixes variant 5, the plan editor dialog; onChange lands in secondary and onDismiss in extra,
     * the slots that case 5 casts back.
     */
    public CalendarComposableRenderer(PerformanceSessionPlan performanceSessionPlan, boolean flag, Function1 onChange, Function0 onDismiss, int changed, int defaults) {
        this.variant = 5;
        this.primary = performanceSessionPlan;
        this.flag = flag;
        this.secondary = onChange;
        this.extra = onDismiss;
        this.changedOrValue = changed;
        this.defaultsOrChanged = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        switch (variant) {
            // The Integer cast on changedArg only checks its type: a null or non-Integer argument
            // fails here before anything is drawn, and its value is never used.
            case 0:
                ((Integer) changedArg).getClass();
                CalendarComposables.CalendarPanel((CalendarState) this.primary, (CalendarCallbacks) this.secondary, (androidx.compose.ui.Modifier) this.extra, this.flag, composer, androidx.compose.runtime.c_2.U(this.changedOrValue | 1), this.defaultsOrChanged);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedArg).getClass();
                int amountChanged = androidx.compose.runtime.c_2.U(this.changedOrValue | 1);
                androidx.compose.ui.graphics.Color color = (androidx.compose.ui.graphics.Color) this.extra;
                amounts.BalanceRowKt.AmountRow((String) this.primary, (String) this.secondary, this.flag, color, composer, amountChanged, this.defaultsOrChanged);
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedArg).getClass();
                int bookingChanged = androidx.compose.runtime.c_2.U(this.changedOrValue | 1);
                Function0 onClick = (Function0) this.extra;
                ScheduleScreensKt.MyBookingRow((MyBooking) this.primary, (GymSchedule) this.secondary, this.flag, onClick, composer, bookingChanged, this.defaultsOrChanged);
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedArg).intValue();
                // Unlike the other cases, changedOrValue goes in as a plain argument and
                // defaultsOrChanged is the mask that gets bit 1; no defaults mask is passed at
                // all.
                com.ralnodor.app.feature.gym.screens.GymScreensKt.DeleteGymDialog((GymInfo) this.primary, this.changedOrValue, this.flag, (Function0) this.secondary, (Function1) this.extra, composer, androidx.compose.runtime.c_2.U(this.defaultsOrChanged | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) changedArg).getClass();
                int cardChanged = androidx.compose.runtime.c_2.U(this.changedOrValue | 1);
                androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) this.secondary;
                // Here extra holds the modifier and primary the click handler, as the variant-4
                // constructor stores them, so the argument order does not follow the field order.
                com.ralnodor.app.feature.prs.ui.PrsSummaryParts.ClickableCard((androidx.compose.ui.Modifier) this.extra, (Function0) this.primary, this.flag, content, composer, cardChanged, this.defaultsOrChanged);
                return Unit.INSTANCE;
            case 5:
                ((Integer) changedArg).getClass();
                int planChanged = androidx.compose.runtime.c_2.U(this.changedOrValue | 1);
                Function0 onDismiss = (Function0) this.extra;
                SessionComposablesKtKt.PlanEditorDialog((PerformanceSessionPlan) this.primary, this.flag, (Function1) this.secondary, onDismiss, composer, planChanged, this.defaultsOrChanged);
                return Unit.INSTANCE;
            case 6:
                ((Integer) changedArg).getClass();
                int rowChanged = androidx.compose.runtime.c_2.U(this.changedOrValue | 1);
                boolean flag = this.flag;
                SocialFeedScreensKtKt.HeaderIconButton((androidx.compose.ui.graphics.vector.ImageVector) this.primary, (String) this.secondary, (Function0) this.extra, flag, composer, rowChanged, this.defaultsOrChanged);
                return Unit.INSTANCE;
            // Reached for 7 and for any value outside 0 to 6, negatives included, so an unexpected
            // variant draws the theme wrapper rather than failing.
            default:
                ((Integer) changedArg).getClass();
                int themeChanged = androidx.compose.runtime.c_2.U(this.changedOrValue | 1);
                kotlin.jvm.functions.Function2 themeContent = (kotlin.jvm.functions.Function2) this.extra;
                AppTheme.AppTheme((Appearance) this.primary, (GymBrandLook) this.secondary, this.flag, themeContent, composer, themeChanged, this.defaultsOrChanged);
                return Unit.INSTANCE;
        }
    }

    /**
     * Generic constructor with extra before flag; the caller supplies the variant and must store
     * values whose types match that case's casts, since a mismatch only shows up when invoke runs.
     */
    public CalendarComposableRenderer(Object primary, Object secondary, Object extra, boolean flag, int changedOrValue, int defaultsOrChanged, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
        this.flag = flag;
        this.changedOrValue = changedOrValue;
        this.defaultsOrChanged = defaultsOrChanged;
    }

    /**
     * Same fields as the previous constructor, with flag and extra swapped in the parameter list
     * so both call shapes can share one class.
     */
    public CalendarComposableRenderer(Object primary, Object secondary, boolean flag, Object extra, int changedOrValue, int defaultsOrChanged, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
        this.extra = extra;
        this.changedOrValue = changedOrValue;
        this.defaultsOrChanged = defaultsOrChanged;
    }

    /**
     * Fixes variant 4, the clickable card; the modifier is stored in extra and onClick in primary.
     */
    public CalendarComposableRenderer(androidx.compose.ui.Modifier modifier, Function0 onClick, boolean flag, androidx.compose.runtime.internal.ComposableLambda content, int changed, int defaults) {
        this.variant = 4;
        this.extra = modifier;
        this.primary = onClick;
        this.flag = flag;
        this.secondary = content;
        this.changedOrValue = changed;
        this.defaultsOrChanged = defaults;
    }

    /**
     * Fixes variant 3 and takes one int fewer: value fills changedOrValue and changed fills
     * defaultsOrChanged, the reverse of their roles in the other constructors.
     */
    public CalendarComposableRenderer(GymInfo gymInfo, int value, boolean flag, Function0 onDismiss, Function1 onConfirm, int changed) {
        this.variant = 3;
        this.primary = gymInfo;
        this.changedOrValue = value;
        this.flag = flag;
        this.secondary = onDismiss;
        this.extra = onConfirm;
        this.defaultsOrChanged = changed;
    }
}
