/*
 * Fills a lazy list with two rows in a fixed order. The first is the GymCollectionsLambda block,
 * built from the fee, item, colors, error state and saving state. The second is a
 * CalendarContentLambda block, which gets the fee, the onSaved callback and the error state. Each
 * row is added with no key and no content type, so rows are told apart by position. Each lambda is
 * called directly with the current composer and a changed mask of 0.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.ralnodor.app.feature.calendar.CalendarContentLambda
import app.theme.AppColors

class CollectionFormContent(
    private val feeCents: Long?,
    private val item: CollectionItem,
    private val formScope: AppColors,
    private val errorState: MutableState<String?>,
    private val collections: GymCollections,
    private val saving: MutableState<String?>,
    private val onSaved: Function1<String?, Unit>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val tail = GymCollectionsLambda(feeCents, item, formScope, errorState, collections, saving)
        p1.item(
            null,
            null,
        ) { tail(this, currentComposer, 0) }
        val content = CalendarContentLambda(
            feeCents,
            onSaved,
            errorState,
            7,
        )
        p1.item(
            null,
            null,
        ) { content(this, currentComposer, 0) }
    }
}
