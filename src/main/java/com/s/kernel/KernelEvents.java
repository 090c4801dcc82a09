/*
 * Holds the kernel's event identifiers, each built once per instance in the kernel namespace with
 * an EVENT_ name. Each is returned unchanged by its getter, so every call on one instance yields
 * the same object. Events are matched against states when KernelState.actionFor is asked for an
 * action, and each lookup is reported to the listener.
 */
package com.s.kernel;

import com.s.ids.Identifier;
import com.s.ids.Namespaces;

/**
 * The events of the main kernel's state machine.
 */
public final class KernelEvents {
    /**
     * Most events pair with a state in KernelStates, such as session with STATE_GENERATE_SESSION
     * or load with STATE_LOAD_PERFORMED; fallback has no matching state.
     */
    private final Identifier startup = new Identifier(Namespaces.kernel(), "EVENT_STARTUP");
    private final Identifier load = new Identifier(Namespaces.kernel(), "EVENT_LOAD");
    private final Identifier fallback = new Identifier(Namespaces.kernel(), "EVENT_FALLBACK");
    private final Identifier preprocess = new Identifier(Namespaces.kernel(), "EVENT_PREPROCESS");
    private final Identifier loadRequests = new Identifier(Namespaces.kernel(), "EVENT_LOAD_REQUESTS");
    private final Identifier transactions = new Identifier(Namespaces.kernel(), "EVENT_TRANSACTIONS");
    private final Identifier session = new Identifier(Namespaces.kernel(), "EVENT_SESSION");
    private final Identifier appSelection = new Identifier(Namespaces.kernel(), "EVENT_APP_SELECTION");
    private final Identifier status = new Identifier(Namespaces.kernel(), "EVENT_STATUS");
    private final Identifier reversal = new Identifier(Namespaces.kernel(), "EVENT_REVERSAL");
    private final Identifier transactionRecord = new Identifier(Namespaces.kernel(), "EVENT_TRANSACTION_RECORD");

    /**
     * The getters only return fields; no identifier is created after construction.
     */
    public Identifier startup() {
        return startup;
    }

    public Identifier load() {
        return load;
    }

    public Identifier fallback() {
        return fallback;
    }

    public Identifier preprocess() {
        return preprocess;
    }

    public Identifier loadRequests() {
        return loadRequests;
    }

    public Identifier transactions() {
        return transactions;
    }

    public Identifier session() {
        return session;
    }

    public Identifier appSelection() {
        return appSelection;
    }

    public Identifier status() {
        return status;
    }

    public Identifier reversal() {
        return reversal;
    }

    public Identifier transactionRecord() {
        return transactionRecord;
    }
}
