package com.s.statemachine;

import com.s.context.TerminalData;
import com.s.flow.Flow;

/**
 * What a state does on an event.
 */
public interface Action {
    void execute(Flow flow, TerminalData data, StateMachine machine);
}
