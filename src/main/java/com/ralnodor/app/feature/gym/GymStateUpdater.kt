/*
 * Runs one of seven updates chosen by kind, each driven by strField. Five kinds return a copied
 * GymState: one gym's dues summary, refreshed announcement read ids, notice text, an appended
 * "Posted" message, or a dismissed notice. Kind 3 writes the string into a UserUpdate. The last
 * kind counts disposable-effect runs and keeps the last non-null value, returning a
 * ValueDisposeResult.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import gymdata.DuesSummary
import userdata.UserUpdate
import ids.sameId

/**
 * Updates driven by a single string value; [kind] selects which one runs.
 */
internal class GymStateUpdater(
    private val kind: Int,
    private val strField: String? = null,
    private val effectCount: MutableIntState = mutableIntStateOf(0),
    private val effectValue: MutableState<String?> = mutableStateOf(null),
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // Settled dues among the gym's members and dues holders, leaving out the owner.
                val state = p1 as GymState
                val gymId = strField!!
                // Roster ids and dues keys are joined, and the set drops repeats. For example,
                // roster {a,b}, dues {b,c} and owner {a} leave counted as {b,c}.
                val memberIds = (state.rostersByGym[gymId]?.map { it.userId } ?: emptyList()) + state.duesByMember.keys
                val counted = memberIds.toMutableSet()
                state.gymOwnerIds[gymId]?.let { counted.removeAll(it) }
                // Only ids whose dues status reports isSettled true are counted. In that example,
                // if only c is settled, the summary gets 1 and 2.
                val settled = counted.count { state.duesByMember[it]?.status?.isSettled == true }
                state.copy(
                    duesSummaryByGym =
                        state.duesSummaryByGym +
                            (gymId to DuesSummary(settled, counted.size)),
                )
            }

            1 -> {
                val state = p1 as GymState
                val postId = strField
                val allPostIds = state.readAnnouncementIds.keys
                // A null postId refreshes every tracked key. Otherwise the keys matching by sameId
                // are refreshed, or postId itself is added when none match.
                val updatedKeys: Collection<String> =
                    if (postId == null) {
                        allPostIds
                    } else {
                        val matching =
                            allPostIds.filter { sameId(it, postId) }
                        matching.ifEmpty { listOf(postId) }
                    }
                state.copy(
                    readAnnouncementIds =
                        state.readAnnouncementIds + updatedKeys.associateWith { com.ralnodor.app.feature.social.data.AnnouncementReadTracker.readIdsFor(it) },
                )
            }

            2 -> {
                (p1 as GymState).copy(noticeText = strField)
            }

            3 -> {
                (p1 as UserUpdate).value = strField
                Unit
            }

            4 -> {
                val state = p1 as GymState
                // Appends to a shown "Posted" message unless an error is shown.
                val previous = state.infoMessage?.takeIf { state.infoTitle == "Posted" && state.errorMessage == null }
                state.copy(
                    infoTitle = "Posted",
                    infoMessage = if (previous != null) "$previous $strField" else strField,
                )
            }

            5 -> {
                val state = p1 as GymState
                state.copy(
                    errorMessage = null,
                    dismissedNoticeIds = state.dismissedNoticeIds + strField!!,
                )
            }

            else -> {
                p1 as DisposableEffectScope
                // The count rises on every run, but effectValue keeps its old value when strField
                // is null.
                effectCount.intValue += 1
                val value = strField
                if (value != null) {
                    effectValue.value = value
                }
                ValueDisposeResult(value)
            }
        }
}
