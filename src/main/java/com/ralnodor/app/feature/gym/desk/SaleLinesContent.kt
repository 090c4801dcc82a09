/*
 * Draws each line of a sale as a row and lets the user pick a count for lines whose left value is
 * above zero. For every line it emits a row layout node straight through the composer. The row
 * then holds either the name with a Returned label, or a column with the name and a
 * count-and-total summary followed by a counter. Picked counts live in the shared quantities map
 * keyed by line id, and each startReusableNode is matched by an endNode so the node tree stays
 * balanced.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.calendar.CalendarCallback
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors
import theme.TextStyleUtils
import app.theme.TypeScale
import app.util2.AppUtils

class SaleLinesContent(
    private val sale: Sale,
    private val palette: AppColors,
    private val quantities: SnapshotStateMap<String, Int>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        sale.lines.forEachIndexed { index, line ->
            composer.startReplaceableGroup(-973173799)
            // The divider sits in its own replaceable group, so the first line, which has none,
            // keeps the same group structure around its row as later lines.
            if (index > 0) {
                GymUiComponents.SectionDivider(0f, composer, 0, 1)
            }
            composer.endReplaceableGroup()
            val rowModifier =
                androidx.compose.foundation.layout.c_2.s(
                    androidx.compose.foundation.layout.m0_2.j(
                        androidx.compose.foundation.layout.m0_2.f(Modifier, 1f),
                        48f,
                        0f,
                        2,
                    ),
                    GymUiComponents.rowPadding,
                )
            // The row's measure policy centers children vertically and is fetched through the
            // composer for each line.
            val rowPolicy =
                androidx.compose.foundation.layout.h0_2.b(
                    androidx.compose.foundation.layout.h.a,
                    androidx.compose.ui.Alignment.CenterVertically,
                    composer,
                    48,
                )
            // The row's layout node is emitted by hand.
            val rowKeyHash = composer.compoundKeyHash
            // The key hash and composition locals are read before the node starts, so they
            // describe this position in the composition.
            val rowLocals = composer.currentCompositionLocalMap
            val materializedRowModifier = androidx.compose.ui.a_2.d(composer, rowModifier)
            val nodeFactory = androidx.compose.ui.node.g_2.b
            // On first composition a node is created from the factory; on later passes the
            // existing node is reused and only updated below.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // The same setters are reused for the column node, so both nodes are configured in one
            // order: measure policy, locals, key hash, modifier.
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.c_2.O(composer, rowPolicy, setMeasurePolicy)
            val setCompositionLocals = androidx.compose.ui.node.g_2.e
            androidx.compose.runtime.c_2.O(composer, rowLocals, setCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
            // The key hash is stored in a slot and reapplied only on insertion or when it differs
            // from the stored one.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash)
                composer.apply(rowKeyHash, setCompositeKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            androidx.compose.runtime.c_2.O(composer, materializedRowModifier, setModifier)
            val rowScope = androidx.compose.foundation.layout.k0_2.a
            // A line with left at 0 or below shows only its name and a Returned label and gets no
            // counter. For example, left 0 of quantity 2 shows the name and Returned.
            if (line.left <= 0) {
                composer.startReplaceableGroup(1173863649)
                val name = line.name
                val nameStyle = TextStyleUtils.withWeight(TypeScale.labelLarge, androidx.compose.ui.text.font.FontWeight.W600)
                val nameColor = palette.textPrimary
                androidx.compose.material3.O0_2.b(
                    name, rowScope.a(Modifier, true), nameColor, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, nameStyle, composer, 0, 0, 65528,
                )
                androidx.compose.material3.O0_2.b(
                    "Returned", null, palette.textSecondary, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, TypeScale.labelSmall, composer, 6, 0, 65530,
                )
                composer.endReplaceableGroup()
            } else {
                // This group closes only after the counter, so the column node and the counter
                // share one group.
                composer.startReplaceableGroup(1174228736)
                val detailsModifier = rowScope.a(Modifier, true)
                val columnPolicy =
                    androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.c,
                        androidx.compose.ui.Alignment.Start,
                        composer,
                        0,
                    )
                // The column's layout node is emitted by hand.
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val materializedColumnModifier = androidx.compose.ui.a_2.d(composer, detailsModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.c_2.O(composer, columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.c_2.O(composer, columnLocals, setCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    composer.updateRememberedValue(columnKeyHash)
                    composer.apply(columnKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.c_2.O(composer, materializedColumnModifier, setModifier)
                val name = line.name
                val nameStyle = TextStyleUtils.withWeight(TypeScale.labelLarge, androidx.compose.ui.text.font.FontWeight.W600)
                androidx.compose.material3.O0_2.b(
                    name, null, palette.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, nameStyle, composer, 0, 0, 65530,
                )
                // For left 2, quantity 3 and totalCents 4500, the text is 2 of 3, a middle dot,
                // then formatMoney's result for 4500 in the sale's currency.
                val text =
                    "${line.left} of ${line.quantity} \u00b7 ${
                        ReceiptFormat.formatMoney(line.totalCents, sale.currency)
                    }"
                androidx.compose.material3.O0_2.b(
                    text, null, palette.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, TypeScale.labelMedium, composer, 0, 0, 65530,
                )
                // Closes the column so the counter that follows becomes its sibling inside the
                // row.
                composer.endNode()
                // A line with no entry in quantities shows a count of 0.
                val qty = quantities[line.id] ?: 0
                composer.startReplaceableGroup(-239202316)
                val lineChanged = composer.changedInstance(line)
                var onQuantityChange = composer.rememberedValue()
                // The callback is rebuilt when a different line object appears at this position,
                // so it refers to the line now shown.
                if (lineChanged || onQuantityChange === Composer.Empty) {
                    onQuantityChange =
                        CalendarCallback(
                            9,
                            quantities,
                            line,
                        )
                    composer.updateRememberedValue(onQuantityChange)
                }
                @Suppress("UNCHECKED_CAST")
                val onChange = onQuantityChange as (Any?) -> Any?
                composer.endReplaceableGroup()
                // The counter receives the current count, the callback, and 0 and line.left as
                // further arguments.
                AppUtils.CounterControl(
                    qty,
                    onChange,
                    0,
                    line.left,
                    composer,
                    384,
                    0,
                )
                composer.endReplaceableGroup()
            }
            // Closes the row node opened for this line, after whichever branch ran.
            composer.endNode()
        }
    }
}
