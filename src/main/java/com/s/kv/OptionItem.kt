/*
 * Selectable option models with a display label; Application adds an index.
 */
package com.s.kv

import com.s.common.TextLabel

sealed interface OptionItem {
    val label: TextLabel

    data class Application(override val label: TextLabel, val index: Int) :
        OptionItem
}
