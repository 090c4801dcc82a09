/*
 * Fills a sale's sheet list with two items in call order: an ActionButtonRow over the two field
 * states in mode 0, then a GymCollectionsLambda in mode 2. The second item also gets the sale,
 * scope, completion callback and submitting state, so the submit work it does can report back
 * through onDone.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ralnodor.app.feature.gym.collections.GymCollectionsLambda
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors

// Content of a GymFormSheet for a sale: the form fields first, then the actions.

class GymFormSheetLambda(
    private val colors: AppColors,
    private val primaryField: MutableState<Any?>,
    private val secondaryField: MutableState<Any?>,
    private val sale: Sale,
    private val scope: CoroutineScope,
    private val onDone: (Any?) -> Unit,
    private val submitting: MutableState<Any?>,
) : (LazyListScope) -> Unit {
    /**
     * The unchecked casts to the item content type below are what this suppression covers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(sheet: LazyListScope) {
        // Each item's content is wrapped by composableLambdaInstance with a fixed key and tracking
        // enabled.
        sheet.item(
            content = composableLambdaInstance(
                -358195790, true, ActionButtonRow(colors, primaryField, secondaryField, 0),
            ) as @Composable LazyItemScope.() -> Unit,
        )
        // Receives secondaryField before primaryField, the reverse of the row above.
        sheet.item(
            content = composableLambdaInstance(
                -684623511, true,
                GymCollectionsLambda(sale, scope, onDone, submitting, secondaryField, primaryField, 2),
            ) as @Composable LazyItemScope.() -> Unit,
        )
    }
}
