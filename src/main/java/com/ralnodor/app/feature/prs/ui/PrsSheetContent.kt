/*
 * Supplies sheet content for four slots chosen by id, each invoked with a receiver it never reads,
 * a composer and a changed Int. Slot 0 is an editable name field bound to a MutableState. Slot 1
 * is a TopStart-aligned node that wraps PrsComposables.sheetContent. Slot 2 and any other id
 * forward to the captured lambda. Every slot first applies the same skip test on the changed bits.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.*
import composeutil.NodeUpdates
import theme.AppTypography
import theme.TextStyles

/**
 * Scoped composable content for the PR sheets. [id] picks the slot and
 * [captured] holds the state or content lambda it uses.
 */
class PrsSheetContent(@JvmField val captured: Any?, @JvmField val id: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (id) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                // The mask 0x11 keeps bits 0 and 4, and only 16 (bit 4 set, bit 0 clear) can skip;
                // for example, 48 and 0x11 = 16, but 17 and 0x11 = 17 always draws.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // captured must be a MutableState holding a String; a null or non-String value
                    // throws at the cast on the next line.
                    val nameState = captured as androidx.compose.runtime.MutableState<Any?>
                    val value = nameState.value as String
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(445552534)
                    var onNameChange = composerImpl.M()
                    // The setter is created only when the slot is empty, not when nameState
                    // changes, so a later call with a different state instance keeps the stored
                    // setter.
                    if (onNameChange === androidx.compose.runtime.Composer.Empty) {
                        onNameChange = StateSetter(nameState, 1)
                        composerImpl.g0(onNameChange)
                    }
                    composerImpl.q(false)
                    // The field is labelled "Name" and uses the label style at weight W600.
                    PrsComposables.NoteField(
                        value, onNameChange as (Any?) -> Any?, "Name", null,
                        TextStyles.withWeight(AppTypography.labelStyle, androidx.compose.ui.text.font.FontWeight.W600), 2,
                        false, 0, 0, 0, 0, null, null, null, composerImpl, 197040, 0, 16328
                    )
                }
            }
            1 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val sheetModifier = PrsComposables.sheetModifier()
                    // TopStart alignment and false make up the measure policy that is set on the
                    // node below.
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(
                        androidx.compose.ui.Alignment.TopStart,
                        false
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, sheetModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    // The measure policy, locals, key hash and modifier are all passed in before
                    // sheetContent emits the children.
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // Store the key hash on the node when inserting or when it changed.
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        NodeUpdates.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // Here captured must be a no-argument lambda, and it is handed to sheetContent
                    // with 0 as the last argument.
                    PrsComposables.sheetContent(captured as () -> Any?, composer, 0)
                    composerImpl.q(true)
                }
            }
            2 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    (captured as (Any?, Any?) -> Any?).invoke(composer, 0)
                }
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    (captured as androidx.compose.runtime.internal.ComposableLambda).invoke(composer, 6)
                }
            }
        }
        return Unit
    }
}
