package com.s.statemachine;

import com.s.ids.Identifier;

/**
 * Hears a state machine's moves and its end (with the error that ended it, or null).
 */
public interface Observer {
    void onTransition(Identifier from, Identifier to);

    void onStop(Exception error);
}
