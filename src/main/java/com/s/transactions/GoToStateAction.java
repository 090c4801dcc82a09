/*
 * Moves the machine to a state fixed when the action is built, whatever exchange or data it is
 * given.
 */
package com.s.transactions;

import com.s.context.TerminalData;
import com.s.flow.Flow;
import com.s.ids.Identifier;
import com.s.statemachine.Action;
import com.s.statemachine.StateMachine;

/**
 * Moves the machine to a state.
 */
public final class GoToStateAction implements Action {
    private final Identifier state;

    public GoToStateAction(Identifier state) {
        this.state = state;
    }

    @Override
    public void execute(Flow flow, TerminalData data, StateMachine machine) {
        // The machine decides whether the move is allowed; DefaultStateMachine throws when it is
        // not.
        machine.goTo(state);
    }
}
