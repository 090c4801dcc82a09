/*
 * Handles each value emitted by a flow of Pair values: a null clears the social caches, and any
 * non-null Pair starts SocialStore.refresh. The contents of the Pair are never read. It keeps no
 * state, so the one INSTANCE can be passed to any collect call.
 */
package com.ralnodor.app.feature.social;

import com.ralnodor.app.feature.social.data.ActivityPushSender;
import com.ralnodor.app.feature.social.data.GroupsStore;
import com.ralnodor.app.feature.social.data.SocialState;
import com.ralnodor.app.feature.social.data.SocialStore;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class SocialStateResetCollector implements FlowCollector {

    public static final SocialStateResetCollector INSTANCE = new SocialStateResetCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object unit;
        if (((Pair) obj) == null) {
            // No session: clear all cached social data
            SocialState value = new SocialState();
            GroupsStore._state.setValue(value);
            // lastFetchTime is zeroed along with the new empty SocialState, so the store keeps no
            // fetch time from the data it just cleared.
            GroupsStore.lastFetchTime = 0L;
            SocialStore.challengesFlow.setValue(CollectionsKt.emptyList());
            SocialStore.INSTANCE.setMetricRanges(MapsKt.emptyMap());
            ActivityPushSender.INSTANCE.setEnabled(false);
            unit = Unit.INSTANCE;
        } else {
            // refresh is a suspend call; if it suspends, the COROUTINE_SUSPENDED marker is
            // returned as it is so the coroutine can resume later, and otherwise the result is
            // replaced by Unit.
            unit = SocialStore.INSTANCE.refresh(continuation);
            if (unit != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                unit = Unit.INSTANCE;
            }
        }
        return unit;
    }
}
