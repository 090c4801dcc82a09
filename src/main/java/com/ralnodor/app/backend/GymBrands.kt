package com.ralnodor.app.backend

import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.icon.AppIconManager
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.storage.storage
import java.io.File
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer

/**
 * App-wide gym branding, persisted so it can be applied on the next cold start.
 *
 * The full [GymBrand] is serialised in SharedPreferences; the logo is cached as a PNG file in the
 * no-backup directory and decoded off the main path.
 */
object GymBrands {

    internal var prefs: SharedPreferences? = null
    private var appContext: Context? = null

    /** Everything a screen needs for the chrome: the gym brand plus the decoded logo
     *  (or a pending flag while it loads). */
    private val _brand = MutableStateFlow<GymBrandLook?>(null)
    val brand: StateFlow<GymBrandLook?> = _brand.asStateFlow()

    /** The brand staged for the launch curtain of a fresh start: the stored [brand]. */
    val pendingState: StateFlow<GymBrandLook?> get() = brand

    /** Whether the user keeps RalnoDor's own colors instead of the gym's. */
    private val _useRalnodorColors = MutableStateFlow(false)
    val useRalnodorColors: StateFlow<Boolean> = _useRalnodorColors.asStateFlow()
    internal val useRalnodorColorsState: MutableStateFlow<Boolean> get() = _useRalnodorColors

    /** A branding change waiting on the user's choice. `colorChanged` marks a new color; `icon`
     *  is the new launcher icon when it changed (null = unchanged). */
    private val _pending = MutableStateFlow<LookChange?>(null)
    val pending: StateFlow<LookChange?> = _pending.asStateFlow()

    // Directory holding the cached logo file; null until it has been set up.
    var logoDir: File? = null

    /** Set when a refresh goes on to fetch the branding rows. */
    @Volatile
    var lastRefreshMillis: Long = 0L
        private set

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Guards writes and deletes of the cached logo files. */
    private val applyMutex = Mutex()
    private val refreshMutex = Mutex()

    fun init(context: Context) {
        val sp = context.getSharedPreferences("gym_brand", Context.MODE_PRIVATE)
        prefs = sp
        appContext = context.applicationContext
        _useRalnodorColors.value = sp.getBoolean("use_ralnodor_colors", false)
        logoDir = File(context.noBackupFilesDir, "gym-brand")
        // Chrome is themed synchronously; the logo bitmap (if the file exists) decodes in the
        // background.
        val json = sp.getString("brand", null) ?: return
        val gym = runCatching { Backend.json.decodeFromString(GymBrand.serializer(), json) }
            .getOrNull() ?: return
        val file = logoFileFor(gym.logoPath)
        // A logo is marked pending only when its cached file exists. Otherwise init shows no logo
        // and fetches nothing.
        val logoStillPending = file != null && file.exists()
        _brand.value = GymBrandLook(brand = gym, logoPending = logoStillPending)
        if (file != null && file.exists()) scope.launch { decodeInto(gym, file) }
    }

    /** Drops the current look, any pending prompt and the saved brand. */
    fun clear() {
        _brand.value = null
        _pending.value = null
        prefs?.edit()?.remove("brand")?.apply()
        scope.launch { applyMutex.withLock { logoDir?.listFiles()?.forEach { it.delete() } } }
    }

    /**
     * The user answered the look-change prompt: the change is recorded as seen for its gym, so it
     * is not raised again, and the prompt is cleared.
     */
    fun clearBrand() {
        val change = _pending.value ?: return
        prefs?.edit()?.putString("seen_look_" + change.gymId.lowercase(Locale.ROOT), change.seen)?.apply()
        _pending.value = null
    }

    /** Cache file for a logo path: the first 16 bytes of its SHA-256 in hex, as a PNG. */
    fun logoFileFor(logoPath: String?): File? {
        val dir = logoDir ?: return null
        if (logoPath.isNullOrBlank()) return null
        val hash = MessageDigest.getInstance("SHA-256").digest(logoPath.toByteArray(Charsets.UTF_8))
        // The file name is 32 hex digits (16 bytes, two digits each) plus ".png", so the same logo
        // path always maps to the same file.
        return File(dir, hash.take(16).joinToString("") { "%02x".format(it) } + ".png")
    }

