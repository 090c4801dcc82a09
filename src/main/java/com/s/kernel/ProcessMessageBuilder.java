package com.s.kernel;

import com.s.builders.MessageBuilder;
import com.s.core.Dispatcher;
import com.s.data.SessionContext;
import com.s.flow.Flow;
import com.s.protocol.CommandType;
import com.s.tags.TlvList;

/**
 * Builds the main kernel's generate application exchange: a GENERATE AC command with the control
 * list given (none when null), on channel 0.
 */
public final class ProcessMessageBuilder extends MessageBuilder {
    public final KernelEvents events;
    public final Dispatcher dispatcher;

    public ProcessMessageBuilder(KernelEvents events, Dispatcher dispatcher) {
        this.events = events;
        this.dispatcher = dispatcher;
    }

    @Override
    public Flow build(SessionContext context, TlvList controlList, boolean secondGeneration) {
        return new Flow(CommandType.GENERATE_AC, 0, context, controlList == null ? new TlvList() : controlList, secondGeneration);
    }
}
