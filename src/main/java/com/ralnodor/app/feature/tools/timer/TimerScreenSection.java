/*
 * Composable body that re-invokes one timer setup section for a GymTimerConfig and its handler:
 * kind 0 calls ModeTabs, 1 calls PreStartPicker, and any other kind calls ModeSettings.
 */
package com.ralnodor.app.feature.tools.timer;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimerScreenSection implements Function2 {
    public final GymTimerConfig config;
    /**
     * Handler of type io.ktor.client.plugins.api.c_2, passed through to the chosen section as it
     * is.
     */
    public final io.ktor.client.plugins.api.c_2 handler;
    public final int changedFlags;
    public final int kind;

    public TimerScreenSection(GymTimerConfig config, io.ktor.client.plugins.api.c_2 handler, int changedFlags, int kind) {
        this.kind = kind;
        this.config = config;
        this.handler = handler;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Values outside 0 and 1, including negatives, fall through to ModeSettings.
        switch (kind) {
            case 0:
                // Each branch sets the lowest bit of changedFlags and passes it through c_2.U, so
                // 10 becomes 11. The incoming changed value is cast and otherwise ignored.
                int updateChangedFlags = c_2.U(this.changedFlags | 1);
                TimerComposablesKt.ModeTabs(this.config, this.handler, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = c_2.U(this.changedFlags | 1);
                TimerComposablesKt.PreStartPicker(this.config, this.handler, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = c_2.U(this.changedFlags | 1);
                TimerComposablesKt.ModeSettings(this.config, this.handler, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
