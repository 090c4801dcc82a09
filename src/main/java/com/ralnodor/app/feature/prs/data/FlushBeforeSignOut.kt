package com.ralnodor.app.feature.prs.data

/** Await the full flush before signing out. */
suspend fun flushBeforeSignOut() {
  // Awaited here, so the caller resumes only after the flush returns.
  PerformanceSessionStore.flush()
}
