/*
 * Composable body that holds every argument of ChatContentKt.ChatContent and replays that call
 * with the composer it is given, returning Unit. The constructor only stores values and invoke
 * does no checks, so the fields must be passed on in ChatContent's parameter order. Two
 * changed-flag words and a separate flags word are kept because ChatContent takes three trailing
 * ints.
 */
package com.ralnodor.app.feature.social.ui;

import java.time.Instant;
import java.util.List;
import java.util.Set;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Forwards the chat screen composition. */
public final class SocialScreenContent2 implements Function2 {
    public final int changedFlags2;

    public final String title;

    public final long timeMillis;

    public final boolean isActive;

    /**
     * This list and isLoading are passed on in this order; swapping them would hand each list to
     * the other parameter.
     */
    public final List content;

    public final List isLoading;

    public final boolean isEnabled;

    public final boolean isExpanded;

    public final Boolean optionalFlag;

    public final String temp;

    public final String actionLabel;

    public final int count;

    public final Set ids;

    /**
     * Held message, passed to ChatContent in the slot after ids.
     */
    public final HeldMessage state;

    public final SocialScreenCallbacks callbacks;

    public final androidx.compose.foundation.lazy.LazyListState listState;

    public final Instant timestamp;

    public final boolean extraFlag;

    public final Function2 slot;

    public final int changedFlags;

    /**
     * Passed to ChatContent untouched, unlike the two changed words.
     */
    public final int flags;

    public SocialScreenContent2(String title,
                                long timeMillis,
                                boolean isActive,
                                List content,
                                List isLoading,
                                boolean isEnabled,
                                boolean isExpanded,
                                Boolean optionalFlag,
                                String temp,
                                String actionLabel,
                                int count,
                                Set ids,
                                HeldMessage heldMessage,
                                SocialScreenCallbacks socialScreenCallbacks,
                                androidx.compose.foundation.lazy.LazyListState listState,
                                Instant instant,
                                boolean extraFlag,
                                Function2 slot,
                                int changedFlags,
                                int changedFlags2,
                                int flags) {
        this.title = title;
        this.timeMillis = timeMillis;
        this.isActive = isActive;
        this.content = content;
        this.isLoading = isLoading;
        this.isEnabled = isEnabled;
        this.isExpanded = isExpanded;
        this.optionalFlag = optionalFlag;
        this.temp = temp;
        this.actionLabel = actionLabel;
        this.count = count;
        this.ids = ids;
        this.state = heldMessage;
        this.callbacks = socialScreenCallbacks;
        this.listState = listState;
        this.timestamp = instant;
        this.extraFlag = extraFlag;
        this.slot = slot;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first changed word gets bit 0 set before c_2.U; the second goes through c_2.U
        // as saved, so saved 8 and 8 become U(9) and U(8).
        int updated = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
        int updated2 = androidx.compose.runtime.c_2.U(this.changedFlags2);
        ChatContentKt.ChatContent(this.title, this.timeMillis, this.isActive, this.content, this.isLoading, this.isEnabled, this.isExpanded, this.optionalFlag, this.temp, this.actionLabel, this.count, this.ids, this.state, this.callbacks, this.listState, this.timestamp, this.extraFlag, this.slot, composer, updated, updated2, this.flags);
        return Unit.INSTANCE;
    }
}
