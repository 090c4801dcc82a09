/*
 * Renders three kinds of form content around one text value and one callback. For kinds 0 and 1,
 * selectedFamilyId and onSelect act as the value and change handler of a text field. For any other
 * kind they act as the selected id and pick action of a row. Kind 0 builds a Box layout node by
 * hand and places a styled GymTextField with the placeholder "ABC234" inside it. Kind 1 is a
 * TextInput with the placeholder "Front TV", and the row kind compares each BoardFamily id with
 * the selected id.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.ui.text.a
import androidx.compose.runtime.*
import androidx.compose.foundation.layout.ColumnScope
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.social.data.BoardFamily
import com.ralnodor.app.feature.social.ui.ChallengeItemCallback
import com.ralnodor.app.feature.social.ui.SocialComposablesKt
import com.ralnodor.app.ui.components.AppComponents
import helpers.ComposeHelpers
import theme.AppTypography
import theme.TextStyles

/**
 * Section contents bound to a text value and its change callback:
 * kind 0 is the code field, kind 1 the grouped name field, others a family row.
 */
class GymSectionLambda3(
    val kind: Int,
    val selectedFamilyId: String,
    val onSelect: (String) -> Unit,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Only 0 and 1 are matched, so every other kind, negative included, renders a family row
        // and needs a BoardFamily first argument.
        when (kind) {
            0 -> codeSectionContent(
                p1 as ColumnScope,
                p2 as androidx.compose.runtime.i,
                (p3 as Number).toInt(),
            )
            1 -> groupedSectionContent(
                p1 as ColumnScope,
                p2 as androidx.compose.runtime.i,
                (p3 as Number).toInt(),
            )
            else -> familyItem(
                p1 as BoardFamily,
                p2 as androidx.compose.runtime.i,
                (p3 as Number).toInt(),
            )
        }
    }

    private fun groupedSectionContent(scope: ColumnScope, composer: androidx.compose.runtime.i, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.foundation.layout.m0_2.f(androidx.compose.ui.m_2.a, 1.0f)
            // The shown value is selectedFamilyId as captured at construction, so the text changes
            // only when a new instance is built with the value that onSelect received.
            AppComponents.TextInput(
                selectedFamilyId,
                onSelect,
                modifier,
                "Front TV",
                0,
                0,
                null,
                false,
                0,
                false,
                null,
                0L,
                false,
                null,
                null,
                null,
                0,
                composer,
                3456,
                0,
                131056,
            )
        }
    }

    private fun codeSectionContent(
        scope: ColumnScope,
        composer: androidx.compose.runtime.i,
        changed: Int,
    ) {
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.foundation.layout.c_2.s(
                androidx.compose.ui.m_2.a,
                GymUiComponents.contentPadding
            )
            val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
            val impl = composer as androidx.compose.runtime.m_2
            // keyHash, localMap and the materialized modifier are all taken from the composer
            // before a0() runs.
            val keyHash = impl.P
            val localMap = impl.n()
            val materialized = androidx.compose.ui.a_2.d(composer, modifier)
            val factory = androidx.compose.ui.node.g_2.b
            // Box layout node: create it while inserting, otherwise reuse the existing one.
            impl.a0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.j0()
            }
            // The node's fields are written in a fixed order through c_2.O, each with its own g_2
            // setter: measure policy, local map, key hash when needed, then the modifier.
            androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            // The hash setter runs on the inserting pass, or when M() returns a value different
            // from keyHash. For example, a stored 10 against a current 12 triggers an update,
            // while equal values skip it.
            if (impl.O || impl.M() != keyHash) {
                ComposeHelpers.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
            // TextStyles.input is passed through K_2.a with AppTypography.codeFamily, then
            // withWeight applies W700 to the result.
            val style = AppTypography.withWeight(
                androidx.compose.ui.text.K_2.a(
                    TextStyles.input, 0L, 0L, null,
                    null, AppTypography.codeFamily, null, 0L, null, null, 0, 0L, null, null, 16777183
                ),
                androidx.compose.ui.text.font.FontWeight.W700
            )
            GymUiComponents.GymTextField(
                selectedFamilyId,
                onSelect,
                null,
                "ABC234",
                0,
                1,
                false,
                style,
                3,
                false,
                0,
                false,
                composer,
                199680,
                48,
                1620,
            )
            // q(true) runs after the text field is emitted, so keep the field between the node
            // setup above and this call.
            impl.q(true)
        }
    }

    private fun familyItem(family: BoardFamily, composer: androidx.compose.runtime.i, changed: Int) {
        // Plain string comparison: family id "f1" with selectedFamilyId "f1" marks the row
        // selected, and any other id leaves it unselected.
        val isSelected = family.id == selectedFamilyId
        val impl = composer as androidx.compose.runtime.m_2
        impl.W(-271818477)
        // Kotlin's infix or evaluates both sides, so g(onSelect) and i(family) both run on every
        // pass. The cached ChallengeItemCallback is rebuilt when their result is true or the
        // stored value is Composer.Empty.
        val invalid = impl.g(onSelect) or impl.i(family)
        var onClick: Any? = impl.M()
        if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
            onClick = ChallengeItemCallback(onSelect, family, 1)
            impl.g0(onClick)
        }
        impl.q(false)
        // changed is masked with 0xe before drawComposable, and the row receives the cached click
        // action cast to () -> Unit.
        androidx.compose.runtime.drawComposable(impl, changed and 0xe) { SocialComposablesKt.PersonSummaryRow(
            family,
            isSelected,
            onClick as () -> Unit,
        ) }
    }
}
