/*
 * Action for the status stage: it ignores the flow and sends the machine to the generate reversal
 * state.
 */
package com.s.payment;

import com.s.context.KernelListener;
import com.s.context.TerminalData;
import com.s.data.KernelData;
import com.s.flow.Flow;
import com.s.statemachine.Action;
import com.s.statemachine.StateMachine;

/**
 * The status is generated; the machine moves on to the reversal.
 */
public final class GenerateStatusStep implements Action {
    private final KernelListener listener;

    public GenerateStatusStep(KernelListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(Flow flow, TerminalData terminalData, StateMachine machine) {
        // terminalData must be the run's KernelData, or this cast throws ClassCastException.
        machine.goTo(((KernelData) terminalData).states.generateReversal());
    }
}
