package com.s.kernel;

import com.s.context.TerminalData;
import com.s.data.KernelData;
import com.s.setup.KernelIds;
import com.s.statemachine.Definition;

/**
 * What the main kernel's state machine is built from: its states, its events and the data of the
 * run, whose session builds messages with the kernel's own builder.
 */
public final class KernelDefinition implements Definition {
    public final KernelIds ids;
    public final KernelStates states;
    public final KernelEvents events;
    public final KernelData data;

    public KernelDefinition(KernelIds ids, KernelStates states, KernelEvents events) {
        this.ids = ids;
        this.states = states;
        this.events = events;
        this.data = new KernelData(ids.kernelId(), events);
    }

    @Override
    public TerminalData terminalData() {
        return data;
    }
}
