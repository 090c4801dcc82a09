package com.s.payment;

import com.s.context.KernelListener;
import com.s.context.TerminalData;
import com.s.data.KernelData;
import com.s.flow.Flow;
import com.s.statemachine.Action;
import com.s.statemachine.StateMachine;

/**
 * Starts the run's transaction: the exchange's channel becomes the run's channel, and the exchange
 * is launched in the run's session for the reader to send.
 */
public final class StartupTransaction implements Action {
    private final KernelListener listener;
    private final KernelData data;

    public StartupTransaction(KernelListener listener, KernelData data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void execute(Flow flow, TerminalData terminalData, StateMachine machine) {
        data.channel.select(flow.channel);
        data.session.context().submit(flow);
    }
}
