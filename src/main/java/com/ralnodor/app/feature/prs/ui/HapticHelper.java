package com.ralnodor.app.feature.prs.ui;

import android.os.Build;
import android.view.View;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Helper for providing tactile feedback; failures are swallowed and API 30+ constants are used when available.
 */
public final class HapticHelper {
    public final View view;

    public HapticHelper(View view) {
        this.view = view;
    }

    /**
     * A null view, or any Throwable, ends with no feedback and no error. The boolean result is
     * discarded.
     */
    public final void performHaptic(int feedbackConstant) {
        try {
            Result.Companion companion = Result.Companion;
            View localView = this.view;
            Object result = localView != null ? Boolean.valueOf(localView.performHapticFeedback(feedbackConstant)) : null;
        } catch (Throwable exception) {
            Result.Companion companion = Result.Companion;
            Object result = ResultKt.createFailure(exception);
        }
    }

    public final void performConfirmHaptic() {
        // SDK 30 and above pass a different constant from older releases.
        performHaptic(Build.VERSION.SDK_INT >= 30 ? 16 : 1);
    }

    public final void performRejectHaptic() {
        performHaptic(Build.VERSION.SDK_INT >= 30 ? 17 : 0);
    }

    /** A light tap, as for a key press. */
    public final void tap() {
        performHaptic(3);
    }

    /** A finished action; the same feedback as a confirmation. */
    public final void success() {
        performConfirmHaptic();
    }
}
