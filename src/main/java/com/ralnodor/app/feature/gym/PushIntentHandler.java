/*
 * Turns notification-tap intents into a shared state value that observers can collect.
 * publishPushIntent returns early unless the intent's extras mark it as coming from a push. It
 * then copies every extra it can read as a String into a map, parses that map into a route with
 * GymPushRoute.Companion.parseRoute, and sets the wrapped Tap on the mutable flow. pushState is
 * the read-only view of that same flow, and pushSections is a fixed set of five section names.
 */
package com.ralnodor.app.feature.gym;

import android.content.Intent;
import android.os.BaseBundle;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class PushIntentHandler {
    /**
     * Starts as null, and publishPushIntent is its only writer in this class. Because a StateFlow
     * holds just its latest value, a second tap replaces the first before slow collectors see it.
     */
    public static final MutableStateFlow pendingPushState;
    /**
     * Shares its value with pendingPushState but exposes no setter, so holders of this reference
     * cannot publish taps.
     */
    public static final StateFlow pushState;
    public static final Set pushSections;

    static {
        MutableStateFlow state = StateFlowKt.MutableStateFlow(null);
        pendingPushState = state;
        pushState = FlowKt.asStateFlow(state);
        pushSections = SetsKt.setOf((Object[]) new String[]{"workouts", "whiteboard", "chat", "challenges", "announcements"});
    }

    public static void publishPushIntent(Intent intent) {
        Object result;
        Pair pair;
        // A null intent, or an intent with no extras, leaves the state unchanged.
        BaseBundle extras = intent != null ? intent.getExtras() : null;
        if (extras == null) {
            return;
        }
        // Only push-origin intents continue: the ralnodor.fromPush key with any value, or a
        // non-null kind string.
        if (extras.containsKey("ralnodor.fromPush") || extras.getString("kind") != null) {
            Set<String> keys = extras.keySet();
            ArrayList pairs = new ArrayList();
            for (String key : keys) {
                try {
                    Result.Companion companion = Result.Companion;
                    // getString yields null for keys whose value is not a String, and anything
                    // thrown is turned into a failure and then null. For example, extras
                    // {kind="chat", count=3} give the map {kind=chat}.
                    result = extras.getString(key);
                } catch (Throwable e) {
                    Result.Companion companion = Result.Companion;
                    result = ResultKt.createFailure(e);
                }
                if (result instanceof Result.Failure) {
                    result = null;
                }
                String value = (String) result;
                if (value != null) {
                    pair = TuplesKt.to(key, value);
                } else {
                    pair = null;
                }
                if (pair != null) {
                    pairs.add(pair);
                }
            }
            // Keys come from keySet, so the pair list holds no duplicate keys. A Tap is still
            // published when only the marker key was present and no String values remain.
            pendingPushState.setValue(new Tap(GymPushRoute.Companion.parseRoute(MapsKt.toMap(pairs))));
        }
    }
}
