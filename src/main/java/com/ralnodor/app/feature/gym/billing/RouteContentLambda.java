/*
 * Holds two strings and a changed mask, then forwards them with a Composer to one of six
 * two-string composables chosen by id. Id 0 renders GymLockedHome, 1
 * OnboardingKt.TitleWithSubtitle, 2 PrsHeader, 3 PrsDetails, 4 ActiveSessionKt.LabelValue, and any
 * other id BlockScoreSheetKt.StatLine. Each call receives $text first and $subtitle second.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.onboarding.OnboardingKt;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.prs.ui.sessions.ActiveSessionKt;
import com.ralnodor.app.feature.workout.BlockScoreSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class RouteContentLambda implements Function2 {
    public final /* synthetic */ int $classId;
    public final /* synthetic */ String $text;
    public final /* synthetic */ String $subtitle;
    public final /* synthetic */ int $$changed;

    /**
     * The parameters are text, changed mask, branch id and subtitle. For example, new
     * RouteContentLambda("Bench", 0, 2, "100 kg") renders PrsHeader("Bench", "100 kg").
     */
    public /* synthetic */ RouteContentLambda(String str, int i, int i2, String str2) {
        this.$classId = i2;
        this.$text = str;
        this.$subtitle = str2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer is used; the Integer is unboxed, so a null value throws, and then it
        // is ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Ids above 4, and negative ids, all fall through to StatLine.
        switch (this.$classId) {
            case 0:
                BillingComposablesKt.GymLockedHome(this.$text, this.$subtitle, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                OnboardingKt.TitleWithSubtitle(this.$text, this.$subtitle, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                PrsComposables.PrsHeader(this.$text, this.$subtitle, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 3:
                PrsComposables.PrsDetails(this.$text, this.$subtitle, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 4:
                ActiveSessionKt.LabelValue(this.$text, this.$subtitle, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                BlockScoreSheetKt.StatLine(this.$text, this.$subtitle, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
