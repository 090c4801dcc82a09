package com.ralnodor.app.backend

import io.github.jan.supabase.auth.status.SessionStatus
import kotlinx.coroutines.flow.FlowCollector

/** Emits `true` downstream while the user is signed in. */
class SignedInCollector(val downstream: FlowCollector<Boolean>) : FlowCollector<SessionStatus> {

    override suspend fun emit(value: SessionStatus) {
        // Every status is forwarded, so collectors also receive false for each non-authenticated
        // status.
        downstream.emit(value is SessionStatus.Authenticated)
    }
}
