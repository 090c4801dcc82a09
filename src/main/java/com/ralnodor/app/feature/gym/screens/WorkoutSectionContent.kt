/*
 * Renders one inbox workout as card content. The content is a column holding a title row with an
 * optional NEW badge, a caption of metadata, optional notes, one line per exercise and a box
 * containing an add button. The column, the row and the box are each opened with the same block of
 * composer calls and the same node setters. Whether importedAtRaw is null drives three things: the
 * badge, the "added" part of the caption and which button appears. The button's handler is an
 * AddActionHandler over onAdd and the entry. It is reused across passes unless the checks on onAdd
 * or the entry report a change.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import helpers.ComposeHelpers as Helpers
import com.ralnodor.app.data.payload.formatReps
import com.ralnodor.app.feature.gym.model.GymDisplayText
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.gym.model.GymInboxWorkout
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale
import com.ralnodor.app.ui.components.AppComponents
import app.util.AppHelpers
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * onAdd receives the whole GymInboxWorkout for both a first add and "Add Again". The only
 * difference the handler sees is the flag, 1 or 0, given to AddActionHandler.
 */
class WorkoutSectionContent(
    val workoutEntry: GymInboxWorkout,
    val colors: AppColors,
    val onAdd: (GymInboxWorkout) -> Unit,
) : Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.i, Int, Unit> {
    override fun invoke(
        card: androidx.compose.foundation.layout.ColumnScope,
        composer: androidx.compose.runtime.i,
        changed: Int
    ) {
        // When changed masked with 0x11 equals 16 and D() returns true, only Q() is called and no
        // content is emitted in this pass.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val baseModifier = androidx.compose.ui.m_2.a
            val columnModifier = androidx.compose.foundation.layout.c_2.u(baseModifier, 20f, 14f)
            val spacing = 8f
            val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                androidx.compose.foundation.layout.h.g(spacing),
                androidx.compose.ui.Alignment.Start,
                composer,
                6,
            )
            val composerImpl = composer as androidx.compose.runtime.m_2

            // Outer column node
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.n()
            val columnMaterialized = androidx.compose.ui.a_2.d(composer, columnModifier)
            // The same constructor and the same measure-policy, locals, key-hash and modifier
            // setters are reused for all three nodes below.
            val constructor = androidx.compose.ui.node.g_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.j0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.c_2.O(composer, columnPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.g_2.e
            androidx.compose.runtime.c_2.O(composer, columnLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            if (composerImpl.O || composerImpl.M() != columnKeyHash) {
                Helpers.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            androidx.compose.runtime.c_2.O(composer, columnMaterialized, setModifier)

            // Title row node
            val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
                androidx.compose.foundation.layout.h.g(spacing),
                androidx.compose.ui.Alignment.Top,
                composer,
                6,
            )
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.n()
            val rowMaterialized = androidx.compose.ui.a_2.d(composer, baseModifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.j0()
            }
            androidx.compose.runtime.c_2.O(composer, rowPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.O(composer, rowLocals, setLocals)
            if (composerImpl.O || composerImpl.M() != rowKeyHash) {
                Helpers.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.O(composer, rowMaterialized, setModifier)
            val rowScope = androidx.compose.foundation.layout.k0_2.a
            val entry = workoutEntry
            val workout = entry.workout
            val title = workout.title
            val titleStyle = FontStyles.withWeight(TypeScale.title, androidx.compose.ui.text.font.FontWeight.W700)
            androidx.compose.material3.O0_2.b(
                title, rowScope.a(baseModifier, true), colors.textPrimary, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528,
            )
            composerImpl.W(-1892372214)
            val importedAtRaw = entry.importedAtRaw
            // The NEW badge shows only while importedAtRaw is null. The same null check later
            // chooses the "Add to My Calendar" button, so the two always agree.
            if (importedAtRaw == null) {
                GymUiComponents.Badge(6, 6, 0L, composer, null, "NEW")
            }
            composerImpl.q(false)
            composerImpl.q(true)

            // Caption parts are joined with " · " in a fixed order: sender, exercise count,
            // scheduled date and added date. Each optional part is skipped when its value is null.
            // For example, an unscheduled workout from Coach with 3 items that is not yet imported
            // reads "from Coach · 3 exercises". The count is always present, even as "0
            // exercises".
            val metaParts = ArrayList<String>()
            workout.createdByName?.let { metaParts.add("from $it") }
            metaParts.add("${workout.payload.items.size} exercises")
            workout.scheduledFor?.let { date ->
                metaParts.add(
                    "for ${
                        date.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault()))
                    }",
                )
            }
            // If parseInstant returns null for a non-null importedAtRaw, the "added" part is left
            // out, yet the button still reads "Add Again". This is because the button check uses
            // importedAtRaw, not the parsed value.
            AppHelpers.parseInstant(importedAtRaw)?.let { date ->
                metaParts.add("added ${GymDisplayText.formatDate(date, java.time.Instant.now())}")
            }
            androidx.compose.material3.O0_2.b(
                metaParts.joinToString(" · "), null, colors.textSecondary, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, TypeScale.caption, composer, 0, 0, 65530,
            )
            // Notes made only of spaces still render; only null or empty notes are skipped.
            val notes = workout.notes?.takeIf { it.isNotEmpty() }
            composerImpl.W(783168288)
            if (notes != null) {
                androidx.compose.material3.O0_2.b(
                    notes, null, colors.textSecondary, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, TypeScale.body, composer, 0, 0, 65530,
                )
            }
            composerImpl.q(false)
            composerImpl.W(783173971)
            // Each line is "• " plus the exercise name, followed by ": sets×reps" unless both sets
            // and reps are zero or below. For example, Squat with 3 sets gives "• Squat: 3×"
            // followed by whatever formatReps returns. With 0 sets and 0 reps the line is just "•
            // Squat". If only one of the two is positive, the other is still printed, such as
            // "0×".
            for (payload in workout.payload.items) {
                val line = Helpers.concat(
                    "• ",
                    payload.exerciseName,
                    if (payload.sets <= 0 && payload.reps <= 0) {
                        ""
                    } else {
                        ": ${payload.sets}×${payload.formatReps()}"
                    },
                )
                androidx.compose.material3.O0_2.b(
                    line, null, colors.textPrimary, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, TypeScale.caption, composer, 0, 0, 65530,
                )
            }
            composerImpl.q(false)

            // Button box node
            val buttonModifier = androidx.compose.foundation.layout.c_2.x(baseModifier, 0.0f, 4f, 0.0f, 0.0f, 13)
            val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
            val boxKeyHash = composerImpl.P
            val boxLocals = composerImpl.n()
            val boxMaterialized = androidx.compose.ui.a_2.d(composer, buttonModifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.j0()
            }
            androidx.compose.runtime.c_2.O(composer, boxPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.O(composer, boxLocals, setLocals)
            if (composerImpl.O || composerImpl.M() != boxKeyHash) {
                Helpers.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.O(composer, boxMaterialized, setModifier)
            // alreadyAdded repeats the badge check. Any non-null importedAtRaw, even one
            // parseInstant cannot read, shows the secondary "Add Again" button, and null shows the
            // primary "Add to My Calendar" button.
            val alreadyAdded = importedAtRaw != null
            val empty = androidx.compose.runtime.Composer.Empty
            val onAdd = this.onAdd
            if (alreadyAdded) {
                composerImpl.W(-1892349840)
                composerImpl.W(-1892348942)
                // The handler is rebuilt only when invalid is true or M() yields Composer.Empty;
                // otherwise the stored AddActionHandler is reused. This branch gives it the flag
                // 0.
                val invalid = composerImpl.g(onAdd) or composerImpl.i(entry)
                var cached = composerImpl.M()
                if (invalid || cached === empty) {
                    cached = AddActionHandler(onAdd, entry, 0)
                    composerImpl.g0(cached)
                }
                val onAddFn = cached as () -> Unit
                composerImpl.q(false)
                AppComponents.SecondaryButton("Add Again", onAddFn, null, false, null, 0L, composer, 6, 60)
                composerImpl.q(false)
            } else {
                composerImpl.W(-1892347305)
                composerImpl.W(-1892346190)
                // Same caching as the "Add Again" branch, but AddActionHandler gets the flag 1.
                // Keep both branches in step if the meaning of that flag changes.
                val invalid = composerImpl.g(onAdd) or composerImpl.i(entry)
                var cached = composerImpl.M()
                if (invalid || cached === empty) {
                    cached = AddActionHandler(onAdd, entry, 1)
                    composerImpl.g0(cached)
                }
                val onAddFn = cached as () -> Unit
                composerImpl.q(false)
                AppComponents.PrimaryButton("Add to My Calendar", onAddFn, null, false, null, false, composer, 6, 60)
                composerImpl.q(false)
            }
            composerImpl.q(true)
            composerImpl.q(true)
        }
    }
}
