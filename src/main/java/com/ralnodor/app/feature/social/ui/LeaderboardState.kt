/*
 * Holds leaderboard screen state and resolves the shown family and tab from the stored ids,
 * falling back when they don't match.
 */
package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.BoardFamily
import com.ralnodor.app.feature.social.data.BoardTab

data class LeaderboardState(
    val groups: List<Any?>,
    val groupId: String?,
    val families: List<BoardFamily>,
    val familyId: String?,
    val tabKey: String?,
    val board: LoadedBoard?,
    val loadingTests: Boolean,
    val loadingBoard: Boolean,
    val loadFailed: Boolean,
    val saving: Boolean,
    val onBoard: Boolean,
    val hiddenMetrics: Set<String>,
) {
    /**
     * An unmatched or null familyId falls back to the first family.
     */
    fun selectedGroup(): BoardFamily? = families.firstOrNull { it.id == familyId } ?: families.firstOrNull()
    fun selectedTab(): BoardTab? {
        val group = selectedGroup() ?: return null
        // Order: the tab matching tabKey, then the first tab if it has athletes, then any tab with
        // athletes, then the first tab.
        return group.tabs.firstOrNull { it.metric.key == tabKey }
            ?: group.tabs.firstOrNull()
            ?.takeIf { it.athletes > 0 }
            ?: group.tabs.firstOrNull { it.athletes > 0 }
            ?: group.tabs.firstOrNull()
    }
}
