/*
 * Builds the gym screen's four action tiles as composable lambdas, each navigating to its
 * destination for gymInfo when tapped; callers place them by passing each tile's modifier.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.collections.rememberCollectionsValue as formatOpenCount
import com.ralnodor.app.feature.gym.model.GymInfo
import app.icons.VectorIcons

// Each tile takes the modifier its caller lays it out with.
internal fun GymActionTiles(gymInfo: GymInfo, navigator: GymNavigator): List<@Composable (Modifier) -> Unit> = listOf(
    { m -> ActionTile(VectorIcons.peopleOutline, "Check-ins", "Who's in today", m) { navigator.gymCheckins(gymInfo) } },
    { m -> ActionTile(VectorIcons.pointOfSale, "Sell", "Front desk sales", m) { navigator.gymPos(gymInfo) } },
    { m -> ActionTile(VectorIcons.people, "Guests", "Visitors and their waivers", m) { navigator.gymGuests(gymInfo) } },
    { m ->
        val unpaid = formatOpenCount(gymInfo.id)
        // On a non-null result the subtitle reads e.g. "3 unpaid"; on null it falls back to "Who
        // owes money".
        ActionTile(VectorIcons.billing, "Collections", unpaid?.plus(" unpaid") ?: "Who owes money", m) { navigator.gymCollections(gymInfo) }
    }
)
