/*
 * Supplies the body for a column scope. It either calls only composer.Q() or wraps content in a
 * PairSlotContent and passes that, through f_2.c, to forEachRowWithSpacing along with items. The
 * branches differ only in the integer given to f_2.c and the mode handed to PairSlotContent: 0
 * selects mode 0, and any other value selects mode 1.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.runtime.internal.f_2

/**
 * GroupedSection 的内容：用 PairSlotContent 包装 content 后交给 forEachRowWithSpacing 处理 items。
 * mode 决定可组合 lambda 的 key 以及传给 PairSlotContent 的模式。
 */
class GroupedSectionContent(
    private val items: ArrayList<Any?>,
    private val content: (Any?) -> Unit,
    private val mode: Int,
) : Function3<ColumnScope, i, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: i,
        changed: Int
    ) {
        when (mode) {
            0 -> {
                // The skip test masks changed with 0x11: changed 0x10 gives 16 and, when D() also
                // returns true, leads to Q(); changed 0x11 gives 17 and always builds the content.
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    (composer as m_2).Q()
                } else {
                    val p = f_2.c(1553156294, PairSlotContent(content, 0), composer)
                    forEachRowWithSpacing(items, p, composer, 48)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    (composer as m_2).Q()
                } else {
                    val p = f_2.c(-1188723641, PairSlotContent(content, 1), composer)
                    forEachRowWithSpacing(items, p, composer, 48)
                }
            }
        }
    }
}
