package com.ralnodor.app.feature.calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs one write operation on the IO dispatcher. */
internal suspend fun <T> CalendarActions.runWriteBlock(block: suspend () -> T): T =
    withContext(Dispatchers.IO) { block() }
