/*
 * Runs a kernel's states: fire looks up the current state's action for an event and runs it with
 * the definition's terminal data, and that action then calls goTo, advance, fail or stop on this
 * machine. Each move is checked against the allowed pairs and the current state's default, and
 * each accepted move is reported to the observer. Once the machine has stopped, events are ignored
 * until start is called again.
 */
package com.s.statemachine;

import com.s.flow.Flow;
import com.s.ids.Identifier;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The state machine a kernel builds: an event runs the current state's action for it; a move goes
 * only where an allowed or the default transition leads; a failure or stop ends the run.
 */
public final class DefaultStateMachine implements StateMachine {
    private final Definition definition;
    public final Identifier id;
    private final Map<Identifier, State> states = new HashMap<>();
    private final Map<Identifier, Identifier> defaults = new HashMap<>();
    /**
     * Allowed pairs are kept as "from>to" strings built from the identifiers' toString, so
     * identifiers that print alike count as the same pair.
     */
    private final Set<String> allowed = new HashSet<>();
    private Observer observer;
    private Identifier current;
    private Flow flow;
    private boolean stopped;

    public DefaultStateMachine(Definition definition, Identifier id) {
        this.definition = definition;
        this.id = id;
    }

    @Override
    public StateMachine setInitialState(State state) {
        states.put(state.id, state);
        // The latest call sets the current state; states added before or after stay registered.
        current = state.id;
        return this;
    }

    @Override
    public StateMachine addState(State state) {
        states.put(state.id, state);
        return this;
    }

    @Override
    public void defaultTransition(Identifier from, Identifier to) {
        defaults.put(from, to);
    }

    @Override
    public void allowTransition(Identifier from, Identifier to) {
        allowed.add(from + ">" + to);
    }

    @Override
    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    @Override
    public void start(Flow flow) {
        this.flow = flow;
        // start only resets the stop flag and the exchange; the current state stays where the last
        // run left it.
        stopped = false;
    }

    @Override
    public void fire(Identifier event) {
        if (stopped) {
            return;
        }
        State state = states.get(current);
        Action action = state == null ? null : state.actionFor(event);
        if (action == null) {
            // An unknown current state and an event the state does not answer both end up here
            // rather than being skipped.
            throw new IllegalStateException("event " + event + " not answered in state " + current);
        }
        action.execute(flow, definition.terminalData(), this);
    }

    @Override
    public void goTo(Identifier state) {
        // The target must be registered and either an allowed pair or the current state's default;
        // for example, with only defaultTransition(A, B), goTo(B) from A passes and goTo(C)
        // throws.
        if (!states.containsKey(state)
                || !(allowed.contains(current + ">" + state) || state.equals(defaults.get(current)))) {
            throw new IllegalStateException("no transition from " + current + " to " + state);
        }
        Identifier from = current;
        current = state;
        if (observer != null) {
            observer.onTransition(from, state);
        }
    }

    @Override
    public void advance() {
        Identifier next = defaults.get(current);
        // When the current state has no default, advance does nothing, and the machine stays put
        // and keeps running.
        if (next != null) {
            goTo(next);
        }
    }

    @Override
    public void fail(Flow flow, Exception error) {
        this.flow = flow;
        end(error);
    }

    @Override
    public void stop() {
        end(null);
    }

    private void end(Exception error) {
        // Set before the observer is told, so an observer that checks isStopped already sees the
        // end.
        stopped = true;
        if (observer != null) {
            observer.onStop(error);
        }
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    @Override
    public Identifier currentState() {
        return current;
    }
}
