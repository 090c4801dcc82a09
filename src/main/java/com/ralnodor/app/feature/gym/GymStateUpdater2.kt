/*
 * Folds a list of loaded rows into a fresh copy of the gym UI state. The variant picks which
 * fields are replaced and which row type every item is cast to. A wrong item type throws
 * ClassCastException. The incoming state is never mutated, and keys built from user ids are
 * lowercased before they are stored.
 */
package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.gym.model.GymAnnouncement
import com.ralnodor.app.feature.gym.model.GymDuesRecord
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.feature.gym.model.HostingBand
import com.ralnodor.app.feature.social.data.AnnouncementReadTracker
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.collections.eachCount
import com.ralnodor.app.feature.gym.GymState as GymUiState

class GymStateUpdater2(
    private val items: List<Any?>,
    private val variant: Int,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val list = items
        when(variant) {
            0 -> {
                val state = o as GymUiState
                // eachCount only yields gyms that have at least one Pending row. A gym with none
                // is absent from the map, not mapped to 0.
                val pendingCounts = list
                    .filter { (it as GymAccount.StaffRow).status == GymMemberStatus.Pending }
                    .groupingBy { GymAccount.resolveGymId((it as GymAccount.StaffRow).gymId) }
                    .eachCount()
                val activeStaff = list.filter { (it as GymAccount.StaffRow).status == GymMemberStatus.Active }
                // A LinkedHashMap keeps gyms in the order their first active row appears. Each
                // gym's ids keep the list order, and duplicates are kept.
                val staffByGym = LinkedHashMap<String, MutableList<String>>()
                val iterator = activeStaff.iterator()
                while (iterator.hasNext()) {
                    val row = (iterator.next() as GymAccount.StaffRow)
                    val gymId = GymAccount.resolveGymId(row.gymId)
                    staffByGym.getOrPut(
                        key = gymId,
                        defaultValue = { ArrayList() },
                    ).add(row.userId.lowercase())
                }
                val owners = list.filter { (it as GymAccount.StaffRow).role == GymRole.Owner }
                return state.copy(
                    pendingCounts = pendingCounts,
                    staffActiveMembers = staffByGym,
                    ownerUserIdByGym = owners.associate { element ->
                        val row = element as GymAccount.StaffRow
                        GymAccount.resolveGymId(row.gymId) to row.userId.lowercase()
                    },
                )
            }

            1 -> {
                val state = o as GymUiState
                // Rows are grouped by period first and then summed. A period with rows of 500,
                // null and 250 cents totals 750, because null counts as 0.
                val rowsByPeriod = LinkedHashMap<String, MutableList<Any?>>()
                val iterator2 = list.iterator()
                while (iterator2.hasNext()) {
                    val row = iterator2.next()
                    val key = (row as GymAccount.DuesAmountRow).period
                    rowsByPeriod.getOrPut(key) { ArrayList() }.add(row)
                }
                val destination = rowsByPeriod.mapValues { entry ->
                    var total = 0
                    val iterator3 = entry.value.iterator()
                    while (iterator3.hasNext()) {
                        total += (iterator3.next() as GymAccount.DuesAmountRow).amountCents ?: 0
                    }
                    total
                }
                return state.copy(
                    duesPaidByPeriod = destination,
                )
            }

            2 -> {
                val state = o as GymUiState
                // Later records for the same lowercased user id replace earlier ones, so "Ab" and
                // "ab" collapse to one entry.
                val duesByUserId = list.associateBy({ (it as GymDuesRecord).userId.lowercase() }, { it as GymDuesRecord })
                return state.copy(
                    duesByMember = duesByUserId,
                )
            }

            3 -> {
                val state = o as GymUiState
                return state.copy(
                    locations = list,
                )
            }

            4 -> {
                val state = o as GymUiState
                // A duplicate tier keeps its last band.
                val bandsByTier = list.associateBy({ (it as HostingBand).tier }, { it as HostingBand })
                return state.copy(
                    hostingBands = bandsByTier,
                )
            }

            5 -> {
                val state = o as GymUiState
                return state.copy(
                    hostingRuns = list,
                )
            }

            else -> {
                val state = o as GymUiState
                // getOrPut asks the tracker only for gyms not already present. Existing read sets
                // are kept, and gyms without announcements in this list keep their entries.
                val readIds = state.readAnnouncementIds.toMutableMap()
                val gymIds = list.map { (it as GymAnnouncement).gymId }.toSet()
                for (gymId in gymIds) {
                    readIds.getOrPut(gymId) { AnnouncementReadTracker.readIdsFor(gymId) }
                }
                // announcementsLoading is cleared here even when the list is empty.
                return state.copy(
                    announcements = list.map { it as GymAnnouncement },
                    readAnnouncementIds = readIds,
                    announcementsLoading = false,
                )
            }
        }
    }
}
