package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable

/** [CollectionRow] as decompiled code calls it by hand. */
object CollectionItemUi {
    /** Bit 4 of [defaults] means no [onClick] was passed. */
    @JvmStatic
    fun itemRow(
        item: CollectionItem,
        collections: GymCollections,
        onClick: Function0<*>?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = drawComposable(composer, changed) {
        val click = if ((defaults and 4) != 0) null else onClick
        CollectionRow(item, collections, click?.let { { it.invoke() } })
    }
}
