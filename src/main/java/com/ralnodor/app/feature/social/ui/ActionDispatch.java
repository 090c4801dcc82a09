package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.OfCallout;
import com.ralnodor.app.feature.social.data.OfChallenge;
import com.ralnodor.app.feature.social.data.ChatCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Forwards one chat footer action. */
public final class ActionDispatch implements Function0 {
    public final int kind;
    public final SocialScreenCallbacks callbacks;

    public final ChatCard event;


    public ActionDispatch(SocialScreenCallbacks callbacks,
                          ChatCard event,
                          int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 cast the event to OfCallout and pass its callout's id to call-off or back-out.
        // Any other kind expects an OfChallenge and passes the challenge id. An event of the
        // wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                this.callbacks.getOnCallOff().invoke(((OfCallout) this.event).getCallout().getId());
                return Unit.INSTANCE;
            case 1:
                this.callbacks.getOnBackOut().invoke(((OfCallout) this.event).getCallout().getId());
                return Unit.INSTANCE;
            default:
                this.callbacks.getOnOpenChallenge().invoke(((OfChallenge) this.event).getChallenge().getId());
                return Unit.INSTANCE;
        }
    }
}
