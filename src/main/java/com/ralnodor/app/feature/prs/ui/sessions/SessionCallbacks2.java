package com.ralnodor.app.feature.prs.ui.sessions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of a running session's results: per step (complete, start, stop, log, edit), the tool
 * tab to open by key, resetting or cancelling the session, and opening a finished session.
 */
public final class SessionCallbacks2 {
    public final Function1 onComplete;
    public final Function1 onStart;
    public final Function1 onStop;
    public final Function1 onLog;
    public final Function1 onEdit;
    public final Function1 onSettingsTab;
    public final Function0 onReset;
    public final Function0 onCancel;
    public final Function1 onThird;

    public SessionCallbacks2(Function1 onComplete, Function1 onStart, Function1 onStop, Function1 onLog, Function1 onEdit,
            Function1 onSettingsTab, Function0 onReset, Function0 onCancel, Function1 onThird) {
        this.onComplete = onComplete;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onLog = onLog;
        this.onEdit = onEdit;
        this.onSettingsTab = onSettingsTab;
        this.onReset = onReset;
        this.onCancel = onCancel;
        this.onThird = onThird;
    }
}
