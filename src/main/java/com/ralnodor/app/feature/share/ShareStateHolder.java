package com.ralnodor.app.feature.share;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ShareStateHolder {
    public static final ShareStateHolder INSTANCE = new ShareStateHolder();
    /**
     * Both flows start as null. Readers use the read-only views, while writes go through the
     * mutable fields, which are also public.
     */
    public static final MutableStateFlow mutableShareResult = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow shareResult = FlowKt.asStateFlow(ShareStateHolder.mutableShareResult);
    public static final MutableStateFlow mutableShareError = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow shareError = FlowKt.asStateFlow(ShareStateHolder.mutableShareError);

    /** Closes the opened shared workout. */
    public static void clearPending() {
        mutableShareResult.setValue(null);
    }

    /**
     * Called once when the root comes up. The opened workout and the error live only in these
     * flows (nothing is written to disk), so there is nothing to bring back after a restart.
     */
    public static void restorePending() {
    }

    /** Dismisses the error from opening a link. */
    public static void clearFailure() {
        mutableShareError.setValue(null);
    }
}
