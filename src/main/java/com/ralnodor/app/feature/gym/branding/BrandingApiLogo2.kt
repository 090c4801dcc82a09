/*
 * Downloads a logo from the gym-brand bucket using the signed-in session and decodes the bytes to
 * a bitmap.
 */
package com.ralnodor.app.feature.gym.branding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.storage.storage
import java.util.concurrent.CancellationException

internal suspend inline fun brandingApiLogo2(path: String): Bitmap? =
    try {
        val bytes = Backend.client.storage["gym-brand"].downloadAuthenticated(path)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) { null }
