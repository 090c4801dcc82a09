package com.s.statemachine;

import com.s.flow.Flow;
import com.s.ids.Identifier;

/**
 * States, the moves allowed between them, and the events that run their actions.
 */
public interface StateMachine {
    StateMachine setInitialState(State state);

    StateMachine addState(State state);

    void defaultTransition(Identifier from, Identifier to);

    void allowTransition(Identifier from, Identifier to);

    void setObserver(Observer observer);

    /** Runs over the given exchange from the current state on. */
    void start(Flow flow);

    void fire(Identifier event);

    void goTo(Identifier state);

    /** Takes the default transition of the current state, if it has one. */
    void advance();

    void fail(Flow flow, Exception error);

    void stop();

    boolean isStopped();

    Identifier currentState();
}
