/*
 * Builds small share-screen callbacks: one launches a session-picture share for a given bitmap,
 * one returns a title's laid-out height for a scale, and one copies a made link to the clipboard,
 * sets copied and plays a haptic.
 */
package com.ralnodor.app.feature.share

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import haptics.Haptics
import haptics.perform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.workout.report.SessionShareContent

fun shareSessionPicture(
    scope: CoroutineScope,
    context: Context,
    content: SessionShareContent,
): (Bitmap) -> Unit = { picture ->
    scope.launch { shareSessionPicture(context, picture, content) }
}

internal fun cardTextAt(first: String, second: String, textStyle: CardFont, card: CardRenderer) = { scale: Float ->
    layoutTitle(first, card, textStyle, second, scale).height
}

fun copyMadeLink(
    context: Context,
    haptics: Haptics,
    copied: MutableState<Boolean>,
): (String) -> Unit = { made ->
    ShareVideoUtils.copyToClipboard(context, made)
    copied.value = true
    haptics.perform(9)
}
