/*
 * Fills a lazy list with two items in fixed order: a branding item bound to the visibility state,
 * then a submit item given the edit flag, submit callback and that same state.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.branding.BrandingItemContent

class GymFormSheetBuilder(
    val visibleState: androidx.compose.runtime.MutableState<Any?>,
    val isEdit: Boolean,
    val onSubmit: Function1<*, *>
) : Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        val visibleState = this.visibleState
        val brandingItem = BrandingItemContent(visibleState, 19)
        androidx.compose.foundation.lazy.lazyItem(scope, null,
                androidx.compose.runtime.internal.a_2(brandingItem, true, -1945937049), 3)
        // Both items hold the same visibleState object, so a write by either is read by the other.
        val submitItem = FormSubmitContent(isEdit, onSubmit, visibleState, 1)
        androidx.compose.foundation.lazy.lazyItem(scope, null,
                androidx.compose.runtime.internal.a_2(submitItem, true, 969177808), 3)
    }
}
