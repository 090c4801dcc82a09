package com.s.data;

import com.s.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The command exchanges a kernel session has launched, in order, for the reader to send.
 */
public final class SessionContext {
    private final List<Flow> launched = new ArrayList<>();

    public synchronized void submit(Flow flow) {
        launched.add(flow);
    }

    public synchronized List<Flow> launched() {
        return Collections.unmodifiableList(new ArrayList<>(launched));
    }
}
