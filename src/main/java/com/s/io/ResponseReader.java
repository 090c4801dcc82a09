package com.s.io;

import com.s.context.KernelListener;
import com.s.core.Dispatcher;
import com.s.kernel.KernelDefinition;
import com.s.parsing.TlvException;

/**
 * Reads the card's answers the kernel's dispatcher carries, oldest first; reading when none waits
 * is an error.
 */
public final class ResponseReader implements ResponseSource {
    public final KernelDefinition definition;
    private final Dispatcher dispatcher;
    public final KernelListener listener;

    public ResponseReader(KernelDefinition definition, Dispatcher dispatcher, KernelListener listener) {
        this.definition = definition;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public byte[] read() {
        byte[] response = dispatcher.next();
        if (response == null) {
            throw new TlvException("no answer from the card");
        }
        return response;
    }
}
