/*
 * Picks the dialog body for a BrandPrompt by its ordinal, inside an animated content transition.
 * Ordinal 0 shows welcomeCard, 1 shows appIconPrompt and 2 shows addToHomeScreen, each passed
 * through drawComposable; any other ordinal throws NoWhenBranchMatchedException. Each branch
 * remembers its click handlers inside its own replace group, so they survive recomposition and are
 * rebuilt only when the objects keying them change.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.drawComposable
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.feature.gym.screens.GymScreenAction2
import com.ralnodor.app.feature.gym.screens.CardDismissAction
import com.ralnodor.app.feature.gym.screens.ActionLambda

// Routes the active BrandPrompt to the correct dialog content composable
internal class PasswordPromptContent(val backend: GymBrandLook, val context: Context, val passwordState: State<String?>, val confirmState: MutableState<String?>): Function4<AnimatedContentScope, BrandPrompt, Composer, Int, Unit> {
    /**
     * targetState and i are never read and there is no skip check, so the whole body runs each
     * time invoke is called.
     */
    override fun invoke(targetState: AnimatedContentScope, it: BrandPrompt, composer: Composer, i: Int) {
        when (it.ordinal) {
            0 -> {
                composer.startReplaceGroup(1183686616)
                composer.startReplaceGroup(1183687174)
                val backendChanged = composer.changed(backend)
                var rememberedValue = composer.rememberedValue()
                // Rebuilt on first composition, or when backend is not equal to the one seen last
                // time.
                if (backendChanged || rememberedValue == Composer.Companion.Empty) { val value = CardDismissAction(backend, 0); composer.updateRememberedValue(value); rememberedValue = value }
                composer.endReplaceGroup()
                val onDismiss = rememberedValue as Function0<Unit>
                drawComposable(composer, 0) { welcomeCard(backend, onDismiss) }
                composer.endReplaceGroup()
            }

            1 -> {
                composer.startReplaceGroup(1183690650)
                val passwordText = passwordState.value
                val errorText = confirmState.value
                // Any non-null confirmState value marks the prompt as in error; null clears it.
                val isError = errorText != null
                composer.startReplaceGroup(1183695349)
                val contextChanged = composer.changedInstance(context)
                val backendChanged = composer.changed(backend)
                // The or operator evaluates both sides, so both checks run every time; each one
                // consumes a composer slot, and skipping one would misalign later remembered
                // values. changedInstance compares context by identity, while changed compares
                // backend by equality.
                val shouldCreate = contextChanged or backendChanged
                var confirmAction = composer.rememberedValue()
                // The confirm handler also captures confirmState, but only context and backend
                // decide when it is rebuilt.
                if (shouldCreate || confirmAction == Composer.Companion.Empty) { val function0 = GymScreenAction2(context, backend, confirmState, 6); composer.updateRememberedValue(function0); confirmAction = function0 }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1183703717)
                val backendChangedForDismiss = composer.changed(backend)
                var dismissAction = composer.rememberedValue()
                // Keyed on backend alone, although confirmState is captured as well.
                if (backendChangedForDismiss || dismissAction == Composer.Companion.Empty) { val action8 = ActionLambda(8, backend, confirmState); composer.updateRememberedValue(action8); dismissAction = action8 }
                composer.endReplaceGroup()
                val onAdd = confirmAction as Function0<Unit>
                val onDismiss = dismissAction as Function0<Unit>
                drawComposable(composer, 0) { appIconPrompt(backend, passwordText, isError, onAdd, onDismiss) }
                composer.endReplaceGroup()
            }

            2 -> {
                composer.startReplaceGroup(1183710363)
                // Same keying as the prompt branch: the add handler follows context and backend,
                // the dismiss handler only backend. CardDismissAction uses variant 1 here, where
                // the welcome card uses variant 0.
                composer.startReplaceGroup(1183712397)
                val contextChanged = composer.changedInstance(context)
                val backendChanged = composer.changed(backend)
                val shouldCreate = contextChanged or backendChanged
                var confirmAction = composer.rememberedValue()
                if (shouldCreate || confirmAction == Composer.Companion.Empty) { val function2 = ActionLambda(9, context, backend); composer.updateRememberedValue(function2); confirmAction = function2 }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1183714471)
                val backendChangedForDismiss = composer.changed(backend)
                var dismissAction = composer.rememberedValue()
                if (backendChangedForDismiss || dismissAction == Composer.Companion.Empty) { val other = CardDismissAction(backend, 1); composer.updateRememberedValue(other); dismissAction = other }
                composer.endReplaceGroup()
                val onAdd = confirmAction as Function0<Unit>
                val onDismiss = dismissAction as Function0<Unit>
                drawComposable(composer, 0) { addToHomeScreen(backend, onAdd, onDismiss) }
                composer.endReplaceGroup()
            }

            else -> {
                // Opening and closing an empty group keeps group starts and ends balanced before
                // the throw.
                composer.startReplaceGroup(1183685945)
                composer.endReplaceGroup()
                throw NoWhenBranchMatchedException()
            }
        }
    }

}
