package com.ralnodor.app.feature.prs.data

/**
 * Outcomes of one backend write, as the stores' outbox drains tell them apart. A refusal is a
 * [RefusedOutcome] and a failure nothing explains an [Unexplained]; both carry their message.
 */
object SyncErrorKind {
    /** The write went through. */
    object Succeeded : PrDataSource {
        override fun toString(): String = "Succeeded"
    }

    /** The row was already stored: counts as delivered. */
    object Duplicate : PrDataSource {
        override fun toString(): String = "Duplicate"
    }

    /** No network: the write stays queued. */
    object Offline : PrDataSource {
        override fun toString(): String = "Offline"
    }

    /** The send was cancelled. */
    object Cancelled : PrDataSource {
        override fun toString(): String = "Cancelled"
    }

    /** The signed-in account changed while the write was out. */
    object AccountChanged : PrDataSource {
        override fun toString(): String = "AccountChanged"
    }

    /** The table or function isn't on the server yet. */
    object NotDeployed : PrDataSource {
        override fun toString(): String = "NotDeployed"
    }

    /** A passing failure (lapsed session, timeout, throttling, server error): try again later. */
    object Retryable : PrDataSource {
        override fun toString(): String = "Retryable"
    }
}
