/*
 * Implements a three-argument function whose body is picked by caseId, with four numbered cases
 * and a fallback. Each branch casts the three captured values and the call arguments to the types
 * it expects, so a mismatched capture fails with a ClassCastException at its first cast. All UI is
 * emitted through the composer passed as p2. Case 0 builds or reuses a TVBoardSlideEffect for a
 * list of BlockScoreItem slides, and case 1 emits one menu item per MenuChoice. Cases 2 and the
 * fallback wrap content in SocialComposablesKt.cardRow, while case 3 lays out a bordered row
 * around an inner content function. Every W call is matched by a q(false) later in the same
 * branch, and every branch returns Unit.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.screens.IconContent
import com.ralnodor.app.feature.gym.schedule.MenuItemContent
import com.ralnodor.app.feature.settings.SettingsContentRenderer
import com.ralnodor.app.feature.settings.ScopedContentLambda
import com.ralnodor.app.feature.social.data.DetailRow
import com.ralnodor.app.feature.social.data.NotificationPrefs
import app.theme.ActionMenuDefaults
import app.theme.AppColors
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale
import util.ComposerUtils
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

// Content lambdas of several composables in this feature; caseId selects the one that runs.
class ComposeContentLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val caseId: Int,
) : Function3<Any, Any?, Any?, Any> {

    /**
     * What p1, p2 and p3 and the three captures mean depends on caseId. p2 is cast to the runtime
     * composer type in every branch, and p3 is read as an Int of change bits in every branch
     * except case 0.
     */
    override fun invoke(p1: Any, p2: Any?, p3: Any?): Any {
        when (caseId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val slides = p1 as List<BlockScoreItem>
                val composer = p2 as androidx.compose.runtime.i
                val capturedBoardState = firstCapture as TVBoardState
                // The indices come from the slides and the board state's hold value. They serve
                // both as a key for the remembered effect and as an argument to J_2.f.
                val slideIndices = slideIndicesFor(slides, capturedBoardState.hold)
                val composerImpl = composer as androidx.compose.runtime.m_2
                composerImpl.W(2019953152)
                val capturedSlide = secondCapture as androidx.compose.animation.core.Animatable<*, *>
                // Bitwise or is used instead of ||, so both i calls run every time, whatever the
                // first one returns.
                val effectKey = composerImpl.i(slideIndices) or composerImpl.i(capturedSlide)
                var rememberedEffect = composerImpl.M()
                // A new TVBoardSlideEffect is built only when a key check reports true or the
                // stored value equals Composer.Empty. Otherwise the stored instance is passed on unchanged.
                if (effectKey || rememberedEffect == androidx.compose.runtime.Composer.Empty) {
                    rememberedEffect = TVBoardSlideEffect(
                        slideIndices, capturedSlide, thirdCapture as androidx.compose.runtime.MutableIntState,
                    )
                    composerImpl.g0(rememberedEffect)
                }
                composerImpl.q(false)
                // The effect is passed here with slides and slideIndices whether it was just built
                // or reused, and the cast requires it to be a Function2.
                androidx.compose.runtime.J_2.f(
                    slides,
                    slideIndices,
                    rememberedEffect as kotlin.Function2<*, *, *>,
                    composerImpl,
                )
                return Unit
            }
            1 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changedBits = (p3 as Number).toInt()
                // The mask 0x11 keeps bits 0 and 4, and the test holds only when bit 4 is set and
                // bit 0 is clear: changedBits 16 or 18 pass, while 17 fails. Only then is D()
                // consulted, and if it is also true, Q() runs and no items are emitted.
                if ((changedBits and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val choices = firstCapture as List<MenuChoice>
                    // Items are emitted in list order, and an empty list emits nothing.
                    for (choice in choices) {
                        val capturedColors = secondCapture as AppColors
                        // Destructive choices take the danger colour and all others take
                        // textPrimary. The colour's packed value goes to both the icon content and
                        // the label content.
                        val itemColor =
                            if (choice.destructive) capturedColors.danger else capturedColors.textPrimary
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(1667628742)
                        // iconSlot stays null for a choice without an icon, and that null is
                        // passed straight into the fifth argument of f_2.b.
                        val iconSlot =
                            choice.icon?.let {
                                androidx.compose.runtime.internal.f_2.c(
                                    710510185,
                                    IconContent(it, itemColor.value.toLong(), 1),
                                    composerImpl,
                                )
                            }
                        composerImpl.q(false)
                        val textSlot = androidx.compose.runtime.internal.f_2.c(
                            1844162579,
                            MenuItemContent(choice.label, itemColor.value.toLong(), 1),
                            composerImpl,
                        )
                        composerImpl.W(376541965)
                        @Suppress("UNCHECKED_CAST")
                        val onSelected = thirdCapture as () -> Unit
                        // The click action is keyed on both the callback and the choice, again
                        // with bitwise or so both g calls run. A new ChainedAction, given
                        // onSelected, the choice and 2, replaces the stored one only when a key
                        // check is true or the stored value is Composer.Empty.
                        val actionKey = composerImpl.g(onSelected) or composerImpl.g(choice)
                        var chosenAction = composerImpl.M()
                        if (actionKey || chosenAction == androidx.compose.runtime.Composer.Empty) {
                            chosenAction = ChainedAction(onSelected, choice, 2)
                            composerImpl.g0(chosenAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClick = chosenAction as () -> Unit
                        composerImpl.q(false)
                        // textSlot, onClick and iconSlot fill the first, second and fifth
                        // positions, and the remaining positions get null or false.
                        androidx.compose.material3.f_2.b(
                            textSlot, onClick, null, null, iconSlot, false, null, null, null,
                            composerImpl, 6, 492,
                        )
                    }
                }
                return Unit
            }
            2 -> {
                val detailRow = p1 as DetailRow
                val composer = p2 as androidx.compose.runtime.i
                val paramBits = (p3 as Number).toInt()
                // When neither bit 1 nor bit 2 of paramBits is set (mask 6), 4 is added if
                // g(detailRow) returns true and 2 otherwise. For example, paramBits 16 becomes 20
                // or 18, while paramBits 4 is kept unchanged.
                val bitsIncludingLambda =
                    if ((paramBits and 6) == 0) {
                        paramBits or (if ((composer as androidx.compose.runtime.m_2).g(detailRow)) 4 else 2)
                    } else {
                        paramBits
                    }
                // The mask 0x13 keeps bits 0, 1 and 4, and equals 18 only with bits 1 and 4 set
                // and bit 0 clear. Tracing the example above, 18 passes to the D() check, while 20
                // gives 16 and always emits the card.
                if ((bitsIncludingLambda and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // cardRow gets null for its first two arguments and 0.0f, plus a body built
                    // from ScopedContentLambda case 3. That lambda holds the prefs, this row, the
                    // Function2 callback and the colours, and the literals 3072 and 7 follow the
                    // composer.
                    @Suppress("UNCHECKED_CAST")
                    SocialComposablesKt.cardRow(
                        null,
                        null,
                        0.0f,
                        androidx.compose.runtime.internal.f_2.c(
                            -956298174,
                            ScopedContentLambda(
                                3,
                                firstCapture as NotificationPrefs,
                                detailRow,
                                secondCapture as Function2<Boolean, NotificationPrefs, Unit>,
                                thirdCapture as AppColors,
                            ),
                            composer,
                        ),
                        composer,
                        3072,
                        7,
                    )
                }
                return Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val inner = p1 as Function2<androidx.compose.runtime.i, Int, Unit>
                val composer = p2 as androidx.compose.runtime.i
                val baseParams = (p3 as Number).toInt()
                // This uses the same bit-folding as case 2, but keyed on i(inner) instead of g, so
                // the 0x13 == 18 test below behaves the same way.
                val innerArgUsed =
                    if ((baseParams and 6) == 0) {
                        baseParams or (if ((composer as androidx.compose.runtime.m_2).i(inner)) 4 else 2)
                    } else {
                        baseParams
                    }
                if ((innerArgUsed and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val modifierCompanion = androidx.compose.ui.m_2.a
                    val sizedModifier = androidx.compose.foundation.layout.m0_2.b(
                        androidx.compose.foundation.layout.m0_2.f(modifierCompanion, 1.0f),
                        0.0f,
                        56,
                        1,
                    )
                    val colors = firstCapture as AppColors
                    val fieldShape = ActionMenuDefaults.shape
                    // The border colour follows secondCapture's current value: borderFocused when
                    // true and border when false. A non-Boolean value throws at the cast. The
                    // border uses the same shape as the inputBackground fill, with width 1.5f, and
                    // Dimens.spacingMedium is then passed to c_2.v.
                    val fieldModifier = androidx.compose.foundation.layout.c_2.v(
                        androidx.compose.foundation.d_2.i(
                            androidx.compose.foundation.d_2.g(sizedModifier, colors.inputBackground, fieldShape),
                            1.5f,
                            if ((secondCapture as androidx.compose.runtime.MutableState<Any?>).value as Boolean) {
                                colors.borderFocused
                            } else {
                                colors.border
                            },
                            fieldShape,
                        ),
                        Dimens.spacingMedium,
                        0.0f,
                        2,
                    )
                    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
                        androidx.compose.foundation.layout.h.a,
                        verticalAlignment,
                        composer,
                        48,
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // The row and the box inside it are emitted with the same sequence. First P
                    // and n() are captured, then a0 runs, then m(nodeFactory) runs if O is true
                    // and j0 otherwise. Finally the policy, locals, hash and modifier are applied
                    // through c_2.O with the g_2 setters.
                    val rowHash = composerImpl.P
                    val rowLocals = composerImpl.n()
                    val rowModifier = androidx.compose.ui.a_2.d(composer, fieldModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, rowLocals, setLocals)
                    val setHash = androidx.compose.ui.node.g_2.g
                    // The hash setter runs only when O is true or M() differs from the hash
                    // captured before a0. Otherwise the stored hash is left as it is.
                    if (composerImpl.O || composerImpl.M() != rowHash) {
                        ComposerUtils.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composer, rowModifier, setModifier)
                    // The box reuses nodeFactory and the same four setters as the row, with its
                    // own TopStart policy, hash, locals and modifier.
                    val boxModifier = androidx.compose.foundation.layout.k0_2.a.a(modifierCompanion, true)
                    val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.n()
                    val boxMaterialized = androidx.compose.ui.a_2.d(composer, boxModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, boxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.c_2.O(composer, boxLocals, setLocals)
                    if (composerImpl.O || composerImpl.M() != boxHash) {
                        ComposerUtils.updateCompositeKeyHash(boxHash, composerImpl, boxHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, boxMaterialized, setModifier)
                    composerImpl.W(1455754146)
                    // Placeholder while the field is empty
                    if ((thirdCapture as String).length == 0) {
                        // The placeholder is the literal text "0" in textMuted, using the body
                        // style at weight W800.
                        val placeholderStyle =
                            FontStyles.withWeight(TypeScale.body, androidx.compose.ui.text.font.FontWeight.W800)
                        androidx.compose.material3.O0_2.b(
                            "0", null, colors.textMuted, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, placeholderStyle, composer, 6, 0, 65530,
                        )
                    }
                    composerImpl.q(false)
                    // Only bits 1 to 3 of innerArgUsed (mask 0xe) are forwarded with inner: for
                    // example 0x16 becomes 6, and 18 becomes 2.
                    androidx.compose.foundation.layout.e0_2.u(
                        innerArgUsed and 0xe,
                        inner,
                        composer,
                        composerImpl,
                        true,
                    )
                    // This is the only q(true) in the class, and it runs after both node emissions
                    // of this branch.
                    composerImpl.q(true)
                }
                return Unit
            }
            else -> {
                // Any caseId other than 0 to 3 lands here, negative values included.
                val composer = p2 as androidx.compose.runtime.i
                val changedBits = (p3 as Number).toInt()
                // This uses the same 0x11 == 16 test as case 1, with Q() replacing the card when
                // D() is also true.
                if ((changedBits and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val section = firstCapture as SpaceSettingsModel
                    // While section.busy is true, cardRow gets null in place of the click
                    // callback. Otherwise secondCapture is passed, cast to () -> Unit. The body
                    // comes from SettingsContentRenderer case 8, and the trailing literal here is
                    // 5 instead of case 2's 7.
                    @Suppress("UNCHECKED_CAST")
                    SocialComposablesKt.cardRow(
                        null,
                        if (section.busy) {
                            null
                        } else {
                            secondCapture as () -> Unit
                        },
                        0.0f,
                        androidx.compose.runtime.internal.f_2.c(
                            32935868,
                            SettingsContentRenderer(
                                8,
                                section,
                                thirdCapture as AppColors,
                            ),
                            composer,
                        ),
                        composer,
                        3072,
                        5,
                    )
                }
                return Unit
            }
        }
    }
}
