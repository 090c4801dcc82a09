/*
 * Compose lambda that stores two objects, two booleans, two callbacks and a flag integer, and on
 * invoke casts them to the parameter types of the composable chosen by kind: 0 MeasurementItem, 1
 * DayCell, 2 IconChip, 3 DeletedRow, 4 PersonActionsSheet, and any other value TutorialPage. Field
 * names do not match every role: onCancel holds a Modifier for kind 1 and an ImageVector for kind
 * 2, and second holds a Modifier, a String or a Function1 in kinds 2, 3 and 4. A non-null value of
 * the wrong type for its kind makes invoke throw ClassCastException.
 */
package com.ralnodor.app.feature.gym.measurements;

import com.ralnodor.app.feature.gym.schedule.ScheduleScreensKt;
import com.ralnodor.app.feature.gym.ui.GymUiComponents;
import com.ralnodor.app.feature.settings.DeletedLineUi;
import com.ralnodor.app.feature.settings.RecentlyDeletedScreenKt;
import com.ralnodor.app.feature.social.data.SocialPerson;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.tutorial.TutorialKt;

import java.time.LocalDate;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MeasureDialogLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag1;
    public final boolean flag2;
    public final Function onAction;
    public final Object onCancel;
    public final int flags;

    /**
     * Takes the caller's kind; its order of first, second, the two booleans, then two Function0
     * callbacks matches the arguments of MeasurementItem and TutorialPage.
     */
    public MeasureDialogLambda(Object first, Object second, boolean flag1, boolean flag2, Function0 onAction,
            Function0 onCancel, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.onAction = onAction;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    /**
     * The booleans come before second here, the order DeletedRow and PersonActionsSheet take, and
     * the raw Function type lets kind 4 hold Function1 callbacks.
     */
    public MeasureDialogLambda(Object first, boolean flag1, boolean flag2, Object second, Function onAction,
            Function onCancel, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.second = second;
        this.onAction = onAction;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    /**
     * Fixes kind 2 for IconChip: second receives the Modifier and onCancel the ImageVector, the
     * same slots case 2 casts back.
     */
    public MeasureDialogLambda(String first, boolean flag1, boolean flag2, Function0 onAction,
            androidx.compose.ui.Modifier second, androidx.compose.ui.graphics.vector.ImageVector onCancel, int flags) {
        this.kind = 2;
        this.first = first;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.onAction = onAction;
        this.second = second;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    /**
     * Fixes kind 1 for DayCell, storing the Modifier in onCancel; DayCell receives it before the
     * onAction callback.
     */
    public MeasureDialogLambda(LocalDate first, LocalDate second, boolean flag1, boolean flag2,
            androidx.compose.ui.Modifier onCancel, Function0 onAction, int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.onCancel = onCancel;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                // The flags get their lowest bit set before going through U, so a captured 2
                // becomes 3; every branch does the same.
                int n2 = androidx.compose.runtime.c_2.U(flags | 1);
                MeasurementsScreensKt.MeasurementItem((Measurement) first, (MeasureUnits) second, flag1, flag2,
                        (Function0) onAction, (Function0) onCancel, composer, n2);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                int n2 = androidx.compose.runtime.c_2.U(flags | 1);
                ScheduleScreensKt.DayCell((LocalDate) first, (LocalDate) second, flag1, flag2,
                        (androidx.compose.ui.Modifier) onCancel, (Function0) onAction, composer, n2);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                int n2 = androidx.compose.runtime.c_2.U(flags | 1);
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) second;
                androidx.compose.ui.graphics.vector.ImageVector icon = (androidx.compose.ui.graphics.vector.ImageVector) onCancel;
                GymUiComponents.IconChip((String) first, flag1, flag2, (Function0) onAction, modifier, icon, composer,
                        n2);
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                int n6 = androidx.compose.runtime.c_2.U(flags | 1);
                // DeletedRow gets the String from second after both booleans, matching the second
                // constructor's order.
                RecentlyDeletedScreenKt.DeletedRow((DeletedLineUi) first, flag1, flag2, (String) second,
                        (Function0) onAction, (Function0) onCancel, composer, n6);
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                int n2 = androidx.compose.runtime.c_2.U(flags | 1);
                // All three callbacks are cast to Function1, so for this kind second, onAction and
                // onCancel must each hold one.
                SocialComposablesKt.PersonActionsSheet((SocialPerson) first, flag1, flag2, (Function1) second,
                        (Function1) onAction, (Function1) onCancel, composer, n2);
                return Unit.INSTANCE;
            }
            // Reached by every kind other than 0 to 4; both stored objects are cast to String
            // here.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                int n2 = androidx.compose.runtime.c_2.U(flags | 1);
                TutorialKt.TutorialPage((String) first, (String) second, flag1, flag2, (Function0) onAction,
                        (Function0) onCancel, composer, n2);
                return Unit.INSTANCE;
            }
        }
    }
}
