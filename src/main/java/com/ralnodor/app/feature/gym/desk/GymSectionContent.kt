/*
 * Emits one sale's receipt as a column of text. From top to bottom it shows the gym header lines,
 * a receipt title or status, the sale time, a customer line, an optional failure message, the sale
 * rows with optional dividers, and an optional trimmed footer. All text comes from ReceiptFormat
 * and the sale. Each W call before a loop or conditional section is matched by a q(false) after
 * it, and the final q(true) closes the column node begun before the header.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.O0_2
import androidx.compose.runtime.i
import androidx.compose.ui.node.g_2
import androidx.compose.ui.text.K_2
import androidx.compose.ui.text.font.FontWeight
import com.ralnodor.app.feature.gym.desk.ReceiptRow
import theme.Palette
import theme.TextStyles
import theme.withWeight
import util.updateCompositeKeyHash

class GymSectionContent(val sale: Sale, val colors: Palette) : Function3<ColumnScope, i, Int, Unit> {
    override fun invoke(column: ColumnScope, composer: i, changed: Int) {
        // When the bits of changed under 0x11 equal 0x10 and composer.D() returns true, only
        // composer.Q() runs and no text is emitted. A changed of 0x10 takes this branch if D()
        // agrees, while 0x11 or 0x01 always goes to the else branch.
        if (changed and 0x11 == 0x10 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.ui.m_2.a
            val fillMod = androidx.compose.foundation.layout.c_2.v(m0_2.f(modifier, 1f), 0f, 16f, 1)
            val arrangement = androidx.compose.foundation.layout.h.g(2f)
            val alignment = androidx.compose.ui.Alignment.Start
            val measurePolicy = androidx.compose.foundation.layout.q_2.a(arrangement, alignment, composer, 0x6)
            val columnComposer = composer as androidx.compose.runtime.m_2
            val keyHash = columnComposer.P
            val localMap = columnComposer.n()
            val materialized = androidx.compose.ui.a_2.d(composer, fillMod)
            val factory = g_2.b
            columnComposer.a0()
            if (columnComposer.O) columnComposer.m(factory) else columnComposer.j0()
            androidx.compose.runtime.c_2.O(composer, measurePolicy, g_2.f)
            androidx.compose.runtime.c_2.O(composer, localMap, g_2.e)
            val setKeyHash = g_2.g
            if (columnComposer.O || columnComposer.M() != keyHash) {
                updateCompositeKeyHash(keyHash, columnComposer, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.O(composer, materialized, g_2.d)
            columnComposer.W(-752899487)
            val headerLines = ReceiptFormat.gymHeaderLines(sale).iterator()

            var index = 0

            while (headerLines.hasNext()) {
                val line = headerLines.next() as String
                val lineIndex = index++

                // The first header line is bold and in the primary colour.
                val style: K_2 = if (lineIndex == 0) {
                    withWeight(TextStyles.title, FontWeight.W700)
                } else {
                    TextStyles.body
                }

                val color = if (lineIndex == 0) colors.primaryText else colors.secondaryText

                val linePadding = androidx.compose.foundation.layout.c_2.v(m0_2.f(modifier, 1f), 20f, 0f, 2)
                O0_2.b(
                    line, linePadding, color, 0L, null, null, null, 0L, null,
                    androidx.compose.ui.text.style.h(3), 0L, 0, false, 0, 0, null,
                    style, composer, 48, 0, 65016
                )
            }

            columnComposer.q(false)
            val receiptNo = sale.receiptNo
            // A non-null receiptNo takes precedence: the title is built from it, and statusMessage
            // is used only when the sale has no receipt number.
            val statusText = if (receiptNo != null) ReceiptFormat.receiptTitle(receiptNo) else ReceiptFormat.statusMessage(sale)
            val statusStyle = withWeight(TextStyles.subtitle, FontWeight.W700)
            // Only an exact, case-sensitive match on "failed" uses colors.error; "Failed" or any
            // other status stays primaryText.
            val statusColor = if (sale.status == "failed") colors.error else colors.primaryText
            // topPadding is reused for the footer, and bottomPadding for both the customer and
            // failure lines, so changing either value moves every place that uses it.
            val topPadding = 12f
            val statusModifier = androidx.compose.foundation.layout.c_2.x(m0_2.f(modifier, 1f), 0f, topPadding, 0f, 0f, 13)
            O0_2.b(
                statusText, statusModifier, statusColor, 0L, null, null, null, 0L, null,
                androidx.compose.ui.text.style.h(3), 0L, 0, false, 0, 0, null,
                statusStyle, composer, 48, 0, 65016
            )

            // formatTimestamp gets sale.zone along with soldAt, so the shown time depends on the
            // zone stored with the sale.
            val soldAtText = ReceiptFormat.formatTimestamp(sale.soldAt, sale.zone)
            val bodyStyle = TextStyles.body
            O0_2.b(
                soldAtText, m0_2.f(modifier, 1f), colors.secondaryText, 0L, null, null, null, 0L, null,
                androidx.compose.ui.text.style.h(3), 0L, 0, false, 0, 0, null,
                bodyStyle, composer, 48, 0, 65016
            )

            val summaryText = ReceiptFormat.customerLine(sale)
            val bottomPadding = 8f
            val summaryModifier = androidx.compose.foundation.layout.c_2.x(m0_2.f(modifier, 1f), 0f, 0f, 0f, bottomPadding, 7)
            O0_2.b(
                summaryText, summaryModifier, colors.secondaryText, 0L, null, null, null, 0L, null,
                androidx.compose.ui.text.style.h(3), 0L, 0, false, 0, 0, null,
                bodyStyle, composer, 48, 0, 65016
            )

            val failure = sale.failure
            columnComposer.W(-752859092)

            // Any non-null failure is shown, an empty string included, in caption style at W600
            // and colors.error.
            if (failure != null) {
                val failureStyle = withWeight(TextStyles.caption, FontWeight.W600)
                val failureModifier = androidx.compose.foundation.layout.c_2.x(m0_2.f(modifier, 1f), 0f, 0f, 0f, bottomPadding, 7)
                O0_2.b(
                    failure, failureModifier, colors.error, 0L, null, null, null, 0L, null,
                    androidx.compose.ui.text.style.h(3), 0L, 0, false, 0, 0, null,
                    failureStyle, composer, 48, 0, 65016
                )
            }

            columnComposer.q(false)
            columnComposer.W(-752850907)
            // saleLines must yield a List of ReceiptRow; any other element type throws
            // ClassCastException inside the loop.
            val rows = (ReceiptFormat.saleLines(sale) as List<*>).iterator()

            while (rows.hasNext()) {
                val row = rows.next() as ReceiptRow
                columnComposer.W(-752850030)
                // A row with rule set gets a divider in colors.divider, emitted just before its
                // own text.
                if (row.rule) {
                    val dividerWidth = m0_2.f(androidx.compose.foundation.layout.c_2.u(modifier, 20f, 6), 1f)
                    val dividerSize = m0_2.i(dividerWidth, 1f, 1f)
                    val dividerShape = androidx.compose.ui.graphics.RectangleShape
                    val divider = androidx.compose.foundation.d_2.g(dividerSize, colors.divider, dividerShape)
                    androidx.compose.foundation.layout.l_2.a(divider, composer, 0)
                }
                columnComposer.q(false)

                // A null amount is passed as an empty string, so the row still renders with only
                // its label.
                val value = row.amount ?: ""
                ReceiptRow(row.label, value, row.bold, null, composer, 0, 8)
            }

            columnComposer.q(false)
            val footer = sale.gym.footer
            var trimmedFooter: String? = footer?.trim()
            // Blank footers count as none: "  Thanks  " becomes "Thanks", while null, "" or "   "
            // set trimmedFooter to null and skip the footer text.
            if (trimmedFooter == null || trimmedFooter.length <= 0) trimmedFooter = null

            columnComposer.W(-752839218)

            if (trimmedFooter != null) {
                val sidePadding = 20f
                val footerModifier = androidx.compose.foundation.layout.c_2.x(m0_2.f(modifier, 1f), sidePadding, topPadding, sidePadding, 0f, 8)
                O0_2.b(
                    trimmedFooter, footerModifier, colors.secondaryText, 0L, null, null, null, 0L, null,
                    androidx.compose.ui.text.style.h(3), 0L, 0, false, 0, 0, null,
                    TextStyles.body, composer, 0, 0, 65016
                )
            }

            // This q(false) matches the W before the footer, and the q(true) after it matches the
            // column started before the header.
            columnComposer.q(false)
            columnComposer.q(true)
        }
    }
}
