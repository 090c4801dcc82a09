/*
 * Renders a row of collection stats: the owed amount with its open item count, and, when something
 * is due today, a bordered element and a follow-up count. invoke opens a row node and applies the
 * measure policy, locals and modifier to it. It then emits the stats from collections.totals and
 * collections.currency and closes the node.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.billing.BillingFormatter
import app.theme.AppColors
import helpers.ComposerOutlines
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.h0_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import java.text.NumberFormat
import java.util.Locale

class OwedSummaryContent(val collections: GymCollections, val palette: AppColors) : (ColumnScope, i, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: i, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as m_2).D()) {
            (composer as m_2).Q()
        } else {
            val modifier = androidx.compose.ui.m_2.a
            val rowModifier = androidx.compose.foundation.layout.c_2.m(m0_2.f(modifier, 1.0f), IntrinsicSize.Min)
            val measurePolicy = h0_2.b(androidx.compose.foundation.layout.h.a, androidx.compose.ui.Alignment.Top, composer, 0)
            val composerImpl = composer as m_2
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materialized = androidx.compose.ui.a_2.d(composer, rowModifier)
            // Row layout node: create or reuse it, then apply policy, locals and modifier.
            val nodeFactory = androidx.compose.ui.node.g_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.j0()
            }
            androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
            // The key hash is written only on the O path or when M() no longer matches the hash
            // read at the start.
            if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                ComposerOutlines.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
            val rowScope = k0_2.a
            val owedCents = collections.totals.owedCents
            val currency = collections.currency
            // Clamping before toInt keeps large amounts from wrapping: 3000000000 cents becomes
            // 2147483647, where a bare toInt would give -1294967296.
            val owed = BillingFormatter.formatPriceWithDefaults(owedCents.coerceIn(-2147483648L, 2147483647L).toInt(), currency, showCents = true)
            val open = collections.totals.open
            // Exactly 1 reads "1 item". Other counts, including 0, use the default locale's
            // integer format, so 1234 may read "1,234 items".
            CollectionsStats.LabeledValue("Owed", owed, if (open == 1) "1 item" else "${Locale.getDefault().let(NumberFormat::getIntegerInstance).format(open)} items", rowScope.a(modifier, true), composer, 6)
            // The W call here and q(false) after the if enclose the conditional, so both run
            // whether or not the due-today block does.
            composerImpl.W(1043184502)
            // When dueToday is zero or negative, only the owed stat is shown.
            if (collections.totals.dueToday > 0) {
                androidx.compose.foundation.layout.l_2.a(
                    androidx.compose.foundation.d_2.g(
                        m0_2.c(m0_2.s(androidx.compose.foundation.layout.c_2.v(modifier, 0.0f, 12, 1), 0.5f), 1.0f),
                        palette.border,
                        androidx.compose.ui.graphics.RectangleShape
                    ),
                    composer, 0
                )
                val dueToday = collections.totals.dueToday
                // Both stats get rowScope.a(modifier, true), so they share the same row arguments.
                // This one has no subtitle.
                CollectionsStats.LabeledValue("To follow up today", Locale.getDefault().let(NumberFormat::getIntegerInstance).format(dueToday), null, rowScope.a(modifier, true), composer, 390)
            }
            composerImpl.q(false)
            // This call matches the a0() call that started the row, and removing it leaves the row
            // unclosed.
            composerImpl.q(true)
        }
    }
}
