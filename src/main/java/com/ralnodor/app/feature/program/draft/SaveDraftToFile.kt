package com.ralnodor.app.feature.program.draft

import com.ralnodor.app.backend.Backend
import kotlinx.coroutines.withContext
import java.io.File

/** Write a [WorkoutDraft.SavedDraft] envelope to the draft file via a
 * temp-then-rename: write to a `.tmp` sibling, then rename over the target, so a
 * process killed mid-write leaves the *previous* save rather than a truncated
 * file. If the rename fails, delete the target and rename again; the rename is
 * the publish. Best-effort: a failed write just drops recovery for this
 * snapshot — it must never throw into the app. When [keep] is false the draft
 * file is deleted instead. */
suspend fun saveDraftToFile(keep: Boolean, saved: WorkoutDraft.SavedDraft?) {
    withContext(ioDispatcher) {
        if (!keep) {
            deleteDraftFile()
            return@withContext
        }
        // When keep is true, saved must be non-null. Encoding happens before the runCatching
        // block.
        val text = Backend.json.encodeToString(WorkoutDraft.SavedDraft.serializer(), saved!!)
        // With no draft file location, nothing is written.
        val target = draftFile() ?: return@withContext
        runCatching {
            // The temp file sits beside the target, so the rename stays within one directory.
            val temp = File(target.parentFile, "${target.name}.tmp")
            temp.writeText(text)
            // renameTo reports failure by returning false rather than throwing.
            if (!temp.renameTo(target)) { // target may exist → rename fails
                target.delete()
                temp.renameTo(target)
            }
        } // deliberately swallowed: a failed recovery write must never throw
    }
}
