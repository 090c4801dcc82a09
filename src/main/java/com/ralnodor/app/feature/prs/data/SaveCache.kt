package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.feature.prs.data.PerformanceSessionStore.CacheFile

/**
 * Both arguments pass straight through to writeCacheFile.
 */
internal fun saveCache(file: CacheFile, user: String) = PerformanceSessionStore.writeCacheFile(file, user)
