package com.s.payment;

import com.s.context.KernelListener;
import com.s.context.TerminalData;
import com.s.data.KernelData;
import com.s.flow.Flow;
import com.s.statemachine.Action;
import com.s.statemachine.StateMachine;

/**
 * Makes a new load request: the exchange is launched again in the run's session, and the machine
 * goes back to wait for it to be loaded.
 */
public final class AssetLoaderCompanion implements Action {
    private final KernelListener listener;
    private final KernelData data;

    public AssetLoaderCompanion(KernelListener listener, KernelData data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void execute(Flow flow, TerminalData terminalData, StateMachine machine) {
        data.session.context().submit(flow);
        machine.goTo(data.states.loadPerformed());
    }
}
