/*
 * Holds two lazy-item bodies chosen by kind. Kind 0 shows ExerciseUi's add-custom prompt for the
 * current search text, and PickerLazyListBuilder adds it when a search has no heroes and no
 * exercises. Any other kind builds an outer column with an "Up Next" label and an inner column of
 * WorkoutRow entries, one per state.upcoming pair. Each entry carries a remembered
 * PickerClickAction. Both columns are emitted with the same node-setup sequence, and the inner one
 * is nested in the outer.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.e0_2
import com.ralnodor.app.feature.program.exercises.ExerciseUi
import com.ralnodor.app.feature.program.ui.UppercaseText
import app.theme.Dimens
import app.data2.WorkoutFull

/**
 * PickerLazyListBuilder passes kind 0 from its search branch and kind 1 from its default branch.
 */
class PickerSectionItem(
    val state: CategoryPickerState,
    val actions: PickerCallbacks,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val lazyItem = receiver as androidx.compose.foundation.lazy.LazyItemScope
                val composerRef = composerArg as androidx.compose.runtime.i
                val intValue = (changedArg as Number).toInt()
                val composer = composerRef as androidx.compose.runtime.m_2
                if ((intValue and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // The text is the raw query. The builder reaches this kind only when the text
                    // is non-empty.
                    ExerciseUi.addCustomPrompt(state.searchText, actions.onAddCustom, null, composerRef, 0)
                }
                return Unit
            }
            else -> {
                val lazyItem = receiver as androidx.compose.foundation.lazy.LazyItemScope
                val composerRef = composerArg as androidx.compose.runtime.i
                val intValue = (changedArg as Number).toInt()
                val composer = composerRef as androidx.compose.runtime.m_2
                // This is the same mask check as kind 0: with changed at 16, masking by 0x11 gives
                // 16, and composer.Q() runs only when composer.D() is true.
                if ((intValue and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Column with an "Up Next" label followed by the upcoming workouts.
                    val modifier = androidx.compose.ui.m_2.a
                    val spacing = Dimens.screenPadding
                    // The spacing value goes to c_2.v, and spacing plus Dimens.extraPadding goes
                    // to c_2.x. For example, a padding of 16 with extra 8 passes 24 there.
                    val padded = androidx.compose.foundation.layout.c_2.x(
                        androidx.compose.foundation.layout.c_2.v(modifier, spacing, 0.0f, 2),
                        0.0f, spacing + Dimens.extraPadding, 0.0f, 0.0f, 13)
                    val arrangement = androidx.compose.foundation.layout.h.a
                    val vertical = androidx.compose.foundation.layout.h.g(Dimens.itemSpacing)
                    val alignment = androidx.compose.ui.Alignment.Start
                    // The outer column spaces children by Dimens.itemSpacing, while the inner
                    // column below uses a fixed 10f.
                    val rowMeasure = androidx.compose.foundation.layout.q_2.a(vertical, alignment, composerRef, 0)
                    // The key hash and composition locals are read before composer.a0(). The node
                    // is then created through the factory when composer.O is true, or reused via
                    // j0() otherwise. After that, the measure policy, locals, key hash and
                    // modifier are set in that order. The inner column repeats this sequence.
                    val compositeKeyHash = composer.P
                    val compositionLocals = composer.n()
                    val combined = androidx.compose.ui.a_2.d(composerRef, padded)
                    androidx.compose.ui.node.h.D0.javaClass
                    val factory = androidx.compose.ui.node.g_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composerRef, rowMeasure, setMeasurePolicy)
                    val setCompositionLocalMap = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composerRef, compositionLocals, setCompositionLocalMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    // The key hash is written only for a new node or when the stored value differs
                    // from composer.P.
                    if (composer.O || composer.M() != compositeKeyHash) {
                        HashHelper.HashCombiner.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composerRef, combined, setModifier)
                    UppercaseText(6, 6, 0L, composerRef, null, "Up Next")
                    val rowMeasure2 = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(10f), alignment, composerRef, 6)
                    val compositeKeyHash2 = composer.P
                    val compositionLocals2 = composer.n()
                    val combined2 = androidx.compose.ui.a_2.d(composerRef, modifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    androidx.compose.runtime.c_2.O(composerRef, rowMeasure2, setMeasurePolicy)
                    androidx.compose.runtime.c_2.O(composerRef, compositionLocals2, setCompositionLocalMap)
                    if (composer.O || composer.M() != compositeKeyHash2) {
                        HashHelper.HashCombiner.updateKeyHash(compositeKeyHash2, composer, compositeKeyHash2, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composerRef, combined2, setModifier)
                    composer.W(-22275140)
                    // Each pair must hold a WorkoutFull first and a String second, or the casts
                    // throw. An empty list emits only the label, though the builder skips this
                    // kind in that case.
                    for (pair in state.upcoming as ArrayList<Pair<*, *>>) {
                        val workout = pair.component1() as WorkoutFull
                        val text = pair.component2() as String
                        composer.W(359982570)
                        // The click action is rebuilt only when the actions or that row's workout
                        // change. Every loop pass opens its own W(359982570) group and closes it
                        // with q(false).
                        val changed = composer.g(actions) or composer.i(workout)
                        var rememberedValue = composer.M()
                        if (changed || rememberedValue === androidx.compose.runtime.Composer.Empty) {
                            rememberedValue = PickerClickAction(3, actions, workout)
                            composer.g0(rememberedValue)
                        }
                        val onClick = rememberedValue as Function0<Any?>
                        composer.q(false)
                        // Each workout's paired text is shown beside it, and a tap invokes the
                        // remembered action.
                        WorkoutRow(workout, text, onClick, null, composerRef, 8)
                    }
                    // Runs once after the loop, also when upcoming is empty, and is the last call
                    // of this branch.
                    e0_2.x(composer, false, true, true)
                }
            }
        }
        return Unit
    }
}
