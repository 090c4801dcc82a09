package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable

/**
 * The branding list items of BrandingItems.kt as one lambda, [kind] picking the item: 0 the
 * in-app name (under [text] as hint), 1 the schedule card (titled [text]), 2 the details card and
 * any other the timezone card (both under [text] as subtitle); all edit [state].
 */
class BrandingItems(
    private val text: String,
    private val state: MutableState<*>,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?, composer: Any?, changed: Any?) {
        val c = composer as Composer
        val scope = item as LazyItemScope
        val brandingState = state as MutableState<BrandingState>
        if (((changed as Number).toInt() and 0x11) == 0x10 && c.skipping) c.skipToGroupEnd()
        else drawComposable(c, 0) {
            when (kind) {
                0 -> scope.BrandingNameItem(text, state as MutableState<BrandChoices>)
                1 -> scope.BrandingScheduleItem(text, brandingState)
                2 -> scope.BrandingDetailsItem(text, brandingState)
                else -> scope.BrandingTimezoneItem(text, brandingState)
            }
        }
    }
}
