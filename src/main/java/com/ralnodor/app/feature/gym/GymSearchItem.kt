/*
 * Renders the member search field as a lazy-list item by calling the Composer directly. It skips
 * unchanged recompositions; otherwise it reads the query and passes it, with a remembered setter,
 * to SearchField.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import kotlin.jvm.functions.Function3

class GymSearchItem(val query: MutableState<String>) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        with(scope) {
            // With bit 0x10 set but not 0x01, and the composer skipping, the earlier output is
            // reused unchanged.
            if ((changed and 0x11) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val value = query.value
                // Remembered query setter.
                composer.startReplaceGroup(-196109772)
                // Composer.Empty marks the first composition. The setter is stored once, so every
                // recomposition passes the same instance, which writes strings through kind 1.
                var onQueryChange = composer.rememberedValue()
                if (onQueryChange === Composer.Empty) {
                    onQueryChange = GymStateSetter(query as MutableState<Any?>, 1)
                    composer.updateRememberedValue(onQueryChange)
                }
                composer.endReplaceGroup()
                GymUiComponents.SearchField(query = value, onQueryChange = onQueryChange as (String) -> Unit, placeholder = "Search members", modifier = Modifier.padding(vertical = 4.dp), composer = composer, changed = 3504)
            }
        }
    }
}
