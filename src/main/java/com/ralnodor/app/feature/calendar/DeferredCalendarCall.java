/*
 * Packages one deferred call to one of eight composables as a two-argument function taking a
 * Composer and an Integer. Two constructors fix kind 6 or 7; the other two take the kind from the
 * caller and differ in parameter order and in whether the second value is typed Serializable or
 * Object. invoke switches on kind, casts the shared fields back to what that composable takes, and
 * passes the saved changed mask with its low bit forced on through c_2.U before returning Unit.
 */
package com.ralnodor.app.feature.calendar;

import app.theme.AppIconEntry;
import com.ralnodor.app.data.model.LoadUnit;
import com.ralnodor.app.data.model.RxGender;
import com.ralnodor.app.feature.gym.GymNavKt;
import com.ralnodor.app.feature.gym.branding.BrandingScreenKt;
import com.ralnodor.app.feature.gym.shifts.Shift;
import com.ralnodor.app.feature.gym.shifts.ShiftsScreensKt;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.social.waivers.WaiverDocument;
import com.ralnodor.app.feature.social.waivers.WaiverScreensKt;
import com.ralnodor.app.feature.tools.access.LiftTool;
import com.ralnodor.app.feature.tools.access.ToolsPaywallKt;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.ZoneId;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredCalendarCall implements Function2 {
    // selects which composable invoke() renders
    public final int kind;
    /**
     * Main subject of the call: LocalDate, RxGender, AppIconEntry, Shift, String, String,
     * WaiverDocument and LiftTool for kinds 0 to 7.
     */
    public final Object $subject;
    public final boolean $enabled;
    public final boolean $readOnly;
    /**
     * A Function1 for kinds 0, 4 and 6 and a Function0 for the rest.
     */
    public final Function $onAction;
    /**
     * Second value: MonthMarks, String, Modifier, ZoneId, String, String, Function1 and LoadUnit
     * for kinds 0 to 7.
     */
    public final Object $secondary;
    /**
     * Changed mask; its low bit is set before it goes through c_2.U, and no second mask is kept.
     */
    public final int $$changed;

    /**
     * Kind 6: the second callback is kept in $secondary.
     */
    public DeferredCalendarCall(WaiverDocument waiverDocument, boolean enabled, boolean readOnly, Function1 onAction, Function1 secondary, int changed) {
        this.kind = 6;
        this.$subject = waiverDocument;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$onAction = onAction;
        this.$secondary = secondary;
        this.$$changed = changed;
    }

    /**
     * Kind 7: readOnly is taken after onAction, matching where ToolHowItWorksSheet expects it.
     */
    public DeferredCalendarCall(LiftTool liftTool, LoadUnit loadUnit, boolean enabled, Function0 onAction, boolean readOnly, int changed) {
        this.kind = 7;
        this.$subject = liftTool;
        this.$secondary = loadUnit;
        this.$enabled = enabled;
        this.$onAction = onAction;
        this.$readOnly = readOnly;
        this.$$changed = changed;
    }

    /**
     * Caller-chosen kind with a Serializable second value; nothing checks that kind and field
     * types agree, so a mismatch only shows as a ClassCastException when invoke runs.
     */
    public DeferredCalendarCall(Object subject, Serializable secondary, boolean enabled, boolean readOnly, Function onAction, int changed, int kind) {
        this.kind = kind;
        this.$subject = subject;
        this.$secondary = secondary;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$onAction = onAction;
        this.$$changed = changed;
    }

    /**
     * Same as the constructor above, but with an Object second value given after enabled and
     * readOnly.
     */
    public DeferredCalendarCall(Object subject, boolean enabled, boolean readOnly, Object secondary, Function onAction, int changed, int kind) {
        this.kind = kind;
        this.$subject = subject;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$secondary = secondary;
        this.$onAction = onAction;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 to 6 have their own branch; 7, or any other number passed to a caller-chosen
        // constructor, reaches the tool sheet.
        switch (this.kind) {
            case 0:
                // The Integer argument is cast and touched only so null or a wrong type throws;
                // its value is unused here and in every branch.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // The day cell takes enabled and readOnly before the MonthMarks value.
                CalendarComposablesKt.CalendarDayCell((LocalDate) this.$subject, this.$enabled, this.$readOnly, (MonthMarks) this.$secondary, (Function1) this.$onAction, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // For kinds 1, 3, 4 and 5 the second value comes right after the subject and
                // before the two flags.
                com.ralnodor.app.feature.gym.GymNavKtKt.RxGenderOption((RxGender) this.$subject, (String) this.$secondary, this.$enabled, this.$readOnly, (Function0) this.$onAction, composer2, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                com.ralnodor.app.feature.gym.branding.BrandingCardsKt.AppIconTile((AppIconEntry) this.$subject, this.$enabled, this.$readOnly, (androidx.compose.ui.Modifier) this.$secondary, (Function0) this.$onAction, composer3, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                com.ralnodor.app.feature.gym.shifts.ShiftRowKt.ShiftRow((Shift) this.$subject, (ZoneId) this.$secondary, this.$enabled, this.$readOnly, (Function0) this.$onAction, composer4, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                com.ralnodor.app.feature.prs.ui.PrsSummaryParts.ToggleOptionRow((String) this.$subject, (String) this.$secondary, this.$enabled, this.$readOnly, (Function1) this.$onAction, composer5, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                SocialComposablesKt.SelectionRow((String) this.$subject, (String) this.$secondary, this.$enabled, this.$readOnly, (Function0) this.$onAction, composer6, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 6:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Kinds 6 and 7 compute the mask before unpacking the fields; the value passed is
                // the same as in the other branches.
                int changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                Function1 onAction = (Function1) this.$onAction;
                Function1 secondary = (Function1) this.$secondary;
                com.ralnodor.app.feature.social.waivers.WaiverRowCallsKt.waiverRow((WaiverDocument) this.$subject, this.$enabled, this.$readOnly, onAction, secondary, composer7, changed);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                LiftTool liftTool = (LiftTool) this.$subject;
                Function0 onAction2 = (Function0) this.$onAction;
                boolean readOnly = this.$readOnly;
                // readOnly is passed fifth, after the callback, mirroring the kind 7 constructor.
                ToolsPaywallKt.ToolHowItWorksSheet(liftTool, (LoadUnit) this.$secondary, this.$enabled, onAction2, readOnly, composer8, changed2);
                return Unit.INSTANCE;
        }
    }
}
