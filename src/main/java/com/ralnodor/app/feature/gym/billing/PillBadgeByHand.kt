@file:JvmMultifileClass
@file:JvmName("BillingComposablesKt")
package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier

/**
 * [PillBadge] as its restart lambda ([ExerciseProgress]) calls it by hand: the nine values, then the
 * changed word and the defaults mask, whose bits put back the defaults of the values left out.
 */
@JvmName("PillBadge")
fun PillBadge(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier?,
    kind: PillKind?,
    height: Float,
    boosted: Boolean,
    status: Int,
    isSelected: Boolean,
    isHistoryCard: Boolean,
    c: Composer,
    changed: Int,
    defaults: Int,
) = drawComposable(c, changed) {
    PillBadge(
        text,
        onClick,
        if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
        if (defaults and 8 != 0 || kind == null) PillKind.Lime else kind,
        if (defaults and 16 != 0) 48f else height,
        if (defaults and 32 != 0) false else boosted,
        if (defaults and 64 != 0) 0 else status,
        if (defaults and 128 != 0) false else isSelected,
        if (defaults and 256 != 0) false else isHistoryCard,
    )
}
