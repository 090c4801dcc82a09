/*
 * Action for the application selection stage: it ignores the flow and sends the machine to the
 * generate status state.
 */
package com.s.kernel;

import com.s.context.KernelListener;
import com.s.context.TerminalData;
import com.s.data.KernelData;
import com.s.flow.Flow;
import com.s.statemachine.Action;
import com.s.statemachine.StateMachine;

/**
 * The application is selected; the machine moves on to generate the status.
 */
public final class GenerateAppSelectionStep implements Action {
    private final KernelListener listener;

    public GenerateAppSelectionStep(KernelListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(Flow flow, TerminalData terminalData, StateMachine machine) {
        // terminalData must be the run's KernelData, or this cast throws ClassCastException.
        machine.goTo(((KernelData) terminalData).states.generateStatus());
    }
}
