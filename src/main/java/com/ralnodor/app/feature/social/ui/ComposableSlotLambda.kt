/*
 * Wraps a ComposableLambda as a plain (Composer, Int) function and picks by slot how to call it.
 * Slots 0 and 1 pass an empty list and a changed value of 6, and slot 2 passes only the composer.
 * Slot 3 emits a Box layout node and runs the content inside it. Every other slot emits a Column
 * node and passes ColumnScopeInstance as the receiver. Each branch starts with the same skip
 * check, so nothing is emitted when the composer may skip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

class ComposableSlotLambda(
    val content: ComposableLambda,
    val slot: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Any slot not matched here, whether negative or above 3, ends in the Column branch.
        when (this.slot) {
            0 -> {
                // When the low two changed bits equal 2 and the composer is skipping, the group is
                // skipped and what was composed last time stays as it was.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Slots 0 and 1 run identical code.
                this.content.invoke(emptyList<Unit>(), composer, 6)
            }

            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                this.content.invoke(emptyList<Unit>(), composer, 6)
            }

            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                this.content.invoke(composer, 0)
            }

            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Box filling the whole size around the content
                val fill: Modifier = androidx.compose.foundation.layout.m0_2.c
                // The false argument means the Box does not pass its minimum constraints on to its
                // children.
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = materializeModifier(composer, fill)
                val factory = ComposeUiNode.Constructor
                // Every node started here is closed by endNode after the content runs, and content
                // emitted between the two becomes children of this node.
                composer.startReusableNode()
                // On first composition a new node is built from the factory; on recomposition the
                // node already in the slot table is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written to the node only when the node is new or the hash
                // differs from the remembered one, and it is remembered again each time it is
                // written.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                this.content.invoke(composer, 0)
                composer.endNode()
            }

            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Column over the full width around the content
                val modifier: Modifier = androidx.compose.foundation.layout.c_2.o(
                    androidx.compose.foundation.layout.m0_2.f(Modifier, 1f),
                )
                // Measures children stacked from the top and aligned to the start edge.
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = materializeModifier(composer, modifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // ColumnScopeInstance is passed as the receiver so the content can use
                // column-scoped modifiers inside this node.
                this.content.invoke(ColumnScopeInstance, composer, 6)
                composer.endNode()
            }
        }
    }
}
