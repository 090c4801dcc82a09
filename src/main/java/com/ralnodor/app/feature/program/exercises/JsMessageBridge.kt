package com.ralnodor.app.feature.program.exercises

import android.webkit.JavascriptInterface
import android.webkit.WebView

/// Hands messages posted by the JavaScript of a page in a `WebView` to a Kotlin
/// handler. The message is passed on as an opaque string.
    /// The handler runs on the WebView's thread (the main thread), so the caller
    /// can safely mutate UI state from it.
    class JsMessageBridge(
    val webView: WebView,
    val onMessage: (String) -> Unit,
) {
    @JavascriptInterface
    fun postMessage(code: String) {
        // @JavascriptInterface calls arrive on a background thread; posting hands the message to
        // the thread the WebView runs on.
        webView.post(StringCallbackRunnable(code, onMessage))
    }
}
