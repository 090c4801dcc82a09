/*
 * WebView client that lets the first page finish loading and then keeps the view on it.
 */
package com.ralnodor.app.feature.program.exercises;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageLoadTrackingWebViewClient extends WebViewClient {
    /**
     * Set by onPageFinished and never reset, so it stays true for the rest of the client's life.
     */
    public boolean pageLoaded;

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        this.pageLoaded = true;
    }

    // Once the first page has loaded, main-frame navigations are blocked.
    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true tells the WebView the app has handled the request, so it does not load
        // it; subframe requests and null requests are always allowed.
        return this.pageLoaded && request != null && request.isForMainFrame();
    }
}
