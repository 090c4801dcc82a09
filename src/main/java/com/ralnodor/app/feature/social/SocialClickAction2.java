/*
 * Serves as a click callback whose two untyped fields are cast according to variant, so a caller
 * must supply matching types or the cast throws ClassCastException. Variant 0 opens the members
 * route for a group and 1 reloads a board. Variant 2 clears a state and runs a Confirm's action,
 * and 3 copies a chat message to the clipboard. Any other value stores a message in a state.
 */
package com.ralnodor.app.feature.social;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ralnodor.app.feature.social.data.ChatMessage;
import com.ralnodor.app.feature.social.data.GymGroup;
import com.ralnodor.app.feature.social.data.PublishedWorkout;
import com.ralnodor.app.nav.GroupMembers;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SocialClickAction2 implements Function0<Unit> {
    public final int variant;
    public final Object first;
    public final Object second;

    public SocialClickAction2(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                {
                    GymGroup group = (GymGroup) this.first;
                    // A null group does nothing; otherwise the group id becomes a GroupMembers
                    // route that is handed to p_2.m with the controller in second.
                    if (group != null) {
                        GroupMembers members = new GroupMembers(group.getId());
                        androidx.navigation.p_2.m((androidx.navigation.NavHostController) this.second, members, null, 6);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                ((BoardLoader) this.first).load((PublishedWorkout) this.second, false, null, null);
                // Variant 1 loads the workout in second through the BoardLoader in first, passing
                // false and two nulls.
                return Unit.INSTANCE;
            // Variant 2 clears the state in second before running the Confirm's action, so the
            // state is already null if the action throws or reads it.
            case 2:
                {
                    ((MutableState) this.second).setValue(null);
                    ((Confirm) this.first).getRun().invoke();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Object systemService = ((Context) this.first).getSystemService("clipboard");
                    ClipboardManager manager;
                    // instanceof also rejects a null service, so when no clipboard is available
                    // the copy is skipped without error.
                    if (systemService instanceof ClipboardManager) {
                        manager = (ClipboardManager) systemService;
                    } else {
                        manager = null;
                    }
                    if (manager != null) {
                        // The clip label is always "Message" and its text is the message body.
                        manager.setPrimaryClip(ClipData.newPlainText("Message", ((ChatMessage) this.second).getBody()));
                    }
                    return Unit.INSTANCE;
                }
            // Stores the ChatMessage from first into the state held in second.
            default:
                ((MutableState) this.second).setValue((ChatMessage) this.first);
                return Unit.INSTANCE;
        }
    }
}
