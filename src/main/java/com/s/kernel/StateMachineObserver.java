package com.s.kernel;

import com.s.context.KernelListener;
import com.s.ids.Identifier;
import com.s.statemachine.Observer;

/**
 * Passes the state machine's moves and end on to the kernel's listener.
 */
public final class StateMachineObserver implements Observer {
    private final KernelListener listener;

    public StateMachineObserver(KernelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTransition(Identifier from, Identifier to) {
        listener.onTransition(from, to);
    }

    @Override
    public void onStop(Exception error) {
        listener.onStopped(error);
    }
}
