package com.s.transactions;

import com.s.context.TerminalData;
import com.s.data.KernelData;
import com.s.flow.Flow;
import com.s.statemachine.Action;
import com.s.statemachine.StateMachine;

/**
 * Starts a kernel run afresh: the go-online retry count goes back to zero.
 */
public final class InitAction implements Action {
    @Override
    public void execute(Flow flow, TerminalData data, StateMachine machine) {
        ((KernelData) data).transactionCounter = 0;
    }
}
