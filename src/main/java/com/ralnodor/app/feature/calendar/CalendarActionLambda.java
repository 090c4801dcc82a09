/*
 * Packages one deferred call to one of five composables as a two-argument function taking a
 * Composer and an Integer. Each constructor is told apart by its parameter types, stores a fixed
 * kind from 0 to 4 and parks its arguments in shared untyped fields. invoke switches on kind,
 * casts the fields back to what that composable takes, passes the saved changed mask with its low
 * bit forced on through c_2.U, and returns Unit.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.feature.gym.reports.PaymentsKt;
import com.ralnodor.app.feature.social.SocialScreensKt;
import com.ralnodor.app.feature.social.data.GymGroup;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.ui.components.AppComponents;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CalendarActionLambda implements Function2 {
    // selects which composable invoke() renders
    public final int kind;
    /**
     * First argument to the target: a String for kinds 0 to 3, a Modifier for kind 4.
     */
    public final Object $action;
    /**
     * A String for kinds 0, 1 and 3, a GymGroup for kind 2 and a SheetState for kind 4.
     */
    public final Object $subtitle;
    public final boolean $enabled;
    /**
     * Typed as Function so kind 3 can hold a Function1 while every other kind holds a Function0.
     */
    public final Function $onClick;
    /**
     * A Function0 for kinds 0 and 2, a String for kind 1, a Modifier for kind 3 and a
     * ComposableLambda for kind 4.
     */
    public final Object $extra;
    /**
     * Changed mask for the call; invoke sets its low bit before passing it through c_2.U.
     */
    public final int $support_text;
    /**
     * Passed to the target as its last argument without change.
     */
    public final int $extra_support_text;

    /**
     * Kind 2: the GymGroup goes to $subtitle and the second callback to $extra.
     */
    public CalendarActionLambda(String action, GymGroup gymGroup, boolean enabled, Function0 onClick, Function0 extra, int supportText, int extraSupportText) {
        this.kind = 2;
        this.$action = action;
        this.$subtitle = gymGroup;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$extra = extra;
        this.$support_text = supportText;
        this.$extra_support_text = extraSupportText;
    }

    /**
     * Kind 1: three strings, the third kept in $extra.
     */
    public CalendarActionLambda(String action, String subtitle, String extra, boolean enabled, Function0 onClick, int supportText, int extraSupportText) {
        this.kind = 1;
        this.$action = action;
        this.$subtitle = subtitle;
        this.$extra = extra;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$support_text = supportText;
        this.$extra_support_text = extraSupportText;
    }

    /**
     * Kind 3: the Modifier is kept in $extra.
     */
    public CalendarActionLambda(String action, String subtitle, Function1 onClick, androidx.compose.ui.Modifier extra, boolean enabled, int supportText, int extraSupportText) {
        this.kind = 3;
        this.$action = action;
        this.$subtitle = subtitle;
        this.$onClick = onClick;
        this.$extra = extra;
        this.$enabled = enabled;
        this.$support_text = supportText;
        this.$extra_support_text = extraSupportText;
    }

    /**
     * Kind 0: the second callback is kept in $extra.
     */
    public CalendarActionLambda(String action, Function0 onClick, String subtitle, Function0 extra, boolean enabled, int supportText, int extraSupportText) {
        this.kind = 0;
        this.$action = action;
        this.$onClick = onClick;
        this.$subtitle = subtitle;
        this.$extra = extra;
        this.$enabled = enabled;
        this.$support_text = supportText;
        this.$extra_support_text = extraSupportText;
    }

    /**
     * Kind 4: the Modifier goes to $action, the SheetState to $subtitle and the sheet content to
     * $extra.
     */
    public CalendarActionLambda(Function0 onClick, androidx.compose.ui.Modifier action, boolean enabled, androidx.compose.material3.SheetState subtitle, androidx.compose.runtime.internal.ComposableLambda extra, int supportText, int extraSupportText) {
        this.kind = 4;
        this.$onClick = onClick;
        this.$action = action;
        this.$enabled = enabled;
        this.$subtitle = subtitle;
        this.$extra = extra;
        this.$support_text = supportText;
        this.$extra_support_text = extraSupportText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 to 3 have their own branch; anything else, which the constructors only produce
        // as 4, renders the modal sheet.
        switch (this.kind) {
            case 0:
                // The Integer argument is only cast and touched by getClass, so a null or
                // non-Integer value throws while its number is never read.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Casts mirror the kind 0 constructor; a field of another type would throw
                // ClassCastException here.
                CalendarDialogsKt.ActionBar((String) this.$action, (Function0) this.$onClick, (String) this.$subtitle, (Function0) this.$extra, this.$enabled, composer, androidx.compose.runtime.c_2.U(this.$support_text | 1), this.$extra_support_text);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                PaymentsKt.showTitledRow((String) this.$action, (String) this.$subtitle, (String) this.$extra, this.$enabled, (Function0) this.$onClick, composer2, androidx.compose.runtime.c_2.U(this.$support_text | 1), this.$extra_support_text);
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                SocialScreensKt.SpaceSettingsSheet((String) this.$action, (GymGroup) this.$subtitle, this.$enabled, (Function0) this.$onClick, (Function0) this.$extra, composer3, androidx.compose.runtime.c_2.U(this.$support_text | 1), this.$extra_support_text);
                return Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                com.ralnodor.app.feature.social.ui.LabeledTextFieldKt.LabeledTextField((String) this.$action, (String) this.$subtitle, (Function1) this.$onClick, (androidx.compose.ui.Modifier) this.$extra, this.$enabled, composer4, androidx.compose.runtime.c_2.U(this.$support_text | 1), this.$extra_support_text);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Arguments are read back in the target's order, which does not follow the field
                // names: $action holds the Modifier here.
                AppComponents.modalSheet((Function0) this.$onClick, (androidx.compose.ui.Modifier) this.$action, this.$enabled, (androidx.compose.material3.SheetState) this.$subtitle, (androidx.compose.runtime.internal.ComposableLambda) this.$extra, composer5, androidx.compose.runtime.c_2.U(this.$support_text | 1), this.$extra_support_text);
                return Unit.INSTANCE;
        }
    }
}
