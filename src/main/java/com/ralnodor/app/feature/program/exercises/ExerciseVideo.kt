package com.ralnodor.app.feature.program.exercises

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.theme.TypeScale
import theme.LocalAppColors

/**
 * The video sheet's player pieces as the decompiled sheet calls them, with the composer passed by
 * hand: the embedded player page, the link panel shown in its place, and the note under it.
 */
object ExerciseVideo {
    /** The player page ([PlayerWebView]); [onCode] gets each code the page reports. */
    @JvmStatic
    fun youTubePlayer(html: String, reloadKey: Int, onCode: Function1<*, *>, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            @Suppress("UNCHECKED_CAST")
            PlayerWebView(html, reloadKey, onCode as (String) -> Unit)
        }

    /** In the player's place: the link itself, which opens outside the app. */
    @JvmStatic
    fun externalLinkPanel(url: String, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            val context = LocalContext.current
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                TextButton(onClick = { openVideoLink(context, url) }) {
                    Text(url, color = LocalAppColors.current.accent, style = TypeScale.rowCaption)
                }
            }
        }

    /** A note under the player ([CenteredCaption]). */
    @JvmStatic
    fun playerNote(text: String, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { CenteredCaption(text) }
}
