/*
 * Holds the kernel's state identifiers, each built once per instance in the kernel namespace with
 * a STATE_ name and returned unchanged by its getter. The steps move the machine by passing these
 * getters, read from the run's KernelData, to goTo.
 */
package com.s.kernel;

import com.s.ids.Identifier;
import com.s.ids.Namespaces;

/**
 * The states of the main kernel's state machine.
 */
public final class KernelStates {
    private final Identifier processStartup = new Identifier(Namespaces.kernel(), "STATE_PROCESS_STARTUP");
    /**
     * AssetLoaderCompanion sends the machine back here after resubmitting an exchange. LoadStep
     * leaves for preprocess only when the session has launched that exchange, and otherwise fails
     * the run.
     */
    private final Identifier loadPerformed = new Identifier(Namespaces.kernel(), "STATE_LOAD_PERFORMED");
    private final Identifier preprocess = new Identifier(Namespaces.kernel(), "STATE_PREPROCESS");
    private final Identifier generateLoadRequests = new Identifier(Namespaces.kernel(), "STATE_GENERATE_LOAD_REQUESTS");
    private final Identifier generateTransactions = new Identifier(Namespaces.kernel(), "STATE_GENERATE_TRANSACTIONS");
    /**
     * The generate states form a fixed chain, with each step naming the next. Transactions leads
     * to session, then app selection, status, reversal and transaction record, whose step stops
     * the machine.
     */
    private final Identifier generateSession = new Identifier(Namespaces.kernel(), "STATE_GENERATE_SESSION");
    private final Identifier generateAppSelection = new Identifier(Namespaces.kernel(), "STATE_GENERATE_APP_SELECTION");
    private final Identifier generateStatus = new Identifier(Namespaces.kernel(), "STATE_GENERATE_STATUS");
    private final Identifier generateReversal = new Identifier(Namespaces.kernel(), "STATE_GENERATE_REVERSAL");
    private final Identifier generateTransactionRecord = new Identifier(Namespaces.kernel(), "STATE_GENERATE_TRANSACTION_RECORD");

    public Identifier processStartup() {
        return processStartup;
    }

    public Identifier loadPerformed() {
        return loadPerformed;
    }

    public Identifier preprocess() {
        return preprocess;
    }

    public Identifier generateLoadRequests() {
        return generateLoadRequests;
    }

    public Identifier generateTransactions() {
        return generateTransactions;
    }

    public Identifier generateSession() {
        return generateSession;
    }

    public Identifier generateAppSelection() {
        return generateAppSelection;
    }

    public Identifier generateStatus() {
        return generateStatus;
    }

    public Identifier generateReversal() {
        return generateReversal;
    }

    public Identifier generateTransactionRecord() {
        return generateTransactionRecord;
    }
}
