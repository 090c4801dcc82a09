/*
 * Holds the arguments for one of six icon-and-label composables and, when called with a Composer
 * and an Integer, runs the one chosen by kind with those stored arguments. The stored changedFlags
 * are OR'd with 1 and passed through c_2.U before each call, so every branch hands on a value
 * derived the same way from the flags captured at construction.
 */
package com.ralnodor.app.feature.gym.reports;

import com.ralnodor.app.feature.gym.screens.AccountScreenComponents;
import com.ralnodor.app.feature.gym.screens.DuesComposablesKt;
import com.ralnodor.app.feature.social.ui.SocialUiComponents;
import com.ralnodor.app.feature.workout.WorkoutScreenComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReportContentLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 4 each name one composable, and any other value falls
     * through to the workout button in the default branch.
     */
    public final int kind;
    public final int changedFlags;
    public final ImageVector icon;
    public final String title;
    public final Function0 onClick;

    public ReportContentLambda(ImageVector icon, String title, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.title = title;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind at 0, so instances built here always take the LabeledIcon branch; title comes
     * before icon in this signature, unlike in the other constructor.
     */
    public ReportContentLambda(String title, ImageVector icon, Function0 onClick, int changedFlags) {
        this.kind = 0;
        this.title = title;
        this.icon = icon;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int kind = this.kind;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).intValue();
        // Restarts the icon-with-label composable this instance was created for.
        switch (kind) {
            case 0:
                int flags = c_2.U(this.changedFlags | 1);
                ExpiringKt.LabeledIcon(flags, composer, this.icon, this.title, this.onClick);
                return Unit.INSTANCE;
            case 1:
                com.ralnodor.app.feature.gym.screens.GymNavButtonKt.navButton(this.icon, this.title, this.onClick, composer, c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                AccountScreenComponents.actionRow(c_2.U(this.changedFlags | 1), composer, this.icon, this.title, this.onClick);
                return Unit.INSTANCE;
            case 3:
                com.ralnodor.app.feature.prs.ui.PrsComposables.LabeledIconAction(c_2.U(this.changedFlags | 1), composer, this.icon, this.title, this.onClick);
                return Unit.INSTANCE;
            case 4:
                SocialUiComponents.iconActionButton(c_2.U(this.changedFlags | 1), composer, this.icon, this.title, this.onClick);
                return Unit.INSTANCE;
            default:
                WorkoutScreenComposables.IconLabelButton(c_2.U(this.changedFlags | 1), composer, this.icon, this.title, this.onClick);
                return Unit.INSTANCE;
        }
    }
}
