package com.s.core;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Carries the card's answers from the reader to the kernel, in the order they came.
 */
public final class Dispatcher {
    private final Deque<byte[]> responses = new ArrayDeque<>();

    public synchronized void post(byte[] response) {
        responses.addLast(response.clone());
    }

    /** The oldest answer not yet taken, or null. */
    public synchronized byte[] next() {
        return responses.pollFirst();
    }
}
