package com.s.core;

import com.s.builders.MessageBuilder;
import com.s.builders.MessageBuilders;
import com.s.context.ConfigParams;
import com.s.context.KernelListener;
import com.s.flow.Flow;
import com.s.ids.Identifier;
import com.s.ids.Namespaces;
import com.s.statemachine.Definition;
import com.s.statemachine.StateMachine;

import java.util.ArrayList;
import java.util.List;

/**
 * A kernel: its id and aliases, the definition its state machine is built from, the listener that
 * hears it and the dispatcher that carries the card's answers to it. start registers its message
 * builder under its id and every alias, builds its machine and fires the init event.
 */
public abstract class BaseKernel {
    private static final Identifier INIT = new Identifier(Namespaces.kernel(), "EVENT_INIT");

    protected final ConfigParams configParams;
    protected final Identifier kernelId;
    protected final Definition definition;
    protected final List<Identifier> aliases;
    protected final KernelListener listener;
    private final Dispatcher dispatcher = new Dispatcher();

    protected BaseKernel(ConfigParams configParams, Identifier kernelId, Definition definition,
                         List<Identifier> aliases, KernelListener listener) {
        this.configParams = configParams;
        this.kernelId = kernelId;
        this.definition = definition;
        this.aliases = new ArrayList<>(aliases);
        this.listener = listener;
    }

    public abstract StateMachine buildStateMachine();

    public abstract MessageBuilder createMessageBuilder();

    public final Dispatcher dispatcher() {
        return dispatcher;
    }

    protected final Identifier initEvent() {
        return INIT;
    }

    public final StateMachine start(Flow flow) {
        MessageBuilder builder = createMessageBuilder();
        MessageBuilders.REGISTRY.put(kernelId, builder);
        for (Identifier alias : aliases) {
            MessageBuilders.REGISTRY.put(alias, builder);
        }
        StateMachine machine = buildStateMachine();
        machine.start(flow);
        machine.fire(INIT);
        return machine;
    }
}
