/*
 * Adds four items to a lazy list for a gym's name, details and branding. The first three items get
 * only their own states: nameState, then detailState, then colorState with accentState.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.branding.BrandingContent
import com.ralnodor.app.feature.gym.branding.BrandingItemContent

class GymFormSheetLambda(
    @JvmField val nameState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val detailState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val colorState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val accentState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val canEdit: Boolean,
    @JvmField val content: (androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.i, Int) -> Unit
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
        val brandingItem = BrandingItemContent(nameState, 29)
        androidx.compose.foundation.lazy.lazyItem(scope, null,
                androidx.compose.runtime.internal.a_2(brandingItem, true, -1676571836), 3)
        val slot = ScreenSlot(detailState, 1)
        androidx.compose.foundation.lazy.lazyItem(scope, null,
                androidx.compose.runtime.internal.a_2(slot, true, -852442693), 3)
        val branding = BrandingContent(colorState, accentState, 8)
        androidx.compose.foundation.lazy.lazyItem(scope, null,
                androidx.compose.runtime.internal.a_2(branding, true, 1619337340), 3)
        // Only this last item receives canEdit, content and all four states. It therefore sees
        // every value that the earlier items are bound to.
        val pendingApproval = PendingApprovalLambda(canEdit, content, nameState, detailState, colorState, accentState, 1)
        androidx.compose.foundation.lazy.lazyItem(scope, null,
                androidx.compose.runtime.internal.a_2(pendingApproval, true, -203849923), 3)
        return Unit
    }
}
