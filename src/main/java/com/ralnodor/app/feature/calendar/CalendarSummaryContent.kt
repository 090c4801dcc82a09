/*
 * Renders one of two pieces of calendar content, chosen by variant: 0 draws a WorkoutSummaryBar
 * from a count and a click callback, and 1 draws three LabeledText tiles from a
 * PerformanceSessionSummary and a count. The public constructors fix the variant, so invoke only
 * has to branch on it and cast value back to the type that constructor stored. The three invoke
 * arguments are the caller's scope or tile modifier, the composer and the change flags.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.*
import com.ralnodor.app.feature.prs.model.PerformanceSessionSummary
import com.ralnodor.app.feature.prs.ui.sessions.LabeledText

/**
 * Composable content shared by the ready-to-log bar (variant 0) and the session summary tiles (variant 1).
 */
class CalendarSummaryContent private constructor(
    @JvmField val variant: Int,
    @JvmField val count: Int,
    @JvmField val value: Any,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Variant 0 stores the click callback in value and the number shown by the bar in count.
     */
    constructor(count: Int, onClick: () -> Unit) : this(0, count, onClick)

    /**
     * Variant 1 stores the summary in value and uses count only for the third tile, the number of
     * new PRs.
     */
    constructor(content: PerformanceSessionSummary, count: Int) : this(1, count, content)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                p1 as androidx.compose.animation.AnimatedVisibilityScope
                val composer = p2 as androidx.compose.runtime.i
                (p3 as Number).toInt()
                val modifier = androidx.compose.foundation.layout.c_2.x(
                    androidx.compose.ui.m_2.a,
                    0.0f, 0.0f, 0.0f, 64f, 7,
                )
                UndoDeleteBar(count, value as () -> Unit, modifier, composer, 384, 0)
                return Unit
            }
            else -> {
                val tileModifier = p1 as androidx.compose.ui.Modifier
                val composer = p2 as androidx.compose.runtime.i
                var dirty = (p3 as Number).toInt()
                // When the caller left the modifier's change bits (mask 6) empty, they are filled
                // in here: 4 if composer.g reports the modifier as changed, 2 if not.
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.m_2).g(tileModifier)) 4 else 2)
                }
                // The tiles are skipped only when the masked flags equal 18, meaning bit 0 is
                // clear and both checked "unchanged" bits are set, and composer.D() also returns
                // true.
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val content = value as PerformanceSessionSummary
                    // The modifier's bits 1–3 move into bits 10–12, the modifier slot of
                    // LabeledText; a changed modifier flagged 4 becomes 4 shl 9 = 2048.
                    val highlightedFlags = (dirty shl 9) and 0x1c00
                    // Adds 0x180 in the bits for LabeledText's third parameter, highlighted, which
                    // is the literal false in the first two calls.
                    val plainFlags = highlightedFlags or 0x180
                    LabeledText(
                        value = content.matchedCount.toString(),
                        label = if (content.matchedCount == 1) "result" else "results",
                        highlighted = false,
                        modifier = tileModifier,
                        composer = composer,
                        changed = plainFlags,
                    )
                    val results = content.results
                    LabeledText(
                        value = results.size.toString(),
                        label = if (results.size == 1) "test" else "tests",
                        highlighted = false,
                        modifier = tileModifier,
                        composer = composer,
                        changed = plainFlags,
                    )
                    val newCount = count
                    // Highlighted only when at least one new PR exists; because that value varies,
                    // this call passes highlightedFlags without the 0x180 bits.
                    LabeledText(
                        value = newCount.toString(),
                        label = if (newCount == 1) "new PR" else "new PRs",
                        highlighted = newCount > 0,
                        modifier = tileModifier,
                        composer = composer,
                        changed = highlightedFlags,
                    )
                }
                return Unit
            }
        }
    }
}
