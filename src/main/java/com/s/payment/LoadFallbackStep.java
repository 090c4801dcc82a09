package com.s.payment;

import com.s.context.TerminalData;
import com.s.flow.Flow;
import com.s.statemachine.Action;
import com.s.statemachine.StateMachine;

/**
 * A fallback before anything was loaded ends the run.
 */
public final class LoadFallbackStep implements Action {
    @Override
    public void execute(Flow flow, TerminalData terminalData, StateMachine machine) {
        machine.stop();
    }
}
