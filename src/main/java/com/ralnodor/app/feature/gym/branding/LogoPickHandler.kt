package com.ralnodor.app.feature.gym.branding

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Called with the picker's result. A null Uri leaves every state untouched; otherwise the logo is
 * applied off the caller's thread.
 */
internal class LogoPickHandler(
    private val scope: CoroutineScope,
    private val context: Context,
    private val logoState: MutableState<Bitmap?>,
    private val colourState: MutableState<String?>,
    private val iconState: MutableState<String?>,
    private val nameState: MutableState<String>,
    private val welcomeState: MutableState<String>,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri != null) {
            scope.launch {
                applyPickedLogo(context, uri, logoState, colourState, iconState, nameState, welcomeState)
            }
        }
    }
}
