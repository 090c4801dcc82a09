/*
 * Forwards a stored string to the onOpenLink callback of the holder when run; every kind value
 * takes the same path, so kind does not change the outcome.
 */
package com.ralnodor.app.feature.gym.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LinkCallbackLambda implements Function0 {
    public final int kind;

    public final GymScreenCallbacks host;

    public final String text;

    @Override
    public final Unit invoke() {

        switch (this.kind) {
            case 0:
                // onOpenLink is read from host at invoke time, not when the lambda is built.
                host.onOpenLink.invoke(text);
                return Unit.INSTANCE;
            default:
                host.onOpenLink.invoke(text);
                return Unit.INSTANCE;
        }

    }

    public LinkCallbackLambda(GymScreenCallbacks host, String text, int kind) {
        this.kind = kind;
        this.host = host;
        this.text = text;
    }

}
