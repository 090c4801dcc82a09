/*
 * A DisposableEffectResult that, when disposed, clears the root's window-insets listener (only
 * when enabled is set) and disposes the owner ComposeView's composition twice. The first disposal
 * happens right away, and the second is posted to the main looper.
 */
package com.ralnodor.app.ui.components;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.view.ViewCompat;

public final class InsetsDisposable implements DisposableEffectResult {

    public final boolean enabled;

    public final ViewGroup root;

    public final ComposeView owner;

    public InsetsDisposable(boolean enabled, ViewGroup root, ComposeView owner) {
        this.enabled = enabled;
        this.root = root;
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        // When enabled is false, any insets listener on root is left in place.
        if (this.enabled) {
            ViewCompat.setOnApplyWindowInsetsListener(this.root, null);
        }

        // Copied into a local so the anonymous Runnable below can capture it.
        AbstractComposeView view = this.owner;
        view.disposeComposition();

        // The second disposal runs on the main thread after the current message finishes,
        // whichever thread dispose was called on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public final void run() {
                view.disposeComposition();
            }
        });
    }
}
