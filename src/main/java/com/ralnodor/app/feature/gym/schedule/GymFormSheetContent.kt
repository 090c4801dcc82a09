/*
 * Packages a sheet's lazy list content as one function object that holds the session, schedule,
 * colors, callbacks and canBook flag.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.lazy.LazyListScope
import com.ralnodor.app.feature.gym.billing.GymComposeLambda
import app.theme.AppColors

class GymFormSheetContent(
    private val session: ClassSession,
    private val schedule: GymSchedule,
    private val onDismiss: () -> Unit,
    private val onBook: () -> Unit,
    private val onWaitlist: () -> Unit,
    private val context: AppColors,
    private val canBook: Boolean,
) : (LazyListScope) -> Unit {
    /**
     * Each call adds both items again, in order: the section item first, then the item given the
     * callbacks.
     */
    override fun invoke(sheet: LazyListScope) {
        sheet.item { GymSectionContent(session, schedule, context) }
        sheet.item { GymComposeLambda(session, schedule, onDismiss, onBook, onWaitlist, context, canBook) }
    }
}
