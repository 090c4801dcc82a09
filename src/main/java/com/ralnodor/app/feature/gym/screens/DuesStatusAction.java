package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.model.GymDuesStatus;

import app.gym.model.GymRosterEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Kinds 0 to 3 mark the member Paid, Passed, Unpaid and Unsure in that order. Any other kind
 * passes a null status.
 */
public final class DuesStatusAction implements Function0 {
    public final int kind;
    public final Function3 onMark;
    public final GymRosterEntry member;

    public DuesStatusAction(Function3 onMark, GymRosterEntry member, int kind) {
        this.kind = kind;
        this.onMark = onMark;
        this.member = member;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    GymDuesStatus status = GymDuesStatus.Paid;
                    // The third argument to onMark is always null in every branch.
                    onMark.invoke(member, status, null);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    GymDuesStatus status = GymDuesStatus.Passed;
                    onMark.invoke(member, status, null);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    GymDuesStatus status = GymDuesStatus.Unpaid;
                    onMark.invoke(member, status, null);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    GymDuesStatus status = GymDuesStatus.Unsure;
                    onMark.invoke(member, status, null);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Clears the status.
                    onMark.invoke(member, null, null);
                    return Unit.INSTANCE;
                }
        }
    }
}
