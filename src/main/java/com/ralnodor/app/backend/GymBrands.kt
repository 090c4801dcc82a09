package com.ralnodor.app.backend

import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.storage.storage
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer

internal object GymBrands {
    // Directory holding the cached logo file; null until it has been set up.
    var logoDir: File? = null

    // The brand currently shown and its decoded logo.
    val current = MutableStateFlow<GymBrand?>(null)
    val logoBitmap = MutableStateFlow<ImageBitmap?>(null)

    // Serializes logo downloads and cleanup of the logo directory.
    private val applyMutex = Mutex()

    /**
     * The scope runs on the main thread, so restore's decode hops to IO inside decodeInto and the
     * flow updates land back on the main thread.
     */
    private val scope = MainScope()

    // Pulls the brand rows and applies the one for the given gym, if any.
    suspend fun refresh(gymId: String) = coroutineScope {
        val rows = withContext(Dispatchers.IO) {
            val result = Backend.client.postgrest.from("my_gym_brands").select()
            Backend.json.decodeFromString(ListSerializer(GymBrand.serializer()), result.data)
        }
        // When no row matches the gym, apply(null) runs, which empties the logo directory and
        // clears both flows.
        apply(rows.firstOrNull { it.gymId == gymId })
    }

    suspend fun apply(brand: GymBrand?) {
        val dir = logoDir
        if (brand?.logoPath == null || dir == null) {
            withContext(Dispatchers.IO) {
                applyMutex.withLock {
                    logoDir?.listFiles()?.forEach { it.delete() }
                }
            }
            current.value = brand
            logoBitmap.value = null
            return
        }
        // The file is named after the last path segment only, so a file already present under that
        // name is reused without downloading again.
        val file = File(dir, brand.logoPath!!.substringAfterLast('/'))
        withContext(Dispatchers.IO) {
            applyMutex.withLock {
                if (!file.exists()) {
                    // A failed download leaves no file behind; cancellation still propagates.
                    val bytes: ByteArray? = try {
                        Backend.client.storage.from("gym-brand").downloadAuthenticated(brand.logoPath!!)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        null
                    }
                    // A failed or empty download writes nothing, and decodeInto then publishes the
                    // brand with a null bitmap.
                    if (bytes != null && bytes.isNotEmpty()) {
                        file.parentFile?.mkdirs()
                        val tmp = File(file.parentFile, "${file.name}.part")
                        tmp.writeBytes(bytes)
                        tmp.renameTo(file)   // atomic vs. partial reads
                    }
                }
                // One cached logo is kept; every other file in the directory is dropped.
                logoDir?.listFiles()?.filter { it.name != file.name }?.forEach { it.delete() }
            }
        }
        // Decoding runs outside the mutex, so a concurrent clear may delete the file first;
        // decodeInto then yields a null bitmap.
        decodeInto(brand, file)
    }

    suspend fun decodeInto(brand: GymBrand, file: File) {
        val bitmap = withContext(Dispatchers.IO) {
            runCatching { BitmapFactory.decodeFile(file.path)?.asImageBitmap() }.getOrNull()
        }
        current.value = brand
        logoBitmap.value = bitmap
    }

    fun restore(saved: GymBrand, file: File) {
        scope.launch {
            decodeInto(saved, file)
        }
    }

    /**
     * The flows reset at once, while the file deletion happens later on IO under the mutex.
     */
    fun clear() {
        current.value = null
        logoBitmap.value = null
        scope.launch(Dispatchers.IO) {
            applyMutex.withLock {
                logoDir?.listFiles()?.forEach { it.delete() }
            }
        }
    }
}
