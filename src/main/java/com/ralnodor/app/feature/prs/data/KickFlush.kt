package com.ralnodor.app.feature.prs.data

/** Body of the background job that kicks a flush. */
suspend fun kickFlush() {
  // Same call as the sign-out path, here run from a background job.
  PerformanceSessionStore.flush()
}
