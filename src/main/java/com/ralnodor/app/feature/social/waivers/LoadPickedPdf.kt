package com.ralnodor.app.feature.social.waivers

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads a picked PDF: render+compress off the main thread, prefill the name, aim the member signature box
 *  at the last page. */
internal suspend fun loadPickedPdf(
    context: Context,
    uri: Uri,
    form: MutableState<WaiverFormState>,
    extracted: MutableState<String?>,
    pdf: MutableState<ByteArray?>,
) {
    val raw = withContext(Dispatchers.IO) { readPickedBytes(context, uri) }
    if (raw == null) {
        form.value = form.value.copy(error = "Couldn't read that file.")
        return
    }
    // A failed count is treated as zero pages, so unreadable files are rejected before loading is
    // switched on.
    val pageCount = withContext(Dispatchers.IO) { countPickedPages(context, raw) } ?: 0
    if (pageCount == 0) {
        form.value = form.value.copy(error = "That file isn't a readable PDF. Try another.")
        return
    }
    form.value = form.value.copy(loading = true)

    // Any lookup failure just leaves the name unset; only the exact ".pdf" or ".PDF" suffix is
    // stripped.
    val filename = runCatching {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
    }.getOrNull()?.removeSuffix(".pdf")?.removeSuffix(".PDF")

    val small = withContext(Dispatchers.Default) { prepareUpload(context, raw, extracted) }
    // Recount from the compressed bytes, since those are what gets stored; if that count fails,
    // the original count stands.
    val pages = withContext(Dispatchers.IO) { countPickedPages(context, small) } ?: pageCount
    pdf.value = small

    // Default to the last page.
    val last = pages - 1
    form.value = form.value.copy(
        // Keep a name the user already typed; otherwise use the file's display name.
        name = if (form.value.name.isEmpty()) filename ?: "" else form.value.name,
        pageCount = pages,
        pageMax = last,
        pageIndex = last,
        signaturePage = last,
        activeBox = SignatureBox.Member,
        loading = false,
    )
}
