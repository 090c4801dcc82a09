/*
 * Zero-argument callback that passes its stored GymRosterEntry to onAction and returns Unit. Both
 * switch branches make the same call, so kind has no effect on the outcome. The Function1 supplied
 * at construction alone decides what happens to the member.
 */
package com.ralnodor.app.feature.gym.screens;

import app.gym.model.GymRosterEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MemberAction implements Function0 {
    public final int kind;
    public final Function1 onAction;
    public final GymRosterEntry member;

    public MemberAction(Function1 onAction, GymRosterEntry member, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.member = member;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    onAction.invoke(member);
                    return Unit.INSTANCE;
                }
            default:
                {
                    onAction.invoke(member);
                    return Unit.INSTANCE;
                }
        }
    }
}
