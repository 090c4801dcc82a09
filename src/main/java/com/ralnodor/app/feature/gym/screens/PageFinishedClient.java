/*
 * WebViewClient that resumes a suspended coroutine with Unit once the WebView reports that a page
 * has finished loading.
 */
package com.ralnodor.app.feature.gym.screens;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class PageFinishedClient extends WebViewClient {
    public final CancellableContinuationImpl $continuation;

    public PageFinishedClient(CancellableContinuationImpl $continuation) {
        this.$continuation = $continuation;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        CancellableContinuationImpl continuation = this.$continuation;
        // Only an active continuation is resumed. A later onPageFinished call, or one after
        // cancellation, does nothing instead of resuming a second time.
        if (continuation.isActive()) {
            // A successful Result is passed as the bare value.
            continuation.resumeWith(Unit.INSTANCE);
        }
    }
}
