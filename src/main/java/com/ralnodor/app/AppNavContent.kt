package com.ralnodor.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.social.GroupPageScreen
import com.ralnodor.app.feature.social.ui.GroupTab
import com.ralnodor.app.nav.GroupPage
import java.time.LocalDate

/**
 * A navigation destination's content behind the gym hosting gate, with the composer passed by
 * hand. [kind] 11 is the group page of [route] (a [GroupPage]), opened on its tab, named by label
 * (Workouts when unknown or missing), for [date].
 */
class AppNavContent(
    private val navController: NavHostController,
    private val route: Any?,
    private val date: LocalDate?,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    // Called as a plain function by the composable lambda that wraps it.
    override fun invoke(composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content() }

    @Composable
    private fun Content() {
        val page = route as GroupPage
        val tab = GroupTab.entries.firstOrNull { it.label.equals(page.tab, ignoreCase = true) } ?: GroupTab.Workouts
        GroupPageScreen(navController, page.groupId, tab, date)
    }
}
