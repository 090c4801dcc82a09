/*
 * Runs or produces one PRs-screen value, chosen by kind. Kind 0 returns a shared StateFlow of
 * calendar sessions. Kinds 1 and 2 return serializers. Kinds 3 to 5 open a named tool, and any
 * other kind switches the sessions screen to Running.
 */
package com.ralnodor.app.feature.prs;

import com.ralnodor.app.AppContainer;
import com.ralnodor.app.feature.prs.data.PerformancePrefs;
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore;
import com.ralnodor.app.feature.prs.data.PerformanceStore;
import com.ralnodor.app.feature.prs.ui.sessions.SessionPresenter;
import com.ralnodor.app.feature.prs.ui.sessions.SessionScreenState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

public final class PrsInitAction implements Function0 {
    public final int kind;

    public PrsInitAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Eagerly starts collecting in the app's main scope at once, and the empty list is
                // the value seen until sessions arrive; each call builds a separate StateFlow.
                return FlowKt.stateIn(PRsCalendarSessionsKt.getSessions(PRsCalendar.INSTANCE), AppContainer.INSTANCE.getMainScope(), SharingStarted.Companion.getEagerly(), CollectionsKt.emptyList());
            case 1:
                return PRScores.INSTANCE.serializer();
            case 2:
                return PRSessions.INSTANCE.serializer();
            case 3:
                // Only the tool name differs across kinds 3 to 5, and each passes null as the
                // second argument.
                PrsNav.openTool("timer", null);
                return Unit.INSTANCE;
            case 4:
                PrsNav.openTool("percent", null);
                return Unit.INSTANCE;
            case 5:
                PrsNav.openTool("plates", null);
                return Unit.INSTANCE;
            default:
                // Reached by every kind other than 0 to 5.
                SessionScreenState.mutableScreen.setValue(SessionPresenter.Screen.Running);
                return Unit.INSTANCE;
        }
    }
}
