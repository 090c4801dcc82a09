package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.feature.prs.data.PerformanceSessionStore.CacheFile

internal fun trimCache(user: String) {
  // Trimming the cache must not forget queued writes: if the outbox has entries,
  // only the outbox is kept; otherwise the cache file is deleted.
  val existing = PerformanceSessionStore.readCacheFile(user)
  // A null read and an empty outbox are treated alike: both delete the file.
  if (existing != null && existing.outbox.isNotEmpty()) {
    PerformanceSessionStore.writeCacheFile(CacheFile(outbox = existing.outbox), user)
  } else {
    PerformanceSessionStore.cacheFileFor(user)?.delete()
  }
}
