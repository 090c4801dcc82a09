/*
 * Zero-argument action whose behavior is chosen by a stored index. It can read the current gym
 * state or gym id, build a ToolsStatus from the current access state, or replay the tutorial.
 * Indexes 4 through 22, and any other value, return Unit without doing anything, so
 * IndexedAction(4) and IndexedAction(5), used as picker callbacks, have no effect when called.
 */
package com.ralnodor.app;

import com.ralnodor.app.backend.AccessState;
import com.ralnodor.app.backend.AccessStateFlows;
import com.ralnodor.app.feature.gym.GymAccount;
import com.ralnodor.app.feature.settings.ToolsStatus;
import com.ralnodor.app.feature.tutorial.TutorialState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class IndexedAction implements Function0 {
    /**
     * Selects the branch in invoke; it is fixed at construction, so one instance always takes the
     * same branch.
     */
    public final int i;

    public IndexedAction(int i) {
        this.i = i;
    }

    @Override
    public final Object invoke() {
        switch (this.i) {
            case 0: {
                GymAccount gymAccount = GymAccount.INSTANCE;
                return GymAccount.getState();
            }
            case 1: {
                GymAccount gymAccount = GymAccount.INSTANCE;
                // For example, a gym id of three spaces yields null, while a non-blank id is
                // returned unchanged.
                String gymId = gymAccount.getCurrentGymId();
                // A blank id counts as no id
                return gymId == null || StringsKt.isBlank(gymId) ? null : gymId;
            }
            case 2: {
                AccessState it = (AccessState) AccessStateFlows.accessState.getValue();
                // Reads the access state flow's current value on each call and builds a new
                // ToolsStatus from its five fields.
                return new ToolsStatus(it.isGymMember, it.isUnlocked, it.isLifetime, it.hasSubscription, it.hasRenewingSubscription);
            }
            case 3: {
                TutorialState tutorialState = TutorialState.INSTANCE;
                // The call is made only for its side effect; the caller gets Unit back.
                TutorialState.replayTutorial();
                return Unit.INSTANCE;
            }
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
