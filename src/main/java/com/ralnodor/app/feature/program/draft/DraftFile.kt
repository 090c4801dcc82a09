package com.ralnodor.app.feature.program.draft

import com.ralnodor.app.AppContainer
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** IO dispatcher that runs one task at a time. */
val ioDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)
/**
 * Any failure building the path gives null rather than an exception.
 */
fun draftFile(): File? = runCatching { File(AppContainer.context.filesDir, "workout-draft.json") }.getOrNull()
/**
 * A missing file or a failed delete is silently ignored.
 */
fun deleteDraftFile() { runCatching { draftFile()?.delete() } }
