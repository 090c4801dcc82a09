package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan
import com.ralnodor.app.feature.prs.ui.PerformanceDetail
import com.ralnodor.app.feature.prs.ui.sheetContentModifier
import com.ralnodor.app.feature.program.exercises.StateSetter
import com.ralnodor.app.feature.program.ui.ProgramActionCallback

// Sheet content of the session flow: the current session screen, covered by the
// performance detail while one is selected.
fun sessionFlowSheetContent(
    selectedPerformanceId: MutableState<String?>,
    sessionScreen: MutableState<SessionScreen>,
    onEvent: (String) -> Unit,
    isSummary: Boolean,
): @Composable ColumnScope.() -> Unit = {
    Box(modifier = sheetContentModifier()) {
        // The account comes from the store on each recomposition. A selection made before the
        // account loads stays hidden until the account arrives.
        val accountId = PrsSessionStore.state.collectAsState().value.accountId
        val selectedId = selectedPerformanceId.value
        val showDetail = selectedId != null && accountId != null
        // The screen below keeps running and composed while the detail covers it. Only its
        // semantics are cleared.
        Box(
            modifier = Modifier.fillMaxSize().then(
                // The screen underneath is hidden from accessibility while the detail covers it.
                if (showDetail) Modifier.clearAndSetSemantics {} else Modifier,
            ),
        ) {
            // Callbacks remembered with `screen` as a key are rebuilt when the screen changes, so
            // they never act on a previous screen. Unkeyed ones live as long as this composition.
            when (val screen = sessionScreen.value) {
                SessionListScreen -> SessionList(
                    remember(sessionScreen) { StateSetter(sessionScreen, 13) },
                    remember { SessionFlowAction(1) },
                )
                is SessionPlanScreen -> SessionPlanEditor(
                    screen.id,
                    remember(sessionScreen, screen) { ProgramActionCallback(5, screen, sessionScreen) },
                    remember { SessionFlowAction(2) },
                    onEvent,
                )
                is SessionRunScreen -> SessionRunner(
                    screen.id,
                    true,
                    remember { SessionFlowAction(3) },
                    remember(sessionScreen, screen) { ProgramActionCallback(6, screen, sessionScreen) },
                    remember { StateSetter(selectedPerformanceId, 14) },
                    null,
                )
                SessionLoadingScreen -> SessionLoading(remember { SessionFlowAction(4) })
            }
        }
        // This repeats showDetail on the locals so both are smart-cast to non-null. The overlay
        // comes after the screen Box, so it draws on top.
        if (selectedId != null && accountId != null) {
            // The empty tap handler consumes taps so they don't reach the screen underneath.
            Box(modifier = Modifier.fillMaxSize().pointerInput(Unit) { detectTapGestures {} }) {
                PerformanceDetail(
                    accountId,
                    selectedId,
                    remember { SessionStateAction(selectedPerformanceId, 4) },
                    if (isSummary) "Summary" else "Session",
                )
            }
        }
    }
}

// Sheet content showing a single session plan.
fun sessionPlanSheetContent(
    plan: PerformanceSessionPlan,
    isSummary: Boolean,
    onAction: (PerformanceSessionPlan) -> Unit,
    onClose: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Box(modifier = sheetContentModifier()) {
        SessionPlanDetails(plan, isSummary, onAction, onClose)
    }
}
