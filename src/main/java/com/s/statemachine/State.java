package com.s.statemachine;

import com.s.ids.Identifier;

import java.util.HashMap;
import java.util.Map;

/**
 * A state: the action it runs for each event it answers.
 */
public class State {
    public final Identifier id;
    private final Map<Identifier, Action> actions = new HashMap<>();

    public State(Identifier id) {
        this.id = id;
    }

    public final void on(Identifier event, Action action) {
        actions.put(event, action);
    }

    /** The action for the event, or null when this state does not answer it. */
    public Action actionFor(Identifier event) {
        return actions.get(event);
    }
}
