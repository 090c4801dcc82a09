package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.ChatMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Passes the message and the current state value to the hold callback. */
public final class MemberSelectAction implements Function0 {
    public final int kind;
    public final SocialScreenCallbacks owner;

    public final ChatMessage member;

    public final androidx.compose.runtime.MutableState selectedState;


    public MemberSelectAction(SocialScreenCallbacks owner,
                              ChatMessage member,
                              androidx.compose.runtime.MutableState selectedState,
                              int kind) {
        this.kind = kind;
        this.owner = owner;
        this.member = member;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        // Both kinds behave the same. onHold receives the message's id and the state value read when
        // the action runs, not when it was built.
        switch (kind) {
            case 0: {
                Function2 onHold = this.owner.getOnHold();
                // The cast throws if the state holds anything other than a Boolean; a
                // null value passes through to onHold.
                Boolean value = (Boolean) this.selectedState.getValue();
                onHold.invoke(this.member.getId(), value);
                return Unit.INSTANCE;
            }
            default: {
                Function2 onHold = this.owner.getOnHold();
                Boolean value = (Boolean) this.selectedState.getValue();
                onHold.invoke(this.member.getId(), value);
                return Unit.INSTANCE;
            }
        }
    }
}
