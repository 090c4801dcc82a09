/*
 * Receives the photo picker result and, when an image was chosen, loads it as the new logo in a
 * coroutine.
 */
package com.ralnodor.app.feature.gym.branding

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LogoPickHandler(
    private val scope: CoroutineScope,
    private val context: Context,
    private val logoState: MutableState<String?>,
    private val colourState: MutableState<BrandLogo?>,
    private val iconState: MutableState<Placement>,
    private val nameState: MutableState<Plate>,
    private val welcomeState: MutableState<Boolean>,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // A null Uri means nothing was picked, so no state is touched.
        if (uri != null) {
            // Loading runs on the scope, so the picker callback returns at once.
            scope.launch {
                loadPickedLogo(context, uri, logoState, colourState, iconState, nameState, welcomeState)
            }
        }
    }
}
