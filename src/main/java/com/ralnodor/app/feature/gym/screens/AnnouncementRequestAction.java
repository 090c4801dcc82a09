/*
 * Zero-argument callback that passes its stored GymAnnouncementRequest to onAction and returns
 * Unit. Kinds 0, 1 and 2 and any other value make that same call, so kind has no effect. The
 * Function1 given to the constructor alone decides which action runs for the request.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AnnouncementRequestAction implements Function0 {
    public final int kind;
    public final Function1 onAction;
    public final GymAnnouncementRequest request;

    public AnnouncementRequestAction(Function1 onAction, GymAnnouncementRequest request, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    onAction.invoke(request);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    onAction.invoke(request);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    onAction.invoke(request);
                    return Unit.INSTANCE;
                }
            default:
                {
                    onAction.invoke(request);
                    return Unit.INSTANCE;
                }
        }
    }
}
