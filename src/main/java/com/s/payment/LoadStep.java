package com.s.payment;

import com.s.context.KernelListener;
import com.s.context.TerminalData;
import com.s.data.KernelData;
import com.s.flow.Flow;
import com.s.statemachine.Action;
import com.s.statemachine.StateMachine;

/**
 * The exchange is loaded: once the session has launched it, the machine moves on to preprocess;
 * an exchange the session never launched stops the run.
 */
public final class LoadStep implements Action {
    private final KernelListener listener;
    private final KernelData data;

    public LoadStep(KernelListener listener, KernelData data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void execute(Flow flow, TerminalData terminalData, StateMachine machine) {
        if (!data.session.context().launched().contains(flow)) {
            machine.fail(flow, new IllegalStateException("exchange not launched"));
            return;
        }
        machine.goTo(data.states.preprocess());
    }
}
