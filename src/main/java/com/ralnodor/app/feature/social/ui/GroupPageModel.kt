package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.graphics.Color
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.feature.social.data.Announcement
import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.SocialSpace
import java.time.LocalDate

/** Everything the group page renders. */
data class GroupPageModel(
    val gymId: String,
    val gymName: String,
    val group: GymGroup?,
    val tint: Color,
    val memberCount: Int?,
    val isStaff: Boolean,
    val isOwner: Boolean,
    val workouts: List<PublishedWorkout>,
    val notices: List<Announcement>,
    val unreadNotices: Int,
    val space: SocialSpace?,
    val copies: Map<String, WorkoutEntity>,
    val today: LocalDate = LocalDate.now(),
    val canAdd: Boolean = true,
    val canSend: Boolean = true,
    /** The group's challenges as last read; the challenges tab reads them again when shown. */
    @JvmField val challenges: List<Challenge> = emptyList(),
) {
    /** The athlete's own copy of a posted workout, if it was copied. */
    fun copyFor(of: PublishedWorkout): WorkoutEntity? =
        copies[of.id.lowercase()]

    /** The group's name, or "Everyone" when there is no group or it has no name. */
    val groupName: String get() = group?.name ?: "Everyone"

    /** Tabs to show: chat only when chat is on, the group tab only when
     * the space exists; all others always. */
    fun visibleTabs(): List<GroupTab> = GroupTab.entries.filter { tab ->
        when (tab) {
            // A null space hides this tab too: space?.chatOn is then null, and null == true is
            // false.
            GroupTab.Chat -> space?.chatOn == true
            // Same rule as chat: until a space is present, the group tab stays hidden.
            GroupTab.Challenges -> space?.hasSpace == true
            else -> true
        }
    }
}
