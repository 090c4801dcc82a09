/*
 * Action for the last stage of the generate chain: it stops the machine without choosing a next
 * state.
 */
package com.s.payment;

import com.s.context.KernelListener;
import com.s.context.TerminalData;
import com.s.flow.Flow;
import com.s.statemachine.Action;
import com.s.statemachine.StateMachine;

/**
 * The transaction record ends the run: the machine stops.
 */
public final class GenerateTransactionRecordStep implements Action {
    private final KernelListener listener;

    public GenerateTransactionRecordStep(KernelListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(Flow flow, TerminalData terminalData, StateMachine machine) {
        // Unlike the earlier steps, this one reads nothing from terminalData, so it works with any
        // TerminalData.
        machine.stop();
    }
}
