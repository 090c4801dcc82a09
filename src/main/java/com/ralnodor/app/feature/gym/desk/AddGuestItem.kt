/*
 * Renders one lazy-list entry for adding a guest: an optional error line above an "Add guest"
 * primary button, laid out with 8f spacing. The constructor carries the shared state holders.
 * invoke reads errorState to decide whether the message appears. It passes the holders into an
 * AddGuestSubmit, which becomes the button's click handler, and it shows loadingState as the
 * button's loading flag. Because the holders are shared, whatever the handler writes to errorState
 * or loadingState changes what this entry shows when it is next composed.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.*
import androidx.compose.runtime.MutableState
import com.ralnodor.app.ui.components.AppComponents
import helpers.ComposeHelpers
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors
import theme.AppTypography
import theme.withWeight

/**
 * Implements the three-argument item content type, so an instance can be handed to a lazy list
 * directly as its content. All fields are read in invoke.
 */
class AddGuestItem(
    val colors: AppColors,
    val scope: CoroutineScope,
    val guestName: String,
    val enabled: Boolean,
    val errorState: MutableState<String>,
    val loadingState: MutableState<Boolean>,
    val submitState: MutableState<String>,
    val emailState: MutableState<String>,
    val phoneState: MutableState<String>,
    val waiverState: MutableState<String>,
    val rowState: MutableState<String>,
    val ageState: MutableState<GuestWaiver?>,
    val levelState: MutableState<String>,
    val noteState: MutableState<Boolean>,
    val nameState: MutableState<Pair<String, String>?>,
) : Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.i, Int, Unit> {
    override fun invoke(
        item: androidx.compose.foundation.lazy.LazyItemScope,
        composer: androidx.compose.runtime.i,
        i: Int
    ) {
        // Nothing changed since the last composition: skip the whole group
        if ((i and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
            return
        }
        // The same spacing value is passed both to h.g and to c_2.v, so changing 8f moves both
        // together.
        val spacing = 8f
        val arrangement = androidx.compose.foundation.layout.h.g(spacing)
        val modifier = androidx.compose.ui.m_2.a
        val paddedModifier = androidx.compose.foundation.layout.c_2.v(modifier, 0f, spacing, 1)
        val measurePolicy = androidx.compose.foundation.layout.q_2.a(
            arrangement,
            androidx.compose.ui.Alignment.Start,
            composer,
            6
        )
        val composerImpl = composer as androidx.compose.runtime.m_2
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val materialized = androidx.compose.ui.a_2.d(composer, paddedModifier)
        // Emit the layout node of the column
        val constructor = androidx.compose.ui.node.g_2.b
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.j0()
        }
        androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
        androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
        if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
            ComposeHelpers.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
        composerImpl.W(-1876564597)
        // An empty errorState string means no error, and then no text is emitted at all. Any
        // non-empty string is shown as it stands.
        if (errorState.value.length > 0) {
            val message = errorState.value
            val style = withWeight(AppTypography.bodySmall, androidx.compose.ui.text.font.FontWeight.W600)
            val errorColor = colors.error
            // The message is drawn in colors.error with bodySmall at weight W600; 20f and 0f are
            // passed to c_2.v for its modifier.
            androidx.compose.material3.O0_2.b(
                message,
                androidx.compose.foundation.layout.c_2.v(modifier, 20f, 0f, 2),
                errorColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                48,
                0,
                65528
            )
        }
        composerImpl.q(false)
        composerImpl.W(-1876557624)
        // The submit handler is rebuilt only when scope or guestName changed, or when the stored
        // value is Composer.Empty. A change in any other argument alone keeps the earlier handler.
        val scopeChanged = composerImpl.i(scope)
        val changed = scopeChanged or composerImpl.g(guestName)
        var remembered = composerImpl.M()
        // Other state holders such as emailState or nameState are the same objects across
        // compositions, so a kept handler still sees their current values through .value.
        if (changed || remembered === androidx.compose.runtime.Composer.Empty) {
            remembered = AddGuestSubmit(
                scope,
                loadingState,
                errorState,
                guestName,
                submitState,
                emailState,
                phoneState,
                waiverState,
                rowState,
                ageState,
                levelState,
                noteState,
                nameState
            )
            composerImpl.g0(remembered)
        }
        composerImpl.q(false)
        @Suppress("UNCHECKED_CAST")
        val onClick = remembered as () -> Unit
        val isLoading = loadingState.value
        // The button is disabled through the enabled constructor flag alone. isLoading comes from
        // loadingState, the same holder the submit handler is given, so a running submit shows on
        // this button.
        AppComponents.primaryButton("Add guest", onClick, null, enabled, null, isLoading, composer, 6, 20)
        composerImpl.q(true)
    }
}
