package com.gardatia.session;

import com.discover.mpos.sdk.transaction.outcome.TransactionOutcome;

/**
 * Takes the outcome a session ends with.
 */
public interface OutcomeHandler {
    void handle(Session session, TransactionOutcome outcome);
}
