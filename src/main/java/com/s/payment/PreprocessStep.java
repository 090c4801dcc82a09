package com.s.payment;

import com.s.context.KernelListener;
import com.s.context.TerminalData;
import com.s.data.KernelData;
import com.s.flow.Flow;
import com.s.io.ResponseReader;
import com.s.parsing.TlvException;
import com.s.statemachine.Action;
import com.s.statemachine.StateMachine;

/**
 * Takes the card's answer to the exchange from the reader and moves on to generate the
 * transactions; no answer fails the run.
 */
public final class PreprocessStep implements Action {
    private final KernelListener listener;
    private final ResponseReader reader;

    public PreprocessStep(KernelListener listener, ResponseReader reader) {
        this.listener = listener;
        this.reader = reader;
    }

    @Override
    public void execute(Flow flow, TerminalData terminalData, StateMachine machine) {
        try {
            flow.setResponse(reader.read());
        } catch (TlvException e) {
            machine.fail(flow, e);
            return;
        }
        machine.goTo(((KernelData) terminalData).states.generateTransactions());
    }
}
