/*
 * Renders a gym-name confirmation as two nested composable lambdas, chosen by kind. The outer
 * variant builds a GymSection whose label quotes gym.name. Its content is a new kind-0 instance
 * built from the same gym and nameState, so both levels read and write one piece of state. The
 * inner variant emits one layout node holding a GymTextField that shows nameState.value and passes
 * edits to a remembered GymStateSetter bound to that state.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.ui.GymComponents
import theme.AppTypography
import theme.TextStyles

// Gym-name confirmation content: variant 0 is the name field inside the GymSection,
// any other variant is the list item that holds that GymSection.
class GymSectionRenderer(val gym: GymInfo, val nameState: MutableState<String>, val kind: Int): Function3<Any?, Any?, Any?, Unit> {
    /**
     * scope is never read; composer and i arrive untyped and are cast in each branch, so arguments
     * of other types throw ClassCastException.
     */
    override fun invoke(scope: Any?, composer: Any?, i: Any?) {
        when (kind) {
            0 -> {
                val composer = composer as Composer
                val intValue = (i as Number).toInt()
                // Skips only when the masked flags equal 16 and the composer allows skipping:
                // flags 16 give 16 and may skip, while flags 17 give 17 and always recompose.
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val sectionRowModifier = androidx.compose.foundation.layout.c_2.s(Modifier, GymComponents.sectionPadding)
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val compositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = androidx.compose.ui.a_2.d(composer, sectionRowModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    // The node is created on first composition and reused afterwards; its measure
                    // policy, locals, key hash and modifier are then set in that order, before the
                    // child content.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, compositionLocalMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    // The key hash is written only when inserting or when it differs from the
                    // remembered one, so an unchanged hash costs no work.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    val value = nameState.value
                    composer.startReplaceGroup(1759054191)
                    // This lookup has no keys, so the setter is built on first composition only
                    // and kept while this group stays in the composition.
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === Composer.Companion.Empty) {
                        onValueChange = com.ralnodor.app.feature.gym.GymStateSetter(nameState as MutableState<Any?>, 1)
                        composer.updateRememberedValue(onValueChange)
                    }
                    composer.endReplaceGroup()
                    GymComponents.GymTextField(value, onValueChange as (String) -> Unit,
                        androidx.compose.foundation.layout.m0_2.f(Modifier, 1.0f), gym.name, 0, 0, false,
                        TextStyles.withWeight(AppTypography.baseStyle, androidx.compose.ui.text.font.FontWeight.W600), 0, false, 0, false,
                        composer, 432, 48, 1904)
                    // Closes the node opened by startReusableNode; the two calls must stay paired.
                    composer.endNode()
                }
            }

            else -> {
                val composer2 = composer as Composer
                val i2 = (i as Number).toInt()
                if ((i2 and 0x11) == 16 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    // For a gym named Downtown the label reads Type "Downtown" to confirm, and the
                    // content is a fresh kind-0 renderer with the same gym and nameState.
                    GymComponents.GymSection(null, "Type \"${gym.name}\" to confirm", null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(-178237681, GymSectionRenderer(gym, nameState, 0), composer2),
                        composer2, 1572864, 61)
                }
            }
        }
    }
}
