/*
 * Renders one row of an exercise grid inside a lazy list. For the row index it takes that group
 * from exerciseGroups and emits one ExerciseUi.exerciseActionsMenu per exercise, each sized by
 * sizeOf and sharing layer. The cells sit in a row node whose gaps are Dimens.spaceSm. A group
 * shorter than columnCount gets empty cells after its exercises, so a short last row keeps the
 * same number of slots. The row node receives its policy, local map, key hash and materialized
 * modifier before any cell is emitted.
 */
package com.ralnodor.app.feature.program.exercises

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.h0_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.runtime.CompositionLocalMap

import com.ralnodor.app.data.db.ExerciseEntity

import outline.ComposeHelpers
import app.theme.Dimens

import kotlin.jvm.functions.Function4

/**
 * exerciseGroups is indexed by the lazy item index, so it needs an entry for every index the list
 * asks for. columnCount is the slot count that short rows are filled up to.
 */
class ExerciseRowsItems(
    val exerciseGroups: List<List<ExerciseEntity>>,
    val columnCount: Int,
    val sizeOf: (ExerciseEntity) -> Int,
    val layer: ExerciseTileActions,
) : Function4<androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.i?, Int, Unit> {
    override fun invoke(
        items: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
        composer: androidx.compose.runtime.i?,
        changed: Int,
    ) {
        var changed = changed
        if ((changed and 0x30) == 0) {
            // When bits 0x30 of changed are unset, they are filled from composerImpl.e(index):
            // 0x20 if it returns true, 0x10 otherwise. For example, changed 0 becomes 0x20 or
            // 0x10.
            changed = changed or if ((composer as androidx.compose.runtime.m_2).e(index)) 0x20 else 0x10
        }
        // The row is skipped through Q() only when changed masked by 0x91 is exactly 0x90 and D()
        // returns true. So 0x90 can skip, while 0x91 or 0xA0 always build the row.
        if ((changed and 0x91) == 0x90 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.ui.m_2.a
            val paddedModifier = androidx.compose.foundation.layout.c_2.v(
                androidx.compose.foundation.layout.c_2.m(
                    m0_2.f(
                        modifier,
                        1f,
                    ),
                    IntrinsicSize.Min,
                ),
                Dimens.spaceLg,
                0f,
                2,
            )
            // spaceSm serves both as the gap in rowPolicy and as the fourth float passed to c_2.x
            // for the row.
            val spacing = Dimens.spaceSm
            val rowModifier = androidx.compose.foundation.layout.c_2.x(paddedModifier, 0f, 0f, 0f, spacing, 7)
            val rowPolicy: MeasurePolicy = h0_2.b(
                androidx.compose.foundation.layout.h.g(spacing),
                androidx.compose.ui.Alignment.Top,
                composer!!,
                0,
            )
            // Row layout node
            val composerImpl = composer as androidx.compose.runtime.m_2
            val keyHash = composerImpl.P
            val localMap: CompositionLocalMap = composerImpl.n()
            val materialized = androidx.compose.ui.a_2.d(composer, rowModifier)
            val factory = androidx.compose.ui.node.g_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(factory)
            } else {
                composerImpl.j0()
            }
            androidx.compose.runtime.c_2.O(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            if (composerImpl.O || composerImpl.M() != keyHash) {
                ComposeHelpers.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
            val rowScope = k0_2.a
            composerImpl.W(-21147844)
            // Every exercise in the group is rendered even when there are more than columnCount,
            // because the filler step below only adds cells.
            val cells = exerciseGroups[index]
            cells.forEach { exercise ->
                val size = sizeOf(exercise)
                val cellModifier = m0_2.c(rowScope.a(modifier, true), 1f)
                ExerciseUi.exerciseActionsMenu(
                    exercise,
                    size,
                    layer,
                    cellModifier,
                    composer,
                    0,
                )
            }
            composerImpl.q(false)
            composerImpl.W(-21142991)
            // Fill the rest of the row with empty cells
            if (cells.size < columnCount) {
                // Fillers start from the same rowScope.a(modifier, true) as the cells. With
                // columnCount 3, a group of 2 gets one empty cell and an empty group gets three.
                repeat(times = columnCount - cells.size) {
                    androidx.compose.foundation.layout.c_2.e(
                        composer,
                        rowScope.a(
                            modifier,
                            true,
                        ),
                    )
                }
            }
            composerImpl.q(false)
            composerImpl.q(true)
        }
    }
}