    /** Decode a cached logo file in the background and swap it in; an unreadable file is deleted. */
    suspend fun decodeInto(gym: GymBrand, file: File) {
        val bitmap = withContext(Dispatchers.IO) {
            decodeBitmap(file)
        }
        // An unreadable file is removed so it isn't decoded again on the next start.
        if (bitmap == null) runCatching { file.delete() }
        _brand.update {
            // The logo is swapped in only if the shown brand still has this logo path, so a late
            // decode can't overwrite a newer gym's look.
            if (it != null && it.brand.logoPath == gym.logoPath) it.copy(logo = bitmap, logoPending = false) else it
        }
    }

    /**
     * Compares the brand's colors and icon with what was last seen for this gym and either
     * raises [pending] or records the new look silently. Owners are never prompted.
     */
    fun updatePending(brand: GymBrand, isOwner: Boolean) {
        val sp = prefs ?: return
        // Branding is keyed per gym so each gym's changes are tracked on their own.
        val gymKey = brand.gymId.lowercase(Locale.ROOT)
        val seenKey = "seen_look_$gymKey"
        val color = if (brand.useColor) brand.color.uppercase(Locale.ROOT) else ""
        // The baseline string is "COLOR|icon". For example, color "ab12cd" with icon "x" gives
        // "AB12CD|x". A brand that doesn't use its color stores an empty color part.
        val observed = color + "|" + brand.icon
        val seen = sp.getString(seenKey, null)
        // First sight of this gym: establish the baseline silently.
        if (seen == null) {
            sp.edit().putString(seenKey, observed).apply(); return
        }
        // No change → nothing pending.
        if (seen == observed) return
        // The same change is already waiting on the user.
        if (_pending.value?.seen == observed) return
        // A stored baseline with a missing part compares as empty instead of throwing.
        val seenParts = seen.split("|")
        val seenColor = seenParts.getOrElse(0) { "" }
        val seenIcon = seenParts.getOrElse(1) { "" }
        // A color counts only when the brand uses one, it differs from the baseline, and the user
        // hasn't chosen RalnoDor's colors.
        val colorChanged = color.isNotEmpty() &&
                color != seenColor &&
                !_useRalnodorColors.value
        // Compare with the launcher icon that is actually applied.
        val context = appContext
        // Without a context from init, this falls back to the last known value in the flow.
        val appliedIcon = if (context != null) AppIconManager.refreshCurrentIcon(context)
            else AppIconManager.currentIconFlow.value
        // "lime" never counts as a launcher icon change.
        val iconChanged = brand.iconId != "lime" &&
                brand.icon != seenIcon && appliedIcon != brand.iconId
        if (!isOwner && (colorChanged || iconChanged)) {
            _pending.value = LookChange(
                gymId = brand.gymId, appName = brand.appName,
                icon = if (iconChanged) brand.iconId else null,
                seen = observed, colorChanged = colorChanged
            )
            return // not recorded as seen until the user answers
        }
        // Owners, and changes that don't count, move the baseline forward and clear any prompt.
        sp.edit().putString(seenKey, observed).apply()
        _pending.value = null
    }

    /**
     * Point the cached look at a new gym: set [brand] immediately, persist it for the next launch,
     * and fetch the logo only when it isn't already shown from a live file.
     */
    suspend fun apply(brand: GymBrand) {
        // Snapshot before rewriting: a same-gym, same-logo update keeps the already-decoded logo.
        val previous = _brand.value
        val previousBrand = previous?.brand
        prefs?.edit()
            ?.putString("brand", Backend.json.encodeToString(GymBrand.serializer(), brand))
            ?.apply()
        val sameLook = previousBrand != null &&
                previousBrand.gymId.equals(brand.gymId, ignoreCase = true) && previousBrand.logoPath == brand.logoPath
        // The decoded bitmap is reused only for the same look. Otherwise it starts empty and a
        // fetch follows.
        val shown: ImageBitmap? = if (sameLook) _brand.value?.logo else null
        val file = logoFileFor(brand.logoPath)
        // A decoded bitmap whose file has gone missing still needs the file fetched again.
        val cacheGap = file != null && !file.exists()
        _brand.value = GymBrandLook(
            brand = brand, logo = shown,
            logoPending = file != null && shown == null
        )
        // Gym without a logo: drop any cached logo files.
        if (file == null) {
            scope.launch { applyMutex.withLock { logoDir?.listFiles()?.forEach { it.delete() } } }
            return
        }
        // Logo already shown and its file still there → nothing to fetch.
        if (shown != null && !cacheGap) return
        withContext(Dispatchers.IO) {
            // The download holds the same lock as the deletes in clear, so files aren't removed
            // while being written.
            applyMutex.withLock {
                downloadLogo(brand, file)
                // One cached logo is kept; every other file in the directory is dropped.
                logoDir?.listFiles()?.filter { it.name != file.name }?.forEach { it.delete() }
            }
        }
        if (!file.exists()) {
            // When no file was produced, only the pending flag is dropped, and only if this brand
            // is still the one shown.
            _brand.update {
                if (it != null && it.brand == brand) it.copy(logoPending = false) else it
            }
            return
        }
        decodeInto(brand, file)
    }

