package com.s.statemachine;

import com.s.context.TerminalData;

/**
 * What a state machine is built from: the data its actions run over.
 */
public interface Definition {
    TerminalData terminalData();
}
