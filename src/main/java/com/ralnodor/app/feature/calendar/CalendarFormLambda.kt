/*
 * Supplies composable content for a ColumnScope; the constructor used fixes kind and how the
 * loosely typed anchor, firstDate and payload fields are cast in invoke. Kind 0 forwards the end
 * date, a date callback and an anchor date to CalendarMonth, starting one day after firstDate.
 * Kind 1 emits a row node directly through the composer. It draws a cached vector icon tinted from
 * the AppColors, then a text summarising how many workouts the payload list will create through
 * endDate. In both kinds, when (changed and 0x11) equals 16 and the composer's D() returns true,
 * Q() is called and no content is emitted.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.*
import androidx.compose.ui.graphics.Color
import helpers.ComposeHelpers
import icons.IconCache
import paths.PathHelpers
import app.theme.AppColors
import app.theme.Dimens
import app.theme.TypeScale
import theme.withFontWeight
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Content of a form section, selected by [kind]: 0 shows [CalendarMonth]; otherwise a row
 * with a calendar icon and a summary of how many workouts will be created.
 */
class CalendarFormLambda : Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.i, Int, Unit> {
    /**
     * Set to 0 by the first constructor and 1 by the second; each branch of invoke depends on the
     * fields having the types that constructor stored.
     */
    val kind: Int
    val endDate: LocalDate
    /**
     * For kind 0 this is the (LocalDate) -> Unit callback; for kind 1 it is a list whose size is
     * the number of workouts reported.
     */
    val payload: Any?
    val anchor: Any?
    val firstDate: Any?

    constructor(endDate: LocalDate, payload: (LocalDate) -> Unit, anchor: LocalDate, firstDate: LocalDate) {
        // In kind 0, anchor and firstDate are both LocalDates.
        this.kind = 0
        this.endDate = endDate
        this.payload = payload
        this.anchor = anchor
        this.firstDate = firstDate
    }

    /**
     * Kind 1 reuses the same fields: anchor holds the colours, firstDate a set that is only
     * checked for emptiness, and payload the list that is counted.
     */
    constructor(anchor: AppColors, firstDate: Set<*>, payload: List<*>, endDate: LocalDate) {
        this.kind = 1
        this.anchor = anchor
        this.firstDate = firstDate
        this.payload = payload
        this.endDate = endDate
    }

