package com.s.kernel;

import com.s.context.KernelListener;
import com.s.ids.Identifier;
import com.s.statemachine.Action;
import com.s.statemachine.State;

/**
 * A state of the main kernel; each event it is asked to answer is told to the kernel's listener.
 */
public final class KernelState extends State {
    private final KernelListener listener;
    public final KernelDefinition definition;

    public KernelState(Identifier id, KernelListener listener, KernelDefinition definition) {
        super(id);
        this.listener = listener;
        this.definition = definition;
    }

    @Override
    public Action actionFor(Identifier event) {
        listener.onEvent(id, event);
        return super.actionFor(event);
    }
}