    /** Resolves the look from the user's memberships, active gyms first. */
    suspend fun refresh(memberships: List<BrandMembership>) {
        // Whole refreshes are serialised so one refresh's clear can't interleave with another's
        // apply.
        refreshMutex.withLock {
        val active = memberships.filter { it.isActive || it.isPending }
        // No memberships → no gym → back to the default.
        if (active.isEmpty()) {
            clear(); return@withLock
        }
        // The shown gym is no longer among the memberships.
        val current = _brand.value
        if (current != null && active.none { it.gymId.equals(current.brand.gymId, ignoreCase = true) }) clear()
        // This is stamped only once the fetch is attempted. Empty memberships return earlier
        // without stamping.
        lastRefreshMillis = System.currentTimeMillis()
        // A failed fetch leaves the current look as it is.
        val rows = try {
            withContext(Dispatchers.IO) {
                val result = Backend.client.postgrest.from("my_gym_brands").select()
                Backend.json.decodeFromString(ListSerializer(GymBrand.serializer()), result.data)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it isn't treated as a failed fetch.
            throw e
        } catch (e: Throwable) {
            return@withLock
        }
        val byId = rows.associateBy { it.gymId.lowercase() }
        // Active memberships come first, then pending-only ones, each keeping its original order.
        val sorted = active.filter { it.isActive } + active.filter { !it.isActive }
        // The first membership with a branding row wins, with ids matched case-insensitively. No
        // match resets to the default.
        val brand = sorted.firstNotNullOfOrNull { byId[it.gymId.lowercase()] }
            ?: run { clear(); return@withLock }
        val isOwner = active.any { it.gymId.equals(brand.gymId, ignoreCase = true) && it.isOwner }
        // The prompt is decided from the baseline before the new look is applied.
        updatePending(brand, isOwner)
        apply(brand)
        }
    }

    // The brand currently shown and its decoded logo.
    val current = MutableStateFlow<GymBrand?>(null)
    val logoBitmap = MutableStateFlow<ImageBitmap?>(null)

    // Pulls the brand rows and applies the one for the given gym, if any.
    suspend fun refresh(gymId: String) = coroutineScope {
        val rows = withContext(Dispatchers.IO) {
            val result = Backend.client.postgrest.from("my_gym_brands").select()
            Backend.json.decodeFromString(ListSerializer(GymBrand.serializer()), result.data)
        }
        // When no row matches the gym, the logo directory is emptied and the look cleared.
        rows.firstOrNull { it.gymId == gymId }?.let { apply(it) } ?: clear()
    }

    fun restore(saved: GymBrand, file: File) {
        scope.launch {
            decodeInto(saved, file)
        }
    }

    // Decodes a cached logo file; an unreadable or missing file gives null.
    private fun decodeBitmap(file: File): ImageBitmap? =
        runCatching { BitmapFactory.decodeFile(file.path)?.asImageBitmap() }.getOrNull()

    // Downloads the brand's logo into [file] unless it is already there. A failed download leaves
    // no file behind; cancellation still propagates. The caller holds applyMutex.
    private suspend fun downloadLogo(brand: GymBrand, file: File) {
        if (file.exists()) return
        val bytes: ByteArray? = try {
            Backend.client.storage.from("gym-brand").downloadAuthenticated(brand.logoPath!!)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // A failed or empty download writes nothing.
        if (bytes != null && bytes.isNotEmpty()) {
            file.parentFile?.mkdirs()
            val tmp = File(file.parentFile, "${file.name}.part")
            tmp.writeBytes(bytes)
            tmp.renameTo(file)   // atomic vs. partial reads
        }
    }
}
