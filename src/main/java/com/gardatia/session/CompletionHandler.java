package com.gardatia.session;

import com.discover.mpos.sdk.transaction.outcome.OutcomeType;
import com.discover.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.s.runner.StepContext;

/**
 * Turns the end of a session's steps into its outcome: steps that all proceeded ask for online
 * authorisation, a rejection declines, a failure or an error ends the application. Steps still
 * waiting give no outcome yet, and a cancelled session has already reported its own. The time the
 * run ended is taken from the clock.
 */
public final class CompletionHandler {
    private final Session session;
    private final OutcomeHandler outcomeHandler;
    private final com.gardatia.timing.Clock clock;
    private long completedAt = -1L;

    public CompletionHandler(Session session, OutcomeHandler outcomeHandler, com.gardatia.timing.Clock clock) {
        this.session = session;
        this.outcomeHandler = outcomeHandler;
        this.clock = clock;
    }

    public void onComplete(StepContext<?> context) {
        OutcomeType type;
        switch (context.getStatus()) {
            case PROCEEDED:
                type = OutcomeType.ONLINE_REQUEST;
                break;
            case REJECTED:
                type = OutcomeType.DECLINED;
                break;
            case FAILED:
                type = OutcomeType.END_APPLICATION;
                break;
            default:
                return;
        }
        report(type);
    }

    public void onError(Throwable error) {
        report(OutcomeType.END_APPLICATION);
    }

    /** When the steps ended, by the session's clock; -1 while they have not. */
    public long getCompletedAt() {
        return completedAt;
    }

    private void report(OutcomeType type) {
        completedAt = clock.getElapsed();
        if (session.isCancelled()) {
            return;
        }
        outcomeHandler.handle(session, new TransactionOutcome(type));
    }
}
