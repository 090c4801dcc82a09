/*
 * Renders a titled clickable composable chosen by caseId when Compose calls it with a Composer and
 * an Integer. Each branch forwards the stored title and onAction, the Composer and the stored
 * flags with the lowest bit forced on (then through c_2.U) and returns Unit. Ids repeat targets: 0
 * to 2 give GymCheckInCard, 3 and 4 GymMeasurementsCard, 7 and 9 GymShiftsCard, and any id outside
 * 0 to 13 SectionHeader.
 */
package com.ralnodor.app.feature.gym.checkin;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.gym.measurements.MeasurementsScreensKt;
import com.ralnodor.app.feature.gym.screens.GymMemberScreens;
import com.ralnodor.app.feature.gym.screens.GymScreenComposables;
import com.ralnodor.app.feature.gym.shifts.ShiftsScreensKt;
import com.ralnodor.app.feature.prs.ui.sessions.ActiveSessionKt;
import com.ralnodor.app.feature.settings.AppIconKt;
import com.ralnodor.app.feature.settings.SettingsScreenKt;
import com.ralnodor.app.feature.share.ShareWorkoutScreenKt;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {

    /**
     * Text passed unchanged as the first argument of every target.
     */
    public final String title;
    /**
     * Callback each target receives; this class never calls it itself.
     */
    public final Function0 onAction;
    /**
     * Changed bits forwarded after OR with 1, e.g. 4 becomes 5.
     */
    public final int flags;
    /**
     * Fixed branch selector; one instance always renders the same composable.
     */
    public final int caseId;

    public ScreenContentLambda(String title, Function0 onAction, int flags, int caseId) {
        this.caseId = caseId;
        this.title = title;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        int caseId = this.caseId;
        // A non-Composer p1 throws ClassCastException here, before the switch.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        return switch (caseId) {
            case 0 -> {
                // The lowest bit is forced on before c_2.U, so a stored flags of 0 is passed as 1.
                int updatedFlags = c_2.U(flags | 1);
                CheckInScreensKtKt.GymCheckInCard(title, onAction, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 1 -> {
                int updatedFlags = c_2.U(flags | 1);
                CheckInScreensKtKt.GymCheckInCard(title, onAction, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 2 -> {
                int updatedFlags = c_2.U(flags | 1);
                CheckInScreensKtKt.GymCheckInCard(title, onAction, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 3 -> {
                int updatedFlags = c_2.U(flags | 1);
                // Ids 3 and 4 render the same card with identical arguments.
                MeasurementsScreensKt.GymMeasurementsCard(title, onAction, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 4 -> {
                int updatedFlags = c_2.U(flags | 1);
                MeasurementsScreensKt.GymMeasurementsCard(title, onAction, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 5 -> {
                int updatedFlags = c_2.U(flags | 1);
                com.ralnodor.app.feature.gym.screens.AuthFormsKt.EmailVerificationScreen(title, onAction, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 6 -> {
                int updatedFlags = c_2.U(flags | 1);
                GymMemberScreens.MemberColumnsSheet(title, onAction, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 7 -> {
                int updatedFlags = c_2.U(flags | 1);
                ShiftsScreensKt.GymShiftsCard(title, onAction, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 8 -> {
                int updatedFlags = c_2.U(flags | 1);
                // Id 8 sits between two GymShiftsCard ids but renders FullWidthButton instead.
                ShiftsScreensKt.FullWidthButton(title, onAction, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 9 -> {
                int updatedFlags = c_2.U(flags | 1);
                ShiftsScreensKt.GymShiftsCard(title, onAction, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 10 -> {
                int updatedFlags = c_2.U(flags | 1);
                ActiveSessionKt.SessionTextButton(title, onAction, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 11 -> {
                int updatedFlags = c_2.U(flags | 1);
                AppIconKt.AppIconOptionRow(title, onAction, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 12 -> {
                int updatedFlags = c_2.U(flags | 1);
                SettingsScreenKt.settingsItem(title, onAction, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 13 -> {
                int updatedFlags = c_2.U(flags | 1);
                ShareWorkoutScreenKt.shareWorkoutScreen(title, onAction, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            // Handles 14 and above and negative ids.
            default -> {
                int updatedFlags = c_2.U(flags | 1);
                SocialComposablesKt.SectionHeader(title, onAction, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
        };
    }
}
