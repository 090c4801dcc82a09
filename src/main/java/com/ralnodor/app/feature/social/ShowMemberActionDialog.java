/*
 * Serves as a click callback that does not block or pause anyone itself. It builds a Confirm
 * holding a title, body text, button label and a ChoiceLaunchAction. That action carries the
 * scope, context, group id, user id and the shared states. invoke then stores the Confirm in
 * confirmState. Running the action is left to whoever reads confirmState; SocialClickAction2
 * variant 2 is one shown path that clears a state and then invokes a Confirm's run. The two
 * constructors take the same values in a different parameter order, and that order alone sets the
 * variant.
 */
package com.ralnodor.app.feature.social;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import com.ralnodor.app.backend.GymContext;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import strings.StringConcat;

// Opens the confirm dialog for blocking (variant 0) or pausing (variant 1) a member.
public final class ShowMemberActionDialog implements Function0<Unit> {
    /**
     * Set only by the constructors, never from an argument: 1 when the states come before userId,
     * 0 when userId comes before the states.
     */
    public final int variant;
    public final String memberName;
    public final CoroutineScope coroutineScope;
    public final GymContext gymContext;
    public final String groupId;
    public final MutableState pendingState;
    public final MutableState errorState;
    public final String userId;
    public final Function0 onDone;
    /**
     * This state, listState and intState are only passed on to ChoiceLaunchAction; invoke reads
     * none of them.
     */
    public final MutableState longState;
    public final LazyListState listState;
    public final MutableIntState intState;
    /**
     * Receives the Confirm request; writing it is the only visible effect of invoke.
     */
    public final MutableState confirmState;

    public ShowMemberActionDialog(String memberName, CoroutineScope coroutineScope, GymContext gymContext, String groupId, MutableState pendingState, MutableState errorState, String userId, Function0 onDone, MutableState longState, LazyListState listState, MutableIntState intState, MutableState confirmState) {
        // Pause variant: pendingState and errorState come before userId in this parameter list.
        this.variant = 1;
        this.memberName = memberName;
        this.coroutineScope = coroutineScope;
        this.gymContext = gymContext;
        this.groupId = groupId;
        this.pendingState = pendingState;
        this.errorState = errorState;
        this.userId = userId;
        this.onDone = onDone;
        this.longState = longState;
        this.listState = listState;
        this.intState = intState;
        this.confirmState = confirmState;
    }

    public ShowMemberActionDialog(String memberName, CoroutineScope coroutineScope, GymContext gymContext, String groupId, String userId, MutableState pendingState, MutableState errorState, Function0 onDone, MutableState longState, LazyListState listState, MutableIntState intState, MutableState confirmState) {
        // Block variant: userId comes right after groupId, so the two String parameters sit side
        // by side and Java can tell this overload from the pause one by the positions of the
        // types.
        this.variant = 0;
        this.memberName = memberName;
        this.coroutineScope = coroutineScope;
        this.gymContext = gymContext;
        this.groupId = groupId;
        this.userId = userId;
        this.pendingState = pendingState;
        this.errorState = errorState;
        this.onDone = onDone;
        this.longState = longState;
        this.listState = listState;
        this.intState = intState;
        this.confirmState = confirmState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                {
                    // The title is built by concatenation, so a memberName of "Jo" gives "Block
                    // Jo?".
                    String title = StringConcat.concat("Block ", this.memberName, "?");
                    // userId comes before the states here but after them in the pause branch, so
                    // each branch calls a different ChoiceLaunchAction constructor.
                    ChoiceLaunchAction action = new ChoiceLaunchAction(this.coroutineScope, this.gymContext, this.groupId, this.userId, this.pendingState, this.errorState, this.onDone, this.longState, this.listState, this.intState);
                    Confirm request = new Confirm(title,
                            "You won't see their messages. They can't call you out. You can unblock them later in the group's people list.",
                            "Block", action);
                    this.confirmState.setValue(request);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Here a memberName of "Jo" gives "Pause Jo for 7 days?".
                    String title = StringConcat.concat("Pause ", this.memberName, " for 7 days?");
                    ChoiceLaunchAction action = new ChoiceLaunchAction(this.coroutineScope, this.gymContext, this.groupId, this.pendingState, this.errorState, this.userId, this.onDone, this.longState, this.listState, this.intState);
                    Confirm request = new Confirm(title, "They can read the chat but can't post.", "Pause", action);
                    this.confirmState.setValue(request);
                    return Unit.INSTANCE;
                }
        }
    }
}
