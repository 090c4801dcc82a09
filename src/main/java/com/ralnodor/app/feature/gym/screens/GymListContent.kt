/*
 * Builds the waiver section of a gym screen into a LazyListScope, in fixed order: a header from
 * the roster state, an optional add row, the guardian signature, waiver actions, the removal list
 * and a report list. Each item after the header has its own condition, so the flags combine
 * freely; showWaiver gates three of the items and showPastMembers only the actions.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.calendar.ActionRowContent
import com.ralnodor.app.feature.gym.GymWaiverController
import com.ralnodor.app.feature.gym.model.GymWaiverSignature
import com.ralnodor.app.feature.gym.reports.ReportListContent
import com.ralnodor.app.feature.gym.GymState as GymRepository
import app.theme.AppColors

class GymListContent(
    val onAdd: Function0<*>?,
    val waiver: GymWaiverSignature?,
    val showWaiver: Boolean,
    val showPastMembers: Boolean,
    val groups: List<*>,
    val roster: GymRepository,
    val theme: AppColors,
    val onPick: Function1<*, *>,
    val formSheet: GymWaiverController,
    val onRemove: Function0<*>,
    val removalMembers: List<*>,
    val onSelect: Function1<*, *>
) : Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {
    /**
     * Example: showWaiver true, showPastMembers false, onAdd null, a signed waiver and an empty
     * group list yield header, signature and removal list.
     */
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        val roster = this.roster
        val header = WaiverHeaderContent(roster, 1)
        androidx.compose.foundation.lazy.lazyItem(scope, null,
                androidx.compose.runtime.internal.a_2(header, true, 633625612), 3)
        val onAdd = this.onAdd
        val theme = this.theme
        if (onAdd != null) {
            val addRow = ActionRowContent(onAdd, theme, 3)
            androidx.compose.foundation.lazy.lazyItem(scope, null,
                    androidx.compose.runtime.internal.a_2(addRow, true, -690972505), 3)
        }
        // The signed name is read only when a waiver exists; the signature item then needs
        // showWaiver, a waiver and a non-null name, so an unsigned waiver shows no signature.
        val waiver = this.waiver
        val guardianSignedName: String?
        if (waiver != null) {
            guardianSignedName = waiver.guardianSignedName
        } else {
            guardianSignedName = null
        }
        val showWaiver = this.showWaiver
        if (showWaiver && waiver != null && guardianSignedName != null) {
            val signature = GuardianSignatureContent(waiver, guardianSignedName, theme, onPick)
            androidx.compose.foundation.lazy.lazyItem(scope, null,
                    androidx.compose.runtime.internal.a_2(signature, true, 1381568862), 3)
        }
        // This item ignores showWaiver, so it can appear while the signature and removal list are
        // hidden.
        if (showPastMembers) {
            val actions = WaiverActionsContent(formSheet, onRemove, roster, theme, 1)
            androidx.compose.foundation.lazy.lazyItem(scope, null,
                    androidx.compose.runtime.internal.a_2(actions, true, -700982497), 3)
        }
        if (showWaiver) {
            val removalList = WaiverListContent(removalMembers, theme, onSelect, 1)
            androidx.compose.foundation.lazy.lazyItem(scope, null,
                    androidx.compose.runtime.internal.a_2(removalList, true, 1511433440), 3)
            val groups = this.groups
            // An empty group list drops only the report; the removal list above is still added
            // whenever showWaiver is set.
            if (!groups.isEmpty()) {
                val report = ReportListContent(groups, theme, 2)
                androidx.compose.foundation.lazy.lazyItem(scope, null,
                        androidx.compose.runtime.internal.a_2(report, true, -134360837), 3)
            }
        }
    }
}
