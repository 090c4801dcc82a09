package com.s.context;

import com.s.ids.Identifier;

/**
 * Hears what a kernel's state machine does: the events its states take, its moves between states
 * and its end (with the error that ended it, or null).
 */
public interface KernelListener {
    void onEvent(Identifier state, Identifier event);

    void onTransition(Identifier from, Identifier to);

    void onStopped(Exception error);
}
