/*
 * Moves the state machine back to the startup state named in the kernel data's state table. The
 * exchange and terminal data it is handed play no part.
 */
package com.s.payment;

import com.s.context.KernelListener;
import com.s.context.TerminalData;
import com.s.data.KernelData;
import com.s.flow.Flow;
import com.s.statemachine.Action;
import com.s.statemachine.StateMachine;

/**
 * A fallback while preprocessing sends the run back to its start.
 */
public final class PreprocessFallbackStep implements Action {
    private final KernelListener listener;
    private final KernelData data;

    public PreprocessFallbackStep(KernelListener listener, KernelData data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void execute(Flow flow, TerminalData terminalData, StateMachine machine) {
        // With DefaultStateMachine, this throws IllegalStateException unless the current state has
        // an allowed or default transition to the startup state.
        machine.goTo(data.states.processStartup());
    }
}
