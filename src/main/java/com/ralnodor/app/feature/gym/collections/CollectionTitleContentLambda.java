/*
 * Renders a screen that takes a NavHostController, a title and a subtitle, choosing it by caseId
 * when Compose calls it with a Composer and an Integer. Id 0 shows CollectionItemScreen, 1 and 2
 * MeasurementsScreen, 3 and 4 ClassRosterScreen, 5 AnnouncementDetailScreen and any other id
 * MemberDetailScreen. Each call forwards the stored values with the flags' lowest bit set, via
 * c_2.U, and returns Unit.
 */
package com.ralnodor.app.feature.gym.collections;

import com.ralnodor.app.feature.gym.measurements.MeasurementsScreensKt;
import com.ralnodor.app.feature.gym.schedule.ScheduleScreensKt;
import com.ralnodor.app.feature.gym.screens.AnnouncementsKtKt;
import com.ralnodor.app.feature.gym.screens.GymScreens2Kt;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollectionTitleContentLambda implements Function2 {

    public final NavHostController navEntry;
    /**
     * title and subtitle pass through in that order; swapping them in the constructor swaps them
     * on every target screen.
     */
    public final String title;
    public final String subtitle;
    /**
     * OR-ed with 1 before use, e.g. 0 is sent as 1.
     */
    public final int flags;
    /**
     * Fixed at construction, so an instance always draws the same screen.
     */
    public final int caseId;

    public CollectionTitleContentLambda(NavHostController navEntry, String title,
                                        String subtitle, int flags, int caseId) {
        this.caseId = caseId;
        this.navEntry = navEntry;
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        int caseId = this.caseId;
        // p1 must be a Composer; p2 is unboxed only so a null fails with NullPointerException, and
        // its value is dropped.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        return switch (caseId) {
            case 0 -> {
                int updatedFlags = c_2.U(flags | 1);
                CollectionsScreensKt.CollectionItemScreen(navEntry, title, subtitle,
                        composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 1 -> {
                int updatedFlags = c_2.U(flags | 1);
                // Ids 1 and 2 build identical calls.
                MeasurementsScreensKt.MeasurementsScreen(navEntry, title, subtitle,
                        composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 2 -> {
                int updatedFlags = c_2.U(flags | 1);
                MeasurementsScreensKt.MeasurementsScreen(navEntry, title, subtitle,
                        composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 3 -> {
                int updatedFlags = c_2.U(flags | 1);
                ScheduleScreensKt.ClassRosterScreen(navEntry, title, subtitle,
                        composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 4 -> {
                int updatedFlags = c_2.U(flags | 1);
                ScheduleScreensKt.ClassRosterScreen(navEntry, title, subtitle,
                        composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 5 -> {
                int updatedFlags = c_2.U(flags | 1);
                AnnouncementsKtKt.AnnouncementDetailScreen(navEntry, title, subtitle,
                        composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            // Also handles negative ids and those above 5.
            default -> {
                int updatedFlags = c_2.U(flags | 1);
                GymScreens2Kt.MemberDetailScreen(navEntry, title, subtitle, composer,
                        updatedFlags);
                yield Unit.INSTANCE;
            }
        };
    }
}
