/*
 * Runs a list of actions one after another on the same exchange, terminal data and machine.
 */
package com.s.transactions;

import com.s.context.TerminalData;
import com.s.flow.Flow;
import com.s.statemachine.Action;
import com.s.statemachine.StateMachine;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its actions in order, until one stops the machine.
 */
public final class CompositeAction implements Action {
    public final List<Action> actions = new ArrayList<>();

    @Override
    public void execute(Flow flow, TerminalData data, StateMachine machine) {
        for (Action action : actions) {
            // Checked before each action, so an action that fails or stops the machine keeps the
            // rest from running; an empty list does nothing.
            if (machine.isStopped()) {
                return;
            }
            action.execute(flow, data, machine);
        }
    }
}
