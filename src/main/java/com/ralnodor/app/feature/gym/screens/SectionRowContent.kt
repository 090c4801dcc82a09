/*
 * Draws one of three row contents, chosen by kind, as a composable lambda that takes a composer
 * and change flags. The same four fields hold a different type in each variant, so the casts in
 * invoke hold only when a caller pairs the right values with the right kind. Kind 0 shows one or
 * two images, kind 1 edits a SetEditorDraft title, and any other kind shows a tappable text. The
 * four-argument constructor always gives kind 0; the five-argument one takes kind from the caller.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.measurements.MeasurementAction
import com.ralnodor.app.feature.program.builder.SetEditorAction
import com.ralnodor.app.feature.program.builder.SetEditorComposables
import com.ralnodor.app.feature.program.builder.SetEditorDraft
import com.ralnodor.app.ui.components.CommonComponents
import icons.AppIcons
import app.theme.AppColors
import theme.AppTypography
import theme.ImageSource
import theme.TextStyles

// Row content: variant 0 shows one avatar, or two avatars with an icon between them;
// variant 1 shows the set title field; any other variant shows a text action.
class SectionRowContent : Function2<Any?, Any?, Unit> {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the text action.
     */
    val kind: Int
    /**
     * Holds an ImageSource for kind 0, a SetEditorDraft for kind 1, and the label String
     * otherwise.
     */
    val data: Any?
    val onAction: Any?
    val selected: Boolean
    /**
     * Holds AppColors for kind 0 and the text variant, and a MutableState for kind 1.
     */
    val colors: Any?

    constructor(data: Any?, onAction: Function<*>, selected: Boolean, colors: Any?, kind: Int) {
        this.kind = kind
        this.data = data
        this.onAction = onAction
        this.selected = selected
        this.colors = colors
    }

    /**
     * Stores otherImage in onAction, so kind 0 reads its second image from that field rather than
     * from a callback.
     */
    constructor(selected: Boolean, image: ImageSource, otherImage: ImageSource, colors: AppColors) {
        this.kind = 0
        this.selected = selected
        this.data = image
        this.onAction = otherImage
        this.colors = colors
    }

    override fun invoke(composer: Any?, o1: Any?) {
        when (kind) {
            0 -> {
                // Each branch casts composer and o1 itself; o1 must be a Number, or the cast
                // throws.
                val composer: Composer = composer as Composer
                val intValue: Int = (o1 as Number).toInt()
                // Skips only when the flags masked with 3 equal 2 and the composer may skip: flags
                // 2 give 2 and may skip, while flags 3 give 3 and always recompose.
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                } else {
                    val image = data as ImageSource
                    // When selected, only data's image shows, at size 52. Otherwise a row shows
                    // the onAction image at 40, the separator icon from AppIcons, and data's image
                    // at 52.
                    if (selected) {
                        composer.startReplaceGroup(-1702915473)
                        CommonComponents.Avatar(image, 52f, null, 0L, composer, 48, 12)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1702837043)
                        val bottomCenterAlignment = androidx.compose.ui.Alignment.CenterVertically
                        val spacedAndVerticalCentered = androidx.compose.foundation.layout.h.g(6f)
                        val root = Modifier
                        val rowPassers = androidx.compose.foundation.layout.h0_2.b(spacedAndVerticalCentered, bottomCenterAlignment, composer, 54)
                        val compositeKeyHashCode: Int = composer.compoundKeyHash
                        val compositionLocalMap = composer.currentCompositionLocalMap
                        val materialized = androidx.compose.ui.a_2.d(composer, root)
                        val skippableUpdate = androidx.compose.ui.node.g_2.b
                        // The row node is created on first composition and reused afterwards; the
                        // key hash below is rewritten only when inserting or when it differs from
                        // the remembered one.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(skippableUpdate)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.c_2.O(composer, rowPassers, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(composer, compositionLocalMap, androidx.compose.ui.node.g_2.e)
                        val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHashCode) {
                            composer.updateRememberedValue(compositeKeyHashCode)
                            composer.apply(compositeKeyHashCode, setCompositeKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                        val size: Float = 40f
                        composer.startReplaceGroup(804465949)
                        // Remembered with no keys, so the SemanticsAction is built once and kept
                        // while this group stays in the composition.
                        var actionMenuOpen: Any? = composer.rememberedValue()
                        if (actionMenuOpen === Composer.Companion.Empty) {
                            actionMenuOpen = SemanticsAction(11)
                            composer.updateRememberedValue(actionMenuOpen)
                        }
                        val name = actionMenuOpen as (Any?) -> Unit
                        composer.endReplaceGroup()
                        val setMenuRoot = androidx.compose.ui.semantics.m_2.b(root, false, name)
                        CommonComponents.Avatar(onAction as ImageSource, size, setMenuRoot, 0L, composer, 48, 8)
                        val builtInVisuals = AppIcons.separatorIcon()
                        // Emitted between the two avatars, with separatorIcon and colors.iconTint
                        // among its inputs.
                        androidx.compose.material3.O_2.a(432, 0, (colors as AppColors).iconTint, composer,
                            androidx.compose.foundation.layout.m0_2.o(root, 14f), builtInVisuals, null)
                        CommonComponents.Avatar(image, 52f, null, 0L, composer, 48, 12)
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                    return
                }
            }

            1 -> {
                val composer: Composer = composer as Composer
                val intValue: Int = (o1 as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                } else {
                    val result = data as SetEditorDraft
                    val modePool = result.text
                    composer.startReplaceGroup(-1807477497)
                    val action = onAction as (String) -> Unit
                    // The or operator runs both checks every time, so each keeps its slot; the
                    // edit handler is rebuilt when action changes or when result is a different
                    // instance.
                    val z: Boolean = composer.changed(action) or composer.changedInstance(result)
                    val changedMode: Any?
                    val it: Any? = composer.rememberedValue()
                    if (z || it === Composer.Companion.Empty) {
                        changedMode = SetEditorAction(result, action, 14)
                        composer.updateRememberedValue(changedMode)
                    } else {
                        changedMode = it
                    }
                    val addExercise = changedMode as (String) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1807475693)
                    val option: Boolean = selected
                    // This handler is keyed on selected and on the draft instance; colors, cast to
                    // MutableState, is captured but is not a key.
                    val onDismiss: Boolean = composer.changed(option) or composer.changedInstance(result)
                    val sheetContentSlot: Any? = composer.rememberedValue()
                    val listModifier: Any?
                    if (onDismiss || sheetContentSlot === Composer.Companion.Empty) {
                        listModifier = MeasurementAction(option, result, colors as MutableState<*>, 2)
                        composer.updateRememberedValue(listModifier)
                    } else {
                        listModifier = sheetContentSlot
                    }
                    val existing = listModifier as () -> Unit
                    composer.endReplaceGroup()
                    // SetTitleField receives the draft's text, the remembered edit handler and the
                    // remembered MeasurementAction variant 2.
                    SetEditorComposables.SetTitleField(modePool, addExercise, existing, composer, 0)
                    return
                }
            }

            else -> {
                val composer: Composer = composer as Composer
                val i2: Int = (o1 as Number).toInt()
                if ((i2 and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                } else {
                    val color = colors as AppColors
                    // The text colour follows selected: selectedText when true, defaultText when
                    // false, both read from colors.
                    val result: Long = if (selected) color.selectedText else color.defaultText
                    CommonComponents.TextAction(data as String, onAction as () -> Unit, null, false, result,
                        TextStyles.withWeight(AppTypography.baseStyle, androidx.compose.ui.text.font.FontWeight.W600), composer, 0, 12)
                    return
                }
            }
        }
    }

}
