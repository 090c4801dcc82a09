/*
 * Draws one entry of a lazy list of imported workout items: a full-width, surface-coloured column
 * holding a row with the exercise name and a one-line summary of sets, reps or time and the load,
 * then an inset divider unless the entry is last. The list calls invoke with the item scope, the
 * index and a change bitmask, and the index selects the entry from items. Only the size of
 * itemsInlined decides which entry counts as last. The column node is set up first and the row
 * node inside it second. Each gets the same sequence of policy, locals, key hash and modifier, and
 * both texts are emitted inside the row.
 */
package com.ralnodor.app.feature.share

import androidx.compose.runtime.*
import com.ralnodor.app.data.model.RxWeights as GenderPreferences
import com.ralnodor.app.data.model.formatLoadForGender
import com.ralnodor.app.data.payload.formatReps
import com.ralnodor.app.data.payload.WorkoutPayload
import com.ralnodor.app.data.payload.WorkoutPayloadImporter
import com.ralnodor.app.ui.components.AppComponents
import compose.NodeUpdates
import shape.Shapes
import app.theme.AppColors
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.floor

/**
 * Captures the list shown, its companion list and the colour set; items must hold a
 * WorkoutPayload.ItemPayload at every index the list asks for.
 */
class ImportItemContent(
    private val items: List<*>,
    private val itemsInlined: List<*>,
    private val colors: AppColors,
) : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    override fun invoke(
        lazyItem: LazyItemScope, index: Int,
        composer: Composer?, changed: Int,
    ) {
        var changed = changed
        // When bits 0x6 are still clear, adds 4 if g(lazyItem) returns true and 2 otherwise.
        if (changed and 0x6 == 0) {
            changed = changed or if ((composer as ComposerImpl).g(lazyItem)) 4 else 2
        }
        // Same pattern for index in bits 0x30: adds 32 if e(index) returns true and 16 otherwise.
        if (changed and 0x30 == 0) {
            changed = changed or if ((composer as ComposerImpl).e(index)) 32 else 16
        }
        // The mask 0x93 equals 0x92 only when bits 0x80, 0x10 and 0x2 are set and 0x1 is clear; if
        // 0x20 was added instead of 0x10 the masked value is 0x82, so the body always runs. Only
        // on a match does D() get a chance to end the call early through Q().
        if ((changed and 0x93) == 0x92) {
            if ((composer as ComposerImpl).D()) {
                composer.Q(); return
            }
        }
        // An entry of another type throws ClassCastException here, and an index outside items
        // throws IndexOutOfBoundsException.
        val item: WorkoutPayload.ItemPayload = items[index] as WorkoutPayload.ItemPayload
        val composerImpl = composer as ComposerImpl
        composerImpl.W(-58635374)
        // Grouped-inset row: rounded only on the group's outer ends.
        val isFirst = index == 0; val isLast = index == itemsInlined.size - 1
        // With three entries, index 0 gets (12, 0), index 1 gets (0, 0) and index 2 gets (0, 12);
        // a single entry gets 12 on both sides.
        val rowShape = Shapes.rounded(
            androidx.compose.ui.unit.Dp(if (isFirst) 12f else 0f),
            androidx.compose.ui.unit.Dp(if (isLast) 12f else 0f),
        )
        // Chains the full-width modifier, rowShape and colors.surface into the modifier the column
        // node receives.
        val rowBackground = androidx.compose.foundation.d_2.g(
            androidx.compose.ui.draw.a_2.c(androidx.compose.foundation.layout.m0_2.f(Modifier, 1f), rowShape),
            colors.surface, androidx.compose.ui.graphics.RectangleShape,
        )

        // Column node
        val columnPolicy = androidx.compose.foundation.layout.q_2.a(
            androidx.compose.foundation.layout.h.c,
            androidx.compose.ui.Alignment.Start, composerImpl, 0,
        )
        // Read before the node is opened, so it can be compared against M() afterwards.
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.n()
        val columnModifier = androidx.compose.ui.a_2.d(composerImpl, rowBackground)
        val factory = androidx.compose.ui.node.g_2.b
        composerImpl.a0()
        // The O flag chooses between m(factory) and j0(); the same flag also forces the key-hash
        // update below.
        if (composerImpl.O) {
            composerImpl.m(factory)
        } else {
            composerImpl.j0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g_2.f
        androidx.compose.runtime.c_2.O(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.g_2.e
        androidx.compose.runtime.c_2.O(composerImpl, columnLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.g_2.g
        // Updates the key hash when O is set or when M() no longer equals the value read before
        // the node was opened.
        if (composerImpl.O || composerImpl.M() != columnKeyHash) {
            NodeUpdates.updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g_2.d
        androidx.compose.runtime.c_2.O(composerImpl, columnModifier, setModifier)

        // Row node
        val rowPadding = androidx.compose.foundation.layout.c_2.u(
            androidx.compose.foundation.layout.m0_2.f(Modifier, 1f), Dimens.horizontalPadding, 12,
        )
        // The row reuses factory and the four setter values taken for the column, applying them in
        // the same order.
        val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
            androidx.compose.foundation.layout.h.a,
            androidx.compose.ui.Alignment.CenterVertically, composerImpl, 48,
        )
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.n()
        val rowModifier = androidx.compose.ui.a_2.d(composerImpl, rowPadding)
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(factory)
        } else {
            composerImpl.j0()
        }
        androidx.compose.runtime.c_2.O(composerImpl, rowPolicy, setMeasurePolicy)
        androidx.compose.runtime.c_2.O(composerImpl, rowLocals, setLocals)
        if (composerImpl.O || composerImpl.M() != rowKeyHash) {
            NodeUpdates.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        androidx.compose.runtime.c_2.O(composerImpl, rowModifier, setModifier)
        val rowScope = androidx.compose.foundation.layout.k0_2.a
        // The name comes from the raw item, while the summary below is built from the sanitized
        // copy.
        androidx.compose.material3.O0_2.b(
            item.exerciseName, rowScope.a(Modifier, true),
            colors.onSurface, 0L, null, null,
            null, 0L, null, null, 0L, 2,
            false, 2, 0, null,
            TypeScale.bodyLarge,
            composerImpl, 0, 3120, 55288,
        )
        androidx.compose.foundation.layout.c_2.e(
            composerImpl,
            androidx.compose.foundation.layout.c_2.x(
                Modifier,
                Dimens.smallSpacing, 0f, 0f, 0f, 14,
            ),
        )
        // Every summary value reads p, so the text shows what sanitizeItem returns rather than the
        // raw payload.
        val p = WorkoutPayloadImporter.sanitizeItem(item)
        val parts = ArrayList<String>()
        val durationSec = p.durationSeconds
        // Time mode needs a duration. Sets are raised to at least 1, so 0 sets with 45 seconds
        // prints "1×45s". Time mode without a duration falls through to the reps branch.
        if (p.repsMode == "time" && durationSec != null) {
            parts.add("${maxOf(p.sets, 1)}×${durationSec}s")
        } else if (p.sets > 0 || p.reps > 0) {
            parts.add("${p.sets}×${p.formatReps()}")
        }
        val percent = p.weightPercent
        val weightLbs = p.weight
        // Whole numbers print without decimals; non-finite values print as "0".
        var formatted = "0"
        // A percent takes precedence over an absolute weight. When both are null, no load part is
        // added.
        if (percent != null) {
            if (!percent.isInfinite() && !percent.isNaN()) {
                // Whole values below 1e15 print as integers, so 75.0 gives "75%". Other values use
                // one decimal under Locale.US, so 72.5 gives "72.5%".
                formatted = if (percent == floor(percent) && abs(percent) < 1e15) {
                    percent.toLong().toString()
                } else {
                    String.format(Locale.US, "%.1f", percent)
                }
            }
            parts.add("$formatted%")
        } else if (weightLbs != null) {
            var load = formatLoadForGender(weightLbs, p.weightWomen, p.weightUnit, GenderPreferences.getGender())
            // A null from formatLoadForGender falls back to the plain number and p.weightUnit,
            // e.g. 60.0 with unit "kg" gives "60 kg".
            if (load == null) {
                if (!weightLbs.isInfinite() && !weightLbs.isNaN()) {
                    formatted = if (weightLbs == floor(weightLbs) && abs(weightLbs) < 1e15) {
                        weightLbs.toLong().toString()
                    } else {
                        String.format(Locale.US, "%.1f", weightLbs)
                    }
                }
                load = "$formatted ${p.weightUnit}"
            }
            parts.add(load)
        }
        // Two parts read "A @ B", a single part prints alone, and no parts print an empty string.
        androidx.compose.material3.O0_2.b(
            parts.joinToString(" @ "), null, colors.onSurfaceVariant,
            0L, null, null,
            null, 0L, null, null, 0L,
            0, false, 0, 0, null,
            FontStyles.withTabularNumbers(TypeScale.bodySmall),
            composerImpl, 0, 0, 65530,
        )
        composerImpl.q(true)
        composerImpl.W(1831791041)
        // Every entry except the last gets a divider inset by Dimens.horizontalPadding, so
        // dividers appear only between rows.
        if (!isLast) AppComponents.ListDivider(
            0, 0, composerImpl,
            androidx.compose.foundation.layout.c_2.x(
                Modifier,
                Dimens.horizontalPadding, 0f, 0f, 0f, 14,
            ),
        )
        androidx.compose.foundation.layout.e0_2.x(composerImpl, false, true, false)
    }
}
