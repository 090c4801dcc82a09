/*
 * Renders a gym's pending join requests. Kind 0 emits, for each entry in requests, an optional
 * divider and a row node containing a box with the member's details and a Decline button. Any
 * other kind emits a GymSection titled with the request count, whose content is a new kind-0
 * instance sharing the same list, callback, state and colors. Every element of requests must be a
 * GymRosterEntry, because each one is cast before rendering. Declining goes through a remembered
 * MemberAction built from onDecline and the entry, and the button is disabled while the gym state
 * is busy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.GymState as GymScreenState
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents
import app.gym.model.GymRosterEntry
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

/**
 * Join request section: kind 0 renders one row per request with a Decline button,
 * any other kind renders the lazy item wrapping that section.
 */
class JoinRequestsLambda(
    val requests: ArrayList<*>,
    val onDecline: Function1<Any?, Any?>,
    val state: GymScreenState,
    val colors: AppColors,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Skips only when bit 0x10 of changed is set, bit 0x01 is clear and the composer
                // is skipping; otherwise every row is re-emitted, and an empty list emits nothing.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    requests.forEachIndexed { index, item ->
                        val entry = item as GymRosterEntry
                        // The replace group opens and closes on every iteration, with the divider
                        // inside it only when index > 0. With three requests, dividers appear
                        // before the second and third rows only.
                        composer.startReplaceGroup(617867222)
                        if (index > 0) {
                            GymUiComponents.RowDivider(0.0f, composer, 0, 1)
                        }
                        composer.endReplaceGroup()
                        val rowModifier = Modifier
                            .fillMaxWidth(1.0f)
                            .padding(start = 20.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                        // Row: request details on the left, Decline button on the right
                        val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowMaterialized = composer.materializeModifier(rowModifier)
                        val factory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                        Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The key hash is written to the node only on insertion or when it differs
                        // from the remembered value.
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            composer.updateRememberedValue(rowKeyHash)
                            composer.apply(rowKeyHash, setCompositeKeyHash)
                        }
                        val setModifier = ComposeUiNode.SetModifier
                        Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)

                        // Weighted Box holding the request details
                        val boxModifier = androidx.compose.foundation.layout.k0_2.a.a(Modifier, true)
                        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val boxKeyHash = composer.compoundKeyHash
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxMaterialized = composer.materializeModifier(boxModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                            composer.updateRememberedValue(boxKeyHash)
                            composer.apply(boxKeyHash, setCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                        // Member details are rendered inside the box, and endNode closes the box
                        // before the button is emitted, which makes the button the row's second
                        // child.
                        GymMemberRenderer(entry, composer, 0)
                        composer.endNode()

                        composer.startReplaceGroup(1827629929)
                        val decline = onDecline
                        // The decline action is rebuilt only when onDecline or the entry changes;
                        // otherwise the stored MemberAction instance is reused.
                        val actionChanged = composer.changed(decline) or composer.changed(entry)
                        var action = composer.rememberedValue()
                        if (actionChanged || action === Composer.Empty) {
                            action = MemberAction(decline, entry, 1)
                            composer.updateRememberedValue(action)
                        }
                        val onClick = action as () -> Unit
                        composer.endReplaceGroup()
                        // The button is enabled only while state.isBusy is false. It uses the
                        // danger color, and its label style is the label type scale at weight
                        // W600.
                        AppComponents.TextActionButton(
                            "Decline", onClick, null, !state.isBusy, colors.danger,
                            FontStyles.withWeight(TypeScale.label, androidx.compose.ui.text.font.FontWeight.W600),
                            composer, 6, 4,
                        )
                        // Closes the row node; each iteration must open and close exactly one row
                        // so the nodes stay balanced.
                        composer.endNode()
                    }
                }
                Unit
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    GymUiComponents.GymSection(
                        null, "Wants to Join (" + requests.size + ")", null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(
                            -1490476096, JoinRequestsLambda(requests, onDecline, state, colors, 0), composer,
                        ),
                        composer, 1572864, 61,
                    )
                }
                Unit
            }
        }
    }
}
