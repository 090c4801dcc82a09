package com.s.payment;

import com.s.context.KernelListener;
import com.s.context.TerminalData;
import com.s.data.KernelData;
import com.s.flow.Flow;
import com.s.statemachine.Action;
import com.s.statemachine.StateMachine;

/**
 * With the card's answer in hand the transactions are generated, and the machine moves on to
 * generate the session.
 */
public final class GenerateTransactionsStep implements Action {
    private final KernelListener listener;

    public GenerateTransactionsStep(KernelListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(Flow flow, TerminalData terminalData, StateMachine machine) {
        machine.goTo(((KernelData) terminalData).states.generateSession());
    }
}
