/*
 * Renders the body of a membership pass card inside a column. It shows a caption with the plan
 * name, a price line when a plan is given, and then, unless the pass is waiting, rows for the
 * period end and the member-since date. All data is captured in the constructor. Each invoke call
 * reads those fields plus the pass colors passed to it, and shows dates in the given zone relative
 * to the given now.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.*
import androidx.compose.material3.O0_2
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.Unit
import kotlin.jvm.functions.Function4
import outline.ComposerOutline

class PassCardContent(
    val passState: MembershipText.PassState,
    val subscription: MemberSubscription,
    val zone: ZoneId,
    val now: Instant,
    val summary: MembershipData,
    val plan: MembershipPlan?,
) : Function4<androidx.compose.foundation.layout.ColumnScope, PassColors, i, Int, Unit> {

    override fun invoke(scope: androidx.compose.foundation.layout.ColumnScope, pass: PassColors, c: i, changed: Int) {
        var changed = changed
        // When the 0x30 bits are unset, they are filled with 32 or 16 depending on g(pass).
        if ((changed and 0x30) == 0) {
            changed = changed or if ((c as m_2).g(pass)) 32 else 16
        }
        if ((changed and 0x91) == 0x90 && (c as m_2).D()) { c.Q(); return }

        // Emit the column layout node that holds the plan name and price
        val arrangement = androidx.compose.foundation.layout.h.g(4)
        val modifier = androidx.compose.ui.m_2.a
        val measurePolicy = androidx.compose.foundation.layout.q_2.a(arrangement, androidx.compose.ui.Alignment.Start, c, 6)
        val composer = c as m_2
        val keyHash = composer.P
        val locals = composer.n()
        val materialized = androidx.compose.ui.a_2.d(c, modifier)
        val factory = androidx.compose.ui.node.g_2.b
        composer.a0()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.j0()
        }
        androidx.compose.runtime.c_2.O(c, measurePolicy, androidx.compose.ui.node.g_2.f)
        androidx.compose.runtime.c_2.O(c, locals, androidx.compose.ui.node.g_2.e)
        val setKeyHash = androidx.compose.ui.node.g_2.g
        if (composer.O || composer.M() != keyHash) {
            ComposerOutline.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        androidx.compose.runtime.c_2.O(c, materialized, androidx.compose.ui.node.g_2.d)

        UppercaseCaption(46, 48, 0L, c, BillingFormatter.planNameFor(subscription, summary.plans))
        composer.W(860276592)
        // Without a plan no price line is emitted, and only the caption remains.
        if (plan != null) { val pr = Locale.getDefault()
            // The price is the plan total in cents, formatted in the default locale. The suffix
            // names the renewal interval and notes that tax is included.
            val (parts, n) = BillingFormatter.formatPriceWithDefaults(BillingFormatter.totalPriceCents(plan), plan.currency, pr) to " ${BillingFormatter.renewsEveryPhrase(plan)}, tax included"
            val pa = androidx.compose.ui.text.d_2()
            val styleIndex = pa.e(
                androidx.compose.ui.text.B_2(pass.text.value.toLong(), 0L, androidx.compose.ui.text.font.FontWeight.W600, null,
                    null, null, null, 0L, null, null, null, 0L, null, null, 65530)
            )
            // Only the price text is appended while the W600 style, colored from pass.text, is
            // open. The finally passes styleIndex back even if that append throws, and the suffix
            // is appended afterwards.
            try { pa.c(parts) } finally { pa.d(styleIndex) }
            pa.c(n)
            val text = pa.f()
            val style = textStyle(15, null, null, 6)
            O0_2.c(text, null, pass.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, style, c, 0,
                0, 131066)
        }
        composer.q(false)
        composer.q(true)

        // A waiting pass shows no date rows at all.
        val endDate: List<Pair<String, String>> = if (passState == MembershipText.PassState.Waiting) emptyList() else {
            val end = BillingFormatter.currentPeriodEndText(subscription, zone, now)
            // The row reads Ends when the subscription cancels at period end and Next charge
            // otherwise. With no end text, the row is dropped.
            val endRow = if (end != null) (if (subscription.cancelAtPeriodEnd) "Ends" else "Next charge") to end else null
            // Takes the earliest creation instant across all subscriptions. Entries whose
            // createdAt is null or maps to null are skipped, and if none remain there is no Member
            // since row.
            val since = summary.subscriptions.mapNotNull { s -> s.createdAt?.let(BillingFormatter::parseInstant) }.minOrNull()
            val sinceDate = since?.let {
                val pr = Locale.getDefault()
                // The year is shown only when the start year in zone differs from now's year. Any
                // periods the locale puts in month abbreviations are removed.
                val py = if (it.atZone(zone).year == now.atZone(zone).year) "MMM d" else "MMM d, yyyy"
                "Member since" to DateTimeFormatter.ofPattern(py, pr).format(it.atZone(zone)).replace(".", "")
            }
            listOfNotNull(endRow, sinceDate)
        }
        // The separator and rows appear only if at least one row survived.
        if (endDate.isNotEmpty()) {
            SeparatorLine(dash = pass.dash, c = c, changed = 0)
            // Shifting right by 3 and masking with 0xe maps 32 to 4 and 16 to 2, moving the pass
            // bits into the low range.
            PassCellRows(pass = pass, rows = endDate, c = c, changed = (changed shr 3) and 0xe)
        }
    }
}
