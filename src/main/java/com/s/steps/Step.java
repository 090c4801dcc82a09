package com.s.steps;

import com.s.context.ConfigParams;
import com.s.context.TerminalData;
import com.s.data.KernelData;
import com.s.data.SessionContext;
import com.s.flow.Flow;
import com.s.protocol.CommandType;
import com.s.statemachine.Action;
import com.s.statemachine.StateMachine;
import com.s.tags.TlvList;

/**
 * A kernel step: an action of a state, built with the kernel's configuration, that may send a
 * command to the card.
 */
public abstract class Step implements Action {
    protected final ConfigParams configParams;

    protected Step(ConfigParams configParams) {
        this.configParams = configParams;
    }

    @Override
    public abstract void execute(Flow flow, TerminalData data, StateMachine machine);

    /** Launches the command in the given session context, or the run's own when none is given. */
    protected final void sendCommand(CommandType type, int channel, KernelData data, SessionContext context, TlvList tlvs) {
        launch(new Flow(type, channel, context != null ? context : data.session.context(), tlvs, false));
    }

    public static void launch(Flow flow) {
        flow.launch();
    }
}
