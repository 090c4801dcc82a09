/*
 * Reads all content at the URI into memory; any failure or missing stream yields null.
 */
package com.ralnodor.app.feature.social.waivers

import android.content.Context
import android.net.Uri

internal suspend fun readPickedBytes(context: Context, uri: Uri): ByteArray? {
    return try {
        context.contentResolver.openInputStream(uri)?.use { stream ->
            stream.readBytes()
        }
    } catch (error: Throwable) {
        null
    }
}