    override operator fun invoke(scope: androidx.compose.foundation.layout.ColumnScope, composer: androidx.compose.runtime.i, changed: Int): Unit {
        when (kind) {
            0 -> {
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The month starts the day after firstDate, so a firstDate on the 3rd yields a
                    // start on the 4th.
                    val start = (firstDate as LocalDate).plusDays(1)
                    val anchorDate = anchor as LocalDate
                    // CalendarMonth receives the plain Modifier companion, so no size or padding
                    // is applied here.
                    drawComposable(composer, 0) { CalendarMonth(
                        endDate,
                        payload as (LocalDate) -> Unit,
                        anchorDate,
                        androidx.compose.ui.Modifier,
                        start,
                    ) }
                }
                return Unit
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    // Horizontal spacing between the icon and the text comes from
                    // Dimens.itemSpacing, and the children are centred vertically.
                    val arrangement = androidx.compose.foundation.layout.h.g(Dimens.itemSpacing)
                    val modifier = androidx.compose.ui.m_2.a
                    val measurePolicy = androidx.compose.foundation.layout.h0_2.b(arrangement, verticalAlignment, composer, 48)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    // Node setup must keep this order: a0(), node creation or reuse, then the
                    // measure policy, local map and modifier setters, then the icon and text,
                    // ending with q(true) below.
                    composerImpl.a0()
                    if (composerImpl.O) composerImpl.m(factory) else composerImpl.j0()
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // The key hash is written only when O is set or M() differs from the stored
                    // keyHash, which avoids rewriting it on every recomposition.
                    if (composerImpl.O || composerImpl.M() != keyHash) ComposeHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // Builds the "Outlined.EditCalendar" icon once and caches it.
                    val icon = IconCache.editCalendar ?: run {
                        // The vector has a 24 by 24 size and viewport. The path calls below are
                        // literal drawing data, so change them only to replace the icon as a
                        // whole.
                        val builder = androidx.compose.ui.graphics.vector.e_2("Outlined.EditCalendar", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = androidx.compose.ui.graphics.SolidColor(Color.Black)
                        val pathBuilder = androidx.compose.ui.graphics.vector.g_2(0)
                        pathBuilder.h(5.0f, 10.0f)
                        pathBuilder.e(14.0f)
                        pathBuilder.l(2.0f)
                        pathBuilder.e(2.0f)
                        pathBuilder.k(6.0f)
                        pathBuilder.c(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        pathBuilder.e(-1.0f)
                        pathBuilder.k(2.0f)
                        pathBuilder.e(-2.0f)
                        pathBuilder.l(2.0f)
                        pathBuilder.d(8.0f)
                        pathBuilder.k(2.0f)
                        pathBuilder.d(6.0f)
                        pathBuilder.l(2.0f)
                        pathBuilder.d(5.0f)
                        pathBuilder.b(3.89f, 4.0f, 3.01f, 4.9f, 3.01f, 6.0f)
                        pathBuilder.f(3.0f, 20.0f)
                        pathBuilder.c(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                        pathBuilder.e(7.0f)
                        pathBuilder.l(-2.0f)
                        pathBuilder.d(5.0f)
                        pathBuilder.k(10.0f)
                        pathBuilder.a()
                        PathHelpers.addSegments(pathBuilder, 5.0f, 6.0f, 14.0f, 2.0f)
                        pathBuilder.d(5.0f)
                        pathBuilder.k(6.0f)
                        pathBuilder.a()
                        pathBuilder.h(22.84f, 16.28f)
                        pathBuilder.g(-0.71f, 0.71f)
                        pathBuilder.g(-2.12f, -2.12f)
                        pathBuilder.g(0.71f, -0.71f)
                        pathBuilder.c(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
                        pathBuilder.g(0.71f, 0.71f)
                        pathBuilder.b(23.23f, 15.26f, 23.23f, 15.89f, 22.84f, 16.28f)
                        pathBuilder.a()
                        pathBuilder.h(19.3f, 15.58f)
                        pathBuilder.g(2.12f, 2.12f)
                        pathBuilder.g(-5.3f, 5.3f)
                        pathBuilder.d(14.0f)
                        pathBuilder.l(-2.12f)
                        pathBuilder.f(19.3f, 15.58f)
                        pathBuilder.a()
                        androidx.compose.ui.graphics.vector.e_2.c(builder, pathBuilder.a, 0, "", fill, 1.0f, 1.0f, 1.0f, 2, 1.0f, 14336)
                        val built = builder.d()
                        // Storing the result means later compositions reuse the vector; if two
                        // builds happen before the cache is set, the later one simply overwrites
                        // the earlier.
                        IconCache.editCalendar = built
                        built
                    }

                    val selectedColor = anchor as AppColors
                    val iconModifier = androidx.compose.foundation.layout.m0_2.o(modifier, 18)
                    // The icon uses the colour set's iconTint, while the text below uses its
                    // textColor.
                    androidx.compose.material3.O_2.a(432, 0, selectedColor.iconTint, composer, iconModifier, icon, null)

                    val dates = payload as List<*>
                    val size = dates.size
                    val weekdays = firstDate as Set<*>
                    val end = endDate
                    // An empty set takes priority over any date count, so the user is asked to
                    // pick a day even if the list is non-empty.
                    val text = if (weekdays.isEmpty()) "Pick at least one day." else {
                        // The pattern gives a short month name, an unpadded day and a four-digit
                        // year, for example "Mar 9" followed by the year, in the device's default
                        // locale.
                        val formattedEnd = end.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault()))
                        when {
                            size == 0 -> "No matching dates before $formattedEnd."
                            else -> {
                                // Size 1 gives "Creates 1 new workout through …", while size 3
                                // gives "Creates 3 new workouts through …".
                                val suffix = if (size == 1) "" else "s"
                                "Creates $size new workout$suffix through $formattedEnd."
                            }
                        }
                    }

                    // The label style is made semi-bold with weight W600.
                    val finalStyle = TypeScale.labelLarge.withFontWeight(androidx.compose.ui.text.font.FontWeight.W600)

                    androidx.compose.material3.O0_2.b(
                        text,
                        null,
                        selectedColor.textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        finalStyle,
                        composer,
                        0,
                        0,
                        65530
                    )
                    // Closes the node opened after a0() above; removing it would leave the row
                    // unbalanced in the composer.
                    composerImpl.q(true)
                }
                return Unit
            }
        }
    }
}
