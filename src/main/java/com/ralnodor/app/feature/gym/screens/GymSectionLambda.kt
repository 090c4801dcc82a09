/*
 * Implements one composable-style lambda whose behaviour is chosen by kind. Kind 0 emits a column
 * layout node holding an outlined button wired to firstAction and a primary "Done" button wired to
 * secondAction. Kind 1 renders a PlainSection whose content is a new kind-0 instance sharing the
 * same two actions. Kind 2 and every other kind take the incoming Modifier as receiver and return
 * a new Modifier built around a remembered interaction source. Kinds 0 and 1 return Unit and write
 * nodes into the composer, while the others return the modifier, and all of them must be called
 * during composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RecentActors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.program.exercises.ResetAndRetryAction
import com.ralnodor.app.feature.prs.ui.PrsComposables
import com.ralnodor.app.feature.prs.ui.sessions.PresenterAction
import com.ralnodor.app.ui.components.AppComponents

/**
 * Shared lambda body; [kind] selects the section content, the lazy item,
 * or one of the two press-aware clickable modifiers.
 */
class GymSectionLambda(
    val firstAction: Function0<Unit>?,
    val secondAction: Function0<Unit>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Skips only when bit 0x10 of changed is set, bit 0x01 is clear and the composer
                // reports skipping. For example, changed = 16 masks to 16 and may reuse the
                // previous output, while changed = 17 masks to 17 and always re-emits the column.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column with 8.dp spacing holding the two buttons
                    val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Start, composer, 6)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materializeModifier(Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // A node is created only on first insertion; on recomposition useNode reuses
                    // the existing one, and the Updater set calls below must follow so they target
                    // that node.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied only on insertion or when it differs from the
                    // remembered copy, so unchanged recompositions skip the write.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    // Both buttons are emitted between startReusableNode and endNode, which makes
                    // them children of the column in this order; firstAction may be null and is
                    // passed through as it is.
                    AppComponents.OutlinedActionButton(
                        "Go Through One by One", firstAction, null, false, Icons.Filled.RecentActors, false,
                        composer, 6, 44,
                    )
                    AppComponents.PrimaryButton("Done", secondAction, null, false, null, 0L, composer, 6, 60)
                    // Closes the column node; each startReusableNode needs this matching call to
                    // keep the composer's structure balanced.
                    composer.endNode()
                }
                Unit
            }
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The section content is a new kind-0 instance holding the same firstAction
                    // and secondAction, so kind 1 shows kind 0's column inside a PlainSection.
                    GymUiComponents.PlainSection(
                        null, null, null,
                        androidx.compose.runtime.internal.f_2.c(
                            -1121935915, GymSectionLambda(firstAction, secondAction, 0), composer,
                        ),
                        composer, 3072, 7,
                    )
                }
                Unit
            }
            2 -> {
                val modifier = receiver as Modifier
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                // Two replace groups open here and close in reverse order: the inner one ends once
                // the interaction source is remembered, and the outer one ends just before the
                // result is returned.
                composer.startReplaceGroup(957525168)
                composer.startReplaceGroup(507110734)
                val remembered = composer.rememberedValue()
                // The first composition finds Composer.Empty, then creates and stores a
                // MutableInteractionSource; later passes reuse the stored instance, so press state
                // survives recomposition.
                val interactionSource = (
                    if (remembered === Composer.Empty) {
                        MutableInteractionSource().also { composer.updateRememberedValue(it) }
                    } else {
                        remembered
                    }
                    ) as MutableInteractionSource
                composer.endReplaceGroup()
                // Fades to 0.6 while pressed
                val pressAlpha = androidx.compose.animation.core.c_2.b(
                    if (androidx.compose.foundation.interaction.g_2.b(interactionSource, composer).value as Boolean) 0.6f else 1.0f,
                    null, "press", composer, 3072, 22,
                )
                val hapticFeedback = composer.consume(LocalHapticFeedback)
                val faded = modifier.alpha((pressAlpha.value as Number).toFloat())
                val role = androidx.compose.ui.semantics.h(0)
                var onLongClick: (() -> Unit)? = null
                // A long-click handler exists only when firstAction is non-null; otherwise
                // onLongClick stays null.
                if (firstAction != null) {
                    composer.startReplaceGroup(-624886108)
                    // The remembered ResetAndRetryAction, which captures the haptic feedback read
                    // above, is rebuilt only when that feedback instance or firstAction changes,
                    // so its identity stays stable across unchanged recompositions.
                    val actionChanged = composer.changedInstance(hapticFeedback) or composer.changed(firstAction)
                    var action = composer.rememberedValue()
                    if (actionChanged || action === Composer.Empty) {
                        action = ResetAndRetryAction(0, hapticFeedback, firstAction)
                        composer.updateRememberedValue(action)
                    }
                    onLongClick = action as () -> Unit
                    composer.endReplaceGroup()
                }
                // The faded modifier carries the press alpha, and secondAction is passed directly
                // as the click action, unlike the else branch, which wraps it.
                val result = androidx.compose.foundation.i.e(
                    faded, interactionSource, false, role, onLongClick, secondAction, 172,
                )
                composer.endReplaceGroup()
                result
            }
            else -> {
                val modifier = receiver as Modifier
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                composer.startReplaceGroup(1941596722)
                // The haptics helper is obtained first, inside the outer group, because both
                // remembered actions below depend on it.
                val haptics = PrsComposables.rememberHapticHelper(composer)
                composer.startReplaceGroup(-965854382)
                val remembered = composer.rememberedValue()
                val interactionSource = (
                    if (remembered === Composer.Empty) {
                        MutableInteractionSource().also { composer.updateRememberedValue(it) }
                    } else {
                        remembered
                    }
                    ) as MutableInteractionSource
                composer.endReplaceGroup()
                composer.startReplaceGroup(-965848312)
                var onLongClick: (() -> Unit)? = null
                if (firstAction != null) {
                    composer.startReplaceGroup(-1406613185)
                    // The long-click action wraps firstAction with the haptics helper and third
                    // argument 0, and is recreated only when haptics or firstAction changes.
                    val actionChanged = composer.changed(haptics) or composer.changed(firstAction)
                    var action = composer.rememberedValue()
                    if (actionChanged || action === Composer.Empty) {
                        action = PresenterAction(haptics, firstAction, 0)
                        composer.updateRememberedValue(action)
                    }
                    onLongClick = action as () -> Unit
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-965850401)
                // The click handler is always wrapped, with third argument 1. A new secondAction
                // lambda builds a new PresenterAction, while an equal one reuses the stored
                // instance.
                val clickChanged = composer.changed(haptics) or composer.changed(secondAction)
                var click = composer.rememberedValue()
                if (clickChanged || click === Composer.Empty) {
                    click = PresenterAction(haptics, secondAction, 1)
                    composer.updateRememberedValue(click)
                }
                val onClick = click as () -> Unit
                composer.endReplaceGroup()
                val result = androidx.compose.foundation.i.e(
                    modifier, interactionSource, false, null, onLongClick, onClick, 188,
                )
                // Closes the outermost group of this branch after all nested groups have ended.
                composer.endReplaceGroup()
                result
            }
        }
    }
}
