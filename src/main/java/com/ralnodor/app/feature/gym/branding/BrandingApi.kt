package com.ralnodor.app.feature.gym.branding

import android.graphics.Bitmap

/** The gym's branding on the server: the editor row, the saved choices and the logo file. */
object BrandingApi {
    /** The editor row for [gymId], or null when the caller can't edit it. */
    suspend fun load(gymId: String): BrandEditorRow? = brandingApiLoad2(gymId)

    suspend fun save(gymId: String, choices: BrandChoices) {
        brandingApiSave2(gymId, choices)
    }

    /** The stored logo at [path], or null when it can't be read. */
    suspend fun logo(path: String): Bitmap? = brandingApiLogo2(path)

    /** Uploads [png] as the new logo, links it and drops [previous]; gives the new path. */
    suspend fun replaceLogo(gymId: String, png: ByteArray, previous: String?): String =
        brandingApiReplaceLogo2(gymId, png, previous)

    /** Unlinks the logo, then deletes the file at [previous]. */
    suspend fun removeLogo(previous: String?, gymId: String) = brandingApiRemoveLogo2(gymId, previous)
}
