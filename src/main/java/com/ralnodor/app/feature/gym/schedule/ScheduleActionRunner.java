/*
 * Runs one of three click actions chosen by kind, each fixed by its own constructor: opening a
 * sell route for an appointment, requesting or reporting the notification permission, or sending
 * an empty value and closing a note sheet. The generic fields context and extra1 to extra4 hold
 * different types for each kind and are cast back in invoke, so a runner only works with the kind
 * its constructor assigned.
 */
package com.ralnodor.app.feature.gym.schedule;

import android.content.Context;
import android.os.Build;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.ralnodor.app.feature.gym.GymSellRoute;
import com.ralnodor.app.feature.onboarding.OnboardingKt;
import com.ralnodor.app.feature.onboarding.TrainingReminders;
import com.ralnodor.app.feature.workout.ExerciseNoteSheetKt;
import com.ralnodor.app.feature.workout.Haptics;

import androidx.compose.ui.hapticfeedback.HapticFeedback;

import java.time.LocalDate;
import java.time.ZoneId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class ScheduleActionRunner implements Function0 {
    public final MutableState state;
    public final Object context;
    public final Object extra1;
    public final Object extra2;
    public final Object extra3;
    public final Object extra4;
    /**
     * 0 for the appointment constructor, 1 for the permission constructor, 2 for the sheet
     * constructor; invoke treats any value other than 0 or 1 as the sheet action.
     */
    public final int kind;

    public ScheduleActionRunner(Function1 onAction, SoftwareKeyboardController controller, CoroutineScope scope, MutableState state, SheetState state1, Function0 onClose) {
        this.kind = 2;
        this.context = onAction;
        this.extra1 = controller;
        this.extra2 = scope;
        this.state = state;
        this.extra3 = state1;
        this.extra4 = onClose;
    }

    public ScheduleActionRunner(Appointment appt, ZoneId zone, androidx.navigation.NavHostController navController, String source, MutableState state, GymSchedule schedule) {
        this.kind = 0;
        this.context = appt;
        this.extra1 = zone;
        this.extra2 = navController;
        this.extra3 = source;
        this.state = state;
        this.extra4 = schedule;
    }

    public ScheduleActionRunner(Context context, ManagedActivityResultLauncher launcher, MutableState state, MutableState showBlocked, MutableState showRationale, HapticFeedback haptic) {
        this.kind = 1;
        this.context = context;
        this.extra1 = launcher;
        this.state = state;
        this.extra2 = showBlocked;
        this.extra3 = showRationale;
        this.extra4 = haptic;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.state;
        Object extra4 = this.extra4;
        Object extra3 = this.extra3;
        Object extra2 = this.extra2;
        Object extra1 = this.extra1;
        Object ctx = this.context;

        switch (this.kind) {
            case 0:
                // The shared state is cleared first, so it is already null even if building the
                // route below throws.
                state.setValue(null);
                Appointment appt = (Appointment) ctx;

                String localDate = appt.getStartsAt();
                ZoneId zone = (java.time.ZoneId) extra1;
                LocalDate localDate1 = ScheduleFormatter.INSTANCE.localDateIn(localDate, zone);

                // dayLabel falls back to an empty string both when the start time yields no local
                // date in the zone and when relativeDay returns null, so the last route argument
                // is then built from "", " at " and the formatted time.
                String dayLabel;
                if (localDate1 != null) {
                    dayLabel = ScheduleFormatter.INSTANCE.relativeDay(localDate1, ((GymSchedule) extra4).getDay());
                } else {
                    dayLabel = null;
                }
                if (dayLabel == null) {
                    dayLabel = "";
                }

                String userId = appt.getUserId();
                String name = appt.getName();
                String firstName = appt.getFirstName();
                String trimmedFirstName = firstName != null ? StringsKt.trim(firstName).toString() : null;
                String productId = appt.getProductId();
                String productName = appt.getProductName();

                // Missing values get defaults here: a null first name becomes an empty string
                // (trimming is skipped for it), and a null product name becomes "Personal
                // training"; the two nulls and false fill fixed positions in the route.
                GymSellRoute route = new GymSellRoute(
                        (String) extra3,
                        null,
                        null,
                        false,
                        userId,
                        name,
                        trimmedFirstName == null ? "" : trimmedFirstName,
                        productId,
                        productName == null ? "Personal training" : productName,
                        appt.getId(),
                        e0_2.j(
                                dayLabel, " at ",
                                ScheduleFormatter.INSTANCE.formatTimeDefault(appt.getStartsAt(), zone)
                        )
                );
                androidx.navigation.p_2.m(
                        (androidx.navigation.NavHostController) extra2,
                        route,
                        null,
                        6
                );
                return Unit.INSTANCE;

            case 1:
                // From Android 13 on, posting notifications needs a runtime permission.
                if (Build.VERSION.SDK_INT >= 33) {
                    Context context = (Context) ctx;
                    if (!TrainingReminders.INSTANCE.canPostNotifications(context)) {
                        ((ManagedActivityResultLauncher) extra1).launch("android.permission.POST_NOTIFICATIONS");
                        return Unit.INSTANCE;
                    }

                    // With notifications already allowed, the same handler is called with true,
                    // exactly as on older versions.
                    OnboardingKt.onNotificationResult(context, (MutableState) this.state, (MutableState) extra2, (MutableState) extra3, (HapticFeedback) extra4, true);
                    return Unit.INSTANCE;
                }

                // Below API 33 nothing is checked or requested and the handler is told true
                // directly.
                OnboardingKt.onNotificationResult(
                        (Context) ctx,
                        (MutableState) this.state,
                        (MutableState) extra2,
                        (MutableState) extra3,
                        (HapticFeedback) extra4,
                        true
                );
                return Unit.INSTANCE;
            default:
                ((Function1) ctx).invoke("");
                Haptics.INSTANCE.click();
                ExerciseNoteSheetKt.closeSheet(
                        (SoftwareKeyboardController) extra1,
                        (CoroutineScope) extra2,
                        (MutableState) this.state,
                        (SheetState) extra3,
                        (Function0) extra4
                );
                return Unit.INSTANCE;
        }
    }
}
