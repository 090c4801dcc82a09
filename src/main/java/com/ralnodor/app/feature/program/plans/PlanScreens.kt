@file:JvmName("PlanScreens")
package com.ralnodor.app.feature.program.plans

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnodor.app.feature.program.picker.ActionRow
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.PlanDetail
import com.ralnodor.app.nav.TabNavigator
import plansicons.PlansIcons

/**
 * The plans the member's gym sent them, one row per plan in the catalog, each opening that plan's
 * detail on the Program tab.
 */
@Composable
fun ProgramMemberSubscreen() {
    val grants by PlansAccess.grants.collectAsStateWithLifecycle()
    Column {
        grants.mapNotNull { PlanCatalog.findPlan(it.planSlug) }.distinctBy { it.slug }.forEach { plan ->
            ActionRow(
                plan.name,
                PlansIcons.plansIcon(),
                { TabNavigator.navigateTo(AppTab.Program, PlanDetail(plan.slug)) },
                PlansAccess.senderNameFor(plan)?.let { "Sent by $it" } ?: plan.tagline,
            )
        }
    }
}
