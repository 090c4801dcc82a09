package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.branding.BrandingSheetHeader
import java.util.ArrayList

/** Lazy list content of the gym form sheet: a header item followed by the form fields. */
class GymFormSheetContent2(
    val sheetState: MutableState<*>,
    val enabled: Boolean,
    val readOnly: Boolean,
    val onSubmit: (Any) -> Any,
    val items: ArrayList<*>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The header is its own item added before the fields, so it always comes first.
        scope.item { BrandingSheetHeader(sheetState) }
        // Fields receive enabled and readOnly as fixed for this instance.
        scope.item { GymFormSheetFields(enabled, readOnly, onSubmit, items) }
    }

}
