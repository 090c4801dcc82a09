/*
 * When the Me tab is selected and the session store has a current athlete, this launches a
 * catch-up on the app-wide main scope without waiting for it.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.State
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.nav.AppTab
import kotlinx.coroutines.launch

internal fun catchUpIfOnMeTab(subject: PerformanceAthlete?, selectedTab: State<AppTab>) {
    if (selectedTab.value == AppTab.Me) {
        val id = subject?.athleteId
        // The gate checks the session store's athlete, not the subject, so the id passed on can
        // still be null.
        if (PrsSessionStore.currentAthleteId() != null) {
            AppContainer.mainScope.launch { PerformanceFeature.catchUp(id) }
        }
    }
}
