package com.ralnodor.app.feature.tools.ui;

import sheets.PlateSelectorSheetCallbacks;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.lifting.Plate;

public final class DialogDismissAction implements Function0 {
    public final PlateSelectorSheetCallbacks host;
    public final Plate target;
    public final int position;
    public final MutableState visible;

    public DialogDismissAction(PlateSelectorSheetCallbacks host, Plate target, int position, MutableState visible) {
        this.host = host;
        this.target = target;
        this.position = position;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        // Hides the dialog before calling onAdjustPairs. That callback gets the target plate and
        // the position boxed as an Integer, and must be a Function2.
        this.visible.setValue(Boolean.FALSE);
        PlateSelectorSheetCallbacks host = this.host;
        Integer valueOf = Integer.valueOf(this.position);
        ((Function2) host.getOnAdjustPairs()).invoke(this.target, valueOf);
        return Unit.INSTANCE;
    }
}
