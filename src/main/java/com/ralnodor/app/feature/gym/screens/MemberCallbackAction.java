/*
 * Zero-argument callback that sends its stored GymRosterEntry to one of three handlers read from a
 * shared ScreenCallbacks. Kind 0 goes to getOnSelectFirst, kind 1 to getOnSelectPlan, and any
 * other kind to getOnLink.
 */
package com.ralnodor.app.feature.gym.screens;

import app.gym.model.GymRosterEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MemberCallbackAction implements Function0 {
    public final int kind;
    public final ScreenCallbacks callbacks;
    public final GymRosterEntry member;

    public MemberCallbackAction(ScreenCallbacks callbacks, GymRosterEntry member, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
        this.member = member;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    callbacks.getOnSelectFirst().invoke(member);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    callbacks.getOnSelectPlan().invoke(member);
                    return Unit.INSTANCE;
                }
            // Any kind outside 0 and 1, negative values included, goes to getOnLink.
            default:
                {
                    callbacks.getOnLink().invoke(member);
                    return Unit.INSTANCE;
                }
        }
    }
}
