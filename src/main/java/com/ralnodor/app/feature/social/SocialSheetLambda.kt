package com.ralnodor.app.feature.social

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ralnodor.app.feature.prs.NavigationAction
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.social.ui.LeaderboardState
import com.ralnodor.app.feature.social.data.BoardFamily
import com.ralnodor.app.feature.social.ui.SocialComposablesKt.PickTestDialog
import com.ralnodor.app.feature.social.ui.SocialComposables.layoutEditor as TVLayoutEditor
import com.ralnodor.app.ui.components.GymHostingGate

/** Sheet content that edits the TV layout held in [layout]. */
@Suppress("UNCHECKED_CAST")
internal fun tvLayoutSheetContent(
    layout: MutableState<TVLayout>,
    showLayoutSheet: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    TVLayoutEditor(
        layout.value,
        true,
        remember { StateSetter(layout as MutableState<Any?>, 3) },
        remember { { showLayoutSheet.value = false } },
    )
}

/** Sheet content that picks the test shown on the leaderboard. */
internal fun pickTestSheetContent(
    leaderboard: MutableState<LeaderboardState>,
    showPicker: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    PickTestDialog(
        leaderboard.value.families,
        leaderboard.value.selectedGroup()?.id.orEmpty(),
        remember { { showPicker.value = false } },
        remember {
            { testId: BoardFamily ->
                leaderboard.value = leaderboard.value.copy(familyId = testId.id)
                // Choosing a test replaces only familyId, keeping the rest of the
                // leaderboard state, then closes the picker; dismissing without choosing leaves
                // the selection as it was.
                showPicker.value = false
            }
        },
    )
}

/** Navigation destination content shown behind the gym hosting gate. */
internal fun gatedEntryContent(
    action: NavigationAction,
    navController: NavController,
): @Composable (NavBackStackEntry) -> Unit = { entry ->
    GymHostingGate({ action.invoke() }) {
        // SocialEntryScreen is composed only as the content of GymHostingGate, with the back stack
        // entry of this destination passed through.
        SocialEntryScreen(navController, entry)
    }
}
