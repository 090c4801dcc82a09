/*
 * Draws a gym membership card. Any kind other than 0 wraps the card in GymSection, and its content
 * is a new instance with kind 0, which draws the body. The body emits a padded column node by
 * hand, setting the measure policy, locals, key hash and modifier in that order. It then shows the
 * gym name and a status line computed from the membership. For an Active membership, address and
 * hours rows follow, each shown only when its value is present.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import composeutil.HashCombiner
import app.gym.model.GymMembership
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

/**
 * Kind 0 draws the card body inside a ColumnScope, and any other kind wraps that body in
 * GymSection for a lazy list item.
 */
class GymSectionLambda2(
    val membership: GymMembership,
    val colors: AppColors,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?) {
        when (kind) {
            0 -> {
                val sectionScope = o as androidx.compose.foundation.layout.ColumnScope
                val composer = o1 as androidx.compose.runtime.i
                val changed = (o2 as Number).toInt()
                // Skip when nothing changed and the composer can reuse the last result
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The modifier built here from the base modifier, 20 and 14 is the one
                    // materialized below and set on the node last.
                    val paddedModifier = androidx.compose.foundation.layout.c_2.u(
                        androidx.compose.ui.m_2.a,
                        20,
                        14
                    )
                    // The measure policy combines h.g(4) with Alignment.Start and is the first
                    // property stored on the new node.
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(
                            4
                        ),
                        androidx.compose.ui.Alignment.Start,
                        composer,
                        6
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // The key hash is read before the node is created so it can be compared with
                    // M() after the node's first properties are set.
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materializedModifier = androidx.compose.ui.a_2.d(
                        composer,
                        paddedModifier
                    )
                    // Emits the column layout node by hand
                    val createNode =
                        androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    // On the O path the node factory is handed to m, and otherwise j0 runs
                    // instead. O also forces the key hash write further down.
                    if (composerImpl.O) {
                        composerImpl.m(createNode)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(
                        composer,
                        measurePolicy,
                        androidx.compose.ui.node.g_2.f
                    )
                    androidx.compose.runtime.c_2.O(
                        composer,
                        localMap,
                        androidx.compose.ui.node.g_2.e
                    )
                    val setCompositeKeyHash =
                        androidx.compose.ui.node.g_2.g
                    // The hash is applied when O is set or when M() differs from the hash read
                    // earlier; otherwise this step is skipped.
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        HashCombiner.applyCompositeKeyHash(
                            compositeKeyHash,
                            composerImpl,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    androidx.compose.runtime.c_2.O(
                        composer,
                        materializedModifier,
                        androidx.compose.ui.node.g_2.d
                    )
                    // The gym name is drawn in headlineLarge at weight W700 and colored
                    // textPrimary.
                    val gymName = membership.gym.name
                    val headlineStyle = TypeScale.headlineLarge
                    val boldWeight = androidx.compose.ui.text.font.FontWeight.W700
                    val nameStyle = FontStyles.withFontWeight(headlineStyle, boldWeight)
                    androidx.compose.material3.O0_2.b(
                        gymName, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, nameStyle, composer, 0, 0, 65530
                    )
                    // Both the status text and its color come from the membership: the text from
                    // membershipLabel, and the color from membershipColor run inside
                    // drawComposable.
                    val statusText = membershipLabel(membership)
                    val statusStyle = FontStyles.withFontWeight(TypeScale.labelMedium, boldWeight)
                    androidx.compose.material3.O0_2.b(
                        statusText, null, drawComposable(composer, 0) { membershipColor(membership) }, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530
                    )
                    // The address and hours rows are emitted after this q(true) call, not before
                    // it.
                    composerImpl.q(true)
                    // Address and hours appear only for an Active membership, and each row needs
                    // its own non-null value and brings its own SectionDivider. For an Active gym
                    // with a null address and set hours, one divider and the Hours row are drawn.
                    if (membership.status == GymMemberStatus.Active) {
                        val gym: GymInfo = membership.gym
                        val address = gym.address
                        // The address block and the hours block each have their own W/q(false)
                        // pair, so keep each pair with its row when reordering the two rows.
                        composerImpl.W(1500026147)
                        if (address != null) {
                            GymUiComponents.SectionDivider(
                                0.0f,
                                composer,
                                0,
                                1
                            )
                            GymUiComponents.LabeledValueRow(
                                "Address",
                                address,
                                0L,
                                null,
                                composer,
                                6,
                                12
                            )
                        }
                        composerImpl.q(false)
                        val hours = gym.hours
                        composerImpl.W(1500027403)
                        if (hours != null) {
                            GymUiComponents.SectionDivider(
                                0.0f,
                                composer,
                                0,
                                1
                            )
                            GymUiComponents.LabeledValueRow(
                                "Hours",
                                hours,
                                0L,
                                null,
                                composer,
                                6,
                                12
                            )
                        }
                        composerImpl.q(false)
                    }
                }
            }
            else -> {
                // Every kind other than 0 comes to this branch.
                val itemScope = o as androidx.compose.foundation.lazy.LazyItemScope
                val composer = o1 as androidx.compose.runtime.i
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The card content is a new GymSectionLambda2 with kind 0 and the same
                    // membership and colors, so the body comes from the branch above.
                    GymUiComponents.GymSection(
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            -679847351,
                            GymSectionLambda2(membership, colors, 0),
                            composer
                        ),
                        composer,
                        1572864,
                        63
                    )
                }
            }
        }
    }
}
