/*
 * Draws one session row of the wide calendar list by reading the item at index as a
 * CalendarSession. It remembers a CalendarSessionMenuAction built with third argument 1, where the
 * phone item passes 0, and gives it to sessionCard. The row is padded at the bottom by
 * Dimens.itemSpacing instead of taking a caller-supplied modifier.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.calendar.CalendarComposables.sessionCard
import app.theme.Dimens

class WideCalendarSessionItem(
    private val items: List<*>,
    private val state: CalendarState,
    private val callbacks: CalendarCallbacks,
) : (LazyItemScope, Int, Composer?, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int,
    ) {
        composer as ComposerImpl
        // Only bits the caller left zero are filled: 0x4 or 0x2 from the scope check, then 0x20 or
        // 0x10 from the index check. For example, changed 0 with both checks true gives 0x24,
        // which fails the mask test below, so the row is drawn.
        val dirty =
            if (changed and 0x6 == 0) {
                changed or if (composer.g(itemScope)) 0x4 else 0x2
            } else {
                changed
            }
        val dirtyIndex =
            if (changed and 0x30 == 0) {
                dirty or if (composer.e(index)) 0x20 else 0x10
            } else {
                dirty
            }
        // Skip when neither the scope nor the index changed
        if (dirtyIndex and 0x93 == 0x92 && composer.D()) {
            composer.Q()
            return
        }
        // This cast throws if the item at this index is not a CalendarSession.
        val session = items[index] as CalendarSession
        composer.W(1607799905)
        val selectedDate = state.selectedDate
        composer.W(1160245891)
        val invalid = composer.g(callbacks) or composer.i(session)
        var rememberedValue = composer.M()
        // The action is rebuilt and stored only when a check on callbacks or session is true or no
        // value was stored yet; otherwise the stored instance is reused across recompositions.
        if (invalid || rememberedValue == Composer.Empty) {
            rememberedValue = CalendarSessionMenuAction(callbacks, session, 1)
            composer.g0(rememberedValue)
        }
        composer.q(false)
        sessionCard(
            selectedDate = selectedDate,
            today = state.today,
            session = session,
            onOpenActions = rememberedValue as () -> Unit,
            modifier = Modifier.padding(bottom = Dimens.itemSpacing),
            composer = composer,
            changed = 0,
        )
        composer.q(false)
    }
}
