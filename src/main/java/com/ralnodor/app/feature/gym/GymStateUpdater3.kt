/*
 * Acts as a reducer or callback, depending on kind. For kind 0 and the last kind, the argument is
 * a GymState and a copy is returned. For kind 1, the argument is an RxGender and Unit is returned.
 * The four untyped fields mean different things for each kind, and each branch casts them to what
 * it needs. If a caller builds an instance with values that do not match its kind, the cast fails
 * at run time with a ClassCastException.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.feature.gym.model.GymGroupSummary
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.gym.model.GymRosterEntry
import app.gym.model.UndoableStatusChange

/**
 * Shared body, picked by [kind]: 0 stores the caller's groups and their
 * members, 1 handles a picked [RxGender], anything else stores a member
 * status change.
 */
internal class GymStateUpdater3(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Group lookup only matches when the lookup map's keys are already lowercased,
                // because each id is lowercased before the lookup. For example, "ABC" finds the
                // entry stored under "abc" and is then keyed by that group's id. An id with no
                // match keeps its original spelling.
                val state = arg as GymState
                val input = first as List<GymGroupSummary>
                // If two summaries resolve to the same id, associateBy keeps the later one.
                val lookup = fourth as LinkedHashMap<String, GymGroup>

                // Group ids are matched case-insensitively against the known
                // groups and replaced by that group's own id when it has one.
                val reviewedByCanonical = input.associateBy { summary ->
                    lookup[summary.groupId.lowercase()]?.id ?: summary.groupId
                }

                // Lowercased member ids per group, without duplicates.
                val memberIdsByCanonical = (second as List<GroupMemberRow>).groupBy { row ->
                    lookup[row.groupId.lowercase()]?.id ?: row.groupId
                }
                // Member ids that differ only in case collapse into one entry here, so "Ann" and
                // "ann" become a single "ann".
                val memberIdsByCanonicalNormalized = memberIdsByCanonical.mapValues { (_, rows) ->
                    rows.map { it.userId.lowercase() }.toSet()
                }

                // The groups list is replaced wholesale by third, and groupsLoadFailed is always
                // reset to false.
                return state.copy(
                    groups = third as List<GymGroup>,
                    groupMembers = memberIdsByCanonicalNormalized,
                    groupSummaries = reviewedByCanonical,
                    groupsLoadFailed = false
                )
            }
            1 -> {
                val gender = arg as RxGender
                val sheetState = second as SheetState
                // Hiding the sheet runs as a coroutine on the given scope. The selection callback
                // is attached to that job, so it runs once the hide finishes, including when the
                // job is cancelled.
                val job = (first as CoroutineScope).launch { sheetState.hide() }
                job.invokeOnCompletion(
                    GymSelectionCallback(gender, third as (RxGender) -> Unit, fourth as MutableState<*>, 3)
                )
                return Unit
            }
            else -> {
                val state = arg as GymState
                val member = third as GymRosterEntry
                // The member's current status is kept alongside the new status from fourth, so the
                // undoable change holds both the before and after values.
                val memberName = member.displayName
                return state.copy(
                    undoableChange = UndoableStatusChange(
                        first as String,
                        second as String,
                        memberName,
                        member.status,
                        fourth as GymMemberStatus
                    )
                )
            }
        }
    }
}
