package com.ralnodor.app.feature.gym;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import com.ralnodor.app.feature.tools.ToolsScreens;
import com.ralnodor.app.nav.NavDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts a one-argument composable with the updated changed flags: ($changed, $kind, argument).
 * Kind 24 is the tool sheet host of ToolsScreens, the one kind its callers build.
 */
public final class ComposableParamRestarter implements Function2 {
    public final int $changed;
    public final int $kind;
    public final Object argument;

    public ComposableParamRestarter(int $changed, int $kind, Object argument) {
        this.$changed = $changed;
        this.$kind = $kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Kind 24 is the only kind built; the low bit of changed is set before it is passed on.
        ToolsScreens.ToolsModalHost((NavDestination) this.argument, composer, c_2.U(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
