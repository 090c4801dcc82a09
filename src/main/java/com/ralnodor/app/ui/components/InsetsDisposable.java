package com.ralnodor.app.ui.components;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.compose.ui.platform.Y_2;
import androidx.compose.ui.platform.a_2;
import androidx.core.view.ViewCompat;

public final class InsetsDisposable implements androidx.compose.runtime.G_2 {

    public final boolean enabled;

    public final ViewGroup root;

    public final Y_2 owner;

    public InsetsDisposable(boolean enabled, ViewGroup root, Y_2 owner) {
        this.enabled = enabled;
        this.root = root;
        this.owner = owner;
    }

    /**
     * Clearing the insets listener only happens when enabled is true. The owner call d() runs once
     * now and again after the messages already queued on the main looper.
     */
    @Override
    public final void dispose() {
        if (this.enabled) {
            ViewCompat.setOnApplyWindowInsetsListener(this.root, null);
        }

        a_2 view = this.owner;
        view.d();

        // Posting to the main looper means the second d() call can run after this method returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public final void run() {
                view.d();
            }
        });
    }
}
