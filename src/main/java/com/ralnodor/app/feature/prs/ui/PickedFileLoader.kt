/*
 * Reads a picked document's UTF-8 text and display name off the main thread, then publishes them
 * into Compose state. The caller awaits load(), and both reads share one runCatching, so any
 * failure drops both and reports a single error message.
 */
package com.ralnodor.app.feature.prs.ui

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.runtime.MutableState
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PickedFileLoader(
    private val context: Context,
    private val uri: Uri,
    private val errorState: MutableState<String?>,
    private val textState: MutableState<String?>,
    private val fileNameState: MutableState<String>,
) {

    suspend fun load() {
        val loaded = withContext(Dispatchers.IO) {
            runCatching {
                val text = context.contentResolver.openInputStream(uri)?.let { input ->
                    BufferedReader(InputStreamReader(input, Charsets.UTF_8)).use { it.readText() }
                }
                val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
                text to name
            }.getOrNull()
        }
        val text = loaded?.first
        val name = loaded?.second
        // Only the text decides success; a missing name alone still counts as a loaded file.
        if (text == null) {
            errorState.value = "Couldn't read that file. Try exporting it again."
        } else {
            textState.value = text
            fileNameState.value = name ?: "Your file"
        }
    }
}
