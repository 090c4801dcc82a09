/*
 * Re-runs one of a few container functions that wrap caller-supplied content, with the kind fixed
 * at construction choosing which one. invoke reads the Composer from its first argument and
 * ignores the second. It passes the stored content, the Composer and the adjusted flags to the
 * chosen container, then returns Unit.
 */
package com.ralnodor.app.feature.gym;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import com.ralnodor.app.feature.onboarding.OnboardingScreens;
import com.ralnodor.app.feature.program.plans.PlanListScreens;
import com.ralnodor.app.feature.prs.ui.PrsDialogs;
import com.ralnodor.app.feature.prs.ui.sessions.SessionScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restarts the content-taking composable selected by $kind with the updated changed flags.
public final class ComposableSlotRestarter implements Function2 {
    public final int $kind;
    public final Function1 $content;
    public final int $changed;

    /**
     * Arguments arrive as content, flags, kind. Only the kind decides the target, and the same
     * content object is handed over on every invocation.
     */
    public ComposableSlotRestarter(Function1 $content, int $changed, int $kind) {
        this.$kind = $kind;
        this.$content = $content;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        Composer composer = (Composer) p0;
        switch (this.$kind) {
            case 0:
                // The lowest bit is set before c_2.U, so stored flags 4 reach the call as 5.
                GymComponents.SettingsSurface($content, composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 1:
                OnboardingScreens.AuthShell($content, composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 2:
                PlanListScreens.ProgramListContent($content, composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 3:
                PrsDialogs.SheetContainer($content, composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 4:
                // Kind 4 and every kind outside 0 to 4 both render SetListContainer.
                SessionScreens.SetListContainer($content, composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            default:
                SessionScreens.SetListContainer($content, composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
        }
    }
}
