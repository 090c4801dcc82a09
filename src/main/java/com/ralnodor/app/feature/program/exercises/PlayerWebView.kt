package com.ralnodor.app.feature.program.exercises

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A web view showing the player page [html]; the codes its script posts to `playerError` reach
 * [onCode] on the main thread. The page loads again whenever [reloadKey] changes; once it has
 * loaded, links in it don't navigate the view away.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun PlayerWebView(html: String, reloadKey: Int, onCode: (String) -> Unit) {
    val currentOnCode by rememberUpdatedState(onCode)
    var loadedKey by remember { mutableIntStateOf(-1) }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                webViewClient = PageLoadTrackingWebViewClient()
                addJavascriptInterface(JsMessageBridge(this) { currentOnCode(it) }, "playerError")
            }
        },
        modifier = Modifier.fillMaxSize(),
        onRelease = { view -> view.destroy() },
        update = { view ->
            if (loadedKey != reloadKey) {
                loadedKey = reloadKey
                view.loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "utf-8", null)
            }
        },
    )
}
