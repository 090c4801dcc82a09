/*
 * Zero-argument callback that opens a route through the onOpen function of a shared
 * GymScreenCallbacks and returns Unit. Kind 0 opens MemberGuide.INSTANCE; any other kind opens a
 * GymAccountSettingsRoute built with null.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.GymAccountSettingsRoute;
import com.ralnodor.app.nav.MemberGuide;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AllFilter implements Function0 {
    public final int kind;
    public final GymScreenCallbacks callbacks;

    public AllFilter(GymScreenCallbacks callbacks, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    callbacks.onOpen.invoke(MemberGuide.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Every non-zero kind, negative ones included, lands here, and a new route
                    // object is built on each call.
                    callbacks.onOpen.invoke(new GymAccountSettingsRoute(null));
                    return Unit.INSTANCE;
                }
        }
    }
}
