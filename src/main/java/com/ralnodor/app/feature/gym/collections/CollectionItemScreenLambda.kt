package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.*
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors

/**
 * Gym screen content of the collection item editor: a refreshable list whose
 * refresh action and content are remembered per item; item and collections stay null until loaded,
 * when the list shows its loading or problem row.
 */
class CollectionItemScreenLambda(
    val noteState: MutableState<*>,
    val dateState: MutableState<*>,
    val loadingState: MutableState<*>,
    val errorState: MutableState<*>,
    val savingState: MutableState<*>,
    val sheetOpen: MutableState<*>,
    val item: CollectionItem?,
    val collections: GymCollections?,
    val itemKey: String,
    val scope: CoroutineScope,
    val colors: AppColors,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Two lambdas are remembered before the list is built. onRefresh depends only on itemKey. The
     * list content depends on collections, item, colors, scope, itemKey and CollectionsRpc.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as androidx.compose.runtime.i
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            (composer as androidx.compose.runtime.m_2).Q()
        } else {
            val composerImpl = composer as androidx.compose.runtime.m_2
            // Refresh action, remembered per item key.
            composerImpl.W(769892431)
            val key = itemKey
            val keyChanged = composerImpl.g(key)
            var onRefresh = composerImpl.M()
            val empty = androidx.compose.runtime.Composer.Empty
            val note = noteState
            // The refresh action is rebuilt only when itemKey changes or the slot returns Composer.Empty. A
            // noteState or dateState swapped under the same key is not picked up.
            if (keyChanged || onRefresh === empty) {
                onRefresh = `CollectionsScreensKt$CollectionItemScreen$3$1$1`(key, note, dateState, null)
                composerImpl.g0(onRefresh)
            }
            composerImpl.q(false)
            // List content, remembered per item and its captured dependencies.
            composerImpl.W(769898986)
            val invalid = composerImpl.i(collections) or composerImpl.i(item) or composerImpl.g(colors) or
                composerImpl.i(scope)
            // `or` evaluates every check on each pass. The loading, error, saving and sheet states
            // are captured by the content but not checked, so replacing only them keeps the old
            // content.
            val invalidAll = composerImpl.g(key) or invalid or composerImpl.i(CollectionsRpc)
            var content = composerImpl.M()
            if (invalidAll || content === empty) {
                content = GymListContent(
                    dateState,
                    loadingState,
                    errorState,
                    savingState,
                    note,
                    sheetOpen,
                    item,
                    collections,
                    itemKey,
                    scope,
                    colors,
                )
                composerImpl.g0(content)
            }
            composerImpl.q(false)
            GymUiComponents.CollapsibleSection(
                null,
                onRefresh as suspend () -> Unit,
                null,
                null,
                content as androidx.compose.foundation.lazy.LazyListScope.() -> Unit,
                composerImpl,
                0,
                13,
            )
        }
    }
}
