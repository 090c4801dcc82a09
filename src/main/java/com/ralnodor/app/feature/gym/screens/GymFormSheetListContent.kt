/*
 * Builds the dues breakdown inside a LazyListScope from member lists already split by status, plus
 * the full list, the dues period and the selected index. The header and the closing summary both
 * receive the period, index and full list; the summary also gets every status list and the shared
 * state. Status groups come from a fixed table, so their order is always free month, not paid, not
 * sure, not reviewed, and free month and not reviewed share the neutral tint.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.Context
import com.ralnodor.app.PlanDropdownContent
import com.ralnodor.app.feature.calendar.ThemedItemContent
import freemonthicons.FreeMonthIcons
import app.gym.model.GymDuesPeriod
import helpicons.HelpIcons
import icons.ReviewIcons
import notpaidicons.NotPaidIcons
import app.theme.AppColors

/**
 * Renders the dues breakdown: a header item, an extra item when [mode] is 0, one group per
 * non-empty status list, and a closing summary item.
 */
class GymFormSheetListContent(
    val mode: Int,
    val freeMonthMembers: ArrayList<*>,
    val theme: AppColors,
    val notPaidMembers: ArrayList<*>,
    val notSureMembers: ArrayList<*>,
    val notReviewedMembers: ArrayList<*>,
    val duesPeriod: GymDuesPeriod,
    val selectedIndex: Int,
    val allMembers: ArrayList<*>,
    val context: Context,
    val state: androidx.compose.runtime.MutableState<Any?>
) : Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        val allMembers = this.allMembers
        val duesPeriod = this.duesPeriod
        val selectedIndex = this.selectedIndex
        val theme = this.theme
        val header = PlanDropdownContent(duesPeriod, selectedIndex, allMembers, theme, 2)
        androidx.compose.foundation.lazy.lazyItem(scope, null,
                androidx.compose.runtime.internal.a_2(header, true, 776081765), 3)
        // The themed item sits between the header and the status groups; any mode other than 0
        // leaves a gap-free list of header, groups, summary.
        if (mode == 0) {
            val extraItem = ThemedItemContent(theme, 12)
            androidx.compose.foundation.lazy.lazyItem(scope, null,
                    androidx.compose.runtime.internal.a_2(extraItem, true, 764595904), 3)
        }
        // Each status group: title, members, and its icon with tint.
        val rows = listOf(
            Triple("Free month", freeMonthMembers,
                    FreeMonthIcons.freeMonth() to androidx.compose.ui.graphics.y(theme.neutral)),
            Triple("Not paid", notPaidMembers,
                    NotPaidIcons.notPaid() to androidx.compose.ui.graphics.y(theme.negative)),
            Triple("Not sure", notSureMembers,
                    HelpIcons.help() to androidx.compose.ui.graphics.y(theme.caution)),
            Triple("Not reviewed", notReviewedMembers,
                    ReviewIcons.notReviewed() to androidx.compose.ui.graphics.y(theme.neutral))
        )
        // Example: with two not-paid members and the other three lists empty, exactly one group
        // item is added, titled Not paid with the negative tint.
        for ((title, members, iconAndColor) in rows) {
            if (!members.isEmpty()) {
                val group = StatusGroupContent(1, title, members, iconAndColor, theme)
                androidx.compose.foundation.lazy.lazyItem(scope, null,
                        androidx.compose.runtime.internal.a_2(group, true, -1569861403), 3)
            }
        }
        // The summary is added even when all four status lists are empty, so the list always ends
        // with it.
        val summary = DuesSummaryContent(context, duesPeriod, selectedIndex, allMembers, freeMonthMembers,
                notPaidMembers, notSureMembers, notReviewedMembers, state, 1)
        androidx.compose.foundation.lazy.lazyItem(scope, null,
                androidx.compose.runtime.internal.a_2(summary, true, 562234524), 3)
    }
}
