/*
 * Collects exchange and outcome pairs in the order they arrive: ResponseHandler.complete adds one
 * for each non-null outcome, and pending hands out a snapshot. Both methods lock on the instance,
 * so an add never interleaves with a read.
 */
package com.s.reversal;

import com.s.flow.Flow;
import com.s.kerneldata.OutcomeEncapsulator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the exchanges that ended in an error outcome, with the outcome, for reversal.
 */
public final class ReversalProcessor {
    private final List<Entry> pending = new ArrayList<>();

    public synchronized void add(Flow flow, OutcomeEncapsulator.Outcome outcome) {
        pending.add(new Entry(flow, outcome));
    }

    public synchronized List<Entry> pending() {
        // The copy is taken under the lock, so later adds don't show up in a list already
        // returned, and callers cannot change the pending list through it.
        return Collections.unmodifiableList(new ArrayList<>(pending));
    }

    public static final class Entry {
        public final Flow flow;
        public final OutcomeEncapsulator.Outcome outcome;

        Entry(Flow flow, OutcomeEncapsulator.Outcome outcome) {
            this.flow = flow;
            this.outcome = outcome;
        }
    }
}
