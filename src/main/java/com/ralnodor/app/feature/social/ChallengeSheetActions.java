/*
 * Serves as a no-argument click callback for a challenge sheet. invoke picks a request type by
 * variant and wraps the stored challenge in it. It then hands that request to
 * ChallengeActions.challengeAction, along with the coroutine scope, the busy, error and result
 * states, and the dismiss and update callbacks. Variant 0 joins, 1 ends and any other value
 * removes the challenge. The object only forwards; every state change happens inside
 * challengeAction.
 */
package com.ralnodor.app.feature.social;

import com.ralnodor.app.feature.social.data.Challenge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

public final class ChallengeSheetActions implements Function0 {
    /**
     * Selects the branch in invoke: 0 is join, 1 is end and anything else is remove, so an
     * out-of-range value falls through to removal.
     */
    public final int variant;
    public final Challenge challenge;
    public final CoroutineScope coroutineScope;
    /**
     * Compose states shared with the sheet; invoke passes them on untouched, so only
     * challengeAction reads or writes them.
     */
    public final MutableState busyState;
    public final MutableState errorState;
    public final Function0 onDismiss;
    public final Function1 onUpdated;
    public final MutableState resultState;

    public ChallengeSheetActions(Challenge challenge, CoroutineScope coroutineScope, MutableState busyState, MutableState errorState, Function0 onDismiss, Function1 onUpdated, MutableState resultState, int variant) {
        this.variant = variant;
        this.challenge = challenge;
        this.coroutineScope = coroutineScope;
        this.busyState = busyState;
        this.errorState = errorState;
        this.onDismiss = onDismiss;
        this.onUpdated = onUpdated;
        this.resultState = resultState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    Challenge target = this.challenge;
                    // Each branch builds its own request type from the same challenge;
                    // only that type and the flag differ.
                    ChallengeJoinAction request = new ChallengeJoinAction(target);
                    ChallengeActions.challengeAction(this.coroutineScope, this.busyState, this.errorState, this.onDismiss, this.onUpdated, target, this.resultState, false, request);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Challenge target = this.challenge;
                    EndChallengeAction request = new EndChallengeAction(target);
                    ChallengeActions.challengeAction(this.coroutineScope, this.busyState, this.errorState, this.onDismiss, this.onUpdated, target, this.resultState, false, request);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Challenge target = this.challenge;
                    RemoveChallengeAction request = new RemoveChallengeAction(target);
                    // Only the remove branch passes true for the flag; join and end both pass
                    // false.
                    ChallengeActions.challengeAction(this.coroutineScope, this.busyState, this.errorState, this.onDismiss, this.onUpdated, target, this.resultState, true, request);
                    return Unit.INSTANCE;
                }
        }
    }
}
