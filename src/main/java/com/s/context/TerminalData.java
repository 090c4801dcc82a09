package com.s.context;

/**
 * The data a kernel's state machine runs its steps over.
 */
public interface TerminalData {
}
