package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.ui.GymUiComponents

/**
 * Composable content for a collection item: [kind] 0 draws the item row inside a gym section,
 * any other kind wraps that row in the gym section itself.
 */
class GymItemContent(
    val item: CollectionItem,
    val collections: GymCollections,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    /**
     * Receiver, composer and change flags arrive untyped, and each branch casts them. The
     * receiver's type must therefore match the kind, and changedArg must be a Number.
     */
    override fun invoke(
        receiver: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ) {
        when (kind) {
            0 -> {
                val sectionScope = receiver as androidx.compose.foundation.layout.ColumnScope
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                // Nothing changed and the composer may skip: jump to the end of the group.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    CollectionItemUi.itemRow(item, collections, null, composer, 0, 4)
                }
            }
            else -> {
                val itemScope = receiver as androidx.compose.foundation.lazy.LazyItemScope
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                // Nothing changed and the composer may skip: jump to the end of the group.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The inner content is built with kind 0, so the section holds the plain item
                    // row and the nesting stops after one level.
                    GymUiComponents.gymSection(
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.runtime.internal.f_2.c(-173180852, GymItemContent(item, collections, 0), composer),
                        composer,
                        1572864,
                        63,
                    )
                }
            }
        }
    }
}
