/*
 * Packs four unrelated callbacks into one function object, chosen by kind. What first and second
 * hold depends on kind, and each branch casts them and the target to its own types. A mismatch
 * throws when the callback runs.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavController
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.AnnouncementReadTracker
import com.ralnodor.app.feature.social.data.SocialStore

class DispatchLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any {
    override fun invoke(target: Any?): Any = when (kind) {
        // Kind 2 publishes the item and measurement as a pair, then leaves the screen.
        2 -> {
            val item = first as String
            val measurement = target as String
            MeasurementResult.state.value = item to measurement
            (second as NavController).popBackStack()
            Unit
        }

        // Kind 1 marks the announcement read, sets the boolean state to false, and opens that
        // announcement's route.
        1 -> {
            val announcement = target as com.ralnodor.app.feature.social.data.Announcement
            AnnouncementReadTracker.markRead(announcement)
            (second as androidx.compose.runtime.MutableState<Boolean>).value = false
            (first as NavController).navigate(GroupAnnouncementRoute(announcement.id))
            Unit
        }

        // Kind 0 is a query: it returns the tracker's unread result for this user and the given
        // string set.
        0 -> {
            val announcement = target as com.ralnodor.app.feature.social.data.Announcement
            AnnouncementReadTracker.isUnread(
                announcement,
                (first as GymContext).userId,
                (second as Set<String>),
            )
        }

        else -> {
            val gym = first as GymContext
            val groupId = second as String
            target as DisposableEffectScope
            SocialStore.lastPair = gym.gymId to groupId
            DisposableEffectHandle(0, gym, groupId)
        }
    }
}
