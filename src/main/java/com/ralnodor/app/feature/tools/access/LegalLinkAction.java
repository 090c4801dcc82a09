/*
 * Click action that hands a fixed URL to the onLink callback of ScreenCallbacks: kind 0 sends a
 * terms URL, any other kind a privacy URL.
 */
package com.ralnodor.app.feature.tools.access;

import com.ralnodor.app.feature.gym.screens.ScreenCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LegalLinkAction implements Function0 {
    public final ScreenCallbacks callbacks;
    public final int kind;

    public LegalLinkAction(ScreenCallbacks callbacks, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // getOnLink() is read on every click rather than captured when the action is
                // built.
                this.callbacks.getOnLink().invoke("https://play.google.com/about/play-terms/");
                return Unit.INSTANCE;
            default:
                this.callbacks.getOnLink().invoke("https://app.example/privacy");
                return Unit.INSTANCE;
        }
    }
}
